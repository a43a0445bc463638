/*
 * Fetches the app configuration for a given API string, copies five of its values into SPUtils,
 * then reports to an OnWelcomeCallBack. The callback must be set first, since both handlers call
 * it directly.
 */
package com.elrovik.education.viewmodel;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.utils.SPUtils;
import com.elrovik.education.viewmodel.bean.ConfigBean;

public class WelcomeViewModel {

    private Context mContext;

    private OnWelcomeCallBack mOnWelcomeCallBack;

    public OnWelcomeCallBack getOnWelcomeCallBack() {
        return mOnWelcomeCallBack;
    }

    public void setOnWelcomeCallBack(OnWelcomeCallBack mOnWelcomeCallBack) {
        this.mOnWelcomeCallBack = mOnWelcomeCallBack;
    }

    public WelcomeViewModel(Context context) {
        mContext = context;
    }

    public void getImageUrl(String apiStr) {
        RxJavaUtils<ConfigBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ConfigBean>() {
            @Override
            public boolean onFail(String messgae) {
                // Nothing is saved on failure; only the message reaches the callback.
                mOnWelcomeCallBack.configReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ConfigBean configBean) {
                // The five values are saved before configReturn runs, so the callback can read
                // them back from SPUtils. welcomeUrl and homeTopUrl come from the shopinfo group,
                // which must be present because it is read without a check.
                SPUtils.save("welcomeUrl", configBean.getShopinfo().getApp_kp_img());
                SPUtils.save("homeTopUrl", configBean.getShopinfo().getApp_lb_img());
                SPUtils.save("gk_tianshu", configBean.getGk_tianshu());
                SPUtils.save("gk_text1", configBean.getGk_text1());
                SPUtils.save("gk_text2", configBean.getGk_text2());
                mOnWelcomeCallBack.configReturn(true, configBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.config(apiStr));
    }

    public interface OnWelcomeCallBack {
        void configReturn(boolean success, Object result);
    }
}
