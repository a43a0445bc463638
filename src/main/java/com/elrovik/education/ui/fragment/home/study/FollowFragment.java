/*
 * Shows the courses returned by FollowViewModel.my_course_collection_lists in a pull-to-refresh
 * vertical list. onCreateView inflates the layout, binds the views, registers this fragment as the
 * view model's callback and then calls init, which sets up the refresh header and the row adapter.
 * Each onResume and each pull-down calls getData. The reply arrives in
 * myCourseCollectionListsListsReturn, which refills the shared mDataBeanList in place and closes
 * the header. Tapping a row opens CourseInfoActivity for that course through the hosting
 * HomePageActivity.
 */
package com.elrovik.education.ui.fragment.home.study;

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
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.course.CourseInfoActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.fragment.BaseFragment;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.course.bean.CourseListsBean;
import com.elrovik.education.viewmodel.home.study.FollowViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注
 */

public class FollowFragment extends BaseFragment implements FollowViewModel.OnCoursesCallBack {
    /**
     * Built anew in each onCreateView, and its replies arrive in
     * myCourseCollectionListsListsReturn.
     */
    private FollowViewModel mFollowViewModel;
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Assigned in onCreateView and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;
    private int mPageIndex;
    private RecyclerViewAdapter mAdapter;
    /**
     * This list instance is the adapter's backing data, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<CourseListsBean.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * Kept so that the callback can pass the root view to onLoadingGone.
     */
    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_study_follow, container, false);
        // Must run before init, which uses mRefreshLayout and mRecyclerViewList.
        unbinder = ButterKnife.bind(this, mView);
        mFollowViewModel = new FollowViewModel(getContext());
        // Registered before any request, since the first getData call comes from onResume, after
        // onCreateView.
        mFollowViewModel.setOnCoursesCallBack(this);
        init();
        return mView;
    }

    /**
     * Sends null as the single argument, and the result is delivered to
     * myCourseCollectionListsListsReturn instead of being returned.
     */
    public void getData() {
        mFollowViewModel.my_course_collection_lists(null);
    }

    public void init() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Touches on the list are ignored during a refresh but not during load-more.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageIndex = 1;
                getData();
                // Closes the header after 10000 ms at most even if no reply arrives, while the
                // callback closes it sooner when one does.
                refreshlayout.finishRefresh(10000);
            }
        });

        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        // One followed course per row, and bean is final so that the click listener below can use
        // it.
        mAdapter = new RecyclerViewAdapter<CourseListsBean.DataBean>(mDataBeanList, R.layout.item_course_right) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final CourseListsBean.DataBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getName());

                Glide.with(FollowFragment.this.getContext())
                        .load(ApiService.getImgUrl(bean.getThumb_image()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.image_image)
                        .into((ImageView) holder.getView(R.id.iv_image));
                holder.setText(R.id.tv_name, bean.getTeacher().getName());
                holder.setText(R.id.tv_call, bean.getTeacher().getJob());

                // An is_charge of 0 shows the free text, and any other value shows "￥" plus
                // salesprice, so 25 gives "￥25".
                if (bean.getIs_charge() == 0) {
                    holder.setText(R.id.tv_salesprice, "免费");
                } else {
                    holder.setText(R.id.tv_salesprice, "￥" + bean.getSalesprice());
                }

                holder.setText(R.id.tv_play_count, bean.getPlay_count() + "人在学");
                holder.setText(R.id.tv_label, bean.getShow_text());
                // The null check comes first, so a missing show_text gets the not-bought
                // background rather than throwing.
                if (bean.getShow_text() != null && bean.getShow_text().equals("已购")) {
                    holder.setBackground(R.id.tv_label, R.drawable.shape_bg_course_is_buy_true);
                } else {
                    holder.setBackground(R.id.tv_label, R.drawable.shape_bg_course_is_buy_false);
                }

                // 最多显示三个标签
                final List<String> arrayList = new ArrayList<>();
                // Takes tags in order until three are kept, so a course with four tags w, x, y, z
                // shows w, x, y.
                for (String string : bean.getTag_ids_text()) {
                    if (arrayList.size() < 3) {
                        arrayList.add(string);
                    }
                }
                Log.e("dev", "数量：" + arrayList.size());
                ((RecyclerView) holder.getView(R.id.recyclerView_list)).setLayoutManager(new GridLayoutManager(FollowFragment.this.getContext(), 3, GridLayoutManager.VERTICAL, false) {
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

                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> mapStr = new HashMap<>();
                        // The id is passed as a string under the key "id", and the cast below
                        // requires that the host is a HomePageActivity.
                        mapStr.put("id", bean.getId() + "");
                        ((HomePageActivity) FollowFragment.this.getActivity()).onStartActivity(CourseInfoActivity.class, mapStr, null, 0);
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true); //开启渐变模式
        mRecyclerViewList.setFadingEdgeLength(50);  // 设置上下边缘渐变距离

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, the first display included, so coming back from a course page
        // reloads the list.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a reply that arrives after this is ignored by the callback.
        unbinder.unbind();
    }

    @Override
    public void myCourseCollectionListsListsReturn(boolean isSuccess, Object object) {
        if (mRefreshLayout == null) {
            return;
        }
        if (isSuccess) {
            CourseListsBean listsBean = (CourseListsBean) object;
            // Cleared on every successful reply, so an empty result removes the previous rows.
            mDataBeanList.clear();
            if (listsBean.getData().size() > 0) {
                // Passes state 0 when rows exist, whereas the empty branch passes 1 with a
                // message.
                onLoadingGone(mView, 0, null);
                for (CourseListsBean.DataBean bean : listsBean.getData()) {
                    mDataBeanList.add(bean);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // The adapter is notified here too, so rows cleared above leave the screen.
                mAdapter.notifyDataSetChanged();
                onLoadingGone(mView, 1, "暂无更多内容");
            }
        } else {
            // A failure shows the object's text as a toast and keeps the earlier rows.
            ToastUtils.show(object.toString());
        }
        // Both close calls run after success and failure, ending the header before its 10000 ms
        // fallback.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
