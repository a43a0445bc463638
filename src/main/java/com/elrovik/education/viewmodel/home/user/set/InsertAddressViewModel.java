/*
 * Backs an address form. getarea looks up area lists for a province and city, while address_add
 * and address_edit submit the form as a caller-built JSON string. Each call makes its own request
 * and reports to the listener stored by setOnInsertAddressCallBack, which must be set first. Area
 * results also carry back the caller's type value, so several lookups in flight can be told apart.
 */
package com.elrovik.education.viewmodel.home.user.set;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.set.bean.GetareaBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description : 添加地址
 */

public class InsertAddressViewModel {
    private Context mContext;
    private OnInsertAddressCallBack mOnInsertAddressCallBack;

    public OnInsertAddressCallBack getOnInsertAddressCallBack() {
        return mOnInsertAddressCallBack;
    }

    public void setOnInsertAddressCallBack(OnInsertAddressCallBack onInsertAddressCallBack) {
        mOnInsertAddressCallBack = onInsertAddressCallBack;
    }


    public InsertAddressViewModel(Context context) {
        this.mContext = context;

    }

    /**
     * type is never sent to the server. The handlers capture it and echo it in getareaReturn, so a
     * call with type 2 reports back 2 on both success and failure.
     */
    public void getarea(String province, String city, int type) {
        RxJavaUtils<List<GetareaBean>> rju = new RxJavaUtils<List<GetareaBean>>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<List<GetareaBean>>() {
            @Override
            public boolean onFail(String messgae) {
                // On failure the requested type is reported as well, so receivers
                // can match a failure to its request by type.
                mOnInsertAddressCallBack.getareaReturn(false, messgae, type);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(List<GetareaBean> bean) {
                mOnInsertAddressCallBack.getareaReturn(true, bean, type);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.getarea(province, city));
    }

    /**
     * jsonStr is sent as the body verbatim with no parsing or checks here. The caller must supply
     * valid JSON with whatever fields the edit needs.
     */
    public void address_edit(String jsonStr) {
        RxJavaUtils<Object> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {
            @Override
            public boolean onFail(String messgae) {
                mOnInsertAddressCallBack.addressEditReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {
                mOnInsertAddressCallBack.addressEditReturn(true, object);
            }
        });

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.address_edit(body));
    }

    /**
     * Body handling matches address_edit; only the endpoint and the listener method differ.
     */
    public void address_add(String jsonStr) {
        RxJavaUtils<Object> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {
            @Override
            public boolean onFail(String messgae) {
                mOnInsertAddressCallBack.addressAddReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {
                mOnInsertAddressCallBack.addressAddReturn(true, object);
            }
        });

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.address_add(body));
    }

    /**
     * o is the failure message on failure. On success it is a List of GetareaBean for
     * getareaReturn, and the raw response object for the other two methods.
     */
    public interface OnInsertAddressCallBack {
        void getareaReturn(boolean iss, Object o, int type);

        void addressEditReturn(boolean iss, Object o);

        void addressAddReturn(boolean iss, Object o);
    }

}
