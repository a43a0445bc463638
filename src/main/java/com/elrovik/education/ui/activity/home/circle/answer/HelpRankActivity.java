/*
 * Shows a ranking of users, each row with an avatar, nickname, answered-question count and 1-based
 * rank badge. onCreate binds the views, then init builds the view model, refresh behaviour and the
 * RecyclerView adapter, and getData asks the view model for the ranking. The view model answers
 * through helpRankReturn, which refills the shared mHelpRankBeanList that the adapter renders and
 * then notifies it. init must run before getData, since getData uses the view model that init
 * creates.
 */
package com.elrovik.education.ui.activity.home.circle.answer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.circle.answer.HelpRankViewModel;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpRankBean;

import java.util.ArrayList;
import java.util.List;

public class HelpRankActivity extends BaseActivity implements HelpRankViewModel.OnHelpRankCallBack {
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private HelpRankViewModel mHelpRankViewModel;
    /**
     * The adapter is built over this same list instance, so it is updated in place with clear and
     * add; assigning a new list would leave the adapter showing the old one.
     */
    private List<HelpRankBean> mHelpRankBeanList = new ArrayList<>();
    private RecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_rank);
        // Binding must come before init, which uses mRecyclerViewList and mRefreshLayout; they
        // stay null until bound.
        ButterKnife.bind(this);
        onHeader(this, new String[]{"排行榜", "helpRank"}, new int[]{0});
        init();
        getData();
    }

    public void getData() {
        mHelpRankViewModel.helprank();
    }

    public void init() {
        mHelpRankViewModel = new HelpRankViewModel(this);
        mHelpRankViewModel.setOnHelpRankCallBack(this);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each pull-to-refresh turns load-more back on before asking for data again.
                mRefreshLayout.setEnableLoadMore(true);
                getData();
                // Both indicators are closed right after the request is issued; the rows change
                // later, when helpRankReturn is called.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests no further data and only closes both indicators.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecyclerViewAdapter<HelpRankBean>(mHelpRankBeanList, R.layout.item_help_rank) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final HelpRankBean bean, final int position) {
                // The avatar path goes through ApiService.getImgUrl, and the user-head icon shows
                // until the image arrives.
                Glide.with(HelpRankActivity.this).load(ApiService.getImgUrl(bean.getAvatar()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.icon_user_head)
                        .into((CircleImageView) holder.getView(R.id.iv_avatar));
                holder.setText(R.id.tv_title, bean.getNickname());
                // Avatar and nickname open the same user page, using the id of the bean captured
                // for this row.
                holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toUserInfo(bean.getId());
                    }
                });
                holder.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toUserInfo(bean.getId());
                    }
                });
                holder.setText(R.id.tv_content, "回答了" + bean.getHelp_count() + "个问题");
                // Position is 0-based, so the first row shows "1".
                holder.setText(R.id.tv_label, (position + 1) + "");
                // The first three positions get white text and their own background, and every
                // other row gets grey text and a shared background; position 5, for example, shows
                // "6" in grey. Every branch sets both colour and background so a recycled row
                // never keeps an earlier row's style.
                switch (position) {
                    case 0:
                        holder.setTextColor(R.id.tv_label, "#ffffff");
                        holder.setBackground(R.id.tv_label, R.drawable.shape_help_rank_top_one);
                        break;
                    case 1:
                        holder.setTextColor(R.id.tv_label, "#ffffff");
                        holder.setBackground(R.id.tv_label, R.drawable.shape_help_rank_top_two);
                        break;
                    case 2:
                        holder.setTextColor(R.id.tv_label, "#ffffff");
                        holder.setBackground(R.id.tv_label, R.drawable.shape_help_rank_top_three);
                        break;
                    default:
                        holder.setTextColor(R.id.tv_label, "#979797");
                        holder.setBackground(R.id.tv_label, R.drawable.shape_help_rank_top_other);
                }
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
    }

    @Override
    public void helpRankReturn(boolean success, Object object) {
        if (success) {
            // On success the view model's object is read as the ranking list; on failure its text
            // is shown as a toast.
            List<HelpRankBean> helpRankBeanList = (List<HelpRankBean>) object;
            // Clearing first makes each response replace the ranking rather than append to it, so
            // repeated refreshes never duplicate rows.
            mHelpRankBeanList.clear();
            for (HelpRankBean helpRankBean : helpRankBeanList) {
                mHelpRankBeanList.add(helpRankBean);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(object.toString());
        }
    }
}
