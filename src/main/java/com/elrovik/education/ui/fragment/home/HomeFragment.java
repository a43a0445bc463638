/*
 * Drives the home tab: onCreateView inflates the layout, binds the views, creates a HomeViewModel
 * with this fragment as its callback and runs init, which fills cached header text, loads the top
 * image and sets up four RecyclerViews and the refresh layout. init builds the current week's
 * seven days and marks today as the selected index. onResume and pull-to-refresh then call
 * getData, which asks the view model for two course lists and the selected day's tasks. The view
 * model answers through the OnHomeCallBack methods, which refill the lists shared with the
 * adapters and notify them. Taps in the lists open other screens through the hosting
 * HomePageActivity.
 */
package com.elrovik.education.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.home.HomeAddTaskActivity;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.HomeSearchActivity;
import com.elrovik.education.ui.activity.home.course.CourseInfoActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.fragment.BaseFragment;
import com.elrovik.education.utils.SPUtils;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.course.bean.CourseToggleCollectionBean;
import com.elrovik.education.viewmodel.home.home.HomeViewModel;
import com.elrovik.education.viewmodel.home.home.bean.HomeCourseListsBean;
import com.elrovik.education.viewmodel.home.home.bean.HomeDayDataBean;
import com.elrovik.education.viewmodel.home.home.bean.TaskListsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Must be hosted by HomePageActivity, since every navigation path casts getActivity() to it.
 */
public class HomeFragment extends BaseFragment implements HomeViewModel.OnHomeCallBack {

    @BindView(R.id.recyclerView_day_list)
    RecyclerView mRecyclerViewDayList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_bg_top)
    ImageView mIvBgTop;
    @BindView(R.id.v_bg_top)
    View mVBgTop;
    @BindView(R.id.ll_home_top)
    LinearLayout mLlHomeTop;
    @BindView(R.id.recyclerView_study_top_list)
    RecyclerView mRecyclerViewStudyTopList;
    @BindView(R.id.recyclerView_study_refined_list)
    RecyclerView mRecyclerViewStudyRefinedList;
    @BindView(R.id.recyclerView_task_list)
    RecyclerView mRecyclerViewTaskList;
    @BindView(R.id.ll_study_add)
    LinearLayout mLlStudyAdd;
    @BindView(R.id.tv_gk_dayNumber)
    TextView mTvGkDayNumber;
    @BindView(R.id.tv_gk_text1)
    TextView mTvGkText1;
    @BindView(R.id.tv_gk_text2)
    TextView mTvGkText2;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    private View mView;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Created anew in each onCreateView; its results come back through the OnHomeCallBack methods
     * below.
     */
    private HomeViewModel mHomeViewModel;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_home_home, container, false);
        // Binding comes before init, which dereferences the bound fields.
        unbinder = ButterKnife.bind(this, mView);
        onNotHeader(mView);
        mHomeViewModel = new HomeViewModel(getContext());
        // The callback is registered before any request goes out; the first requests come from
        // getData in onResume.
        mHomeViewModel.setOnHomeCallBack(this);
        init();
        return mView;
    }

    /**
     * Each call only starts requests; results arrive later in homeCourseListsReturn and
     * taskListsReturn. Tag 102 feeds the top course list and 101 the refined grid. The task
     * request uses the selected day's date string, so mHomeDayDataBeanList must already have been
     * filled by init.
     */
    public void getData() {
        mHomeViewModel.home_course_lists(102);
        mHomeViewModel.home_course_lists(101);
        mHomeViewModel.task_lists("" + mHomeDayDataBeanList.get(mDayIndex).getTimeStr());
    }

    /**
     * The seven days of the current week, built once in init; also the data behind the day grid
     * adapter.
     */
    private List<HomeDayDataBean> mHomeDayDataBeanList;
    private RecyclerViewAdapter mDayAdapter;
    /**
     * Selected position in the week grid: getDayData sets it to today, a day tap changes it, and
     * getData requests tasks for that day.
     */
    private int mDayIndex = 0;
    /**
     * These three lists are shared with their adapters, so the callbacks change them in place with
     * clear and add instead of replacing them.
     */
    private List<HomeCourseListsBean.DataBean> m102Llist = new ArrayList<>();
    private List<HomeCourseListsBean.DataBean> m101Llist = new ArrayList<>();
    private List<TaskListsBean.DataBean> mTaskList = new ArrayList<>();

    public void init() {


        // Header values come from SPUtils storage; with no stored image URL the top image keeps
        // whatever the layout gives it.
        String homeTopUrl = SPUtils.getString("homeTopUrl", null);
        mTvGkDayNumber.setText(SPUtils.getInt("gk_tianshu", 0) + "天");
        mTvGkText1.setText(SPUtils.getString("gk_text1", ""));
        mTvGkText2.setText(SPUtils.getString("gk_text2", ""));
        mScrollView.setNestedScrollingEnabled(true);
        if (homeTopUrl != null) {
            // SIZE_ORIGINAL loads the image at its source size instead of fitting it to the view,
            // and the SOURCE strategy caches the downloaded data on disk.
            Glide.with(this)
                    .load(ApiService.getImgUrl(homeTopUrl))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.mipmap.image_image)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Both listener methods only log and return false, which leaves Glide
                            // to carry on as usual: the error drawable on failure, the image on
                            // success.
                            Log.e("yw", "onException 首页图片加载失败：" + e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            Log.e("yw", "onResourceReady 首页图片加载成功：" + isFirstResource);
                            return false;
                        }
                    })
                    .into(mIvBgTop);
        }

        // Stretch the top background to cover the status bar as well
        mLlHomeTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the resize runs only on the first layout pass; the
                // setLayoutParams calls below trigger another layout that would otherwise run this
                // again.
                mLlHomeTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int he = (int) getStatusBarHeight(getContext());
                // Adds the status bar height to the measured header height. For example, a 200px
                // header with a 60px status bar gives 260px. Each background view keeps its own
                // LayoutParams and only takes the new height.
                ViewGroup.LayoutParams ivParams = mIvBgTop.getLayoutParams();
                ivParams.height = mLlHomeTop.getHeight() + he;
                mIvBgTop.setLayoutParams(ivParams);
                ViewGroup.LayoutParams vParams = mVBgTop.getLayoutParams();
                // Copied so both background views end up exactly the same height.
                vParams.height = ivParams.height;
                mVBgTop.setLayoutParams(vParams);
            }
        });

        // Content is blocked while the refresh or load-more indicator is shown.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // getData only starts the requests, so the indicator closes right away and the
                // lists update when the callbacks return.
                getData();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Nothing is paged in here; the load-more gesture is simply closed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        // Must run before the day adapter is built and before getData, since both read this list
        // and mDayIndex.
        mHomeDayDataBeanList = getDayData();
        // Seven columns put the week on one row. Vertical scrolling is turned off here and in the
        // other inner lists so that the NestedScrollView scrolls the whole page.
        mRecyclerViewDayList.setLayoutManager(new GridLayoutManager(getContext(), 7, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerViewDayList.setItemAnimator(new DefaultItemAnimator());
        mDayAdapter = new RecyclerViewAdapter<HomeDayDataBean>(mHomeDayDataBeanList, R.layout.item_home_day) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final HomeDayDataBean bean, final int position) {
                // The selected day is drawn white with its marker shown; other days are grey with
                // the marker INVISIBLE, which keeps every cell the same size.
                if (position == mDayIndex) {
                    holder.setTextColor(R.id.tv_day_num, "#ffffff");
                    holder.setTextColor(R.id.tv_day_week, "#ffffff");
                    holder.setVisibility(R.id.iv_index, View.VISIBLE);
                } else {
                    holder.setTextColor(R.id.tv_day_num, "#cbcbcb");
                    holder.setTextColor(R.id.tv_day_week, "#cbcbcb");
                    holder.setVisibility(R.id.iv_index, View.INVISIBLE);
                }
                // Values follow Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
                switch (bean.getDayWeek()) {
                    case 1:
                        holder.setText(R.id.tv_day_week, "SUN");
                        break;
                    case 2:
                        holder.setText(R.id.tv_day_week, "MON");
                        break;
                    case 3:
                        holder.setText(R.id.tv_day_week, "TUE");
                        break;
                    case 4:
                        holder.setText(R.id.tv_day_week, "WED");
                        break;
                    case 5:
                        holder.setText(R.id.tv_day_week, "THU");
                        break;
                    case 6:
                        holder.setText(R.id.tv_day_week, "FRI");
                        break;
                    case 7:
                        holder.setText(R.id.tv_day_week, "SAT");
                        break;
                }
                holder.setText(R.id.tv_day_num, bean.getDayNum());

                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the cell is bound. notifyDataSetChanged
                        // rebinds every cell so the old highlight clears and the new one appears,
                        // and then the tasks for this date are requested.
                        mDayIndex = position;
                        notifyDataSetChanged();
                        mHomeViewModel.task_lists("" + bean.getTimeStr());
                    }
                });
            }
        };
        mRecyclerViewDayList.setAdapter(mDayAdapter);
        mRecyclerViewDayList.smoothScrollToPosition(mDayIndex);

        mRecyclerViewTaskList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerViewTaskList.setItemAnimator(new DefaultItemAnimator());
        mTaskAdapter = new RecyclerViewAdapter<TaskListsBean.DataBean>(mTaskList, R.layout.item_home_task) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final TaskListsBean.DataBean bean, final int position) {
                holder.setText(R.id.tv_title, bean.getName());

                holder.setText(R.id.tv_time, "时间：" + bean.getDaka_start_time() + " ~ " + bean.getDaka_end_time());
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each task field goes as a string extra, plus its id as an integer, so
                        // HomeAddTaskActivity opens with this task filled in.
                        Map<String, String> mapStr = new HashMap<>();
                        mapStr.put("start_time", bean.getStart_time());
                        mapStr.put("end_time", bean.getEnd_time());
                        mapStr.put("daka_start_time", bean.getDaka_start_time());
                        mapStr.put("daka_end_time", bean.getDaka_end_time());
                        mapStr.put("tixing_time", bean.getTixing_time());
                        mapStr.put("name", bean.getName());
                        mapStr.put("notes", bean.getNotes());
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());
                        // Each weekday entry becomes its own flag key; for example, getXingqi
                        // returning "1" and "3" adds xin_qi1 = 1 and xin_qi3 = 1.
                        for (String str : bean.getXingqi())
                            mapInt.put("xin_qi" + str, 1);

                        ((HomePageActivity) getActivity()).onStartActivity(HomeAddTaskActivity.class, mapStr, mapInt, 0);
                    }
                });
            }
        };
        mRecyclerViewTaskList.setAdapter(mTaskAdapter);

        mRecyclerViewStudyTopList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerViewStudyTopList.setItemAnimator(new DefaultItemAnimator());
        mStudyTopAdapter = new RecyclerViewAdapter<HomeCourseListsBean.DataBean>(m102Llist, R.layout.item_home_study_top) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final HomeCourseListsBean.DataBean bean, final int position) {
                Glide
                        .with(getContext())
                        .load(ApiService.getImgUrl(bean.getThumb_image()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.image_image)
                        .into((ImageView) holder.getView(R.id.iv_image));
                // The collect icon follows my_is_collection; courseToggleCollectionReturn updates
                // that flag and rebinds the row.
                if (bean.isMy_is_collection())
                    holder.setImageResource(R.id.iv_collect, R.mipmap.icon_collect_true);
                else
                    holder.setImageResource(R.id.iv_collect, R.mipmap.icon_collect_false);
                // Only the last row hides its v_link view; with three courses, position 2 hides it
                // while 0 and 1 show it.
                if (position == m102Llist.size() - 1) {
                    holder.setVisibility(R.id.v_link, View.GONE);
                } else {
                    holder.setVisibility(R.id.v_link, View.VISIBLE);
                }
                holder.setText(R.id.tv_title, bean.getName());
                holder.setText(R.id.tv_body, bean.getDescription());
                holder.setText(R.id.tv_study_number, bean.getPlay_count() + "人已学习");

                // The study button and the whole row both open CourseInfoActivity with the course
                // id as a string.
                holder.getView(R.id.ll_go_to_study).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> mapStr = new HashMap<>();
                        mapStr.put("id", "" + bean.getId());
                        ((HomePageActivity) getActivity()).onStartActivity(CourseInfoActivity.class, mapStr, null, 0);
                    }
                });

                // The row position goes along with the request so courseToggleCollectionReturn can
                // update the same entry; any exception thrown while starting the request is shown
                // as a toast instead of propagating.
                holder.getView(R.id.iv_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            mHomeViewModel.course_toggle_collection(bean.getId(), position);
                        } catch (Exception e) {
                            ToastUtils.show("操作异常：" + e.toString());
                        }
                    }
                });

                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> mapStr = new HashMap<>();
                        mapStr.put("id", "" + bean.getId());
                        ((HomePageActivity) getActivity()).onStartActivity(CourseInfoActivity.class, mapStr, null, 0);
                    }
                });
            }
        };
        mRecyclerViewStudyTopList.setAdapter(mStudyTopAdapter);

        // Two columns, so even positions fill the left column and odd positions the right.
        mRecyclerViewStudyRefinedList.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerViewStudyRefinedList.setItemAnimator(new DefaultItemAnimator());
        mStudyRefinedAdapter = new RecyclerViewAdapter<HomeCourseListsBean.DataBean>(m101Llist, R.layout.item_home_study_refined) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final HomeCourseListsBean.DataBean bean, final int position) {
                Glide
                        .with(getContext())
                        .load(ApiService.getImgUrl(bean.getThumb_image()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.image_image)
                        .into((ImageView) holder.getView(R.id.iv_image));

                // Position 0 is already even, so this reduces to even positions: items 0, 2 and 4
                // show v_link, while 1 and 3 hide it.
                if (position == 0 || position % 2 == 0) {
                    holder.setVisibility(R.id.v_link, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.v_link, View.GONE);
                }
                holder.setText(R.id.tv_title, bean.getName());
                holder.setText(R.id.tv_body, bean.getDescription());

                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> mapStr = new HashMap<>();
                        mapStr.put("id", "" + bean.getId());
                        ((HomePageActivity) getActivity()).onStartActivity(CourseInfoActivity.class, mapStr, null, 0);
                    }
                });
            }
        };
        mRecyclerViewStudyRefinedList.setAdapter(mStudyRefinedAdapter);
    }

    /**
     * Created in init and notified by the callbacks whenever their backing lists are refilled.
     */
    private RecyclerViewAdapter mTaskAdapter;
    private RecyclerViewAdapter mStudyRefinedAdapter;
    private RecyclerViewAdapter mStudyTopAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads all three lists each time the fragment resumes, such as on return from an
        // add-task or course screen.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; callbacks that arrive after this find null fields, which
        // taskListsReturn checks for.
        unbinder.unbind();
    }

    /**
     * Builds the seven days of the current week, starting on the locale's first day of the week,
     * and sets mDayIndex to today's position among them.
     */
    public List<HomeDayDataBean> getDayData() {
        List<HomeDayDataBean> homeDayDataBeanList = new ArrayList<>();
        Calendar calendar1 = Calendar.getInstance();
        int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Days to step back to the first day of the week. With Sunday first and today Wednesday, 1
        // - 4 = -3 moves back three days; with Monday first and today Sunday, 2 - 1 = 1 becomes 1
        // - 7 = -6, landing on the previous Monday.
        int diff = calendar.getFirstDayOfWeek() - dayOfWeek;
        if (diff > 0) {
            diff -= 7;
        }
        calendar.add(Calendar.DAY_OF_MONTH, diff);
        for (int i = 0; i < 7; i++) {
            // Only the day of the month is compared, and seven consecutive days never repeat it,
            // so exactly one index matches today.
            if (day1 == calendar.get(Calendar.DAY_OF_MONTH)) {
                mDayIndex = i;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = calendar.getTime();
            homeDayDataBeanList.add(new HomeDayDataBean(sdf.format(date), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_WEEK)));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return homeDayDataBeanList;
    }

    /**
     * tv_add and ll_study_add both open HomeAddTaskActivity with no extras, unlike a task row tap,
     * which passes the task's values; other ids fall through the switch without effect.
     */
    @OnClick({R.id.tv_search, R.id.tv_add, R.id.ll_study_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                ((HomePageActivity) getActivity()).onStartActivity(HomeSearchActivity.class, null, null, 0);
                break;
            case R.id.tv_add:
            case R.id.ll_study_add:
                ((HomePageActivity) getActivity()).onStartActivity(HomeAddTaskActivity.class, null, null, 0);
                break;
        }
    }

    @Override
    public void homeCourseListsReturn(boolean isSuccess, Object object) {
        // An empty result leaves the current list and adapter untouched; tags other than 102 and
        // 101 are ignored.
        if (isSuccess) {
            HomeCourseListsBean homeCourseListsBean = (HomeCourseListsBean) object;
            if (homeCourseListsBean.getData().size() > 0)
                switch (homeCourseListsBean.getTag_id()) {
                    case 102:
                        m102Llist.clear();
                        for (HomeCourseListsBean.DataBean bean : homeCourseListsBean.getData())
                            m102Llist.add(bean);
                        mStudyTopAdapter.notifyDataSetChanged();
                        break;
                    case 101:
                        m101Llist.clear();
                        for (HomeCourseListsBean.DataBean bean : homeCourseListsBean.getData())
                            m101Llist.add(bean);
                        mStudyRefinedAdapter.notifyDataSetChanged();
                        break;
                }
        } else {
            // On failure, object is used only through toString for the toast text.
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void courseToggleCollectionReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            CourseToggleCollectionBean courseToggleCollectionBean = (CourseToggleCollectionBean) object;
            // The position echoed back from course_toggle_collection picks the tapped entry in
            // m102Llist; notifyItemChanged rebinds only that row, so setDate swaps the collect
            // icon.
            m102Llist.get(courseToggleCollectionBean.getPosition()).setMy_is_collection(courseToggleCollectionBean.isCollection_status());
            mStudyTopAdapter.notifyItemChanged(courseToggleCollectionBean.getPosition());
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void taskListsReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            // mLlStudyAdd is null once onDestroyView has unbound the views, so a late response is
            // dropped.
            if (mLlStudyAdd == null) {
                return;
            }
            TaskListsBean taskListsBean = (TaskListsBean) object;
            mTaskList.clear();
            for (TaskListsBean.DataBean bean : taskListsBean.getData())
                mTaskList.add(bean);
            // With tasks, the list replaces the add-study placeholder; with none, the placeholder
            // shows and the list is hidden.
            if (mTaskList.size() > 0) {
                mLlStudyAdd.setVisibility(View.GONE);
                mRecyclerViewTaskList.setVisibility(View.VISIBLE);
            } else {
                mLlStudyAdd.setVisibility(View.VISIBLE);
                mRecyclerViewTaskList.setVisibility(View.GONE);
            }
            mTaskAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(object.toString());
        }
    }
}
