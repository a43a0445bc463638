/*
 * Fetches the course list matching a query string and delivers it to a single listener.
 * my_course_lists builds a new RxJavaUtils each time, routes its failure hook to
 * myCourseListsReturn with false and the message and its success hook with true and the bean, then
 * starts the request from ApiService's apiManager.
 */
package com.elrovik.education.viewmodel.home.user;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.course.bean.CourseListsBean;

public class MyCourseViewModel {

    /**
     * Must be set before a response arrives; both hooks call it without a null check.
     */
    private OnMyCourseCallBack mOnMyCourseCallBack;
    private Context mContext;

    public OnMyCourseCallBack getOnMyCourseCallBack() {
        return mOnMyCourseCallBack;
    }

    public void my_course_lists(String q){
        RxJavaUtils<CourseListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<CourseListsBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnMyCourseCallBack.myCourseListsReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(CourseListsBean courseListsBean) {
                mOnMyCourseCallBack.myCourseListsReturn(true,courseListsBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.my_course_lists(q));
    }

    public void setOnMyCourseCallBack(OnMyCourseCallBack onMyCourseCallBack) {
        mOnMyCourseCallBack = onMyCourseCallBack;
    }

    public MyCourseViewModel(Context context){
        mContext = context;
    }

    //回调
    public interface OnMyCourseCallBack{
        /**
         * Cast obj to CourseListsBean only when isSuccess is true.
         */
        void myCourseListsReturn(boolean isSuccess, Object obj);
    }
}
