package com.elrovik.education.viewmodel.login;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.utils.SPUtils;
import com.elrovik.education.viewmodel.login.bean.AppLoginBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description : 登录（短信验证码 / 账户密码）
 */

public class LoginViewModel {
    private Context mContext;
    private OnLoginCallBack mOnLoginCallBack;

    public OnLoginCallBack getOnLoginCallBack() {
        return mOnLoginCallBack;
    }

    public void setOnLoginCallBack(OnLoginCallBack onLoginCallBack) {
        mOnLoginCallBack = onLoginCallBack;
    }

    public LoginViewModel(Context context) {
        this.mContext = context;
    }

    /**
     * Sends an SMS code for login (event "mobilelogin"); the code is then used by
     * LoginCodeViewModel.login.
     */
    public void getLoginCode(String phone) {
        RxJavaUtils<String> rju = new RxJavaUtils<String>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<String>() {
            @Override
            public boolean onFail(String messgae) {
                mOnLoginCallBack.loginCodeReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(String vo) {
                mOnLoginCallBack.loginCodeReturn(true, "验证码已发送，请注意查收");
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
     * Country codes for the spinner. There is no endpoint for them: the number is sent without a
     * code, so only the mainland code is offered.
     */
    public void getPhoneCode() {
        List<String> codeList = new ArrayList<>();
        codeList.add("+86");
        mOnLoginCallBack.phoneCodeReturn(true, codeList);
    }

    /**
     * Account and password login. On success the token, user id and user name are stored, then
     * loginReturn gets the AppLoginBean; on failure the message.
     */
    public void login(String account, String password) {
        RxJavaUtils<AppLoginBean> rju = new RxJavaUtils<AppLoginBean>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<AppLoginBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnLoginCallBack.loginReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(AppLoginBean appLoginBean) {
                AppLoginBean.UserinfoBean userinfo = appLoginBean.getUserinfo();
                SPUtils.save("token", userinfo.getToken());
                SPUtils.save("userId", userinfo.getId());
                SPUtils.save("userName", userinfo.getUsername());
                mOnLoginCallBack.loginReturn(true, appLoginBean);
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
            jsonObject.put("password", password);
        } catch (JSONException ignored) {
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        rju.requestNetwork(ApiService.getLoginInstance().apiManager.login(body));
    }

    /**
     * Each method gets success and an Object: the message String on failure; on success a notice
     * (loginCodeReturn), the List<String> of codes (phoneCodeReturn) or the AppLoginBean
     * (loginReturn).
     */
    public interface OnLoginCallBack {
        void loginCodeReturn(boolean isSuccess, Object object);

        void phoneCodeReturn(boolean isSuccess, Object object);

        void loginReturn(boolean isSuccess, Object object);
    }
}
