/*
 * Runs two requests, a fetch of my_help_lists and a delete through del_my_help, each reporting to
 * one shared listener through its own return method. Every call builds a fresh RxJavaUtils whose
 * failure hook passes false with the message and whose success hook passes true with the response,
 * then starts the request from ApiService's apiManager.
 */
package com.elrovik.education.viewmodel.home.user;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.bean.MyHelpListsBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyHelpViewModel {

    private OnMyHelpCallBack mOnMyHelpCallBack;
    private Context mContext;

    public OnMyHelpCallBack getOnMyHelpCallBack() {
        return mOnMyHelpCallBack;
    }

    /**
     * Takes no arguments, so every call asks for the same list; no page or size is sent.
     */
    public void my_help_lists(){
        RxJavaUtils<MyHelpListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<MyHelpListsBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnMyHelpCallBack.myHelpListsReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(MyHelpListsBean myHelpListsBean) {
                mOnMyHelpCallBack.myHelpListsReturn(true,myHelpListsBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.my_help_lists());
    }

    public void del_my_help(String ids){
        RxJavaUtils<Object> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {
            @Override
            public boolean onFail(String messgae) {
                mOnMyHelpCallBack.delMyHelpReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {
                mOnMyHelpCallBack.delMyHelpReturn(true,object);
            }
        });
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // ids becomes the body as is, labeled JSON in UTF-8, so the caller must supply already
        // serialized JSON; nothing here escapes or checks it.
        RequestBody requestBody = RequestBody.create(JSON, ids);
        rju.requestNetwork(ApiService.getInstance().apiManager.del_my_help(requestBody));
    }

    public void setOnMyHelpCallBack(OnMyHelpCallBack onMyHelpCallBack) {
        mOnMyHelpCallBack = onMyHelpCallBack;
    }

    public MyHelpViewModel(Context context){
        mContext = context;
    }

    //回调
    public interface OnMyHelpCallBack{
        void myHelpListsReturn(boolean isSuccess, Object obj);
        /**
         * On success obj is the untyped response Object, not a bean, so callers should not assume
         * its shape.
         */
        void delMyHelpReturn(boolean isSuccess, Object obj);
    }
}
