/*
 * Fetches the list of feedback reasons and hands it to a single OnFeedbackTypeCallBack listener.
 * That listener must be set before the response comes back. Each call creates its own RxJavaUtils,
 * so no request state is kept between calls.
 */
package com.elrovik.education.viewmodel.home.user.help;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.help.bean.FeedbackReasonsBean;

import java.util.List;

public class FeedbackTypeViewModel {

    private Context mContext;

    private OnFeedbackTypeCallBack mOnFeedbackTypeCallBack;

    public OnFeedbackTypeCallBack getOnFeedbackTypeCallBack() {
        return mOnFeedbackTypeCallBack;
    }

    /**
     * Takes no arguments. On success, message is the whole List of FeedbackReasonsBean, so the
     * listener must cast to a List rather than to a single bean.
     */
    public void feedback_reasons(){

        RxJavaUtils<List<FeedbackReasonsBean>> rju = new RxJavaUtils<>();

        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<List<FeedbackReasonsBean>>() {

            @Override
            public boolean onFail(String messgae) {

                mOnFeedbackTypeCallBack.feedbackTypeListsReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(List<FeedbackReasonsBean> feedbackReasonsBeanList) {

                mOnFeedbackTypeCallBack.feedbackTypeListsReturn(true,feedbackReasonsBeanList);

            }

        });
        rju.requestNetwork(ApiService.getInstance().apiManager.feedback_reasons());
    }

    public interface OnFeedbackTypeCallBack{

        /**
         * When isSuccess is false, message is the failure String. When it is true, message is the
         * reasons List.
         */
        void feedbackTypeListsReturn(boolean isSuccess, Object message);

    }

    public void setOnFeedbackTypeCallBack(OnFeedbackTypeCallBack onFeedbackTypeCallBack) {
        mOnFeedbackTypeCallBack = onFeedbackTypeCallBack;
    }

    public FeedbackTypeViewModel(Context context) {
        this.mContext = context;
    }
}
