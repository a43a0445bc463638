/*
 * Runs a Retrofit Observable on the io scheduler, delivers results on the Android main thread and
 * unwraps the BaseJson envelope into callbacks on one listener. A code of 1 hands the data to
 * onNext; any other code, or a thrown error, goes to onFail and is shown as a toast.
 */
package com.elrovik.education.network;

import com.elrovik.education.utils.KLog;
import com.elrovik.education.utils.ToastUtils;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxJavaUtils<T> {

    private OnRequestNetwork<T> onRequestNetwork;

    public void requestNetwork(Observable<BaseJson<T>> observable) {
        requestNetwork(observable, true);
    }

    /**
     * The listener field is read when each callback fires, so setOnRequestNetwork still works if
     * called before the response arrives; with no listener, failures still toast.
     */
    public void requestNetwork(Observable<BaseJson<T>> observable, boolean show) {
        Observer<BaseJson<T>> observer = new Observer<BaseJson<T>>() {
            @Override
            public void onCompleted() {
                if (onRequestNetwork != null) onRequestNetwork.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.toString());
                if (onRequestNetwork != null){
                    onRequestNetwork.onError(e);
                    onRequestNetwork.onFail(e.toString());
                }
                ToastUtils.show(e.toString());
            }

            @Override
            public void onNext(BaseJson<T> bean) {
                if (bean.getCode() == 1) {
                    if (onRequestNetwork != null) onRequestNetwork.onNext(bean.getData());
                } else {
                    if (onRequestNetwork != null) onRequestNetwork.onFail(bean.getMsg());
                    ToastUtils.show(bean.getMsg());
                }
            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static abstract class OnRequestNetwork<T> {

        public abstract void onNext(T t);

        public boolean onFail(String messgae) {
            return false;
        }

        public void onCompleted() {
        }

        public void onError(Throwable e){
        }
    }

    public void setOnRequestNetwork(OnRequestNetwork<T> onRequestNetwork) {
        this.onRequestNetwork = onRequestNetwork;
    }
}
