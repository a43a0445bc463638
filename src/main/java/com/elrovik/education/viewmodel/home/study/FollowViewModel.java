/*
 * Requests my_course_collection_lists for a query string and passes the result to a single
 * listener. Each call builds a fresh RxJavaUtils, routes both its failure and success hooks to
 * myCourseCollectionListsListsReturn, and sends the request built by ApiService's apiManager.
 */
package com.elrovik.education.viewmodel.home.study;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.course.bean.CourseListsBean;

public class FollowViewModel {

    private OnCoursesCallBack mOnCoursesCallBack;
    private Context mContext;

    public OnCoursesCallBack getOnCoursesCallBack() {
        return mOnCoursesCallBack;
    }

    /**
     * Each call is independent, so overlapping calls each report to the same listener in whatever
     * order their responses arrive.
     */
    public void my_course_collection_lists(String q){
        RxJavaUtils<CourseListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<CourseListsBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCoursesCallBack.myCourseCollectionListsListsReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(CourseListsBean courseListsBean) {
                mOnCoursesCallBack.myCourseCollectionListsListsReturn(true,courseListsBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.my_course_collection_lists(q));
    }

    public void setOnCoursesCallBack(OnCoursesCallBack onCoursesCallBack) {
        mOnCoursesCallBack = onCoursesCallBack;
    }

    public FollowViewModel(Context context){
        mContext = context;
    }

    //回调
    public interface OnCoursesCallBack{
        /**
         * A true isSuccess carries a CourseListsBean in obj; false carries the error message
         * String.
         */
        void myCourseCollectionListsListsReturn(boolean isSuccess, Object obj);
    }
}
