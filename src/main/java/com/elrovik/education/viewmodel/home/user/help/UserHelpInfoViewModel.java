/*
 * Loads the detail of one help article and passes it to a single OnUserHelpInfoCallBack listener,
 * which must be set before the response arrives. Each call builds its own RxJavaUtils, so only the
 * listener is shared between calls.
 */
package com.elrovik.education.viewmodel.home.user.help;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.help.bean.ArticleDetailBean;

public class UserHelpInfoViewModel {

    private Context mContext;

    private OnUserHelpInfoCallBack mOnUserHelpInfoCallBack;

    public OnUserHelpInfoCallBack getOnUserHelpInfoCallBack() {
        return mOnUserHelpInfoCallBack;
    }

    /**
     * article_id is passed through unchanged, so 12 requests article 12. Success delivers an
     * ArticleDetailBean, and failure delivers the message string.
     */
    public void article_detail(int article_id){

        RxJavaUtils<ArticleDetailBean> rju = new RxJavaUtils<>();

        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ArticleDetailBean>() {

            @Override
            public boolean onFail(String messgae) {

                mOnUserHelpInfoCallBack.articleDetailReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ArticleDetailBean articleDetailBean) {

                mOnUserHelpInfoCallBack.articleDetailReturn(true, articleDetailBean);

            }

        });
        rju.requestNetwork(ApiService.getInstance().apiManager.article_detail(article_id));
    }

    public interface OnUserHelpInfoCallBack{

        void articleDetailReturn(boolean isSuccess, Object message);

    }

    /**
     * Handlers read this field when they fire, so setting a new listener also redirects the
     * answers to requests already sent.
     */
    public void setOnUserHelpInfoCallBack(OnUserHelpInfoCallBack onUserHelpInfoCallBack) {
        mOnUserHelpInfoCallBack = onUserHelpInfoCallBack;
    }

    public UserHelpInfoViewModel(Context context) {
        this.mContext = context;
    }
}
