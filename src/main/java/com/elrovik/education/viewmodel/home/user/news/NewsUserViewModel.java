/*
 * Requests the chat user list, which takes no arguments, and hands the outcome to the listener set
 * with setOnNewsUserCallBack. That listener must be set first, because both handlers call it
 * directly without a check.
 */
package com.elrovik.education.viewmodel.home.user.news;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.news.bean.ChatUserListBean;

/**
 * description : 聊天用户列表
 */

public class NewsUserViewModel {
    private Context mContext;
    private OnNewsUserCallBack mOnNewsUserCallBack;

    public OnNewsUserCallBack getOnNewsUserCallBack() {
        return mOnNewsUserCallBack;
    }

    public void chat_user_list() {
        //业务请求接口
        RxJavaUtils<ChatUserListBean> rju = new RxJavaUtils<ChatUserListBean>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ChatUserListBean>() {
            @Override
            public boolean onFail(String messgae) {
                // On failure o is the message string, so receivers must check the flag before
                // treating o as a ChatUserListBean.
                mOnNewsUserCallBack.chatUserListReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ChatUserListBean chatUserListBean) {
                mOnNewsUserCallBack.chatUserListReturn(true, chatUserListBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.chat_user_list());
    }


    public void setOnNewsUserCallBack(OnNewsUserCallBack onNewsUserCallBack) {
        mOnNewsUserCallBack = onNewsUserCallBack;
    }

    public NewsUserViewModel(Context context) {
        this.mContext = context;

    }

    public interface OnNewsUserCallBack {
        void chatUserListReturn(boolean iss, Object o);
    }

}
