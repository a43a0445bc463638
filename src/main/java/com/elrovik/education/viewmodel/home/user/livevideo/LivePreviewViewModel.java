/*
 * Fetches the current user's list of scheduled live previews through the shared RxJavaUtils
 * network helper and reports the result to one registered listener. Callers register the listener
 * and then call my_live_yubo_lists. Both outcomes arrive at myLiveYuboListsReturn.
 */
package com.elrovik.education.viewmodel.home.user.livevideo;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.livevideo.bean.MyLiveYuboListsBean;

public class LivePreviewViewModel {

    private Context mContext;

    public LivePreviewViewModel(Context context) {
        this.mContext = context;
    }

    /**
     * Only one listener is kept, and a later setter call replaces it. It must be non-null when the
     * reply or failure arrives, since both handlers call it without a check.
     */
    private OnLivePreviewCallBack mOnLivePreviewCallBack;


    public OnLivePreviewCallBack getOnLivePreviewCallBack() {
        return mOnLivePreviewCallBack;
    }


    /**
     * 获取我的直播预告列表
     */
    public void my_live_yubo_lists() {
        RxJavaUtils<MyLiveYuboListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<MyLiveYuboListsBean>() {
            @Override
            public void onNext(MyLiveYuboListsBean myLiveYuboListsBean) {
                mOnLivePreviewCallBack.myLiveYuboListsReturn(true, myLiveYuboListsBean);
            }

            @Override
            public boolean onFail(String messgae) {
                mOnLivePreviewCallBack.myLiveYuboListsReturn(false, messgae);
                return super.onFail(messgae);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.my_live_yubo_lists());
    }


    public void setOnLivePreviewCallBack(OnLivePreviewCallBack onLivePreviewCallBack) {
        mOnLivePreviewCallBack = onLivePreviewCallBack;
    }


    public interface OnLivePreviewCallBack {
        /**
         * When ok is true the object is a MyLiveYuboListsBean; when ok is false it is the failure
         * message String.
         */
        void myLiveYuboListsReturn(boolean ok, Object object);
    }
}
