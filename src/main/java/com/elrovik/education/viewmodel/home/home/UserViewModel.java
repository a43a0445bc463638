/*
 * Fetches the user's data list and hands the result to an OnUserCallBack: a UserDataListBean with
 * true on success, or the failure message with false. The request takes no arguments and a new
 * RxJavaUtils is created per call. The listener must be set beforehand, since the handlers call it
 * without a null check.
 */
package com.elrovik.education.viewmodel.home.home;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.home.bean.UserDataListBean;

/**
 * 我的个人信息 以及和个人信息相关的东西
 */
public class UserViewModel {

    private Context mContext;
    private OnUserCallBack mOnUserCallBack;

    public interface OnUserCallBack {
        /**
         * bool selects the type of object: a UserDataListBean when true, the failure message
         * String when false.
         */
        void UserDataListsReturn(boolean bool, Object object);
    }

    public OnUserCallBack getOnUserCallBack() {
        return mOnUserCallBack;
    }

    public void setOnUserCallBack(OnUserCallBack onUserCallBack) {
        this.mOnUserCallBack = onUserCallBack;
    }

    /**
     * 用户数据列表
     */
    public void user_data_list() {
        RxJavaUtils<UserDataListBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<UserDataListBean>() {

            @Override
            public boolean onFail(String messgae) {
                mOnUserCallBack.UserDataListsReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(UserDataListBean userDataListBean) {
                mOnUserCallBack.UserDataListsReturn(true, userDataListBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.user_data_list());
    }

    /**
     * Stores the context only; set the listener with setOnUserCallBack before calling
     * user_data_list.
     */
    public UserViewModel(Context context) {
        this.mContext = context;
    }
}
