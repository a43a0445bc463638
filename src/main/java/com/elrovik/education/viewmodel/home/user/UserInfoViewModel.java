/*
 * Sends the profile, help, forum, favourite and collection requests for a user page and reports
 * each outcome to one listener. Each public request method builds a fresh RxJavaUtils and attaches
 * an anonymous handler. It then starts the call obtained from ApiService's apiManager. The handler
 * passes either true and the decoded response, or false and the failure message, to the matching
 * OnUserInfoCallBack method. The listener field is the only state the methods share, so
 * setOnUserInfoCallBack must be called before any response arrives. Several list methods treat a
 * uid of -1 as a signal to use the request variant without a user id.
 */
package com.elrovik.education.viewmodel.home.user;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.bean.UserInfoBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumToggleCollectionBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ToggleFavBean;
import com.elrovik.education.viewmodel.home.user.bean.MyForumListsBean;
import com.elrovik.education.viewmodel.home.user.bean.MyHelpCommentBean;
import com.elrovik.education.viewmodel.home.user.bean.MyHelpListsBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class UserInfoViewModel {

    private Context mContext;

    /**
     * This is the single listener for every request method. Handlers call it without a null check,
     * so a response arriving before it is set throws a NullPointerException.
     */
    private OnUserInfoCallBack mOnUserInfoCallBack;

    public OnUserInfoCallBack getOnUserInfoCallBack() {
        return mOnUserInfoCallBack;
    }

    /**
     * Fetches the profile for uid. On success, getProfileByIdReturn receives the UserInfoBean; on
     * failure, it receives the message string.
     */
    public void getprofile_byid(int uid){

        RxJavaUtils<UserInfoBean> rju = new RxJavaUtils<>();

        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<UserInfoBean>() {

            @Override
            public boolean onFail(String messgae) {

                mOnUserInfoCallBack.getProfileByIdReturn(false,messgae);
                // The listener is notified first, and then the base handler's return value is
                // passed back unchanged. Every onFail in this class follows this order.
                return super.onFail(messgae);
            }

            @Override
            public void onNext(UserInfoBean userInfoBean) {

                mOnUserInfoCallBack.getProfileByIdReturn(true,userInfoBean);

            }

        });
        // The handler is attached before the call is started, and every method in this class keeps
        // that order.
        rju.requestNetwork(ApiService.getInstance().apiManager.getprofile_byid(uid));
    }

    /**
     * Loads help comments. A uid of -1 selects the overload without a user id; any other value,
     * such as 42, is sent as the uid.
     */
    public void my_help_comment(int uid){

        RxJavaUtils<MyHelpCommentBean> rju = new RxJavaUtils<>();

        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<MyHelpCommentBean>() {

            @Override
            public boolean onFail(String messgae) {

                mOnUserInfoCallBack.myHelpCommentReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(MyHelpCommentBean myHelpCommentBean) {

                mOnUserInfoCallBack.myHelpCommentReturn(true,myHelpCommentBean);

            }

        });
        if(uid==-1){
            rju.requestNetwork(ApiService.getInstance().apiManager.my_help_comment());
        }else{
            rju.requestNetwork(ApiService.getInstance().apiManager.my_help_comment(uid));
        }
    }

    /**
     * Deletes the forum posts described by jsonStr. The server reply is typed only as Object and
     * is passed to delMyForumReturn as is.
     */
    public void del_my_forum(String jsonStr) {

        RxJavaUtils<Object> rju = new RxJavaUtils<>();

        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {

            @Override
            public boolean onFail(String messgae) {

                mOnUserInfoCallBack.delMyForumReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {

                mOnUserInfoCallBack.delMyForumReturn(true,object);

            }

        });

        // jsonStr is sent as the raw JSON body unchanged, so callers must pass an already
        // serialized JSON string.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        RequestBody body = RequestBody.create(mediaType, jsonStr);

        rju.requestNetwork(ApiService.getInstance().apiManager.del_my_forum(body));
    }

    /**
     * Follows the same flow as del_my_forum, but calls del_my_help and reports through
     * delMyHelpReturn. jsonStr must already be JSON text, because it becomes the body without
     * changes.
     */
    public void del_my_help(String jsonStr) {

        RxJavaUtils<Object> rju = new RxJavaUtils<>();

        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<Object>() {

            @Override
            public boolean onFail(String messgae) {

                mOnUserInfoCallBack.delMyHelpReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(Object object) {

                mOnUserInfoCallBack.delMyHelpReturn(true,object);

            }

        });

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        RequestBody body = RequestBody.create(mediaType, jsonStr);

        rju.requestNetwork(ApiService.getInstance().apiManager.del_my_help(body));
    }

    /**
     * The test here is written as uid != -1, but the outcome matches my_help_comment: -1 sends no
     * uid and any other value is sent.
     */
    public void my_help_lists(int uid){

        RxJavaUtils<MyHelpListsBean> rju = new RxJavaUtils<>();

        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<MyHelpListsBean>() {

            @Override
            public boolean onFail(String messgae) {

                mOnUserInfoCallBack.myHelpListsReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(MyHelpListsBean myHelpListsBean) {

                mOnUserInfoCallBack.myHelpListsReturn(true,myHelpListsBean);

            }

        });
        if(uid!=-1){
            rju.requestNetwork(ApiService.getInstance().apiManager.my_help_lists(uid));
        }else{
            rju.requestNetwork(ApiService.getInstance().apiManager.my_help_lists());
        }

    }

    /**
     * Loads one page of forum posts with a fixed page size of 15. For example, index 2 with uid 7
     * asks for page 2, 15 items, user 7. A uid of -1 leaves the user id out.
     */
    public void my_forum_lists(int index,int uid){

        RxJavaUtils<MyForumListsBean> rju = new RxJavaUtils<>();

        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<MyForumListsBean>() {

            @Override
            public boolean onFail(String messgae) {

                mOnUserInfoCallBack.myForumListsReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(MyForumListsBean myForumListsBean) {

                mOnUserInfoCallBack.myForumListsReturn(true,myForumListsBean);

            }

        });

        if(uid!=-1){
            rju.requestNetwork(ApiService.getInstance().apiManager.my_forum_lists(index,15,uid));
        }else{
            rju.requestNetwork(ApiService.getInstance().apiManager.my_forum_lists(index,15));
        }

    }

    /**
     * Toggles the favourite state of post forum_id. position is never sent to the server; it is
     * copied onto the returned ToggleFavBean so the listener knows which list row the answer
     * belongs to. The throws clause covers JSONObject.put.
     */
    public void toggle_fav(int forum_id, int position) throws Exception {

        RxJavaUtils<ToggleFavBean> rju = new RxJavaUtils<>();

        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ToggleFavBean>() {

            @Override
            public boolean onFail(String messgae) {

                mOnUserInfoCallBack.toggleFavReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ToggleFavBean bean) {

                // The bean is stamped before the listener is notified, so a successful result
                // always carries the row index.
                bean.setPosition(position);

                mOnUserInfoCallBack.toggleFavReturn(true,bean);

            }

        });

        // For forum_id 7, the body becomes {"forum_id":7}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("forum_id", forum_id);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());

        rju.requestNetwork(ApiService.getInstance().apiManager.toggle_fav(body));

    }

    /**
     * Works like toggle_fav but for collections. position is set on the ForumToggleCollectionBean,
     * and the result is reported through toggleCollectionReturn.
     */
    public void forum_toggle_collection(int forum_id, int position) throws Exception {

        RxJavaUtils<ForumToggleCollectionBean> rju = new RxJavaUtils<>();

        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ForumToggleCollectionBean>() {

            @Override
            public boolean onFail(String messgae) {

                mOnUserInfoCallBack.toggleCollectionReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ForumToggleCollectionBean bean) {

                bean.setPosition(position);

                mOnUserInfoCallBack.toggleCollectionReturn(true,bean);

            }

        });

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("forum_id", forum_id);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());

        rju.requestNetwork(ApiService.getInstance().apiManager.forum_toggle_collection(body));

    }

    /**
     * Receives the result of every request above. When isSuccess is true, message holds the
     * decoded response, which is a bean or a plain Object for deletions. When it is false, message
     * is the String from onFail, so implementations must cast according to isSuccess.
     */
    public interface OnUserInfoCallBack{

        void getProfileByIdReturn(boolean isSuccess, Object message);
        void myHelpCommentReturn(boolean isSuccess, Object message);
        void myHelpListsReturn(boolean isSuccess, Object message);
        void myForumListsReturn(boolean isSuccess, Object message);
        void toggleFavReturn(boolean isSuccess, Object message);
        void toggleCollectionReturn(boolean isSuccess, Object message);
        void delMyForumReturn(boolean isSuccess, Object message);
        void delMyHelpReturn(boolean isSuccess, Object message);

    }

    /**
     * Handlers read this field when they fire, so replacing it also redirects the responses of
     * requests already sent.
     */
    public void setOnUserInfoCallBack(OnUserInfoCallBack onUserInfoCallBack) {
        mOnUserInfoCallBack = onUserInfoCallBack;
    }

    /**
     * Only stores the context; no request starts until a request method is called.
     */
    public UserInfoViewModel(Context context) {
        this.mContext = context;
    }
}
