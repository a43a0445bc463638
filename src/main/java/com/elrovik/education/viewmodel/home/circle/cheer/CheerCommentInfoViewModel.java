/*
 * Sends comment requests to the server: paging replies under a root comment, toggling a comment's
 * favourite, and adding and deleting comments. Each outcome is reported through one listener.
 * Every method builds a fresh RxJavaUtils, registers an anonymous handler on it, and then hands it
 * the call taken from the ApiService singleton's apiManager. A failure calls the matching listener
 * method with false and the message, while a success passes true and the parsed bean. The handlers
 * use the listener without a null check, so setOnCheerCommentInfoCallBack must be called before
 * any result arrives.
 */
package com.elrovik.education.viewmodel.home.circle.cheer;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.AddForumCommentBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.DelForumCommentBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumCommentToggleFavBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumMoreCommentListsBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CheerCommentInfoViewModel {

    private Context mContext;

    /**
     * There is a single listener shared by all four requests; the setter replaces it, so only the
     * last one set receives results.
     */
    private OnCheerCommentInfoCallBack mOnCheerCommentInfoCallBack;

    public OnCheerCommentInfoCallBack getOnCheerCommentInfoCallBack() {
        return mOnCheerCommentInfoCallBack;
    }

    public void setOnCheerCommentInfoCallBack(OnCheerCommentInfoCallBack onCheerCommentInfoCallBack) {
        mOnCheerCommentInfoCallBack = onCheerCommentInfoCallBack;
    }

    public CheerCommentInfoViewModel(Context context) {
        mContext = context;
    }

    /**
     * Requests one page of replies under root_comment_id with a fixed page size of 15, and passes
     * the reply bean through with no index attached.
     */
    public void forum_more_comment_lists(int page,int root_comment_id) {
        RxJavaUtils<ForumMoreCommentListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ForumMoreCommentListsBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerCommentInfoCallBack.forumMoreCommentListsReturn(false,messgae);
                // The listener is told first, and then the return value is left to the default
                // failure handling of RxJavaUtils.
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ForumMoreCommentListsBean forumMoreCommentListsBean) {
                mOnCheerCommentInfoCallBack.forumMoreCommentListsReturn(true,forumMoreCommentListsBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.forum_more_comment_lists(page,15,root_comment_id));
    }

    /**
     * Sends {"comment_id": id} as a JSON body, for example {"comment_id":42}. position is not
     * sent; it is copied onto the reply bean so the listener can match the reply to the index the
     * caller passed. JSONObject.put throws the checked JSONException, which is why the method
     * declares throws Exception.
     */
    public void forum_comment_toggle_fav(int comment_id,int position) throws Exception {
        RxJavaUtils<ForumCommentToggleFavBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ForumCommentToggleFavBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerCommentInfoCallBack.commentToggleFavReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ForumCommentToggleFavBean bean) {
                bean.setPosition(position);
                mOnCheerCommentInfoCallBack.commentToggleFavReturn(true,bean);
            }
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("comment_id",comment_id);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType,jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.forum_comment_toggle_fav(body));
    }

    /**
     * jsonStr becomes the request body exactly as given, and its fields are chosen by the caller;
     * nothing here parses or checks it first.
     */
    public void add_forum_comment(String jsonStr) {
        RxJavaUtils<AddForumCommentBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<AddForumCommentBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerCommentInfoCallBack.addForumCommentReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(AddForumCommentBean addForumCommentBean) {
                mOnCheerCommentInfoCallBack.addForumCommentReturn(true,addForumCommentBean);
            }
        });
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType,jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.add_forum_comment(body));
    }


    /**
     * Uses the same body shape as the favourite toggle, {"comment_id": id}, and the reply bean is
     * forwarded unchanged.
     */
    public void del_forum_comment(int comment_id) throws Exception {
        RxJavaUtils<DelForumCommentBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<DelForumCommentBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerCommentInfoCallBack.delForumCommentReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(DelForumCommentBean delForumCommentBean) {
                mOnCheerCommentInfoCallBack.delForumCommentReturn(true,delForumCommentBean);
            }
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("comment_id",comment_id);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType,jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.del_forum_comment(body));
    }


    /**
     * Each method receives a flag and an Object, which is a String message when the flag is false
     * and otherwise the response bean, so implementations must cast according to the flag.
     */
    public interface OnCheerCommentInfoCallBack{
        void forumMoreCommentListsReturn(boolean success,Object result);
        void commentToggleFavReturn(boolean success,Object result);
        void addForumCommentReturn(boolean success,Object result);
        void delForumCommentReturn(boolean success,Object result);
    }
}
