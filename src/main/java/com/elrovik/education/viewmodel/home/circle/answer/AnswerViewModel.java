/*
 * Posts a new help item, fetches the ranking list, pages the help list and calls del_my_help. Each
 * method creates a fresh RxJavaUtils whose listener forwards the failure message or the decoded
 * response to OnAnswerCallBack, then starts the request through ApiService. helprank and
 * del_my_help repeat requests made by HelpRankViewModel and AnswerInfoViewModel, differing only in
 * the callback they report to. The callback must be set before a response comes back, since every
 * listener calls it directly.
 */
package com.elrovik.education.viewmodel.home.circle.answer;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.circle.answer.bean.AddHelpBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpListsBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpRankBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AnswerViewModel {
    private Context mContext;
    /**
     * Shared by all four listeners. A null value at response time throws NullPointerException.
     */
    private OnAnswerCallBack onAnswerCallBack;

    public OnAnswerCallBack getOnAnswerCallBack() {
        return onAnswerCallBack;
    }

    /**
     * jsonStr is sent as a UTF-8 JSON body without parsing. Success delivers an AddHelpBean.
     */
    public void addHelp(String jsonStr) {
        RxJavaUtils<AddHelpBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<AddHelpBean>() {
            @Override
            public boolean onFail(String messgae) {
                onAnswerCallBack.addHelpReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(AddHelpBean addHelpBean) {
                onAnswerCallBack.addHelpReturn(true, addHelpBean);
            }
        });
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.add_help(body));
    }

    /**
     * The decoded List<HelpRankBean> is passed whole as the Object argument, so the receiver casts
     * it back to a list.
     */
    public void helprank() {
        RxJavaUtils<List<HelpRankBean>> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<List<HelpRankBean>>() {
            @Override
            public boolean onFail(String messgae) {
                onAnswerCallBack.helpRankReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(List<HelpRankBean> helpRankBeanList) {
                onAnswerCallBack.helpRankReturn(true, helpRankBeanList);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.helprank());
    }

    /**
     * Only page varies. The second argument is fixed at 15, the same value help_comment_lists
     * uses.
     */
    public void help_lists(int page) {
        RxJavaUtils<HelpListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<HelpListsBean>() {
            @Override
            public boolean onFail(String messgae) {
                onAnswerCallBack.helpListsReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(HelpListsBean helpListsBean) {
                onAnswerCallBack.helpListsReturn(true, helpListsBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.help_lists(page, 15));
    }

    /**
     * The response is typed Object here, so the callback gets it without any bean conversion.
     */
    public void del_my_help(String jsonStr) {
        RxJavaUtils<Object> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {
            @Override
            public boolean onFail(String messgae) {
                onAnswerCallBack.delMyHelpReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {
                onAnswerCallBack.delMyHelpReturn(true, object);
            }
        });
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.del_my_help(body));
    }

    public void setOnAnswerCallBack(OnAnswerCallBack onAnswerCallBack) {
        this.onAnswerCallBack = onAnswerCallBack;
    }

    public AnswerViewModel(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * Success passes the response object and failure the message String, so isSuccess decides the
     * cast.
     */
    public interface OnAnswerCallBack {
        void addHelpReturn(boolean isSuccess, Object object);

        void helpRankReturn(boolean isSuccess, Object object);

        void helpListsReturn(boolean isSuccess, Object object);

        void delMyHelpReturn(boolean isSuccess, Object object);
    }
}
