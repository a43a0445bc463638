/*
 * Splash screen that shows a privacy policy dialog on first launch, where cancelling the dialog
 * calls onAllFinish; otherwise it runs init. init loads the stored welcome image with Glide. Once
 * the image is ready, the image fades in, and nextActivity later sends the user to the home page
 * if a token is stored or to login if not. A failed load calls nextActivity at once. Alongside
 * this, WelcomeViewModel reports a config result through configReturn, which only logs the result
 * or shows a toast.
 */
package com.elrovik.education.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.login.LoginActivity;
import com.elrovik.education.ui.view.AppPolicyDialog;
import com.elrovik.education.utils.SPUtils;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.WelcomeViewModel;
import com.elrovik.education.viewmodel.bean.ConfigBean;

public class WelcomeActivity extends BaseActivity implements WelcomeViewModel.OnWelcomeCallBack {

    @BindView(R.id.welcome_bg)
    ImageView mWelcomeBg;
    private WelcomeViewModel mWelcomeViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        onNotHeader(this, new int[]{2});
        // 如果是第一次启动，则先显示隐私政策对话框
        if (SPUtils.getBoolean("isFirst", true)) {
            AppPolicyDialog appPolicyDialog = new AppPolicyDialog(this, R.style.transparentFrameWindowStyle);
            // Cancelling the policy dialog ends in onAllFinish instead of init, so the image load
            // and routing below do not start from this path.
            appPolicyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onAllFinish();
                }
            });
            appPolicyDialog.show();
        } else {
            init();
        }
    }

    public void init() {
        mWelcomeViewModel = new WelcomeViewModel(this);
        // The callback is registered before getImageUrl is called, so a result reported during
        // that call still reaches configReturn.
        mWelcomeViewModel.setOnWelcomeCallBack(this);
        mWelcomeViewModel.getImageUrl(null);
        // The stored welcomeUrl is used when there is one, otherwise the built-in default; either
        // way it goes through ApiService.getImgUrl before loading.
        String welcomeUrl = SPUtils.getString("welcomeUrl", ApiService.host("http://203.0.113.10:9090") + "/uploads/20240724/5059c8b147cd99655641122b64ce85d0.png");
        if (welcomeUrl != null) {
            // SIZE_ORIGINAL keeps the image at full size, and SOURCE caches the original download
            // on disk for later launches; image_image is shown if loading fails.
            Glide.with(this).load(ApiService.getImgUrl(welcomeUrl)).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.mipmap.image_image)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    Log.e("yw", "onLoadFailed：" + e);
                    // On failure there is no fade-in; routing happens right away, and returning
                    // false still lets Glide show the error drawable.
                    nextActivity();
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    Log.e("yw", "onResourceReady：" + isFirstResource);
                    // Both delays count from when the image is ready: the fade-in starts at 500 ms
                    // and runs 1000 ms, ending at 1500 ms, and nextActivity runs at 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimationSet HiddenAmin = (AnimationSet) AnimationUtils.loadAnimation(thisActivity,
                                    R.anim.anim_show);
                            HiddenAmin.setDuration(1000);
                            mWelcomeBg.startAnimation(HiddenAmin);
                            mWelcomeBg.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nextActivity();
                        }
                    }, 2000);
                    // Returning false leaves Glide to set the drawable on mWelcomeBg itself.
                    return false;
                }
            }).into(mWelcomeBg);
        }
    }

    @Override
    public void configReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            // On success the object is cast to ConfigBean, and only the splash image path from its
            // shop info is logged.
            ConfigBean configBean = (ConfigBean) object;
            Log.e("yw", "开屏地址：http://203.0.113.10:9090" + configBean.getShopinfo().getApp_kp_img());
        } else {
            // On failure the object carries the message shown in the toast.
            ToastUtils.show(object.toString());
        }
    }

    /**
     * 跳转到下一个页面
     */
    public void nextActivity() {
        // A stored token is taken as a signed-in user; without one the user goes to LoginActivity.
        if (SPUtils.getString("token", null) != null) {
            onStartActivity(HomePageActivity.class, null, null, 0);
        } else {
            onStartActivity(LoginActivity.class, null, null, 0);
        }
        onFinish();
    }
}
