/*
 * Drives account cancellation in two steps. getLoginCode asks smsSend for a verification code with
 * event "destroy", and destroyUser then sends the phone together with that code to destroy_user.
 * Both report to the listener set by setOnAccountCancellationCallBack, which must be set before
 * either request answers. On success the server payload is dropped and a fixed message is passed
 * instead.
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
 * description : 注销账号
 */

public class AccountCancellationViewModel {
    private Context mContext;
    private OnAccountCancellationCallBack mOnAccountCancellationCallBack;

    public OnAccountCancellationCallBack getOnAccountCancellationCallBack() {
        return mOnAccountCancellationCallBack;
    }

    public void setOnAccountCancellationCallBack(OnAccountCancellationCallBack onAccountCancellationCallBack) {
        mOnAccountCancellationCallBack = onAccountCancellationCallBack;
    }


    public AccountCancellationViewModel(Context context) {
        this.mContext = context;

    }

    public void getLoginCode(String phone) {
        RxJavaUtils<String> rju = new RxJavaUtils<String>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<String>() {
            @Override
            public boolean onFail(String messgae) {
                mOnAccountCancellationCallBack.loginCodeReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(String vo) {
                // The String response vo is ignored; the listener receives only this fixed
                // confirmation text.
                mOnAccountCancellationCallBack.loginCodeReturn(true, "验证码已发送，请注意查收");
            }
        });

        JSONObject jsonObject = new JSONObject();
        // With these literal keys, put throws only for a null key or a non-finite number, so the
        // empty catch is not reached for String values. In Android's org.json, a null phone
        // removes the mobile key instead of failing.
        try {
            jsonObject.put("mobile", phone);
            // The event field is the only difference from the code request in
            // UpdatePasswordViewModel, which sends "resetpwd" to the same smsSend call.
            jsonObject.put("event", "destroy");
        } catch (JSONException ignored) {
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());

        rju.requestNetwork(ApiService.getInstance().apiManager.smsSend(body));
    }

    /**
     * Sends phone and captcha as one JSON body. On success the listener gets a fixed string rather
     * than the server's reply, and on failure it gets the message.
     */
    public void destroyUser(String phone, String captcha) {
        RxJavaUtils<String> rju = new RxJavaUtils<String>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<String>() {
            @Override
            public boolean onFail(String messgae) {
                mOnAccountCancellationCallBack.destroyUserReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(String vo) {
                mOnAccountCancellationCallBack.destroyUserReturn(true, "修改成功");
            }
        });
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("captcha", captcha);

        } catch (JSONException ignored) {
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.destroy_user(body));
    }

    public interface OnAccountCancellationCallBack {
        void loginCodeReturn(boolean iss, Object o);

        void destroyUserReturn(boolean iss, Object o);


    }

}
