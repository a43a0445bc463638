/*
 * Shows the signed-in user's courses as a pull-to-refresh list. onCreate binds the views, creates
 * MyCourseViewModel with this activity as its callback, builds the adapter in init and then calls
 * getData. The answer comes back through myCourseListsReturn, which refills mDataBeanList, the
 * list the adapter was built on, and tells the adapter to redraw. Each row draws its course, up to
 * three tags in a small grid, and opens CourseInfoActivity when tapped.
 */
package com.elrovik.education.ui.activity.home.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.activity.home.course.CourseInfoActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.course.bean.CourseListsBean;
import com.elrovik.education.viewmodel.home.user.MyCourseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCourseActivity extends BaseActivity implements MyCourseViewModel.OnMyCourseCallBack {

    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private MyCourseViewModel mMyCourseViewModel;
    private RecyclerViewAdapter mAdapter;
    /**
     * The same list instance is passed to the adapter in init; myCourseListsReturn only clears and
     * refills it and never assigns a new list, so the adapter keeps drawing from this object.
     */
    private List<CourseListsBean.DataBean> mDataBeanList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        //初始化依赖注入
        ButterKnife.bind(this);
        onHeader(this, new String[]{"我的课程"}, new int[]{0, 1});

        // The callback must be registered before getData runs so that the response has a receiver.
        // init must run first too, because myCourseListsReturn calls
        // mAdapter.notifyDataSetChanged.
        mMyCourseViewModel = new MyCourseViewModel(this);
        mMyCourseViewModel.setOnMyCourseCallBack(this);
        init();
        getData();
    }

    public void getData() {
        // The request is sent with a null argument, and its result arrives asynchronously in
        // myCourseListsReturn, not as a return value.
        mMyCourseViewModel.my_course_lists(null);
    }

    public void init() {
        //是否在刷新的时候禁止列表的操作
        mRefreshLayout.setDisableContentWhenRefresh(true);
        //是否在加载的时候禁止列表的操作
        mRefreshLayout.setDisableContentWhenLoading(false);
        //刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                // Both indicators are finished as soon as the request is sent; nothing here waits
                // for myCourseListsReturn.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        // Binds one course row: title, cover image, teacher name and job, price label, learner
        // count, bought label and tag grid.
        mAdapter = new RecyclerViewAdapter<CourseListsBean.DataBean>(mDataBeanList, R.layout.item_course_right) {
            @Override
            protected void setDate(RecyclerViewHolder holder, CourseListsBean.DataBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getName());
                // The thumb path is turned into a full address by ApiService.getImgUrl.
                // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, and the
                // placeholder shows until loading ends.
                Glide.with(MyCourseActivity.this).load(ApiService.getImgUrl(bean.getThumb_image()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.image_image)
                        .into((ImageView) holder.getView(R.id.iv_image));
                holder.setText(R.id.tv_name, bean.getTeacher().getName());
                holder.setText(R.id.tv_call, bean.getTeacher().getJob());
                // An is_charge of 0 shows the free label; any other value prefixes salesprice with
                // the yuan sign, so a salesprice of 99 shows "￥99".
                if (bean.getIs_charge() == 0) {
                    holder.setText(R.id.tv_salesprice, "免费");
                } else {
                    holder.setText(R.id.tv_salesprice, "￥" + bean.getSalesprice());
                }
                holder.setText(R.id.tv_play_count, bean.getPlay_count() + "人在学");
                holder.setText(R.id.tv_label, bean.getShow_text());
                // The null check comes before equals, so a course with no show_text gets the
                // not-bought background instead of throwing.
                if (bean.getShow_text() != null && bean.getShow_text().equals("已购")) {
                    holder.setBackground(R.id.tv_label, R.drawable.shape_bg_course_is_buy_true);
                } else {
                    holder.setBackground(R.id.tv_label, R.drawable.shape_bg_course_is_buy_false);
                }
                // Only the first three tags are kept, though the loop still walks every tag. For
                // five tags, the list holds tags 0 to 2 and the other two are skipped.
                List<String> arrayList = new ArrayList<>();
                for (String str : bean.getTag_ids_text()) {
                    if (arrayList.size() < 3) {
                        arrayList.add(str);
                    }
                }
                Log.e("yw", "数量：" + arrayList.size());
                ((RecyclerView) holder.getView(R.id.recyclerView_list)).setLayoutManager(new GridLayoutManager(MyCourseActivity.this, 3, GridLayoutManager.VERTICAL, false) {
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
                //item
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> mapStr = new HashMap<>();
                        mapStr.put("id", bean.getId() + "");
                        onStartActivity(CourseInfoActivity.class, mapStr, null, 0);
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        // setFadingEdgeLength takes pixels, so the top and bottom fades are 50 px tall on every
        // screen density.
        mRecyclerViewList.setFadingEdgeLength(50);
    }

    @Override
    public void myCourseListsReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            CourseListsBean courseListsBean = (CourseListsBean) object;
            // The list is cleared before the size check, so a successful but empty response also
            // empties the backing list.
            mDataBeanList.clear();
            if (courseListsBean.getData().size() > 0) {
                // onLoadingGone gets 0 with no text when there is content, and 1 with the
                // empty-list message otherwise.
                onLoadingGone(0, null);
                for (CourseListsBean.DataBean dataBean : courseListsBean.getData()) {
                    mDataBeanList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                onLoadingGone(1, "暂无更多内容");
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure the object carries the error, and its toString is shown as a toast.
            ToastUtils.show(object.toString());
        }
    }
}
