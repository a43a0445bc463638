/*
 * Loads official message entries page by page from chat_offcial_list into a RecyclerView inside a
 * SmartRefreshLayout. mPageIndex is the shared state. Pull-to-refresh resets it to 1, load-more
 * raises it, and chatOffcialListReturn reads it to decide whether to replace or append rows and
 * how to report an empty page. Every request ends in that callback, which closes both the refresh
 * and the load-more indicators.
 */
package com.elrovik.education.ui.fragment.home.user.news;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrovik.education.R;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.fragment.BaseFragment;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.news.NewsOffcialViewModel;
import com.elrovik.education.viewmodel.home.user.news.bean.ChatOffcialListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面
 */
public class NewsOfficialFragment extends BaseFragment implements NewsOffcialViewModel.OnNewsOffcialCallBack {
    Unbinder unbinder;
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private NewsOffcialViewModel mNewsOffcialViewModel;
    private View mView;
    private RecyclerViewAdapter mAdapter;
    /**
     * The 1-based page number sent with each request. It never drops below 1.
     */
    private int mPageIndex = 1;
    private List<ChatOffcialListBean.DataBean> mDataBeanList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_news_official, container, false);
        unbinder = ButterKnife.bind(this, mView);
        init();
        return mView;
    }

    public void getData() {
        mNewsOffcialViewModel.chat_offcial_list(mPageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A request goes out on resume only while page 1 is current, so returning to the fragment
        // after loading more pages keeps those pages instead of reloading them.
        if (mPageIndex == 1) {
            getData();
        }
    }

    public void init() {
        // The view model is created inside init, before the listeners below that call getData.
        mNewsOffcialViewModel = new NewsOffcialViewModel(getContext());
        mNewsOffcialViewModel.setOnNewsOffcialCallBack(this);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setDisableContentWhenRefresh(true);//刷新时禁止操作列表内容
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setAccentColor(Color.parseColor("#CCBE97")).setPrimaryColor(Color.parseColor("#f5f7f9")));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over at page 1 and re-enables load-more, which an earlier empty
                // page may have switched off.
                mRefreshLayout.setEnableLoadMore(true);
                mPageIndex = 1;
                getData();
                // The 10000 ms delay is only a fallback that closes the header if no callback
                // arrives. The callback normally closes it sooner.
                refreshlayout.finishRefresh(10000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.d("neo", "下拉");
                // The page is advanced before the request and rolled back if the request fails.
                mPageIndex++;
                getData();
                refreshlayout.finishLoadMore(10000);
            }
        });
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        // Rows show name, content, type text and creation time, and have no click handling.
        mAdapter = new RecyclerViewAdapter<ChatOffcialListBean.DataBean>(mDataBeanList, R.layout.item_news_official) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final ChatOffcialListBean.DataBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getName());
                holder.setText(R.id.tv_content, bean.getContent());
                holder.setText(R.id.tv_label, bean.getType_text());
                holder.setText(R.id.tv_time, bean.getCreatetime_text());
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //******************************回掉******************************************************
    @Override
    public void chatOffcialListReturn(boolean isSuccess, final Object object) {
        if (isSuccess) {
            ChatOffcialListBean chatOffcialListBean = (ChatOffcialListBean) object;
            if (chatOffcialListBean.getData().size() > 0) {
                // Only page 1 replaces rows, and later pages append. For example, 20 rows on page
                // 1 plus 20 on page 2 gives 40.
                if (mPageIndex == 1) {
                    mDataBeanList.clear();
                }
                for (ChatOffcialListBean.DataBean dataBean : chatOffcialListBean.getData()) {
                    mDataBeanList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                onLoadingGone(mView, 0, null);
            } else {
                // An empty first page leaves any earlier rows in place. An empty later page turns
                // load-more off, so the footer stops asking for pages past the end.
                if (mPageIndex == 1) {
                    onLoadingGone(mView, 1, "暂无更多内容");
                } else {
                    ToastUtils.show("暂无更多内容");
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        } else {
            // For example, a failed load of page 3 sets the index back to 2, so the next load-more
            // asks for page 3 again.
            if (mPageIndex > 1) {
                mPageIndex--;
            }
            ToastUtils.show(object.toString());
        }
        // The null check is needed because unbind nulls mRefreshLayout, and a response can arrive
        // after onDestroyView.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }
    //******************************回掉******************************************************
}
