/*
 * Requests one page of get_live_ing results for a query string and reports them to a single
 * listener. Each call wires a new RxJavaUtils's failure and success hooks to getLiveIngReturn
 * before ApiService's apiManager starts the request.
 */
package com.elrovik.education.viewmodel.home.study;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.study.bean.GetLiveIngBean;

public class LiveIngViewModel {

    private OnLiveIngCallBack mOnLiveIngCallBack;
    private Context mContext;

    public OnLiveIngCallBack getOnLiveIngCallBack() {
        return mOnLiveIngCallBack;
    }

    /**
     * page is passed through unchanged; the third argument is the fixed value 15, so callers
     * cannot vary it here.
     */
    public void get_live_ing(String q,int page){
        RxJavaUtils<GetLiveIngBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<GetLiveIngBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnLiveIngCallBack.getLiveIngReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(GetLiveIngBean getLiveIngBean) {
                mOnLiveIngCallBack.getLiveIngReturn(true,getLiveIngBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.get_live_ing(q,page,15));
    }

    public void setOnLiveIngCallBack(OnLiveIngCallBack onLiveIngCallBack) {
        mOnLiveIngCallBack = onLiveIngCallBack;
    }

    public LiveIngViewModel(Context context){
        mContext = context;
    }

    //回调
    public interface OnLiveIngCallBack{
        /**
         * obj holds a GetLiveIngBean on success and the failure message String otherwise.
         */
        void getLiveIngReturn(boolean isSuccess, Object obj);
    }
}
