package com.elrovik.education.ui.activity.home.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.activity.home.course.CourseInfoActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.study.bean.CreateOrderBean;
import com.elrovik.education.viewmodel.home.user.MyOrderViewModel;
import com.elrovik.education.viewmodel.home.user.bean.MyOrderListsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 我的订单
 */
public class MyOrderActivity extends BaseActivity implements MyOrderViewModel.OnMyOrderCallBack {

    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private MyOrderViewModel mMyOrderViewModel;
    private RecyclerViewAdapter mAdapter;
    private List<CreateOrderBean> mDataBeanList = new ArrayList<>();
    /**
     * The page to request, starting at 1. A reply for page 1 replaces the list; a reply for a
     * higher page is appended.
     */
    private int mPageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        onHeader(this, new String[]{"我的订单"}, new int[]{0, 1});
        mMyOrderViewModel = new MyOrderViewModel(this);
        mMyOrderViewModel.setOnMyOrderCallBack(this);
        init();
        getData();
    }

    public void getData() {
        mMyOrderViewModel.my_order_lists(mPageIndex);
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
        mAdapter = new RecyclerViewAdapter<CreateOrderBean>(mDataBeanList, R.layout.item_my_order) {
            @Override
            protected void setDate(RecyclerViewHolder holder, CreateOrderBean bean, int position) {
                holder.setText(R.id.tv_order_no, "订单编号：" + bean.getOrder_no());
                holder.setText(R.id.tv_pay_price, "￥" + bean.getPay_price());
                // pay_status 2 is a paid order, 1 one still to be paid.
                holder.setText(R.id.tv_pay_status, bean.getPay_status() == 2 ? "已支付" : "待支付");
                // createtime is in seconds.
                holder.setText(R.id.tv_time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(bean.getCreatetime() * 1000L)));
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> mapStr = new HashMap<>();
                        mapStr.put("id", bean.getCourse_id() + "");
                        onStartActivity(CourseInfoActivity.class, mapStr, null, 0);
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        mRecyclerViewList.setFadingEdgeLength(50);
    }

    @Override
    public void myOrderListsReturn(boolean isSuccess, Object obj) {
        if (isSuccess) {
            MyOrderListsBean myOrderListsBean = (MyOrderListsBean) obj;
            if (myOrderListsBean.getData() != null && myOrderListsBean.getData().size() > 0) {
                if (mPageIndex == 1) {
                    mDataBeanList.clear();
                }
                mDataBeanList.addAll(myOrderListsBean.getData());
                mAdapter.notifyDataSetChanged();
                onLoadingGone(0, null);
            } else {
                if (mPageIndex == 1) {
                    mDataBeanList.clear();
                    mAdapter.notifyDataSetChanged();
                    onLoadingGone(1, "暂无订单");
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
}
