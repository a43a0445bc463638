/*
 * Submits user feedback as a JSON body and reports the outcome to a single OnFeedbackCallBack
 * listener, which must be set before the reply arrives. Each call builds a new RxJavaUtils, so the
 * listener is the only shared state.
 */
package com.elrovik.education.viewmodel.home.user.help;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackViewModel {

    private Context mContext;

    private OnFeedbackCallBack mOnFeedbackCallBack;

    public OnFeedbackCallBack getOnFeedbackCallBack() {
        return mOnFeedbackCallBack;
    }

    /**
     * jsonStr must already be serialized JSON text; it is used as the request body as is.
     */
    public void feedback(String jsonStr) {

        RxJavaUtils<Object> rju = new RxJavaUtils<>();

        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {

            @Override
            public boolean onFail(String messgae) {

                mOnFeedbackCallBack.feedbackReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {

                // The call is typed as Object, so the reply reaches the listener without
                // conversion, and any interpretation is up to the listener.
                mOnFeedbackCallBack.feedbackReturn(true,object);

            }

        });

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        RequestBody body = RequestBody.create(mediaType, jsonStr);

        rju.requestNetwork(ApiService.getInstance().apiManager.feedback(body));
    }

    /**
     * The isSuccess flag tells the listener how to read message: as a failure String when false,
     * or as the raw server reply when true.
     */
    public interface OnFeedbackCallBack{

        void feedbackReturn(boolean isSuccess, Object message);

    }

    public void setOnFeedbackCallBack(OnFeedbackCallBack onFeedbackCallBack) {
        mOnFeedbackCallBack = onFeedbackCallBack;
    }

    public FeedbackViewModel(Context context) {
        this.mContext = context;
    }
}
