/*
 * Drives requests around one help item identified by help_id: loading it, deleting it, and
 * listing, adding, deleting and favouriting its comments. Each public method creates its own
 * RxJavaUtils with a listener that reports to the one OnAnswerInfoCallBack, then issues the
 * request through ApiService. Several methods take list positions. The listener captures these and
 * writes them into the response bean before passing it on, so the callback gets back the same
 * position values it was called with. The callback has to be set before any response arrives.
 */
package com.elrovik.education.viewmodel.home.circle.answer;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.circle.answer.bean.AddHelpCommentBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.DelHelpCommentBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpCommentListsBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpCommentToggleFavBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpDetailBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpMoreCommentListsBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AnswerInfoViewModel {
    private Context mContext;
    private OnAnswerInfoCallBack onAnswerInfoCallBack;

    public void setOnAnswerInfoCallBack(OnAnswerInfoCallBack onAnswerInfoCallBack) {
        this.onAnswerInfoCallBack = onAnswerInfoCallBack;
    }

    public AnswerInfoViewModel(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * help_id goes straight to the endpoint. On success the callback receives the HelpDetailBean.
     */
    public void help_detail(int help_id) {
        RxJavaUtils<HelpDetailBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<HelpDetailBean>() {
            @Override
            public boolean onFail(String messgae) {
                // The raw failure message is passed as the Object argument, so the receiver must
                // not cast it to a bean.
                onAnswerInfoCallBack.helpDetailReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(HelpDetailBean helpDetailBean) {
                onAnswerInfoCallBack.helpDetailReturn(true, helpDetailBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.help_detail(help_id));
    }

    /**
     * Sends the same request as AnswerViewModel.del_my_help, but reports through this class's
     * delMyHelpReturn.
     */
    public void del_my_help(String jsonStr) {
        RxJavaUtils<Object> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {
            @Override
            public boolean onFail(String messgae) {
                onAnswerInfoCallBack.delMyHelpReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {
                onAnswerInfoCallBack.delMyHelpReturn(true, object);
            }
        });
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.del_my_help(body));
    }

    /**
     * position is not sent to the server. It only rides along in the listener and is set on the
     * returned bean.
     */
    public void add_help_comment(String jsonStr,int position) {
        RxJavaUtils<AddHelpCommentBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<AddHelpCommentBean>() {
            @Override
            public boolean onFail(String messgae) {
                onAnswerInfoCallBack.addHelpCommentReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(AddHelpCommentBean addHelpCommentBean) {
                // Assumes a non-null bean. The position is set before notifying, so the receiver
                // sees it already filled in.
                addHelpCommentBean.setPosition(position);
                onAnswerInfoCallBack.addHelpCommentReturn(true, addHelpCommentBean);
            }
        });
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.add_help_comment(body));
    }

    /**
     * Only page and help_id vary. The middle argument is fixed at 15, so callers cannot change it.
     */
    public void help_comment_lists(int page, int help_id) {
        RxJavaUtils<HelpCommentListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<HelpCommentListsBean>() {
            @Override
            public boolean onFail(String messgae) {
                onAnswerInfoCallBack.helpCommentListsReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(HelpCommentListsBean helpCommentListsBean) {
                onAnswerInfoCallBack.helpCommentListsReturn(true, helpCommentListsBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.help_comment_lists(page, 15, help_id));
    }

    /**
     * Loads entries under root_comment_id with the middle argument fixed at 5, and tags the result
     * with position.
     */
    public void help_more_comment_lists(int page, int root_comment_id, int position) {
        RxJavaUtils<HelpMoreCommentListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<HelpMoreCommentListsBean>() {
            @Override
            public boolean onFail(String messgae) {
                onAnswerInfoCallBack.helpMoreCommentListsReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(HelpMoreCommentListsBean helpMoreCommentListsBean) {
                // Written before the callback runs, so the receiver never sees the bean without
                // its position.
                helpMoreCommentListsBean.setPosition(position);
                onAnswerInfoCallBack.helpMoreCommentListsReturn(true, helpMoreCommentListsBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.help_more_comment_lists(page, 5, root_comment_id));
    }

    /**
     * Builds the JSON body itself from comment_id; for example, 42 becomes {"comment_id":42}.
     * position and position_item stay local and are copied into the result. Declares Exception
     * because JSONObject.put throws the checked JSONException.
     */
    public void del_help_comment(int comment_id,int position,int position_item) throws Exception {
        RxJavaUtils<DelHelpCommentBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<DelHelpCommentBean>() {
            @Override
            public boolean onFail(String messgae) {
                onAnswerInfoCallBack.delHelpCommentReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(DelHelpCommentBean delHelpCommentBean) {
                // An empty response still yields a bean, so both positions reach the callback even
                // when nothing was decoded.
                if (delHelpCommentBean == null) {
                    delHelpCommentBean = new DelHelpCommentBean();
                }
                delHelpCommentBean.setPosition(position);
                delHelpCommentBean.setPosition_item(position_item);
                onAnswerInfoCallBack.delHelpCommentReturn(true, delHelpCommentBean);
            }
        });

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("comment_id", comment_id);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.del_help_comment(body));
    }

    /**
     * Takes the same arguments and builds the same body as del_help_comment, but calls the
     * toggle_fav endpoint and reports through commentToggleFavReturn.
     */
    public void help_comment_toggle_fav(int comment_id,int position,int position_item) throws Exception {
        RxJavaUtils<HelpCommentToggleFavBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<HelpCommentToggleFavBean>() {
            @Override
            public boolean onFail(String messgae) {
                onAnswerInfoCallBack.commentToggleFavReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(HelpCommentToggleFavBean bean) {
                // Both positions are set before notifying, so the receiver gets them together with
                // the response.
                bean.setPosition(position);
                bean.setPosition_item(position_item);
                onAnswerInfoCallBack.commentToggleFavReturn(true, bean);
            }
        });
        // The body has a single comment_id field; the two positions are never sent.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("comment_id", comment_id);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.help_comment_toggle_fav(body));
    }

    /**
     * Each method gets the failure message String when isSuccess is false and the matching
     * response object when true.
     */
    public interface OnAnswerInfoCallBack {
        void helpDetailReturn(boolean isSuccess, Object object);

        void delMyHelpReturn(boolean isSuccess, Object object);

        void addHelpCommentReturn(boolean isSuccess, Object object);

        void helpCommentListsReturn(boolean isSuccess, Object object);

        void helpMoreCommentListsReturn(boolean isSuccess, Object object);

        void delHelpCommentReturn(boolean isSuccess, Object object);

        void commentToggleFavReturn(boolean isSuccess, Object object);

    }
}
