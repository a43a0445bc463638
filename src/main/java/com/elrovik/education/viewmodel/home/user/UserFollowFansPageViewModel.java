/*
 * Holds a Context and a listener whose interface declares no methods; the class sends no requests
 * and never calls the listener.
 */
package com.elrovik.education.viewmodel.home.user;

import android.content.Context;

public class UserFollowFansPageViewModel {

    private OnUserFollowFansPageCallBack mOnUserFollowFansPageCallBack;

    private Context mContext;

    /**
     * Returns the value stored by setOnUserFollowFansPageCallBack, null until that runs.
     */
    public OnUserFollowFansPageCallBack getOnUserFollowPageCallBack() {
        return mOnUserFollowFansPageCallBack;
    }


    public void setOnUserFollowFansPageCallBack(OnUserFollowFansPageCallBack onUserFollowFansPageCallBack) {
        mOnUserFollowFansPageCallBack = onUserFollowFansPageCallBack;
    }

    public UserFollowFansPageViewModel(Context context){
        mContext = context;
    }

    //回调
    public interface OnUserFollowFansPageCallBack{

    }
}
