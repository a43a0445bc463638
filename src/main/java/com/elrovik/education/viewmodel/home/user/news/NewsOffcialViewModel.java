/*
 * Fetches one page of official messages and forwards the result to the listener set through
 * setOnNewsOffcialCallBack. That listener must be set before the response arrives. The flag marks
 * success, and the Object is the failure message or a ChatOffcialListBean.
 */
package com.elrovik.education.viewmodel.home.user.news;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.news.bean.ChatOffcialListBean;

/**
 * description : 官方消息列表
 */

public class NewsOffcialViewModel {
    private Context mContext;
    private OnNewsOffcialCallBack mOnNewsOffcialCallBack;

    public OnNewsOffcialCallBack getOnNewsOffcialCallBack() {
        return mOnNewsOffcialCallBack;
    }


    public void chat_offcial_list(int psge) {
        //业务请求接口
        RxJavaUtils<ChatOffcialListBean> rju = new RxJavaUtils<ChatOffcialListBean>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ChatOffcialListBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnNewsOffcialCallBack.chatOffcialListReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ChatOffcialListBean chatOffcialListBean) {
                mOnNewsOffcialCallBack.chatOffcialListReturn(true, chatOffcialListBean);
            }
        });
        // psge goes through unchanged as the first argument. The second argument is fixed here and
        // cannot be chosen by the caller.
        rju.requestNetwork(ApiService.getInstance().apiManager.chat_offcial_list( psge, 15));
    }

    public void setOnNewsOffcialCallBack(OnNewsOffcialCallBack onNewsOffcialCallBack) {
        mOnNewsOffcialCallBack = onNewsOffcialCallBack;
    }


    public NewsOffcialViewModel(Context context) {
        this.mContext = context;

    }

    public interface OnNewsOffcialCallBack {
        void chatOffcialListReturn(boolean iss, Object o);
    }

}
