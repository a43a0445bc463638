/*
 * Drives the home screen's requests and reports all of them through one OnHomeCallBack:
 * recommended course lists per tag, the task schedule for a date, and toggling a course's
 * collection status. Each method builds its own RxJavaUtils with handlers that pass the message on
 * failure or the parsed bean on success. Two success handlers stamp request data onto the bean
 * before reporting it: the tag id on course lists and the list position on toggles. With these,
 * the listener can match a reply to the request that caused it when several are in flight.
 */
package com.elrovik.education.viewmodel.home.home;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.course.bean.CourseToggleCollectionBean;
import com.elrovik.education.viewmodel.home.home.bean.HomeCourseListsBean;
import com.elrovik.education.viewmodel.home.home.bean.TaskListsBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 首页相关
 * @ClassName: HomeViewModel
 */
public class HomeViewModel {

    private Context mContext;
    /**
     * Shared by all three request types and read when each reply fires, so it must be set before
     * any request is made.
     */
    private OnHomeCallBack mOnHomeCallBack;

    public interface OnHomeCallBack {
        void courseToggleCollectionReturn(boolean bool, Object object);

        void homeCourseListsReturn(boolean bool, Object object);

        void taskListsReturn(boolean bool, Object object);
    }

    public HomeViewModel.OnHomeCallBack getOnHomeCallBack() {
        return mOnHomeCallBack;
    }

    public void setOnHomeCallBack(HomeViewModel.OnHomeCallBack onHomeCallBack) {
        this.mOnHomeCallBack = onHomeCallBack;
    }

    /**
     * 首页推荐
     */
    public void home_course_lists(int tag_id) {
        RxJavaUtils<HomeCourseListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<HomeCourseListsBean>() {

            @Override
            public boolean onFail(String messgae) {
                mOnHomeCallBack.homeCourseListsReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(HomeCourseListsBean homeCourseListsBean) {
                // tag_id is captured from the argument and written onto the bean before reporting.
                // When tags 1 and 3 load at once, the listener can tell from it which section each
                // reply fills.
                homeCourseListsBean.setTag_id(tag_id);
                mOnHomeCallBack.homeCourseListsReturn(true, homeCourseListsBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.home_course_lists(tag_id));
    }


    /**
     * 课程安排
     */
    public void task_lists(String date) {
        RxJavaUtils<TaskListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<TaskListsBean>() {

            @Override
            public boolean onFail(String messgae) {
                mOnHomeCallBack.taskListsReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(TaskListsBean taskListsBean) {
                mOnHomeCallBack.taskListsReturn(true, taskListsBean);
            }
        });
        // The date string is passed through unchanged; this method does not parse or check it.
        rju.requestNetwork(ApiService.getInstance().apiManager.task_lists(date));
    }

    /**
     * 收藏课程
     */
    public void course_toggle_collection(int course_id, int position) throws Exception {
        // The throws clause covers JSONObject.put.
        RxJavaUtils<CourseToggleCollectionBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<CourseToggleCollectionBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnHomeCallBack.courseToggleCollectionReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(CourseToggleCollectionBean bean) {
                // position is never sent to the server. It stays in the closure and is set on the
                // reply, so the listener knows which row to update.
                bean.setPosition(position);
                mOnHomeCallBack.courseToggleCollectionReturn(true, bean);
            }
        });

        JSONObject jsonObject = new JSONObject();
        // The id is put as a number, e.g. 12 becomes {"course_id":12}.
        jsonObject.put("course_id", course_id);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        rju.requestNetwork(ApiService.getInstance().apiManager.course_toggle_collection(body));
    }

    /**
     * Only stores the context; call setOnHomeCallBack before starting requests.
     */
    public HomeViewModel(Context context) {
        this.mContext = context;
    }
}
