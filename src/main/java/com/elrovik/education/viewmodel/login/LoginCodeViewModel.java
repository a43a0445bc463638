package com.elrovik.education.viewmodel.login;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.utils.SPUtils;
import com.elrovik.education.viewmodel.login.bean.AppLoginBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description : 短信验证码登录
 */

public class LoginCodeViewModel {
    private Context mContext;
    private OnLoginCodeCallBack mOnLoginCodeCallBack;

    public OnLoginCodeCallBack getOnLoginCodeCallBack() {
        return mOnLoginCodeCallBack;
    }

    public void setOnLoginCodeCallBack(OnLoginCodeCallBack onLoginCodeCallBack) {
        mOnLoginCodeCallBack = onLoginCodeCallBack;
    }

    public LoginCodeViewModel(Context context) {
        this.mContext = context;
    }

    /**
     * Sends the login SMS code again (event "mobilelogin").
     */
    public void getLoginCode(String phone) {
        RxJavaUtils<String> rju = new RxJavaUtils<String>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<String>() {
            @Override
            public boolean onFail(String messgae) {
                mOnLoginCodeCallBack.loginCodeReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(String vo) {
                mOnLoginCodeCallBack.loginCodeReturn(true, "验证码已发送，请注意查收");
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("event", "mobilelogin");
        } catch (JSONException ignored) {
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.smsSend(body));
    }

    /**
     * Logs in (or registers) with the phone and its SMS code. On success the token, user id and
     * user name are stored, then loginReturn gets the AppLoginBean.UserinfoBean; on failure the
     * message.
     */
    public void login(String phone, String captcha) {
        RxJavaUtils<AppLoginBean> rju = new RxJavaUtils<AppLoginBean>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<AppLoginBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnLoginCodeCallBack.loginReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(AppLoginBean appLoginBean) {
                AppLoginBean.UserinfoBean userinfo = appLoginBean.getUserinfo();
                SPUtils.save("token", userinfo.getToken());
                SPUtils.save("userId", userinfo.getId());
                SPUtils.save("userName", userinfo.getUsername());
                mOnLoginCodeCallBack.loginReturn(true, userinfo);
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
        rju.requestNetwork(ApiService.getLoginInstance().apiManager.applogin(body));
    }

    /**
     * Both methods get success and an Object: the message String on failure; on success a notice
     * (loginCodeReturn) or the AppLoginBean.UserinfoBean (loginReturn).
     */
    public interface OnLoginCodeCallBack {
        void loginCodeReturn(boolean isSuccess, Object object);

        void loginReturn(boolean isSuccess, Object data);
    }
}
