package com.elrovik.education.viewmodel.login;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description : 首次登录完善用户信息
 */

public class LoginUserInfoViewModel {
    private Context mContext;
    private OnLoginUserInfoCallBack mOnLoginUserInfoCallBack;

    public OnLoginUserInfoCallBack getOnLoginUserInfoCallBack() {
        return mOnLoginUserInfoCallBack;
    }

    public void setOnLoginUserInfoCallBack(OnLoginUserInfoCallBack onLoginUserInfoCallBack) {
        mOnLoginUserInfoCallBack = onLoginUserInfoCallBack;
    }

    public LoginUserInfoViewModel(Context context) {
        this.mContext = context;
    }

    /**
     * jsonStr is sent unchanged as the JSON body of user/appprofile.
     */
    public void appProfile(String jsonStr) {
        RxJavaUtils<String> rju = new RxJavaUtils<String>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<String>() {
            @Override
            public boolean onFail(String messgae) {
                mOnLoginUserInfoCallBack.appProfileReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(String vo) {
                mOnLoginUserInfoCallBack.appProfileReturn(true, vo);
            }
        });
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.appprofile(body));
    }

    /**
     * Gets success and an Object: the reply's data on success, the message String on failure.
     */
    public interface OnLoginUserInfoCallBack {
        void appProfileReturn(boolean isSuccess, Object object);
    }
}
