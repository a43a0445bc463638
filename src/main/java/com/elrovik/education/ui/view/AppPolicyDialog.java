/*
 * Shows the first-launch agreement dialog. Two text links open PrivacyPolicyActivity with a page
 * title and address. The disagree link closes the dialog and calls the host's onAllFinish. The
 * next-step button records the choice in SPUtils and hands control back to the host's init(). The
 * host must be a BaseActivity for the links and the disagree action, and a WelcomeActivity for
 * next step, because each listener casts mActivity without checking.
 */
package com.elrovik.education.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.activity.WelcomeActivity;
import com.elrovik.education.ui.activity.home.user.set.PrivacyPolicyActivity;
import com.elrovik.education.utils.SPUtils;

import java.util.HashMap;

/**
 * @description 软件协议对话框
 */
public class AppPolicyDialog extends Dialog {

    /**
     * Host activity, kept so the click listeners can call its navigation, finishing and init
     * methods.
     */
    private Activity mActivity;
    private TextView mTvUserAgreement;
    private TextView mTvPrivacyPolicy;
    private TextView mTvDisagree;
    private Button mBtNextStep;


    /**
     * themeResId goes straight to Dialog. Views are not looked up until onCreate, so nothing here
     * touches the layout.
     */
    public AppPolicyDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_app_policy, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Makes the window full width with wrapped height after setContentView. The attribute
        // object is edited in place and then passed to onWindowAttributesChanged so the new size
        // is applied.
        Window window = getWindow();
        window.setWindowAnimations(R.style.image_picker_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);

        initViews();
    }


    private void initViews() {
        mTvUserAgreement = findViewById(R.id.tv_user_agreement);
        mTvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
        mTvDisagree = findViewById(R.id.tv_disagree);
        mBtNextStep = findViewById(R.id.bt_next_step);

        //点击用户协议
        mTvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mActivity).onStartActivity(PrivacyPolicyActivity.class, new HashMap<String, String>() {{
                    put("title", "用户协议");
                    put("url", "http://www.app-site.example/agreement.html");
                }}, null, 0);
            }
        });

        //点击隐私政策
        mTvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mActivity).onStartActivity(PrivacyPolicyActivity.class, new HashMap<String, String>() {{
                    put("title", "隐私政策");
                    put("url", "http://www.app-site.example/privacy.html");
                }}, null, 0);
            }
        });

        //点击不同意
        mTvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the dialog window is closed before the host's onAllFinish
                // runs.
                dismiss();
                ((BaseActivity) mActivity).onAllFinish();
            }
        });

        //点击下一步
        mBtNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before init() proceeds. The "isFirst" flag is written as
                // false before init() is called, so anything init() reads from SPUtils already
                // sees the agreement accepted.
                dismiss();
                //保存是否是初次使用应用
                SPUtils.save("isFirst", false);
                ((WelcomeActivity) mActivity).init();
            }
        });

    }
}
