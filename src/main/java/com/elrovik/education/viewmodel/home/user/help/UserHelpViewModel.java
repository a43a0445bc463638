/*
 * Loads the list of help topics for the user screen and reports it to a single OnUserHelpCallBack
 * listener, which must be set before the response arrives. Each call builds its own RxJavaUtils,
 * so only the listener is shared.
 */
package com.elrovik.education.viewmodel.home.user.help;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.help.bean.UserHelpListBean;

public class UserHelpViewModel {

    private Context mContext;

    private OnUserHelpCallBack mOnUserHelpCallBack;

    public OnUserHelpCallBack getOnUserHelpCallBack() {
        return mOnUserHelpCallBack;
    }

    /**
     * Calls apiManager.user_helplists with no uid or page. Success passes a UserHelpListBean, and
     * failure passes the message string.
     */
    public void my_help_lists(){

        RxJavaUtils<UserHelpListBean> rju = new RxJavaUtils<>();

        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<UserHelpListBean>() {

            @Override
            public boolean onFail(String messgae) {

                mOnUserHelpCallBack.UserHelpListsReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(UserHelpListBean userHelpListBean) {

                mOnUserHelpCallBack.UserHelpListsReturn(true,userHelpListBean);

            }

        });
        rju.requestNetwork(ApiService.getInstance().apiManager.user_helplists());
    }

    public interface OnUserHelpCallBack{

        /**
         * message is a UserHelpListBean when isSuccess is true, and the failure String otherwise.
         */
        void UserHelpListsReturn(boolean isSuccess, Object message);

    }

    public void setOnUserHelpCallBack(OnUserHelpCallBack onUserHelpCallBack) {
        mOnUserHelpCallBack = onUserHelpCallBack;
    }

    public UserHelpViewModel(Context context) {
        this.mContext = context;
    }
}
