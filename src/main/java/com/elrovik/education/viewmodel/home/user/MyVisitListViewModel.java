/*
 * Fetches pages of visit_list and calls del_visit, reporting both to one shared listener through
 * separate return methods. Each call wires a fresh RxJavaUtils's failure hook to pass false with
 * the message and its success hook to pass true with the response before ApiService's apiManager
 * sends the request.
 */
package com.elrovik.education.viewmodel.home.user;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.bean.VisitListBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MyVisitListViewModel {

    /**
     * Must be set before either response arrives, since the hooks call it without a null check.
     */
    private OnMyVisitListCallBack mOnMyVisitListCallBack;
    private Context mContext;

    public OnMyVisitListCallBack getOnMyVisitListCallBack() {
        return mOnMyVisitListCallBack;
    }

    public void visit_list(int page){
        RxJavaUtils<VisitListBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<VisitListBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnMyVisitListCallBack.myVisitListReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(VisitListBean visitListBean) {
                mOnMyVisitListCallBack.myVisitListReturn(true,visitListBean);
            }
        });
        // page passes through; the second argument is the fixed value 15.
        rju.requestNetwork(ApiService.getInstance().apiManager.visit_list(page,15));
    }

    /**
     * Takes no arguments, and the body it sends names no items.
     */
    public void del_visit(){
        RxJavaUtils<Object> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {
            @Override
            public boolean onFail(String messgae) {
                mOnMyVisitListCallBack.delVisitReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {
                mOnMyVisitListCallBack.delVisitReturn(true,object);
            }
        });
        // A JSONObject with no keys serializes to {}, which is what gets sent.
        JSONObject jsonObject = new JSONObject();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.del_visit(requestBody));
    }

    public void setOnMyVisitListCallBack(OnMyVisitListCallBack onMyVisitListCallBack) {
        mOnMyVisitListCallBack = onMyVisitListCallBack;
    }

    public MyVisitListViewModel(Context context){
        mContext = context;
    }

    //回调
    public interface OnMyVisitListCallBack{
        void myVisitListReturn(boolean isSuccess, Object obj);
        /**
         * obj is the untyped response Object on success and the message String on failure.
         */
        void delVisitReturn(boolean isSuccess, Object obj);
    }
}
