/*
 * Issues every network request behind one forum post's page: loading the post and pages of its
 * comments, paging replies, adding and deleting comments, toggling comment favourites, toggling
 * the post's own favourite and collection state, and deleting the post. Each method creates a
 * fresh RxJavaUtils, attaches an anonymous handler, builds the call from the ApiService
 * singleton's apiManager and starts it. Failures reach the single OnCheerInfoCallBack with false
 * and the message, and successes arrive with true and the bean. For comment-related calls the bean
 * is first stamped with the caller's index arguments so the listener can locate the affected
 * entry. The listener is used without a null check, so it must be set before results arrive.
 */
package com.elrovik.education.viewmodel.home.circle.cheer;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.AddForumCommentBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.DelForumCommentBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumCommentListsBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumCommentToggleFavBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumDetailBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumMoreCommentListsBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumToggleCollectionBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ToggleFavBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CheerInfoViewModel {

    private Context mContext;

    /**
     * There is one listener for all nine result kinds, and the setter replaces any earlier one.
     */
    private OnCheerInfoCallBack mOnCheerInfoCallBack;

    public OnCheerInfoCallBack getOnCheerInfoCallBack() {
        return mOnCheerInfoCallBack;
    }

    public void setOnCheerInfoCallBack(OnCheerInfoCallBack onCheerInfoCallBack) {
        mOnCheerInfoCallBack = onCheerInfoCallBack;
    }

    public CheerInfoViewModel(Context context) {
        mContext = context;
    }

    /**
     * The page size is 5 here, against 15 in forum_comment_lists. For example, page 2, root 88 and
     * position 3 request the second page of five replies under comment 88, and the listener
     * receives a bean stamped with position 3.
     */
    public void forum_more_comment_lists(int page,int root_comment_id,int position) {
        RxJavaUtils<ForumMoreCommentListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ForumMoreCommentListsBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerInfoCallBack.forumMoreCommentListsReturn(false,messgae);
                // The listener is notified before the default failure handling decides the return
                // value.
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ForumMoreCommentListsBean forumMoreCommentListsBean) {
                forumMoreCommentListsBean.setPosition(position);
                mOnCheerInfoCallBack.forumMoreCommentListsReturn(true,forumMoreCommentListsBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.forum_more_comment_lists(page,5,root_comment_id));
    }

    /**
     * The server receives only comment_id. position and position_item go only to the callback, for
     * example comment 7 at indices 2 and 1 sends {"comment_id":7} and returns a bean carrying 2
     * and 1.
     */
    public void del_forum_comment(int comment_id, int position, int position_item) throws Exception {
        RxJavaUtils<DelForumCommentBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<DelForumCommentBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerInfoCallBack.delForumCommentReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(DelForumCommentBean delForumCommentBean) {
                // If onNext receives null, a blank bean is created so the indices still reach the
                // listener, and success always comes with a non-null bean.
                if(delForumCommentBean == null){
                    delForumCommentBean = new DelForumCommentBean();
                }
                delForumCommentBean.setPosition(position);
                delForumCommentBean.setPosition_item(position_item);
                mOnCheerInfoCallBack.delForumCommentReturn(true,delForumCommentBean);
            }
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("comment_id",comment_id);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType,jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.del_forum_comment(body));
    }


    /**
     * Sends {"forum_id": id}, and the reply is forwarded without indices because it concerns the
     * post rather than a comment entry.
     */
    public void forum_toggle_collection(int forum_id) throws Exception {
        RxJavaUtils<ForumToggleCollectionBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ForumToggleCollectionBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerInfoCallBack.toggleCollectionReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ForumToggleCollectionBean bean) {
                mOnCheerInfoCallBack.toggleCollectionReturn(true,bean);
            }
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("forum_id",forum_id);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType,jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.forum_toggle_collection(body));
    }

    /**
     * Stamps both position and position_item onto the reply after it arrives, so the listener can
     * find the affected entry using both indices. The anonymous handler captures the values passed
     * at call time, even if the reply comes later.
     */
    public void forum_comment_toggle_fav(int comment_id,int position,int position_item) throws Exception {
        RxJavaUtils<ForumCommentToggleFavBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ForumCommentToggleFavBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerInfoCallBack.commentToggleFavReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ForumCommentToggleFavBean bean) {
                bean.setPosition(position);
                bean.setPosition_item(position_item);
                mOnCheerInfoCallBack.commentToggleFavReturn(true,bean);
            }
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("comment_id",comment_id);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType,jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.forum_comment_toggle_fav(body));
    }


    /**
     * The response is typed as plain Object, so whatever RxJavaUtils delivers goes straight to
     * delMyForumReturn. The caller supplies the whole JSON body as a string.
     */
    public void del_my_forum(String jsonStr) {
        RxJavaUtils<Object> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerInfoCallBack.delMyForumReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {
                mOnCheerInfoCallBack.delMyForumReturn(true,object);
            }
        });
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType,jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.del_my_forum(body));
    }

    /**
     * Toggles the post's own favourite, keyed by forum_id, unlike forum_comment_toggle_fav, which
     * is keyed by comment_id. The reply is forwarded unchanged.
     */
    public void toggle_fav(int forum_id) throws Exception {
        RxJavaUtils<ToggleFavBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ToggleFavBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerInfoCallBack.toggleFavReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ToggleFavBean bean) {
                mOnCheerInfoCallBack.toggleFavReturn(true,bean);
            }
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("forum_id",forum_id);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType,jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.toggle_fav(body));
    }

    /**
     * forum_id is passed as a call argument rather than a JSON body; with no JSONObject.put, no
     * checked exception needs declaring.
     */
    public void forum_detail(int forum_id) {
        RxJavaUtils<ForumDetailBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ForumDetailBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerInfoCallBack.forumDetailReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ForumDetailBean forumDetailBean) {
                mOnCheerInfoCallBack.forumDetailReturn(true,forumDetailBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.forum_detail(forum_id));
    }

    /**
     * Loads one page of comments for topic_id, 15 per page, and forwards the bean unchanged.
     */
    public void forum_comment_lists(int page,int topic_id) {
        RxJavaUtils<ForumCommentListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ForumCommentListsBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerInfoCallBack.forumCommentListsReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ForumCommentListsBean forumCommentListsBean) {
                mOnCheerInfoCallBack.forumCommentListsReturn(true,forumCommentListsBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.forum_comment_lists(page,15,topic_id));
    }

    /**
     * position is not part of jsonStr; it is stamped onto the reply bean only after success, so
     * the listener can place the new comment.
     */
    public void add_forum_comment(String jsonStr,int position) {
        RxJavaUtils<AddForumCommentBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<AddForumCommentBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerInfoCallBack.addForumCommentReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(AddForumCommentBean addForumCommentBean) {
                addForumCommentBean.setPosition(position);
                mOnCheerInfoCallBack.addForumCommentReturn(true,addForumCommentBean);
            }
        });
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType,jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.add_forum_comment(body));
    }

    /**
     * Each of the nine results gets a success flag plus an Object, which is a String message on
     * failure or the response bean on success, so listeners cast according to the flag.
     */
    public interface OnCheerInfoCallBack{
        void forumMoreCommentListsReturn(boolean success,Object result);
        void delForumCommentReturn(boolean success,Object result);
        void commentToggleFavReturn(boolean success,Object result);
        void delMyForumReturn(boolean success,Object result);
        void toggleFavReturn(boolean success,Object result);
        void forumDetailReturn(boolean success,Object result);
        void forumCommentListsReturn(boolean success,Object result);
        void addForumCommentReturn(boolean success,Object result);
        void toggleCollectionReturn(boolean success,Object result);
    }
}
