/*
 * Holds a context and a callback slot; the callback interface declares no methods and the class
 * starts no requests.
 */
package com.elrovik.education.viewmodel.home;

import android.content.Context;

public class HomePageViewModel {
    private Context mContext;
    private OnHomePageCallBack onHomePageCallBack;

    public OnHomePageCallBack getOnHomePageCallBack() {
        return onHomePageCallBack;
    }

    public void setOnHomePageCallBack(OnHomePageCallBack onHomePageCallBack) {
        this.onHomePageCallBack = onHomePageCallBack;
    }

    public HomePageViewModel(Context mContext) {
        this.mContext = mContext;
    }

    public interface OnHomePageCallBack {

    }
}
