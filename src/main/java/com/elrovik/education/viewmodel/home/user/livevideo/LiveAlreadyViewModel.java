/*
 * Fetches the current user's live-broadcast list through the shared RxJavaUtils network helper and
 * passes the outcome to one registered listener. Callers set the listener first and then call
 * my_live_lists. Success and failure both arrive at the same callback method, told apart by a
 * boolean.
 */
package com.elrovik.education.viewmodel.home.user.livevideo;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.livevideo.bean.MyLiveListsBean;

public class LiveAlreadyViewModel {

    private Context mContext;

    public LiveAlreadyViewModel(Context context) {
        this.mContext = context;
    }

    /**
     * A single listener slot; each setter call replaces the previous one. It must be non-null when
     * the reply arrives, because both the success and failure handlers call it directly.
     */
    private OnLiveAlreadyCallBack mOnLiveAlreadyCallBack;


    public OnLiveAlreadyCallBack getOnLiveAlreadyCallBack() {
        return mOnLiveAlreadyCallBack;
    }


    /**
     * 获取我的直播列表
     */
    public void my_live_lists() {
        RxJavaUtils<MyLiveListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<MyLiveListsBean>() {
            @Override
            public void onNext(MyLiveListsBean myLiveListsBean) {
                mOnLiveAlreadyCallBack.myLiveListsReturn(true, myLiveListsBean);
            }

            @Override
            public boolean onFail(String messgae) {
                mOnLiveAlreadyCallBack.myLiveListsReturn(false, messgae);
                return super.onFail(messgae);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.my_live_lists());
    }


    public void setOnLiveAlreadyCallBack(OnLiveAlreadyCallBack onLiveAlreadyCallBack) {
        mOnLiveAlreadyCallBack = onLiveAlreadyCallBack;
    }


    public interface OnLiveAlreadyCallBack {
        /**
         * When ok is true the object is a MyLiveListsBean; when ok is false it is the failure
         * message String, so implementers must check ok before casting.
         */
        void myLiveListsReturn(boolean ok, Object object);
    }
}
