/*
 * Shows one course's detail page. The course id from the launching intent drives two view-model
 * requests, one for the detail and one for its comments. Their results come back through the
 * OnCourseInfoCallBack methods, which refill the lists behind the RecyclerView adapters and set
 * the header, teacher and register views. A four-item title grid chooses which of four content
 * panels is visible, and picking the feedback item refetches the comments. Several click paths
 * read mCourseDetailBean, so they depend on a successful courseDetailReturn having run first.
 * Upload and activity results are passed on to the add-comment dialog once one has been opened.
 */
package com.elrovik.education.ui.activity.home.course;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.activity.home.user.livevido.LiveIngPlayActivity;
import com.elrovik.education.ui.activity.home.user.news.NewsInfoActivity;
import com.elrovik.education.ui.activity.image.ImagerViewPager;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.ui.view.CourseInfoAddEditDialog;
import com.elrovik.education.ui.view.CourseInfoGiveDialog;
import com.elrovik.education.ui.view.CourseInfoServiceDialog;
import com.elrovik.education.ui.view.HeaderShareDialog;
import com.elrovik.education.utils.KLog;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.utils.URLImageGetter;
import com.elrovik.education.viewmodel.home.course.CourseInfoViewModel;
import com.elrovik.education.viewmodel.home.course.bean.AddCommentBean;
import com.elrovik.education.viewmodel.home.course.bean.CourseCommentListsBean;
import com.elrovik.education.viewmodel.home.course.bean.CourseDetailBean;
import com.elrovik.education.viewmodel.home.course.bean.CourseToggleCollectionBean;
import com.elrovik.education.viewmodel.home.study.bean.CreateOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 课程介绍
 */
public class CourseInfoActivity extends BaseActivity implements CourseInfoViewModel.OnCourseInfoCallBack {

    @BindView(R.id.iv_bg_header)
    ImageView mIvBgHeader;
    @BindView(R.id.tv_header_money)
    TextView mTvHeaderMoney;
    @BindView(R.id.tv_header_money_old)
    TextView mTvHeaderMoneyOld;
    @BindView(R.id.tv_header_day)
    TextView mTvHeaderDay;
    @BindView(R.id.tv_header_hour)
    TextView mTvHeaderHour;
    @BindView(R.id.tv_info_title)
    TextView mTvInfoTitle;
    @BindView(R.id.tv_info_day)
    TextView mTvInfoDay;
    @BindView(R.id.tv_info_time)
    TextView mTvInfoTime;
    @BindView(R.id.tv_info_give)
    TextView mTvInfoGive;
    @BindView(R.id.tv_info_service)
    TextView mTvInfoService;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_title_list)
    RecyclerView mRecyclerViewTitleList;
    @BindView(R.id.recyclerView_info_list)
    RecyclerView mRecyclerViewInfoList;
    @BindView(R.id.ll_one)
    LinearLayout mLlOne;
    @BindView(R.id.recyclerView_comment_list)
    RecyclerView mRecyclerViewCommentList;
    @BindView(R.id.ll_two)
    LinearLayout mLlTwo;
    @BindView(R.id.ll_three)
    LinearLayout mLlThree;
    @BindView(R.id.iv_teacher_avatar)
    ImageView mIvTeacherAvatar;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_teacher_content)
    TextView mTvTeacherContent;
    @BindView(R.id.ll_four)
    LinearLayout mLlFour;
    @BindView(R.id.ll_add_edit)
    LinearLayout mLlAddEdit;
    @BindView(R.id.tv_comment_number)
    TextView mTvCommentNumber;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.ll_register_now)
    LinearLayout mLlRegisterNow;
    @BindView(R.id.tv_register_now)
    TextView mTvRegisterNow;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.ll_info_give)
    LinearLayout mLlInfoGive;
    @BindView(R.id.tv_teacher_job)
    TextView mTvTeacherJob;
    @BindView(R.id.ll_info_service)
    LinearLayout mLlInfoService;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.iv_live_ing)
    ImageView mIvLiveIng;
    @BindView(R.id.cv_live_ing)
    CardView mCvLiveIng;


    private CourseInfoViewModel mCourseInfoViewModel;
    private RecyclerViewAdapter<String> mTitleAdapter;
    private RecyclerViewAdapter<CourseDetailBean.CourseFileBean> mInfoAdapter;
    private RecyclerViewAdapter<CourseCommentListsBean.DataBean> mCommentAdapter;
    /**
     * Position of the selected title in the grid, 0 to 3. It starts at 0, so "课程列表" is highlighted
     * on the first bind. Every rebind of the title adapter compares each row's position against
     * this value.
     */
    private int mInfoIndex;
    /**
     * Holds the most recently opened add-comment dialog so that uploadReturn and onActivityResult
     * can forward to it. It stays null until ll_add_edit is first tapped and is never cleared
     * afterwards.
     */
    private CourseInfoAddEditDialog mCourseInfoAddEditDialog;
    private String mId;

    /**
     * Rows for mInfoAdapter. courseDetailReturn clears and refills this list in place and then
     * calls notifyDataSetChanged, rather than handing the adapter a new list.
     */
    private List<CourseDetailBean.CourseFileBean> mCourseFileBeanList = new ArrayList<>();
    /**
     * Rows for mCommentAdapter, refilled in place by courseCommentListsReturn in the same way.
     */
    private List<CourseCommentListsBean.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * Last successfully loaded detail, and null until the first success. Lesson clicks, the live
     * card and the register button read it when they are tapped, not when they are bound.
     */
    private CourseDetailBean mCourseDetailBean;
    /**
     * Text taken from the detail and handed to CourseInfoGiveDialog. When it is null or empty, its
     * row is hidden.
     */
    private String mZengSong;
    /**
     * Text taken from the detail and handed to CourseInfoServiceDialog. It is hidden on null or
     * empty text in the same way as mZengSong.
     */
    private String mFuWu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_info);
        // Binding has to happen before init, because init immediately touches bound views such as
        // mTvHeaderMoneyOld and mRefreshLayout.
        ButterKnife.bind(this);
        onHeader(this, new String[]{"", "courseInfo"},
                new int[]{0, 1});
        // init creates mCourseInfoViewModel, and it must run before getData. initOne and initTwo
        // attach the adapters before any callback can call notifyDataSetChanged on them.
        init();
        initOne();
        initTwo();
        getData();
    }

    /**
     * Sends both requests at once. Each result is handled on its own path, courseDetailReturn or
     * courseCommentListsReturn, so either section can update without the other.
     */
    public void getData() {
        mCourseInfoViewModel.courseDetail(mId);
        mCourseInfoViewModel.courseCommentLists(mId);
    }


    public void init() {

        // This is null when the extra is missing, and it is passed to every request unchanged.
        mId = getIntent().getStringExtra("id");
        mCourseInfoViewModel = new CourseInfoViewModel(this);
        mCourseInfoViewModel.setOnCourseInfoCallBack(this);

        //设置删除线
        mTvHeaderMoneyOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Content taps are blocked while a pull-to-refresh is showing, but not during load-more.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                getData();

                // The indicator is closed straight after the requests are sent, so it does not
                // wait for the responses. The views update later, when the callbacks arrive.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Load-more requests no further page. It only closes both indicators.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        // Four columns put the four titles in one row. Vertical scrolling is turned off so the
        // grid never scrolls on its own inside the page.
        mRecyclerViewTitleList.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        mRecyclerViewTitleList.setItemAnimator(new DefaultItemAnimator());
        // Double-brace initialisation builds the four titles. Their positions 0 to 3 are the cases
        // of the switch in the click handler below.
        mTitleAdapter = new RecyclerViewAdapter<String>(new ArrayList<String>() {
            {

                add("课程列表");
                add("课程反馈");
                add("老师简介");
                add("课程介绍");

            }
        }, R.layout.item_course_info_title) {
            @Override
            protected void setDate(RecyclerViewHolder holder, String string, int position) {

                holder.setText(R.id.tv_title, string);

                // The selected title gets the highlight colour and a visible indicator. Every
                // other title is greyed, and its indicator is made INVISIBLE so that it keeps its
                // space.
                if (mInfoIndex == position) {

                    holder.setTextColor(R.id.tv_title, "#CCBE97");
                    holder.setVisibility(R.id.v_index, View.VISIBLE);
                } else {

                    holder.setTextColor(R.id.tv_title, "#CECECE");
                    holder.setVisibility(R.id.v_index, View.INVISIBLE);
                }


                // A fresh listener is set on every bind and captures that bind's position.
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The tapped position is stored before the panels are switched. For
                        // example, tapping the third title sets 2, shows mLlThree and hides the
                        // other three panels and the add button.
                        mInfoIndex = position;

                        switch (mInfoIndex) {

                            case 0:

                                //课程列表
                                mLlOne.setVisibility(View.VISIBLE);
                                mLlTwo.setVisibility(View.GONE);
                                mLlThree.setVisibility(View.GONE);
                                mLlFour.setVisibility(View.GONE);
                                mLlAddEdit.setVisibility(View.GONE);
                                break;
                            case 1:

                                //课程反馈
                                mLlOne.setVisibility(View.GONE);
                                mLlTwo.setVisibility(View.VISIBLE);
                                mLlThree.setVisibility(View.GONE);
                                mLlFour.setVisibility(View.GONE);
                                // The add-comment button is visible only on the feedback panel.
                                mLlAddEdit.setVisibility(View.VISIBLE);

                                //然后更新课程反馈列表
                                mCourseInfoViewModel.courseCommentLists(mId);
                                break;
                            case 2:

                                //老师简介
                                mLlOne.setVisibility(View.GONE);
                                mLlTwo.setVisibility(View.GONE);
                                mLlThree.setVisibility(View.VISIBLE);
                                mLlFour.setVisibility(View.GONE);
                                mLlAddEdit.setVisibility(View.GONE);
                                break;
                            case 3:

                                //课程介绍
                                mLlOne.setVisibility(View.GONE);
                                mLlTwo.setVisibility(View.GONE);
                                mLlThree.setVisibility(View.GONE);
                                mLlFour.setVisibility(View.VISIBLE);
                                mLlAddEdit.setVisibility(View.GONE);
                                break;

                        }

                        // Rebinds all four titles so that the colours and indicators follow the
                        // new mInfoIndex.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mRecyclerViewTitleList.setAdapter(mTitleAdapter);

    }

    /**
     * Builds the lesson list from mCourseFileBeanList. A tapped lesson opens VideoPlayActivity,
     * passing its name as "name" and its file as "uri", but only when the cached detail has is_buy
     * equal to 1.
     */
    public void initOne() {

        mRecyclerViewInfoList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerViewInfoList.setItemAnimator(new DefaultItemAnimator());
        mInfoAdapter = new RecyclerViewAdapter<CourseDetailBean.CourseFileBean>(mCourseFileBeanList, R.layout.item_course_info_info) {
            @Override
            protected void setDate(RecyclerViewHolder holder, CourseDetailBean.CourseFileBean bean, int position) {

                holder.setText(R.id.tv_title, bean.getName());
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The check is made at click time. Once createOrderReturn sets is_buy to 1
                        // on the cached bean, lessons play without the detail being reloaded.
                        if (mCourseDetailBean.getIs_buy() == 1) {

                            //跳转到视频播放页面播放视频
                            Map<String, String> mapStr = new HashMap<>();
                            mapStr.put("name", bean.getName());
                            mapStr.put("uri", bean.getFile());
                            onStartActivity(VideoPlayActivity.class, mapStr, null, 0);
                        } else {

                            ToastUtils.show("请先报名参加课程");
                        }
                    }
                });
            }
        };
        mRecyclerViewInfoList.setAdapter(mInfoAdapter);

    }

    /**
     * Builds the comment list. Each row shows the avatar, nickname, content and time, and both the
     * avatar and the name open the commenter's page through toUserInfo with the user id.
     */
    public void initTwo() {

        mRecyclerViewCommentList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerViewCommentList.setItemAnimator(new DefaultItemAnimator());
        mCommentAdapter = new RecyclerViewAdapter<CourseCommentListsBean.DataBean>(mDataBeanList, R.layout.item_course_comment) {

            @Override
            protected void setDate(RecyclerViewHolder holder, CourseCommentListsBean.DataBean bean, int position) {

                Glide.with(CourseInfoActivity.this)
                        .load(ApiService.getImgUrl(bean.getUser().getAvatar()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.icon_user_head)
                        .into((CircleImageView) holder.getView(R.id.iv_avatar));

                holder.setText(R.id.tv_user_name, bean.getUser().getNickname());
                holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        toUserInfo(bean.getUser().getId());
                    }
                });
                holder.getView(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        toUserInfo(bean.getUser().getId());
                    }
                });
                holder.setText(R.id.tv_content, bean.getContent());

                holder.setText(R.id.tv_time, bean.getCreatetime_text());

                // images holds file names separated by commas. When it is null or empty, the image
                // grid in that row is left without an adapter.
                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setAdapter(null);
                if (bean.getImages() != null) {
                    if (bean.getImages().length() > 0) {

                        String[] files = bean.getImages().split(",");

                        // Three or more images use three columns, and fewer use two. For example,
                        // "a,b" splits into 2 entries and gets 2 columns, while "a,b,c,d" gets 3.
                        // String.split drops trailing empty pieces, so "a," counts as 1 entry.
                        if (files.length >= 3) {
                            //表示是3列或者3列以上
                            ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(CourseInfoActivity.this, 3));
                        } else {
                            ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(CourseInfoActivity.this, 2));
                        }
                        List<String> fileList = new ArrayList<>();
                        for (String file : files
                        ) {
                            fileList.add(file);

                        }
                        ((RecyclerView) holder.getView(R.id.img_recyclerView)).setItemAnimator(new DefaultItemAnimator());
                        ((RecyclerView) holder.getView(R.id.img_recyclerView)).setAdapter(new RecyclerViewAdapter<String>(fileList, R.layout.item_circle_image) {
                            @Override
                            protected void setDate(RecyclerViewHolder holder, String string, int position) {

                                Glide.with(CourseInfoActivity.this)
                                        .load(ApiService.getImgUrl(string))
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(R.mipmap.image_image)
                                        .into((ImageView) holder.getView(R.id.iv_img));
                                holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // The viewer receives every image URL as "uri0", "uri1"
                                        // and so on, plus the size and the tapped position. This
                                        // position belongs to the inner adapter. For example,
                                        // tapping the second of three images sends uri0 to uri2,
                                        // size 3 and position 1.
                                        onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
                                            {
                                                for (int i = 0; i < fileList.size(); i++) {

                                                    put("uri" + i, ApiService.getImgUrl(fileList.get(i)));
                                                }
                                            }


                                        }, new HashMap<String, Integer>() {
                                            {
                                                put("size", fileList.size());
                                                put("position", position);
                                            }
                                        }, 0);
                                    }
                                });
                            }
                        });
                    }
                }
            }
        };
        mRecyclerViewCommentList.setAdapter(mCommentAdapter);

    }


    /**
     * All of these ids are routed here by the binder. The consultation case opens NewsInfoActivity
     * with a fixed userName and the fixed userId 1.
     */
    @OnClick({R.id.cv_live_ing,R.id.iv_collect, R.id.header_share_btn, R.id.ll_info_give, R.id.ll_info_service, R.id.ll_add_edit, R.id.ll_online_consultation, R.id.ll_register_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The card is visible only when courseDetailReturn found a non-null live_ing_list. The
            // id is concatenated with "" because the map holds only strings.
            case R.id.cv_live_ing:

                //跳转到直播观看界面
                Map<String, String> mapStr1 = new HashMap<>();
                mapStr1.put("name", mCourseDetailBean.getLive_ing_list().getTitle());
                mapStr1.put("id", mCourseDetailBean.getLive_ing_list().getId() + "");
                mapStr1.put("url", mCourseDetailBean.getLive_ing_list().getPlay_url().getRtmp());
                onStartActivity(LiveIngPlayActivity.class, mapStr1, null, 0);
                break;
            case R.id.header_share_btn:
                //分享相关操作

                HeaderShareDialog headerShareDialog = new HeaderShareDialog(CourseInfoActivity.this, R.style.transparentFrameWindowStyle);
                headerShareDialog.show();
                break;
            case R.id.ll_info_give:

                CourseInfoGiveDialog courseInfoGiveDialog = new CourseInfoGiveDialog(CourseInfoActivity.this
                        , R.style.transparentFrameWindowStyle, mZengSong);
                courseInfoGiveDialog.show();

                break;
            case R.id.ll_info_service:

                CourseInfoServiceDialog courseInfoServiceDialog = new CourseInfoServiceDialog(CourseInfoActivity.this
                        , R.style.transparentFrameWindowStyle, mFuWu);
                courseInfoServiceDialog.show();

                break;
            case R.id.ll_online_consultation:

                //在线客服
                Map<String, String> mapStr = new HashMap<>();
                mapStr.put("userName", "青禾学堂客服");
                Map<String, Integer> mapInt = new HashMap<>();
                mapInt.put("userId", 1);
                onStartActivity(NewsInfoActivity.class, mapStr, mapInt, 0);
                break;
            case R.id.ll_register_now:
                //立即报名

                //先判断是否免费
                if (mCourseDetailBean == null) {
                    break;
                }
                Log.e("yw", "321测试："+mCourseDetailBean.getIs_charge());
                // For a course where is_charge is 0, this builds an order request with course_id,
                // pay_type 1 and platform "android". The loader shown here is dismissed in
                // createOrderReturn. A charged course gets only a toast.
                if (mCourseDetailBean.getIs_charge() == 0) {

                    try {
                        showLoaderDialog("正在操作中");
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("course_id", mId);
                        jsonObject.put("pay_type", 1);
                        jsonObject.put("platform", "android");
                        mCourseInfoViewModel.create_order(jsonObject.toString());
                    } catch (Exception e) {

                        // JSONObject.put can throw JSONException. Any exception here becomes a
                        // toast that shows its text.
                        ToastUtils.show("操作异常：" + e.toString());
                    }
                } else {

                    ToastUtils.show("功能建设中");
                }
                break;
            case R.id.ll_add_edit:

                // A new dialog is created on every tap and given the view model and course id so
                // it can post a comment. The field is overwritten, so only the latest dialog
                // receives forwarded results.
                mCourseInfoAddEditDialog = new CourseInfoAddEditDialog(
                        CourseInfoActivity.this
                        , R.style.transparentFrameWindowStyle,
                        mCourseInfoViewModel
                        , mId);
                mCourseInfoAddEditDialog.show();

                break;
            case R.id.iv_collect:
                try {

                    // The new state comes back through courseToggleCollectionReturn, which sets
                    // the icon.
                    mCourseInfoViewModel.course_toggle_collection(mId);
                } catch (Exception e) {

                    ToastUtils.show("操作异常：" + e.toString());
                }
                break;
        }
    }

    /**
     * Base handling runs first. The dialog is told about the upload only when one has been opened.
     */
    @Override
    public void uploadReturn(boolean isSuccess, Object object) {
        super.uploadReturn(isSuccess, object);

        if (mCourseInfoAddEditDialog != null) {

            mCourseInfoAddEditDialog.uploadReturn(isSuccess, object);
        }
    }

    /**
     * Results are forwarded to the most recent add-comment dialog after base handling, so it can
     * use whatever that dialog started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mCourseInfoAddEditDialog != null) {

            mCourseInfoAddEditDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * On success, caches the bean and then fills the header image, price, description, live card,
     * the two optional rows, the HTML introduction, the register button, the collection icon, the
     * lesson list and the teacher panel, ending with onLoadingGone. On failure, it shows the
     * object's text and leaves earlier views and the cached bean as they were.
     */
    @Override
    public void courseDetailReturn(boolean isSuccess, Object object) {

        KLog.e(object.toString());
        if (isSuccess) {

            CourseDetailBean courseDetailBean = (CourseDetailBean) object;
            mCourseDetailBean = courseDetailBean;

            Glide.with(CourseInfoActivity.this).load(ApiService.getImgUrl(courseDetailBean.getThumb_image())).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.image_image)
                    .into(mIvBgHeader);

            // An is_charge of 0 shows "免费" in place of salesprice. The same test decides the
            // register click path.
            if (courseDetailBean.getIs_charge() == 0) {
                mTvHeaderMoney.setText("免费");
            } else {
                mTvHeaderMoney.setText(courseDetailBean.getSalesprice());
            }

            mTvDescription.setText(courseDetailBean.getDescription());

            Log.e("yw", "Live_ing_list："+courseDetailBean.getLive_ing_list());
            if (courseDetailBean.getLive_ing_list() != null) {

                mCvLiveIng.setVisibility(View.VISIBLE);
                Glide.with(CourseInfoActivity.this).load(ApiService.getImgUrl(courseDetailBean.getLive_ing_list().getImages())).
                        diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.image_image)
                        .into(mIvLiveIng);
            } else {

                mCvLiveIng.setVisibility(View.GONE);
            }

            mZengSong = courseDetailBean.getZengsong();
            mFuWu = courseDetailBean.getFuwu();

            // TextUtils.isEmpty is true for both null and "", so each dialog can be opened only
            // when its text exists.
            if (!TextUtils.isEmpty(mZengSong)) {

                mLlInfoGive.setVisibility(View.VISIBLE);
            } else {

                mLlInfoGive.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mFuWu)) {

                mLlInfoService.setVisibility(View.VISIBLE);
            } else {

                mLlInfoService.setVisibility(View.GONE);
            }

            // Renders the introduction as HTML with images, using the width from getWitch.
            URLImageGetter.setHtmlTextWithImages(mTvContent, courseDetailBean.getIntroduce(), CourseInfoActivity.this, getWitch());

            // Both branches set text, enabled state and background, so a refresh after buying, or
            // any other change, leaves the button consistent.
            if (courseDetailBean.getIs_buy() == 1) {

                //表示已报名
                mTvRegisterNow.setText("已报名");
                mLlRegisterNow.setEnabled(false);
                mLlRegisterNow.setBackgroundColor(Color.parseColor("#aaaaaa"));
            } else {

                mTvRegisterNow.setText("立即报名");
                mLlRegisterNow.setEnabled(true);
                mLlRegisterNow.setBackgroundResource(R.drawable.select_bg_main);
            }

            if (courseDetailBean.isMy_is_collection()) {

                mIvCollect.setImageResource(R.mipmap.icon_collect_true);
            } else {
                mIvCollect.setImageResource(R.mipmap.icon_collect_false);
            }

            mTvHeaderMoneyOld.setText(courseDetailBean.getMarket_price());
            mTvInfoTitle.setText(courseDetailBean.getName());

            //刷新课程列表
            mCourseFileBeanList.clear();
            for (CourseDetailBean.CourseFileBean courseFileBean : courseDetailBean.getCourse_file()
            ) {

                mCourseFileBeanList.add(courseFileBean);
            }

            mInfoAdapter.notifyDataSetChanged();

            Glide.with(CourseInfoActivity.this).
                    load(ApiService.getImgUrl(courseDetailBean.getTeacher().getThumb_image()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.image_image)
                    .into(mIvTeacherAvatar);
            Matrix matrix = new Matrix();
            matrix.setScale(20, 20);
            mIvTeacherAvatar.setImageMatrix(matrix);
            mTvTeacherName.setText(courseDetailBean.getTeacher().getName());
            mTvTeacherJob.setText(courseDetailBean.getTeacher().getJob());
            mTvTeacherContent.setText(courseDetailBean.getTeacher().getDescription());


            //表示加载完成
            onLoadingGone(0, null);

        } else {

            ToastUtils.show(object.toString());
        }
    }

    /**
     * The count comes from the returned list's size. For example, 5 entries shows "共5条评论". The
     * list is then cleared and refilled so that repeated fetches do not duplicate rows.
     */
    @Override
    public void courseCommentListsReturn(boolean isSuccess, Object object) {

        if (isSuccess) {

            CourseCommentListsBean courseCommentListsBean = (CourseCommentListsBean) object;
            mTvCommentNumber.setText("共" + courseCommentListsBean.getData().size() + "条评论");

            mDataBeanList.clear();
            for (CourseCommentListsBean.DataBean dataBean : courseCommentListsBean.getData()
            ) {

                mDataBeanList.add(dataBean);
            }

            mCommentAdapter.notifyDataSetChanged();
        } else {

            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void addCommentReturn(boolean isSuccess, Object object) {

        // dismiss runs before the result is checked, so it happens on both success and failure.
        dismiss();

        if (isSuccess) {

            AddCommentBean addCommentBean = (AddCommentBean) object;
            ToastUtils.show("发布成功");

            // Refetches comments so the new one appears. The count text is updated along with the
            // list.
            mCourseInfoViewModel.courseCommentLists(mId);
        } else {

            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void courseToggleCollectionReturn(boolean isSuccess, Object object) {

        if (isSuccess) {
            CourseToggleCollectionBean courseToggleCollectionBean = (CourseToggleCollectionBean) object;

            if (courseToggleCollectionBean.isCollection_status()) {

                mIvCollect.setImageResource(R.mipmap.icon_collect_true);
            } else {
                mIvCollect.setImageResource(R.mipmap.icon_collect_false);
            }
        } else {

            ToastUtils.show(object.toString());
        }
    }

    /**
     * Only pay_status 2 marks enrollment. Any other value leaves the button unchanged and shows no
     * message.
     */
    @Override
    public void createOrderReturn(boolean isSuccess, Object object) {

        dismiss();
        if (isSuccess) {

            CreateOrderBean createOrderBean = (CreateOrderBean) object;
            switch (createOrderBean.getPay_status()) {

                case 2:

                    ToastUtils.show("报名成功");
                    mTvRegisterNow.setText("已报名");
                    mLlRegisterNow.setEnabled(false);
                    mLlRegisterNow.setBackgroundColor(Color.parseColor("#aaaaaa"));
                    // Updating the cached bean lets lesson clicks in initOne play at once, without
                    // another detail request.
                    mCourseDetailBean.setIs_buy(1);
                    break;
            }
        } else {

            ToastUtils.show(object.toString());
        }
    }
}
