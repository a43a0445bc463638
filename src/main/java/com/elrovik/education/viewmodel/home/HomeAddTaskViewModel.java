/*
 * Wraps three backend calls: fetching a list of label strings, submitting a task and deleting one.
 * Each method builds a fresh RxJavaUtils and registers an anonymous listener. That listener passes
 * either the failure message or the decoded response to the single OnHomeAddTaskCallBack. The
 * method then starts the request through the shared ApiService instance. The callback must be set
 * before a response arrives, because both listener paths call it directly.
 */
package com.elrovik.education.viewmodel.home;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeAddTaskViewModel {
    private Context mContext;
    /**
     * Receives every result. If it is still null when a response arrives, the listener throws
     * NullPointerException.
     */
    private OnHomeAddTaskCallBack onHomeAddTaskCallBack;

    public OnHomeAddTaskCallBack getOnHomeAddTaskCallBack() {
        return onHomeAddTaskCallBack;
    }

    public void setOnHomeAddTaskCallBack(OnHomeAddTaskCallBack onHomeAddTaskCallBack) {
        this.onHomeAddTaskCallBack = onHomeAddTaskCallBack;
    }

    public HomeAddTaskViewModel(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * On success the callback gets the List<String> as its Object argument, and on failure the
     * String message, so the receiver must check isSuccess before casting.
     */
    public void biaoqian_lists() {
        RxJavaUtils<List<String>> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<List<String>>() {
            @Override
            public boolean onFail(String messgae) {
                onHomeAddTaskCallBack.biaoQianListsReturn(false, messgae);
                // The callback runs first, then the base listener's onFail result is returned to
                // RxJavaUtils.
                return super.onFail(messgae);
            }

            @Override
            public void onNext(List<String> list) {
                onHomeAddTaskCallBack.biaoQianListsReturn(true, list);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.biaoqian_lists());
    }

    /**
     * jsonStr is sent unchanged as the request body. It is not parsed or validated here.
     */
    public void add_task(String jsonStr) {
        RxJavaUtils<Object> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {
            @Override
            public boolean onFail(String messgae) {
                onHomeAddTaskCallBack.addTaskReturnReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {
                onHomeAddTaskCallBack.addTaskReturnReturn(true, object);
            }
        });
        // The body is labelled as UTF-8 JSON, so jsonStr must already be serialized JSON text.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.add_task(body));
    }

    /**
     * Builds the same request as add_task, differing only in the endpoint and in reporting through
     * delTaskReturnReturn.
     */
    public void del_task(String jsonStr) {
        RxJavaUtils<Object> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {
            @Override
            public boolean onFail(String messgae) {
                onHomeAddTaskCallBack.delTaskReturnReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {
                onHomeAddTaskCallBack.delTaskReturnReturn(true, object);
            }
        });
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.del_task(body));
    }


    /**
     * Each method receives isSuccess plus an Object: the failure String when false, the decoded
     * response when true.
     */
    public interface OnHomeAddTaskCallBack {
        void biaoQianListsReturn(boolean isSuccess, Object object);

        void addTaskReturnReturn(boolean isSuccess, Object object);

        void delTaskReturnReturn(boolean isSuccess, Object object);

    }
}
