/*
 * Submits profile changes as a caller-built JSON string and reports the result to the listener set
 * by setOnUpdateUserInfoCallBack. That listener must be set before the reply arrives, since the
 * handlers call it directly.
 */
package com.elrovik.education.viewmodel.home.user.set;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description : 设置个人资料
 */

public class UpdateUserInfoViewModel {
    private Context mContext;
    private OnUpdateUserInfoCallBack mOnUpdateUserInfoCallBack;

    public OnUpdateUserInfoCallBack getOnUpdateUserInfoCallBack() {
        return mOnUpdateUserInfoCallBack;
    }

    public void setOnUpdateUserInfoCallBack(OnUpdateUserInfoCallBack onUpdateUserInfoCallBack) {
        mOnUpdateUserInfoCallBack = onUpdateUserInfoCallBack;
    }



    public UpdateUserInfoViewModel(Context context) {
        this.mContext = context;

    }

    /**
     * jsonStr goes out verbatim as a UTF-8 JSON body; nothing here checks that it is valid JSON or
     * which fields it holds.
     */
    public void appProfile(String jsonStr) {
        //业务请求接口
        RxJavaUtils<String> rju = new RxJavaUtils<String>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<String>() {
            @Override
            public boolean onFail(String messgae) {
                mOnUpdateUserInfoCallBack.appProfileReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(String vo) {
                // The server's String reply is discarded. Callers see only this fixed success
                // text, so any data returned with it is unavailable here.
                mOnUpdateUserInfoCallBack.appProfileReturn(true, "修改成功");

            }
        });

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.appprofile(body));
    }

    public interface OnUpdateUserInfoCallBack {
        void appProfileReturn(boolean iss, Object o);

    }

}
