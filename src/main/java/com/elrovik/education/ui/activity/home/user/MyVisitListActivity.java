/*
 * Browsing history ("浏览记录") opened from the user tab. It pages through visit_list 15 rows at a
 * time with pull-to-refresh and load-more, in the same way as MyCollectActivity, and the header's
 * clear button empties the whole history through del_visit after a confirmation.
 */
package com.elrovik.education.ui.activity.home.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.MyVisitListViewModel;
import com.elrovik.education.viewmodel.home.user.bean.VisitListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 浏览记录（我的足迹）
 */
public class MyVisitListActivity extends BaseActivity implements MyVisitListViewModel.OnMyVisitListCallBack {

    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.header_delete_btn)
    Button mHeaderDeleteBtn;

    private MyVisitListViewModel mMyVisitListViewModel;
    private RecyclerViewAdapter mAdapter;
    /**
     * Backing list of mAdapter; it is only cleared and refilled, never replaced.
     */
    private List<VisitListBean.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * The page to request, starting at 1. A reply for page 1 replaces the list; a reply for a
     * higher page is appended.
     */
    private int mPageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_visit_list);
        ButterKnife.bind(this);
        onHeader(this, new String[]{"浏览记录"}, new int[]{0, 1});
        mMyVisitListViewModel = new MyVisitListViewModel(this);
        mMyVisitListViewModel.setOnMyVisitListCallBack(this);
        init();
        getData();
    }

    /**
     * Requests page mPageIndex; the reply is handled in myVisitListReturn.
     */
    public void getData() {
        mMyVisitListViewModel.visit_list(mPageIndex);
    }

    public void init() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this)
                .setAccentColor(Color.parseColor("#CCBE97"))
                .setPrimaryColor(Color.parseColor("#f5f7f9")));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshLayout.setEnableLoadMore(true);
                mPageIndex = 1;
                getData();
                refreshlayout.finishRefresh(10000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPageIndex = mPageIndex + 1;
                getData();
                refreshlayout.finishLoadMore(10000);
            }
        });

        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecyclerViewAdapter<VisitListBean.DataBean>(mDataBeanList, R.layout.item_visit_list) {
            @Override
            protected void setDate(RecyclerViewHolder holder, VisitListBean.DataBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_time, bean.getCreatetime_text());
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        mRecyclerViewList.setFadingEdgeLength(50);
    }

    @OnClick({R.id.header_delete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_delete_btn:
                // del_visit takes no ids: it clears the whole history.
                showRemind("确定要清空浏览记录吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        showLoaderDialog("正在清空中");
                        mMyVisitListViewModel.del_visit();
                    }
                });
                break;
        }
    }

    @Override
    public void myVisitListReturn(boolean isSuccess, Object obj) {
        if (isSuccess) {
            VisitListBean visitListBean = (VisitListBean) obj;
            if (visitListBean.getData() != null && visitListBean.getData().size() > 0) {
                if (mPageIndex == 1) {
                    mDataBeanList.clear();
                }
                for (VisitListBean.DataBean dataBean : visitListBean.getData()) {
                    mDataBeanList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                onLoadingGone(0, null);
            } else {
                if (mPageIndex == 1) {
                    mDataBeanList.clear();
                    mAdapter.notifyDataSetChanged();
                    onLoadingGone(1, "暂无浏览记录");
                } else {
                    ToastUtils.show("暂无更多内容");
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            ToastUtils.show(obj.toString());
            if (mPageIndex > 1) {
                mPageIndex--;
            }
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void delVisitReturn(boolean isSuccess, Object obj) {
        // Closes the loader opened by the clear confirmation.
        dismiss();
        if (isSuccess) {
            ToastUtils.show("清空成功");
            mPageIndex = 1;
            getData();
        } else {
            ToastUtils.show(obj.toString());
        }
    }
}
