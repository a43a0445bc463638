/*
 * Wraps four requests, a paged list, two per-forum toggles and a bulk delete, each reporting to
 * one shared listener through its own return method. Every call creates a fresh RxJavaUtils whose
 * failure hook passes false with the message and whose success hook passes true with the response.
 * The toggles send forum_id in a JSON object body and stamp the caller's position onto the reply;
 * the delete sends the caller's ids string unchanged.
 */
package com.elrovik.education.viewmodel.home.user;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumToggleCollectionBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ToggleFavBean;
import com.elrovik.education.viewmodel.home.user.bean.MyColloctionListsBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MyCollectViewModel {

    /**
     * Shared by all four requests, so one listener must handle every return method; set it before
     * any response arrives, since the hooks call it without a null check.
     */
    private OnMyCollectCallBack mOnMyCollectCallBack;
    private Context mContext;

    public OnMyCollectCallBack getOnMyCollectCallBack() {
        return mOnMyCollectCallBack;
    }

    public void my_collection_lists(int page){
        RxJavaUtils<MyColloctionListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<MyColloctionListsBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnMyCollectCallBack.myColloctionListsReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(MyColloctionListsBean myColloctionListsBean) {
                mOnMyCollectCallBack.myColloctionListsReturn(true,myColloctionListsBean);
            }
        });
        // The page argument passes through; the second argument is the fixed value 15.
        rju.requestNetwork(ApiService.getInstance().apiManager.my_collection_lists(page,15));
    }

    /**
     * Declares Exception because JSONObject.put can throw JSONException; the request is sent only
     * after the body is built.
     */
    public void toggle_fav(int forum_id, int position) throws Exception {
        RxJavaUtils<ToggleFavBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ToggleFavBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnMyCollectCallBack.toggleFavReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ToggleFavBean toggleFavBean) {
                // The request carries only forum_id, so the position is attached here to hand the
                // listener the value the caller passed alongside the result.
                toggleFavBean.setPosition(position);
                mOnMyCollectCallBack.toggleFavReturn(true,toggleFavBean);
            }
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("forum_id",forum_id);
        // For forum_id 42 the body is {"forum_id":42}, sent as JSON in UTF-8.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.toggle_fav(requestBody));
    }

    public void del_my_forum(String ids){
        RxJavaUtils<Object> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {
            @Override
            public boolean onFail(String messgae) {
                mOnMyCollectCallBack.delMyForumReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {
                mOnMyCollectCallBack.delMyForumReturn(true,object);
            }
        });
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // ids is sent verbatim as the body, so the caller must pass text already in the JSON shape
        // the server expects; nothing is escaped or checked here.
        RequestBody requestBody = RequestBody.create(JSON, ids);
        rju.requestNetwork(ApiService.getInstance().apiManager.del_my_forum(requestBody));
    }


    /**
     * Same flow as toggle_fav against forum_toggle_collection, reporting through
     * toggleCollectionReturn instead.
     */
    public void forum_toggle_collection(int forum_id, int position) throws Exception {
        RxJavaUtils<ForumToggleCollectionBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ForumToggleCollectionBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnMyCollectCallBack.toggleCollectionReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ForumToggleCollectionBean forumToggleCollectionBean) {
                forumToggleCollectionBean.setPosition(position);
                mOnMyCollectCallBack.toggleCollectionReturn(true,forumToggleCollectionBean);
            }
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("forum_id",forum_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.forum_toggle_collection(requestBody));
    }

    public void setOnMyCollectCallBack(OnMyCollectCallBack onMyCollectCallBack) {
        mOnMyCollectCallBack = onMyCollectCallBack;
    }

    public MyCollectViewModel(Context context){
        mContext = context;
    }

    //回调
    public interface OnMyCollectCallBack{
        /**
         * In each method obj is the response, a bean or the plain Object from a delete, when
         * isSuccess is true, and the failure message String when it is false.
         */
        void myColloctionListsReturn(boolean isSuccess, Object obj);
        void toggleFavReturn(boolean isSuccess, Object obj);
        void delMyForumReturn(boolean isSuccess, Object obj);
        void toggleCollectionReturn(boolean isSuccess, Object obj);

    }
}
