/*
 * Requests one page of the current user's fans and reports the result to a single OnFansCallBack
 * listener. That listener must be set before the response arrives. Each call uses a fresh
 * RxJavaUtils, so calls share only the listener.
 */
package com.elrovik.education.viewmodel.home.user.followfans;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.followfans.bean.FenSiBean;

public class FansViewModel {

    private Context mContext;

    private OnFansCallBack mOnFansCallBack;

    public OnFansCallBack getOnFansCallBack() {
        return mOnFansCallBack;
    }

    /**
     * Page size is fixed at 15, and index is sent as text, so index 3 becomes "3". Success
     * delivers a FenSiBean, and failure delivers the message string.
     */
    public void fensi_list(int index){

        RxJavaUtils<FenSiBean> rju = new RxJavaUtils<>();

        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<FenSiBean>() {

            @Override
            public boolean onFail(String messgae) {

                mOnFansCallBack.fenSiListReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(FenSiBean fenSiBean) {

                mOnFansCallBack.fenSiListReturn(true,fenSiBean);

            }

        });
        rju.requestNetwork(ApiService.getInstance().apiManager.fensi_list(15,""+index));
    }

    public interface OnFansCallBack{

        void fenSiListReturn(boolean isSuccess, Object message);

    }

    /**
     * Handlers read the field when a response arrives, so a replacement listener also receives
     * answers to earlier calls.
     */
    public void setOnFansCallBack(OnFansCallBack onFansCallBack) {
        mOnFansCallBack = onFansCallBack;
    }

    public FansViewModel(Context context) {
        this.mContext = context;
    }
}
