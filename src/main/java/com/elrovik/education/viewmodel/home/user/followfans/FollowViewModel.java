/*
 * Requests one page of the accounts the user follows and reports the outcome to a single
 * OnFollowCallBack listener. That listener must be set before the response arrives. Each call
 * builds its own RxJavaUtils, so the listener is the only shared state.
 */
package com.elrovik.education.viewmodel.home.user.followfans;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.bean.GuanZhuListBean;

public class FollowViewModel {

    private Context mContext;

    private OnFollowCallBack mOnFollowCallBack;

    public OnFollowCallBack getOnFollowCallBack() {
        return mOnFollowCallBack;
    }

    /**
     * Page size is fixed at 15, and index is converted to text, so index 1 is sent as "1". Success
     * passes a GuanZhuListBean, and failure passes the message string.
     */
    public void guanzhu_list(int index){

        RxJavaUtils<GuanZhuListBean> rju = new RxJavaUtils<>();

        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<GuanZhuListBean>() {

            @Override
            public boolean onFail(String messgae) {

                mOnFollowCallBack.guanZhuListReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(GuanZhuListBean guanZhuListBean) {

                mOnFollowCallBack.guanZhuListReturn(true,guanZhuListBean);

            }

        });
        rju.requestNetwork(ApiService.getInstance().apiManager.guanzhu_list(15,""+index));
    }

    public interface OnFollowCallBack{

        void guanZhuListReturn(boolean isSuccess, Object message);

    }

    /**
     * Handlers look up the field at response time, so the latest listener set receives every
     * pending result.
     */
    public void setOnFollowCallBack(OnFollowCallBack onFollowCallBack) {
        mOnFollowCallBack = onFollowCallBack;
    }

    public FollowViewModel(Context context) {
        this.mContext = context;
    }
}
