/*
 * Lists chat_user_list results in a RecyclerView with pull-to-refresh, and opens a user's profile
 * or the NewsInfoActivity screen when parts of a row are tapped. The list comes from one unpaged
 * request. onResume sends it, refresh calls onResume again, and chatUserListReturn replaces the
 * rows and closes the indicators. Every navigation casts the host to NewsPageActivity, so the
 * fragment must be attached to that activity.
 */
package com.elrovik.education.ui.fragment.home.user.news;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.home.user.news.NewsInfoActivity;
import com.elrovik.education.ui.activity.home.user.news.NewsPageActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.fragment.BaseFragment;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.news.NewsUserViewModel;
import com.elrovik.education.viewmodel.home.user.news.bean.ChatUserListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 私信页面
 */
public class NewsUserFragment extends BaseFragment implements NewsUserViewModel.OnNewsUserCallBack {
    /**
     * Holds the unbinder from ButterKnife.bind so that onDestroyView can null the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private NewsUserViewModel mNewsUserViewModel;
    private View mView;
    private RecyclerViewAdapter mAdapter;
    private List<ChatUserListBean.DataBean> mDataBeanList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_news_user, container, false);
        unbinder = ButterKnife.bind(this, mView);
        init();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // init creates mNewsUserViewModel during onCreateView, which runs before onResume, so it
        // is already set here.
        mNewsUserViewModel.chat_user_list();
    }

    public void init() {
        mNewsUserViewModel = new NewsUserViewModel(getContext());
        mNewsUserViewModel.setOnNewsUserCallBack(this);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setDisableContentWhenRefresh(true);//刷新时禁止操作列表内容
        // Unlike refresh, loading leaves the list touchable.
        mRefreshLayout.setDisableContentWhenLoading(false);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setAccentColor(Color.parseColor("#CCBE97")).setPrimaryColor(Color.parseColor("#f5f7f9")));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshLayout.setEnableLoadMore(true);
                // Calls onResume directly to reuse its request, so a refresh sends the same
                // full-list request as a resume.
                onResume();
                // Closes the header after at most ten seconds. The callback normally closes it
                // first.
                refreshlayout.finishRefresh(10000);
            }
        });
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecyclerViewAdapter<ChatUserListBean.DataBean>(mDataBeanList, R.layout.item_news_user) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final ChatUserListBean.DataBean bean, final int position) {
                // Glide shows icon_user_head until the avatar loads. getUser is dereferenced
                // without a check, so each row needs a user.
                Glide.with(getContext()).load(ApiService.getImgUrl(bean.getUser().getAvatar())).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.icon_user_head).into((CircleImageView) holder.getView(R.id.iv_avatar));
                // The unread count is shown only when it is above 0. For example, 3 shows it and 0
                // hides the view.
                if (bean.getNo_read_num() > 0) {
                    holder.setVisibility(R.id.tv_count, View.VISIBLE);
                    holder.setText(R.id.tv_count, bean.getNo_read_num());
                } else {
                    holder.setVisibility(R.id.tv_count, View.GONE);
                }
                holder.setText(R.id.tv_name, bean.getUser().getNickname());
                // The listener keeps the position the row was bound with, and that position
                // decides whether the profile opens.
                holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position != 0) { //第一项不打开用户资料
                            ((NewsPageActivity) getActivity()).toUserInfo(bean.getUser().getId());
                        }
                    }
                });
                holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position != 0) //第一项不打开用户资料
                            ((NewsPageActivity) getActivity()).toUserInfo(bean.getUser().getId());
                    }
                });
                holder.setText(R.id.tv_content, bean.getContent());
                holder.setText(R.id.tv_time, bean.getCreatetime_text());
                // Opens NewsInfoActivity with the nickname under userName in the string map and
                // the user id under userId in the integer map. Both maps are anonymous HashMap
                // subclasses filled in their initializer blocks.
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((NewsPageActivity) getActivity()).onStartActivity(NewsInfoActivity.class, new HashMap<String, String>() {
                            {
                                put("userName", bean.getUser().getNickname());
                            }
                        }, new HashMap<String, Integer>() {
                            {
                                put("userId", bean.getUser().getId());
                            }
                        }, 0);
                    }
                });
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
    public void chatUserListReturn(boolean isSuccess, final Object object) {
        if (isSuccess) {
            ChatUserListBean chatUserListBean = (ChatUserListBean) object;
            if (chatUserListBean.getData().size() > 0) {
                // Each non-empty response replaces all rows, since the request has no pages.
                mDataBeanList.clear();
                for (ChatUserListBean.DataBean dataBean : chatUserListBean.getData()) {
                    mDataBeanList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                onLoadingGone(mView, 0, null);
            } else {
                // An empty response keeps the previous rows and only passes 1 and a message to
                // onLoadingGone.
                onLoadingGone(mView, 1, "暂无更多内容");
            }
        } else {
            // On failure the rows stay unchanged, and only the text from object.toString is shown.
            ToastUtils.show(object.toString());
        }
        // Runs after success and failure alike, so the header does not wait for its 10000 ms
        // fallback. mRefreshLayout is null after unbind, hence the check.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }
    //******************************回掉******************************************************
}
