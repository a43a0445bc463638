/*
 * Lists the user's saved addresses and deletes one, passing each outcome to the listener set
 * through setOnMyAddressCallBack. That listener must be set before a response arrives. Listing
 * takes no arguments; deletion takes a caller-built JSON string.
 */
package com.elrovik.education.viewmodel.home.user.set;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.set.bean.AddressListBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description : 我的地址
 */

public class MyAddressViewModel {
    private Context mContext;
    private OnMyAddressCallBack mOnMyAddressCallBack;

    public OnMyAddressCallBack getOnMyAddressCallBack() {
        return mOnMyAddressCallBack;
    }

    public void setOnMyAddressCallBack(OnMyAddressCallBack onMyAddressCallBack) {
        mOnMyAddressCallBack = onMyAddressCallBack;
    }


    public MyAddressViewModel(Context context) {
        this.mContext = context;

    }

    /**
     * On success the listener gets the AddressListBean as parsed; on failure it gets the message
     * string.
     */
    public void address_list() {
        //业务请求接口
        RxJavaUtils<AddressListBean> rju = new RxJavaUtils<AddressListBean>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<AddressListBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnMyAddressCallBack.addressListReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(AddressListBean bean) {
                mOnMyAddressCallBack.addressListReturn(true, bean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.address_list());
    }

    /**
     * jsonStr is used as the UTF-8 request body verbatim, so the caller must build valid JSON for
     * the deletion; nothing here checks it.
     */
    public void address_del(String jsonStr) {
        //业务请求接口
        RxJavaUtils<Object> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {
            @Override
            public boolean onFail(String messgae) {
                mOnMyAddressCallBack.addressDelReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {
                // The raw response object is passed on untyped, so receivers must cast it
                // themselves.
                mOnMyAddressCallBack.addressDelReturn(true, object);
            }
        });

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.address_del(body));
    }

    /**
     * Both methods share the flag-then-Object shape, so receivers check iss before using o.
     */
    public interface OnMyAddressCallBack {
        void addressListReturn(boolean iss, Object o);

        void addressDelReturn(boolean iss, Object o);
    }

}
