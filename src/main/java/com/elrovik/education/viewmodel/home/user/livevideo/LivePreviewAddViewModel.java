/*
 * Sends a new live-preview entry to the server as a raw JSON request body and reports the server's
 * reply to one registered listener. The caller builds the JSON string itself. add_live_yubo only
 * wraps that string with a JSON media type and hands the resulting API call to the shared
 * RxJavaUtils helper. Success and failure both come back through addLiveYuboReturn.
 */
package com.elrovik.education.viewmodel.home.user.livevideo;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LivePreviewAddViewModel {

    private Context mContext;

    public LivePreviewAddViewModel(Context context) {
        this.mContext = context;
    }

    private OnLivePreviewAddCallBack mOnLivePreviewAddCallBack;


    public OnLivePreviewAddCallBack getOnLivePreviewAddCallBack() {
        return mOnLivePreviewAddCallBack;
    }


    /**
     * 添加直播预告
     */
    public void add_live_yubo(String json) {
        RxJavaUtils<Object> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {
            @Override
            public void onNext(Object object) {
                mOnLivePreviewAddCallBack.addLiveYuboReturn(true, object);
            }

            @Override
            public boolean onFail(String messgae) {
                mOnLivePreviewAddCallBack.addLiveYuboReturn(false, messgae);
                return super.onFail(messgae);
            }
        });
        //OkHttp3用法
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The caller's string becomes the body unchanged and is not parsed or checked here, so
        // whatever JSON is passed in reaches the server as-is.
        RequestBody requestBody = RequestBody.create(mediaType, json);

        rju.requestNetwork(ApiService.getInstance().apiManager.add_live_yubo(requestBody));
    }


    public void setOnLivePreviewAddCallBack(OnLivePreviewAddCallBack onLivePreviewAddCallBack) {
        mOnLivePreviewAddCallBack = onLivePreviewAddCallBack;
    }


    public interface OnLivePreviewAddCallBack {
        /**
         * ok true carries the untyped response object; ok false carries the failure message
         * String. The listener must be set before add_live_yubo's reply arrives.
         */
        void addLiveYuboReturn(boolean ok, Object object);
    }
}
