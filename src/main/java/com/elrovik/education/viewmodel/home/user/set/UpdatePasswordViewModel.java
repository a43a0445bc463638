/*
 * Resets the password in two steps. getLoginCode asks for a verification code with event
 * "resetpwd", and updatepwd then sends the phone, that code and the new password. Both report to
 * the listener set by setOnUpdatePasswordCallBack, which must be set before a reply arrives. On
 * success the server payload is replaced with a fixed message.
 */
package com.elrovik.education.viewmodel.home.user.set;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description : 修改密码
 */

public class UpdatePasswordViewModel {
    private Context mContext;
    private OnUpdatePasswordCallBack mOnUpdatePasswordCallBack;

    public OnUpdatePasswordCallBack getOnUpdatePasswordCallBack() {
        return mOnUpdatePasswordCallBack;
    }

    public void setOnUpdatePasswordCallBack(OnUpdatePasswordCallBack onUpdatePasswordCallBack) {
        mOnUpdatePasswordCallBack = onUpdatePasswordCallBack;
    }

    public UpdatePasswordViewModel(Context context) {
        this.mContext = context;

    }

    public void getLoginCode(String phone) {
        RxJavaUtils<String> rju = new RxJavaUtils<String>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<String>() {
            @Override
            public boolean onFail(String messgae) {
                mOnUpdatePasswordCallBack.loginCodeReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(String vo) {
                // Only this fixed text reaches the listener; the String response vo is dropped.
                mOnUpdatePasswordCallBack.loginCodeReturn(true, "验证码已发送，请注意查收");
            }
        });

        JSONObject jsonObject = new JSONObject();
        // Only the event value differs from the matching request in AccountCancellationViewModel.
        // The empty catch is not reached for String values under these literal keys.
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("event", "resetpwd");
        } catch (JSONException ignored) {
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());

        rju.requestNetwork(ApiService.getInstance().apiManager.smsSend(body));
    }

    /**
     * newpassword is sent as given, with no length or confirmation check here, so any validation
     * must happen before the call.
     */
    public void updatepwd(String phone, String captcha, String newpassword) {
        RxJavaUtils<String> rju = new RxJavaUtils<String>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<String>() {
            @Override
            public boolean onFail(String messgae) {
                mOnUpdatePasswordCallBack.updatepwdReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(String vo) {
                mOnUpdatePasswordCallBack.updatepwdReturn(true, "修改成功");
            }
        });
        JSONObject jsonObject = new JSONObject();
        // In Android's org.json a null argument removes that key. A null captcha or newpassword
        // therefore yields a body missing that field rather than an error.
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("captcha", captcha);
            jsonObject.put("newpassword", newpassword);
        } catch (JSONException ignored) {
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.updatepwd(body));
    }

    public interface OnUpdatePasswordCallBack {
        void loginCodeReturn(boolean iss, Object o);

        void updatepwdReturn(boolean iss, Object o);


    }

}
