/*
 * Fetches the help ranking list. helprank builds an RxJavaUtils typed to List<HelpRankBean>, whose
 * listener passes either the failure message or the list to OnHelpRankCallBack. The request then
 * starts through ApiService, so the callback must be set before calling helprank.
 */
package com.elrovik.education.viewmodel.home.circle.answer;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpRankBean;

import java.util.List;

public class HelpRankViewModel {
    private Context mContext;
    private OnHelpRankCallBack onHelpRankCallBack;

    public OnHelpRankCallBack getOnHelpRankCallBack() {
        return onHelpRankCallBack;
    }

    public void helprank() {
        RxJavaUtils<List<HelpRankBean>> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<List<HelpRankBean>>() {
            @Override
            public boolean onFail(String messgae) {
                onHelpRankCallBack.helpRankReturn(false, messgae);
                return super.onFail(messgae);
            }

            // The list is forwarded as-is; an empty list still reports isSuccess true.
            @Override
            public void onNext(List<HelpRankBean> helpRankBeanList) {
                onHelpRankCallBack.helpRankReturn(true, helpRankBeanList);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.helprank());
    }

    public void setOnHelpRankCallBack(OnHelpRankCallBack onHelpRankCallBack) {
        this.onHelpRankCallBack = onHelpRankCallBack;
    }

    public HelpRankViewModel(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * On failure the Object argument is the message String, and on success the ranking list.
     */
    public interface OnHelpRankCallBack {
        void helpRankReturn(boolean isSuccess, Object object);

    }
}
