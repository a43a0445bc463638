/*
 * Loads the course category tree and pages of courses for the course search screen, reporting both
 * through one OnCourseCallBack. Each method creates its own RxJavaUtils, wires onFail to pass the
 * message and onNext to pass the parsed result, then submits the matching apiManager call. The
 * listener must be set before replies arrive, since the handlers read it without a null check.
 */
package com.elrovik.education.viewmodel.home.course;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.course.bean.CourseListsBean;
import com.elrovik.education.viewmodel.home.course.bean.ListTreeBean;

import java.util.List;

/**
 * 搜索课程
 * */
public class CourseViewModel {

    private Context mContext;
    private CourseViewModel.OnCourseCallBack mOnCourseCallBack;

    public interface OnCourseCallBack{
        /**
         * 课程分类列表
         * @param bool 是否成功
         * @param object 返回信息
         * */
        void listTreeReturn(boolean bool,Object object);
        /**
         * Same contract as listTreeReturn: a CourseListsBean when bool is true, the failure
         * message String when false.
         */
        void courseListsReturn(boolean bool,Object object);
    }

    public CourseViewModel.OnCourseCallBack getOnCourseCallBack() {
        return mOnCourseCallBack;
    }

    public void setOnCourseCallBack(CourseViewModel.OnCourseCallBack onCourseCallBack) {
        this.mOnCourseCallBack = onCourseCallBack;
    }

    /**
     *课程分类列表
     * */
    public void list_tree() {

        // The response is typed as a List of ListTreeBean, so onNext receives the whole decoded
        // list at once rather than one wrapper bean.
        RxJavaUtils<List<ListTreeBean>> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<List<ListTreeBean>>() {

            @Override
            public boolean onFail(String messgae) {
                mOnCourseCallBack.listTreeReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(List<ListTreeBean> listTreeBeanList) {
                mOnCourseCallBack.listTreeReturn(true,listTreeBeanList);
            }
        });
        rju.requestNetwork(
                ApiService
                        .getInstance()
                        .apiManager
                        .list_tree()
        );
    }

    /**
     * 课程列表，每页15个
     * @param category_id 分类
     * @param keyword 关键词
     * @param index 第几页
     * */
    public void courseLists(String category_id, String keyword, int index){
        RxJavaUtils<CourseListsBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<CourseListsBean>() {

            @Override
            public boolean onFail(String messgae) {
                mOnCourseCallBack.courseListsReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(CourseListsBean listsBean) {
                mOnCourseCallBack.courseListsReturn(true,listsBean);
            }
        });
        // Page size is fixed at 15 and the page index is sent as a string, e.g. index 2 becomes
        // "2"; category_id and keyword are passed through unchanged.
        rju.requestNetwork(
                ApiService
                        .getInstance()
                        .apiManager
                        .course_lists(
                                category_id,
                                keyword,
                                15,
                                index+""
                        )
        );
    }

    public CourseViewModel(Context context){
        this.mContext = context;
    }
}
