/*
 * Wraps the cheer-circle endpoints so a screen can call them and get results back through one
 * listener. Each request method creates its own RxJavaUtils for the expected response type. It
 * routes that object's onFail and onNext to one method of the registered OnCheerCallBack, then
 * starts the call built by the ApiService singleton. Every answer comes back as a success flag
 * plus either the failure message or the response object. setOnCheerCallBack must therefore run
 * before any request, or the handlers would read a null listener when a response arrives.
 */
package com.elrovik.education.viewmodel.home.circle.cheer;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.AddForumBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumListsBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumToggleCollectionBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ToggleFavBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.TopicListsBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * @package: com.elrovik.education.viewmodel.home.circle.cheer
 * @className: CheerViewModel
 * @description: 加油圈动态接口
 **/
public class CheerViewModel {
    private Context mContext;
    /**
     * One listener shared by all six requests. The anonymous handlers read this field when they
     * fire, not when the request starts, so swapping the listener also redirects responses that
     * are still in flight.
     */
    private OnCheerCallBack mOnCheerCallBack;

    public OnCheerCallBack getOnCheerCallBack() {
        return mOnCheerCallBack;
    }




//    话题列表
    public void topic_lists() {
        // A new RxJavaUtils per call gives each request its own handler, so overlapping calls do
        // not overwrite each other's callbacks.
        RxJavaUtils<List<TopicListsBean>> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<List<TopicListsBean>>() {
            @Override
            public boolean onFail(String messgae) {
                // On failure the second argument is the message String rather than a bean, so
                // receivers must check isSuccess before casting it.
                mOnCheerCallBack.topicListsReturn(false, messgae);
                // The return value is left to the base handler's own implementation.
                return super.onFail(messgae);
            }

            @Override
            public void onNext(List<TopicListsBean> topicListsBeanList) {
                mOnCheerCallBack.topicListsReturn(true, topicListsBeanList);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.topic_lists());
    }


//    加油圈接口
    public void forum_lists(int page, int topic_id) {
        RxJavaUtils<ForumListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ForumListsBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerCallBack.forumListsReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ForumListsBean forumListsBean) {
                mOnCheerCallBack.forumListsReturn(true, forumListsBean);
            }
        });
        // The middle argument is fixed at 15 while page and topic_id pass through unchecked; for
        // example forum_lists(2, 7) builds the call with (2, 15, 7).
        rju.requestNetwork(ApiService.getInstance().apiManager.forum_lists(page, 15, topic_id));
    }


//    切换话题点赞状态接口
    public void toggle_fav(int forum_id, int position) throws Exception {
        RxJavaUtils<ToggleFavBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ToggleFavBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerCallBack.toggleFavReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ToggleFavBean bean) {
                // position is never sent to the server; it is captured from the caller and written
                // onto the response bean, so the callback knows which list entry the result
                // belongs to.
                bean.setPosition(position);
                mOnCheerCallBack.toggleFavReturn(true, bean);
            }
        });
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put declares JSONException, which is why this method is declared to throw
        // Exception; a forum_id of 42 produces the body {"forum_id":42}.
        jsonObject.put("forum_id", forum_id);
        MediaType mediaType
                = MediaType.parse("application/json; charset=utf-8");
        // OkHttp encodes the string with the charset named in the media type, here UTF-8.
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.toggle_fav(body));
    }


//    切换话题收藏状态接口
    public void forum_toggle_collection(int forum_id, int position) throws Exception {
        RxJavaUtils<ForumToggleCollectionBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ForumToggleCollectionBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerCallBack.toggleCollectionReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ForumToggleCollectionBean bean) {
                // As with likes, the caller's position is attached after the response arrives,
                // because the server reply does not carry it.
                bean.setPosition(position);
                mOnCheerCallBack.toggleCollectionReturn(true, bean);
            }
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("forum_id", forum_id);
        MediaType mediaType
                = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.forum_toggle_collection(body));
    }

//    删除话题接口
    public void del_my_forum(String jsonStr) {
        // Typed as Object, so delMyForumReturn receives the response object exactly as onNext is
        // given it, with no dedicated bean type.
        RxJavaUtils<Object> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerCallBack.delMyForumReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {
                mOnCheerCallBack.delMyForumReturn(true, object);
            }
        });
        MediaType mediaType
                = MediaType.parse("application/json; charset=utf-8");
        // jsonStr is sent verbatim; its fields and JSON validity are entirely the caller's
        // responsibility, unlike the toggle methods that build their own body.
        RequestBody body = RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.del_my_forum(body));
    }


//    发表话题
    public void add_forum(String jsonStr) {
        RxJavaUtils<AddForumBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<AddForumBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCheerCallBack.addForumReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(AddForumBean addForumBean) {
                mOnCheerCallBack.addForumReturn(true, addForumBean);
            }
        });
        MediaType mediaType
                = MediaType.parse("application/json; charset=utf-8");
        // The request body is the caller's string unchanged, so whatever fields add_forum needs
        // must already be in jsonStr.
        RequestBody body = RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.add_forum(body));
    }





    public void setOnCheerCallBack(OnCheerCallBack onCheerCallBack) {
        mOnCheerCallBack = onCheerCallBack;
    }

    public CheerViewModel(Context context) {
        mContext = context;
    }

    /**
     * In every method the second argument is the failure message String when isSuccess is false
     * and the response object when it is true, whatever the parameter is called.
     */
    public interface OnCheerCallBack {
//        话题列表回调
        void topicListsReturn(boolean isSuccess, Object jsonStr);

//        加油圈接口回调
        void forumListsReturn(boolean isSuccess, Object jsonStr);

//        切换点赞状态接口回调
        void toggleFavReturn(boolean isSuccess, Object jsonStr);

//        切换收藏状态接口回调
        void toggleCollectionReturn(boolean isSuccess, Object jsonStr);

//        删除话题接口回调
        void delMyForumReturn(boolean isSuccess, Object jsonStr);

//        发表话题接口回调
        void addForumReturn(boolean isSuccess, Object jsonStr);
    }


}
