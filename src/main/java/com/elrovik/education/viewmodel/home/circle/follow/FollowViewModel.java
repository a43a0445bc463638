/*
 * Wraps the follow-circle endpoints: the paged followed-forum list, like and collection toggles,
 * and forum deletion. Each method creates an RxJavaUtils, routes its failure and success handlers
 * to one method of the registered OnFollowCallBack, then starts the call built by the ApiService
 * singleton. The toggle and delete requests reuse the cheer-circle beans and the same apiManager
 * calls that CheerViewModel uses. Results go only through the one listener field, so
 * setOnFollowCallBack has to be called before any request.
 */
package com.elrovik.education.viewmodel.home.circle.follow;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumToggleCollectionBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ToggleFavBean;
import com.elrovik.education.viewmodel.home.circle.follow.bean.ForumFocusListsBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * @package: com.elrovik.education.viewmodel.home.circle.follow
 * @className: FollowViewModel
 * @description: 关注圈数据请求接口
 **/
public class FollowViewModel {
    private Context mContext;
    /**
     * Read by the anonymous handlers only when a response arrives, so it must be non-null by then;
     * replacing it redirects pending responses to the new listener.
     */
    private OnFollowCallBack mOnFollowCallBack;

    public OnFollowCallBack getOnFollowCallBack() {
        return mOnFollowCallBack;
    }

//    关注圈数据返回接口
    public void forum_focus_lists(int page) {
        // A separate RxJavaUtils per call keeps overlapping page loads from sharing one handler.
        RxJavaUtils<ForumFocusListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ForumFocusListsBean>() {
            @Override
            public boolean onFail(String messgae) {
                // On failure the listener gets the message String in place of a
                // ForumFocusListsBean, so it must check the flag before casting.
                mOnFollowCallBack.forumFocusListsReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ForumFocusListsBean forumFocusListsBean) {
                mOnFollowCallBack.forumFocusListsReturn(true, forumFocusListsBean);
            }
        });
        // The second argument is fixed at 15 and only page varies; forum_focus_lists(3) builds the
        // call with (3, 15).
        rju.requestNetwork(ApiService.getInstance().apiManager.forum_focus_lists(page, 15));
    }


//    切换话题点赞状态接口
    public void toggle_fav(int forum_id, int position) throws Exception {
        RxJavaUtils<ToggleFavBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ToggleFavBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnFollowCallBack.toggleFavReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ToggleFavBean bean) {
                // The server is sent only forum_id, so the caller's position is stamped onto the
                // returned bean here for the listener to find the affected entry.
                bean.setPosition(position);
                mOnFollowCallBack.toggleFavReturn(true, bean);
            }
        });
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put can throw JSONException, which is why the method signature throws
        // Exception; forum_id 42 yields {"forum_id":42}.
        jsonObject.put("forum_id", forum_id);
        MediaType mediaType
                = MediaType.parse("application/json; charset=utf-8");
        // OkHttp encodes the JSON text using the UTF-8 charset named in the media type.
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.toggle_fav(body));
    }

//    切换话题收藏状态接口
    public void forum_toggle_collection(int forum_id, int position) throws Exception {
        RxJavaUtils<ForumToggleCollectionBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ForumToggleCollectionBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnFollowCallBack.toggleCollectionReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ForumToggleCollectionBean bean) {
                // Same position handling as toggle_fav: the index is attached after the response,
                // not carried by the request.
                bean.setPosition(position);
                mOnFollowCallBack.toggleCollectionReturn(true, bean);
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
        // Typed as Object, so delMyForumReturn receives the response object with no dedicated bean
        // type.
        RxJavaUtils<Object> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {
            @Override
            public boolean onFail(String messgae) {
                mOnFollowCallBack.delMyForumReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {
                mOnFollowCallBack.delMyForumReturn(true, object);
            }
        });
        MediaType mediaType
                = MediaType.parse("application/json; charset=utf-8");
        // jsonStr goes out unchanged; the caller must supply valid JSON with whatever fields the
        // delete call expects.
        RequestBody body = RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.del_my_forum(body));
    }


    public void setOnFollowCallBack(OnFollowCallBack onFollowCallBack) {
        mOnFollowCallBack = onFollowCallBack;
    }

    public FollowViewModel(Context context) {
        mContext = context;
    }

    /**
     * Each method gets isSuccess plus either the failure message String (false) or the response
     * object (true), despite the parameter being named jsonStr.
     */
    public interface OnFollowCallBack {
//        关注圈数据返回接口回调
        void forumFocusListsReturn(boolean isSuccess, Object jsonStr);

//        切换话题点赞状态接口回调
        void toggleFavReturn(boolean isSuccess, Object jsonStr);

//        切换收藏状态接口回调
        void toggleCollectionReturn(boolean isSuccess, Object jsonStr);

//        删除话题接口回调
        void delMyForumReturn(boolean isSuccess, Object jsonStr);
    }


}
