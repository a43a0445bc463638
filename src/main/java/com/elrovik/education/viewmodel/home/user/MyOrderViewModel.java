package com.elrovik.education.viewmodel.home.user;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.bean.MyOrderListsBean;

/**
 * Loads pages of 15 of the user's orders and reports them through the listener.
 */
public class MyOrderViewModel {

    private OnMyOrderCallBack mOnMyOrderCallBack;
    private Context mContext;

    public OnMyOrderCallBack getOnMyOrderCallBack() {
        return mOnMyOrderCallBack;
    }

    public void my_order_lists(int page){
        RxJavaUtils<MyOrderListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<MyOrderListsBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnMyOrderCallBack.myOrderListsReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(MyOrderListsBean myOrderListsBean) {
                mOnMyOrderCallBack.myOrderListsReturn(true,myOrderListsBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.my_order_lists(page,15));
    }

    public void setOnMyOrderCallBack(OnMyOrderCallBack onMyOrderCallBack) {
        mOnMyOrderCallBack = onMyOrderCallBack;
    }

    public MyOrderViewModel(Context context){
        mContext = context;
    }

    //回调
    public interface OnMyOrderCallBack{
        void myOrderListsReturn(boolean isSuccess, Object obj);
    }
}
