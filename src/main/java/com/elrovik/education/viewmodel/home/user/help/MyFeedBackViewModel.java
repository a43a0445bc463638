/*
 * Fetches the feedback the current user has submitted and reports it to a single
 * OnMyFeedBackCallBack listener, which must be set before the response arrives. Each call uses a
 * fresh RxJavaUtils, so calls share only the listener.
 */
package com.elrovik.education.viewmodel.home.user.help;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.help.bean.MyFeedBackBean;

public class MyFeedBackViewModel {

    private Context mContext;

    private OnMyFeedBackCallBack mOnMyFeedBackCallBack;

    public OnMyFeedBackCallBack getOnMyFeedBackCallBack() {
        return mOnMyFeedBackCallBack;
    }

    /**
     * Sends no user id or page. Success delivers a MyFeedBackBean, and failure delivers the
     * message string, both through myFeedBackReturn.
     */
    public void my_feedback(){

        RxJavaUtils<MyFeedBackBean> rju = new RxJavaUtils<>();

        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<MyFeedBackBean>() {

            @Override
            public boolean onFail(String messgae) {

                mOnMyFeedBackCallBack.myFeedBackReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(MyFeedBackBean myFeedBackBean) {

                mOnMyFeedBackCallBack.myFeedBackReturn(true, myFeedBackBean);

            }

        });
        rju.requestNetwork(ApiService.getInstance().apiManager.my_feedback());
    }

    public interface OnMyFeedBackCallBack{

        /**
         * message is a MyFeedBackBean when isSuccess is true, and a String otherwise.
         */
        void myFeedBackReturn(boolean isSuccess, Object message);

    }

    public void setOnMyFeedBackCallBack(OnMyFeedBackCallBack onMyFeedBackCallBack) {
        mOnMyFeedBackCallBack = onMyFeedBackCallBack;
    }

    public MyFeedBackViewModel(Context context) {
        this.mContext = context;
    }
}
