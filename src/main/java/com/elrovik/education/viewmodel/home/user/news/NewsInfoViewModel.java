/*
 * Loads chat history pages and sends chat messages, reporting each outcome through one listener.
 * Each call builds its own RxJavaUtils request. The request's failure and success handlers forward
 * to the OnNewsInfoCallBack stored by setOnNewsInfoCallBack. That listener must therefore be set
 * before a response arrives, since both handlers call it directly. The listener gets a success
 * flag and an Object that is either the failure message or the parsed bean.
 */
package com.elrovik.education.viewmodel.home.user.news;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.news.bean.ChatInfoBean;
import com.elrovik.education.viewmodel.home.user.news.bean.ChatSendBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * description : 聊天记录与发送消息
 */

public class NewsInfoViewModel {
    private Context mContext;
    private OnNewsInfoCallBack mOnNewsInfoCallBack;

    public OnNewsInfoCallBack getOnNewsInfoCallBack() {
        return mOnNewsInfoCallBack;
    }

    /**
     * userId and psge are forwarded unchanged as the first two arguments of apiManager.chat_info.
     * Overlapping calls share one listener, and the bean alone does not say which call it answers.
     */
    public void chat_info(int userId, int psge) {
        //业务请求接口
        RxJavaUtils<ChatInfoBean> rju = new RxJavaUtils<ChatInfoBean>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ChatInfoBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnNewsInfoCallBack.chatInfoReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ChatInfoBean chatInfoBean) {
                mOnNewsInfoCallBack.chatInfoReturn(true, chatInfoBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.chat_info(userId, psge, 8));
    }

    /**
     * Builds a JSON body with to_user_id, content and type. Unlike the settings view models, a
     * JSONException from put is not swallowed here but declared, so callers must handle it.
     */
    public void chat_send(int to_user_id, String content, int type) throws Exception {
        //业务请求接口
        RxJavaUtils<ChatSendBean> rju = new RxJavaUtils<ChatSendBean>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ChatSendBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnNewsInfoCallBack.chatSendReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ChatSendBean chatSendBean) {
                mOnNewsInfoCallBack.chatSendReturn(true, chatSendBean);
            }
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("to_user_id", to_user_id);
        jsonObject.put("content", content);
        jsonObject.put("type", type);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.chat_send(body));
    }

    public void setOnNewsInfoCallBack(OnNewsInfoCallBack onNewsInfoCallBack) {
        mOnNewsInfoCallBack = onNewsInfoCallBack;
    }



    public NewsInfoViewModel(Context context) {
        this.mContext = context;

    }

    /**
     * Receivers should test the flag before casting o. It is a String message on failure, and a
     * ChatInfoBean or ChatSendBean on success.
     */
    public interface OnNewsInfoCallBack {
        void chatInfoReturn(boolean iss, Object o);

        void chatSendReturn(boolean iss, Object o);
    }
}
