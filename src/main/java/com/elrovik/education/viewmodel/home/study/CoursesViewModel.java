/*
 * Requests the course list that matches a query string and reports the result to one registered
 * listener. Each call wires a new RxJavaUtils's failure and success hooks to myCourseListsReturn,
 * then starts the call built by ApiService's apiManager.
 */
package com.elrovik.education.viewmodel.home.study;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.course.bean.CourseListsBean;

public class CoursesViewModel {

    private OnCoursesCallBack mOnCoursesCallBack;
    private Context mContext;

    public OnCoursesCallBack getOnCoursesCallBack() {
        return mOnCoursesCallBack;
    }

    /**
     * Set the listener first: both hooks call mOnCoursesCallBack directly, so a null listener at
     * response time throws.
     */
    public void my_course_lists(String q){
        RxJavaUtils<CourseListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<CourseListsBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCoursesCallBack.myCourseListsReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(CourseListsBean courseListsBean) {
                mOnCoursesCallBack.myCourseListsReturn(true,courseListsBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.my_course_lists(q));
    }

    public void setOnCoursesCallBack(OnCoursesCallBack onCoursesCallBack) {
        mOnCoursesCallBack = onCoursesCallBack;
    }

    public CoursesViewModel(Context context){
        mContext = context;
    }

    //回调
    public interface OnCoursesCallBack{
        /**
         * obj is a CourseListsBean when isSuccess is true and the failure message String
         * otherwise.
         */
        void myCourseListsReturn(boolean isSuccess, Object obj);
    }
}
