/*
 * Shows a course catalog: a left list of categories and a paged right list of courses for the
 * selected category, inside a pull-to-refresh and load-more layout. onResume asks the view model
 * for categories while none are loaded, and listTreeReturn fills the left list and requests the
 * first category's courses. Refresh, load-more and category taps all call courseLists with the
 * shared mLeftIndex and mPageIndex. courseListsReturn merges the page into mDataBeanList, shows
 * the empty state or switches off load-more, and ends both refresh animations. init creates the
 * view model in onCreateView, so it exists before onResume uses it.
 */
package com.elrovik.education.ui.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.HomeSearchActivity;
import com.elrovik.education.ui.activity.home.course.CourseInfoActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.fragment.BaseFragment;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.course.CourseViewModel;
import com.elrovik.education.viewmodel.home.course.bean.CourseListsBean;
import com.elrovik.education.viewmodel.home.course.bean.ListTreeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程
 */
public class CourseFragment extends BaseFragment implements CourseViewModel.OnCourseCallBack {

    @BindView(R.id.recyclerView_left_list)
    RecyclerView mRecyclerViewLeftList;
    @BindView(R.id.recyclerView_right_list)
    RecyclerView mRecyclerViewRightList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private RecyclerViewAdapter mLeftAdapter;
    private RecyclerViewAdapter mRightAdapter;
    private CourseViewModel mCourseViewModel;
    /**
     * Categories for the left list; appended to and never cleared, so its size tells onResume and
     * the refresh listeners whether categories have arrived.
     */
    private List<ListTreeBean> mListTreeBeanList = new ArrayList<>();
    /**
     * Index of the selected category in mListTreeBeanList; drives both the row highlight and the
     * id sent to courseLists.
     */
    private int mLeftIndex = 0;
    /**
     * Courses of the selected category over all loaded pages; emptied only when a page-1 response
     * succeeds.
     */
    private List<CourseListsBean.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * 1-based page of the latest course request: set to 1 by refresh and category taps, raised by
     * load-more.
     */
    private int mPageIndex = 1;
    /**
     * Kept so courseListsReturn can hand the root view to onLoadingGone.
     */
    private View mView;
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home_course, container, false);
        unbinder = ButterKnife.bind(this, mView);
        onNotHeader(mView);
        // init uses the bound view fields, so it has to run after ButterKnife.bind.
        init();
        return mView;
    }

    public void init() {
        mCourseViewModel = new CourseViewModel(getContext());
        mCourseViewModel.setOnCourseCallBack(this);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        mRefreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext())
                .setAccentColor(Color.parseColor("#CCBE97"))
                .setPrimaryColor(Color.parseColor("#f5f7f9")));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With no categories there is no id to query, so the header is just closed.
                if (mListTreeBeanList.size() <= 0) {
                    refreshlayout.finishRefresh();
                    return;
                }
                mRefreshLayout.setEnableLoadMore(true);
                mPageIndex = 1;
                mCourseViewModel.courseLists(mListTreeBeanList.get(mLeftIndex).getId() + "", "", mPageIndex);
                // Closes the header after 10000 ms at the latest; courseListsReturn normally
                // closes it sooner with finishRefresh().
                refreshlayout.finishRefresh(10000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.d("neo", "下拉");
                if (mListTreeBeanList.size() <= 0) {
                    // Same early exit as refresh; returning before the increment keeps mPageIndex
                    // at 1 while categories are missing.
                    refreshlayout.finishLoadMore();
                    return;
                }
                // The page is advanced before the request; courseListsReturn rolls it back when the
                // request fails.
                mPageIndex++;
                mCourseViewModel.courseLists(mListTreeBeanList.get(mLeftIndex).getId() + "", "", mPageIndex);
                // Fallback close after 10000 ms; courseListsReturn calls finishLoadMore() when the
                // response arrives.
                refreshlayout.finishLoadMore(10000);
            }
        });
        //配置数据
        //左侧
        mRecyclerViewLeftList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerViewLeftList.setItemAnimator(new DefaultItemAnimator());
        mLeftAdapter = new RecyclerViewAdapter<ListTreeBean>(mListTreeBeanList, R.layout.item_course_left) {
            @Override
            protected void setDate(RecyclerViewHolder holder, ListTreeBean bean, int position) {
                // The selected row gets white text on the main background, and every other row
                // gets dark text on the plain selector.
                if (mLeftIndex == position) {
                    holder.setTextColor(R.id.tv_title, "#ffffff");
                    holder.setBackground(R.id.ll_content, R.drawable.shape_bg_main);
                } else {
                    holder.setTextColor(R.id.tv_title, "#101010");
                    holder.setBackground(R.id.ll_content, R.drawable.select_bg_button_fff_to_fa);
                }
                holder.setText(R.id.tv_title, bean.getName());
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured for this row becomes the selection;
                        // notifyDataSetChanged redraws all rows so the old highlight clears.
                        mLeftIndex = position;
                        notifyDataSetChanged();
                        //展示对应的课程信息
                        mRefreshLayout.setEnableLoadMore(true);
                        // Page 1 makes courseListsReturn replace the previous category's courses.
                        // Load-more is enabled again because reaching the end of an earlier
                        // category may have switched it off.
                        mPageIndex = 1;
                        mCourseViewModel.courseLists(mListTreeBeanList.get(mLeftIndex).getId() + "", "", mPageIndex);
                    }
                });
            }
        };
        mRecyclerViewLeftList.setAdapter(mLeftAdapter);
        //右侧
        mRecyclerViewRightList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerViewRightList.setItemAnimator(new DefaultItemAnimator());
        mRightAdapter = new RecyclerViewAdapter<CourseListsBean.DataBean>(mDataBeanList, R.layout.item_course_right) {
            @Override
            protected void setDate(RecyclerViewHolder holder, CourseListsBean.DataBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getName());
                //加载图片
                Glide.with(CourseFragment.this.getContext()).load(ApiService.getImgUrl(bean.getThumb_image())).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.image_image).into((ImageView) holder.getView(R.id.iv_image));
                holder.setText(R.id.tv_name, bean.getTeacher().getName());
                holder.setText(R.id.tv_call, bean.getTeacher().getJob());
                // is_charge 0 shows the free text; any other value shows the price, e.g.
                // salesprice 99 gives "￥99".
                if (bean.getIs_charge() == 0) {
                    holder.setText(R.id.tv_salesprice, "免费");
                } else {
                    holder.setText(R.id.tv_salesprice, "￥" + bean.getSalesprice());
                }
                // Count plus suffix, e.g. play_count 120 gives "120人在学".
                holder.setText(R.id.tv_play_count, bean.getPlay_count() + "人在学");
                //设置标签
                holder.setText(R.id.tv_label, bean.getShow_text());
                // Only the exact text "已购" gets the bought background; any other text gets the
                // other one. Null or empty text hides the label below.
                if (bean.getShow_text() != null && bean.getShow_text().equals("已购")) {
                    holder.setBackground(R.id.tv_label, R.drawable.shape_bg_course_is_buy_true);
                } else {
                    holder.setBackground(R.id.tv_label, R.drawable.shape_bg_course_is_buy_false);
                }
                if (bean.getShow_text() != null && bean.getShow_text().length() > 0) {
                    holder.setVisibility(R.id.tv_label, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_label, View.GONE);
                }
                // 最多显示两个标签
                List<String> arrayList = new ArrayList<>();
                // Keeps the first two tags in their order; with tags a, b, c the list is a, b. The
                // loop still walks the rest but adds nothing.
                for (String tagText : bean.getTag_ids_text()) {
                    if (arrayList.size() < 2) {
                        arrayList.add(tagText);
                    }
                }
                Log.e("yw", "数量：" + arrayList.size());
                ((RecyclerView) holder.getView(R.id.recyclerView_list)).setLayoutManager(new GridLayoutManager(CourseFragment.this.getContext(), 2, GridLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                ((RecyclerView) holder.getView(R.id.recyclerView_list)).setItemAnimator(new DefaultItemAnimator());
                ((RecyclerView) holder.getView(R.id.recyclerView_list)).setAdapter(new RecyclerViewAdapter<String>(arrayList, R.layout.item_course_right_tag) {
                    @Override
                    protected void setDate(RecyclerViewHolder holder, String string, int position) {
                        holder.setText(R.id.tv_title, string);
                    }
                });
                // Opens the course detail screen with the course id under "id", through the host
                // activity, which is cast to HomePageActivity.
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> mapStr = new HashMap<>();
                        mapStr.put("id", bean.getId() + "");
                        ((HomePageActivity) CourseFragment.this.getActivity()).onStartActivity(CourseInfoActivity.class, mapStr, null, 0);
                    }
                });
            }
        };
        mRecyclerViewRightList.setAdapter(mRightAdapter);
        mRecyclerViewRightList.setVerticalFadingEdgeEnabled(true);
        // Fades the top and bottom 50 px of the course list.
        mRecyclerViewRightList.setFadingEdgeLength(50);
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取课程类目
        if (mListTreeBeanList.size() <= 0) {
            mCourseViewModel.list_tree();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which courseListsReturn checks before touching
        // mRefreshLayout.
        unbinder.unbind();
    }

    @Override
    public void listTreeReturn(boolean isSuccess, Object object) {
        // On success the categories are appended, the first is selected and its courses requested;
        // on failure object is shown as the message.
        if (isSuccess) {
            List<ListTreeBean> listTreeBeanList = (List<ListTreeBean>) object;
            for (ListTreeBean listTreeBean : listTreeBeanList) {
                mListTreeBeanList.add(listTreeBean);
            }
            mLeftAdapter.notifyDataSetChanged();
            if (mListTreeBeanList.size() > 0) {
                mLeftIndex = 0;
                // mPageIndex is still 1 here, because refresh and load-more both return early
                // while no categories exist.
                mCourseViewModel.courseLists(mListTreeBeanList.get(mLeftIndex).getId() + "", null, mPageIndex);
            }
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void courseListsReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            CourseListsBean listsBean = (CourseListsBean) object;
            // A first page replaces the list; later pages are appended to what is already shown.
            if (mPageIndex == 1) {
                mDataBeanList.clear();
            }
            // An empty result on page 1 shows the empty-state view. On a later page it means the
            // end was reached, so load-more is switched off until the next refresh or category tap.
            if (listsBean.getData().size() > 0) {
                onLoadingGone(mView, 0, null);
                for (CourseListsBean.DataBean dataBean : listsBean.getData()) {
                    mDataBeanList.add(dataBean);
                }
                mRightAdapter.notifyDataSetChanged();
            } else {
                if (mPageIndex == 1) {
                    onLoadingGone(mView, 1, "暂无更多内容");
                    // Refreshes the right list so the cleared courses disappear behind the empty
                    // state.
                    mRightAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show("暂无更多内容");
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        } else {
            ToastUtils.show(object.toString());
            // Page 1 is never lowered, so a failed refresh leaves the index at 1 and keeps the
            // courses already shown.
            if (mPageIndex > 1) {
                mPageIndex--;
            }
        }
        // Both finish calls run on every path, ending whichever animation is active before its
        // 10000 ms fallback.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @OnClick({R.id.tv_search})
    public void onViewClicked(View view) {
        // Only the search id is handled; it opens the search screen through the host activity.
        switch (view.getId()) {
            case R.id.tv_search:
                ((HomePageActivity) getActivity()).onStartActivity(HomeSearchActivity.class, null, null, 0);
                break;
        }
    }
}
