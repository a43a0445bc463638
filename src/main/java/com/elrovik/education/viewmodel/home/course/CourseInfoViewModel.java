/*
 * Issues the course-detail screen's network calls (course detail, comment list, posting a comment,
 * creating an order and toggling a collection) and reports each outcome through one
 * OnCourseInfoCallBack. Every method builds a fresh RxJavaUtils and attaches a handler whose
 * onFail passes the message string and whose onNext passes the parsed bean. It then hands that
 * RxJavaUtils the matching call from ApiService's apiManager. Each callback gets a boolean first,
 * true with a bean or false with a message, so the listener must cast the Object by that flag. The
 * listener is shared by all requests and must be set before any reply arrives, because the
 * handlers call it without a null check.
 */
package com.elrovik.education.viewmodel.home.course;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.course.bean.AddCommentBean;
import com.elrovik.education.viewmodel.home.course.bean.CourseCommentListsBean;
import com.elrovik.education.viewmodel.home.course.bean.CourseDetailBean;
import com.elrovik.education.viewmodel.home.course.bean.CourseToggleCollectionBean;
import com.elrovik.education.viewmodel.home.study.bean.CreateOrderBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 课程相关
 * @ClassName: CourseInfoViewModel
 */
public class CourseInfoViewModel {

    private Context mContext;
    /**
     * Single listener for all five result types. The handlers read this field when they fire, not
     * when the request starts, so replacing it also redirects replies of requests already in
     * flight.
     */
    private CourseInfoViewModel.OnCourseInfoCallBack mOnCourseInfoCallBack;

    /**
     * One method per request. In each, bool tells which type object holds: the response bean when
     * true, the failure message String when false.
     */
    public interface OnCourseInfoCallBack{

        void courseDetailReturn(boolean bool, Object object);

        void createOrderReturn(boolean bool, Object object);

        void courseCommentListsReturn(boolean bool, Object object);

        void addCommentReturn(boolean bool, Object object);

        void courseToggleCollectionReturn(boolean bool, Object object);
    }

    public CourseInfoViewModel.OnCourseInfoCallBack getOnCourseInfoCallBack() {
        return mOnCourseInfoCallBack;
    }

    public void setOnCourseInfoCallBack(CourseInfoViewModel.OnCourseInfoCallBack onCourseInfoCallBack) {
        this.mOnCourseInfoCallBack = onCourseInfoCallBack;
    }

    /*收藏课程*/
    public void course_toggle_collection(String course_id) throws Exception{
        // The throws clause covers JSONObject.put. The id goes into the JSON body as a string,
        // e.g. "12" becomes {"course_id":"12"}, whereas HomeViewModel's version puts an int.
        RxJavaUtils<CourseToggleCollectionBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<CourseToggleCollectionBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnCourseInfoCallBack.courseToggleCollectionReturn(false, messgae);
                // The listener is told first, and the return value is whatever the base handler in
                // RxJavaUtils gives.
                return super.onFail(messgae);
            }

            @Override
            public void onNext(CourseToggleCollectionBean bean) {
                mOnCourseInfoCallBack.courseToggleCollectionReturn(true, bean);
            }
        });

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("course_id",course_id);
        // The body is sent as UTF-8 JSON text built from the object above.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body= RequestBody.create(mediaType, jsonObject.toString());
        rju.requestNetwork(ApiService
                .getInstance()
                .apiManager
                .course_toggle_collection(
                        body
                )
        );
    }
    /**
     * 发表评论
     * @param jsonStr
     * */
    public void addComment(String jsonStr) {
        // jsonStr is sent verbatim as the request body, so the caller must build the whole comment
        // payload; nothing here checks its shape.
        RxJavaUtils<AddCommentBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<AddCommentBean>() {

            @Override
            public boolean onFail(String messgae) {
                mOnCourseInfoCallBack.addCommentReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(AddCommentBean addCommentBean) {
                mOnCourseInfoCallBack.addCommentReturn(true, addCommentBean);
            }
        });

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body= RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(
                ApiService
                        .getInstance()
                        .apiManager
                        .add_comment(
                                body
                        )
        );
    }

    /**
     * 课程评论列表
     * @param course_id
     * */
    public void courseCommentLists(String course_id) {
        // A null id only shows a toast and sends nothing, so no courseCommentListsReturn call
        // follows and the listener must not wait for one.
        if (course_id == null){
            ToastUtils.show("数据异常");
        }else{
            RxJavaUtils<CourseCommentListsBean> rju = new RxJavaUtils<>();
            rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<CourseCommentListsBean>() {

                @Override
                public boolean onFail(String messgae) {
                    mOnCourseInfoCallBack.courseCommentListsReturn(false, messgae);
                    return super.onFail(messgae);
                }

                @Override
                public void onNext(CourseCommentListsBean courseCommentListsBean) {
                    mOnCourseInfoCallBack.courseCommentListsReturn(true, courseCommentListsBean);
                }
            });
            // Integer.valueOf turns "42" into 42. A non-numeric or empty id throws
            // NumberFormatException here, after the handler is set but before any request is made.
            rju.requestNetwork(
                    ApiService
                            .getInstance()
                            .apiManager
                            .course_comment_lists(
                                    Integer.valueOf(course_id)
                            )
            );
        }
    }

    /**
     * 支付
     * @param jsonStr
     * */
    public void create_order(String jsonStr) {
        // As with addComment, the caller supplies the complete order JSON, and the reply comes
        // back as a CreateOrderBean through createOrderReturn.
        RxJavaUtils<CreateOrderBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<CreateOrderBean>() {

            @Override
            public boolean onFail(String messgae) {
                mOnCourseInfoCallBack.createOrderReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(CreateOrderBean createOrderBean) {
                mOnCourseInfoCallBack.createOrderReturn(true, createOrderBean);
            }
        });

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body= RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(
                ApiService
                        .getInstance()
                        .apiManager
                        .create_order(
                                body
                        )
        );
    }

    public void courseDetail(String course_id) {
        // Same null guard and integer conversion as courseCommentLists: a null id yields a toast
        // and no courseDetailReturn call, and a non-numeric id throws before the request.
        if (course_id == null){
            ToastUtils.show("数据异常");
        }else{
            RxJavaUtils<CourseDetailBean> rju = new RxJavaUtils<>();
            rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<CourseDetailBean>() {

                @Override
                public boolean onFail(String messgae) {
                    mOnCourseInfoCallBack.courseDetailReturn(false, messgae);
                    return super.onFail(messgae);
                }

                @Override
                public void onNext(CourseDetailBean courseDetailBean) {
                    mOnCourseInfoCallBack.courseDetailReturn(true, courseDetailBean);
                }
            });
            rju.requestNetwork(
                    ApiService
                            .getInstance()
                            .apiManager
                            .course_detail(
                                    Integer.valueOf(course_id)
                            )
            );
        }
    }

    /**
     * Only stores the context; the listener is attached separately through
     * setOnCourseInfoCallBack.
     */
    public CourseInfoViewModel(Context context){
        this.mContext = context;
    }
}
