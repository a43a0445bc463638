/*
 * Lists users from FansViewModel.fensi_list one page at a time in a vertical list, and each row
 * shows an avatar, nickname, bio and fan count. onCreateView inflates and binds the views; init
 * then creates the view model, registers this fragment as its callback and sets up refresh,
 * load-more and the adapter. onResume and pull-to-refresh fetch page 1, load-more fetches the next
 * page, and fenSiListReturn merges each response into mList, which the adapter reads directly. Row
 * taps go through the host activity, which must be a UserFollowFansPageActivity.
 */
package com.elrovik.education.ui.fragment.home.user.followfans;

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
import com.elrovik.education.ui.activity.home.user.followfans.UserFollowFansPageActivity;
import com.elrovik.education.ui.activity.home.user.news.NewsInfoActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.fragment.BaseFragment;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.followfans.FansViewModel;
import com.elrovik.education.viewmodel.home.user.followfans.bean.FenSiBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansFragment extends BaseFragment implements FansViewModel.OnFansCallBack {
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    private RecyclerViewAdapter mAdapter;
    private View mView;
    private FansViewModel mFansViewModel;
    private List<FenSiBean.DataBean> mList = new ArrayList<>();
    /**
     * Holds the page most recently requested, except after a failed load-more, which steps it
     * back.
     */
    private int mPageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_user_fans, container, false);
        // Binding must come before init, which uses mRefreshLayout and mRecyclerViewList right
        // away.
        unbinder = ButterKnife.bind(this, mView);
        init();
        return mView;
    }

    public void getData() {
        mFansViewModel.fensi_list(mPageIndex);
    }

    public void init() {
        // The view model is created inside init, so each new view of this fragment gets a fresh
        // view model and callback registration.
        mFansViewModel = new FansViewModel(getContext());
        mFansViewModel.setOnFansCallBack(this);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setAccentColor(Color.parseColor("#CCBE97"))
                .setPrimaryColor(Color.parseColor("#f5f7f9")));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every pull-to-refresh switches load-more back on; nothing in this class switches
                // it off.
                mRefreshLayout.setEnableLoadMore(true);
                mPageIndex = 1;
                getData();
                // The ten-second delayed finish is a fallback; fenSiListReturn closes the header
                // as soon as a response arrives.
                refreshlayout.finishRefresh(10000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.d("dev", "下拉");
                // The page is advanced before the request and kept when the page comes back
                // empty; fenSiListReturn steps it back when the request fails.
                mPageIndex++;
                getData();
                refreshlayout.finishLoadMore(10000);
            }
        });
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares mList, so fenSiListReturn changes rows by editing that list and
        // calling notifyDataSetChanged.
        mAdapter = new RecyclerViewAdapter<FenSiBean.DataBean>(mList, R.layout.item_user_follow_fans) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final FenSiBean.DataBean bean, int position) {
                // The avatar URL is built from the user's avatar path, and the default head icon
                // shows while it loads.
                Glide.with(getContext()).load(ApiService.getImgUrl(bean.getUser().getAvatar())).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.icon_user_head).into((CircleImageView) holder.getView(R.id.iv_avatar));
                holder.setText(R.id.tv_title, bean.getUser().getNickname());
                // Tapping the avatar and tapping the nickname both open that user's profile by id
                // through the host activity.
                holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((UserFollowFansPageActivity) getActivity()).toUserInfo(bean.getUser().getId());
                    }
                });
                holder.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((UserFollowFansPageActivity) getActivity()).toUserInfo(bean.getUser().getId());
                    }
                });
                holder.setText(R.id.tv_body, bean.getUser().getBio());
                holder.setText(R.id.tv_count, "粉丝数：" + bean.getUser().getFensi_count());
                // Tapping elsewhere on the row only shows a toast saying the feature is under
                // construction.
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show("功能建设中");
                    }
                });
                holder.getView(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message screen receives the nickname in the string map and the user
                        // id in the integer map.
                        Map<String, String> mapStr = new HashMap<>();
                        mapStr.put("userName", bean.getUser().getNickname());
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("userId", bean.getUser().getId());
                        ((UserFollowFansPageActivity) getActivity()).onStartActivity(NewsInfoActivity.class, mapStr, mapInt, 0);
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPageIndex = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, but the view model still holds this fragment as its
        // callback.
        unbinder.unbind();
    }

    @Override
    public void fenSiListReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            FenSiBean fenSiBean = (FenSiBean) object;
            // Page 1 clears old rows only when the new page has items. An empty page 1 keeps the
            // current rows and shows the empty notice, and an empty later page changes nothing on
            // screen.
            if (fenSiBean.getData().size() > 0) {
                if (mPageIndex == 1) {
                    mList.clear();
                }
                for (FenSiBean.DataBean dataBean : fenSiBean.getData()) {
                    mList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                onLoadingGone(mView, 0, null);
            } else {
                if (mPageIndex == 1) {
                    onLoadingGone(mView, 1, "暂无更多粉丝");
                }
            }
        } else {
            // A failed load-more steps back: page 4 failing returns to 3, so the next load-more
            // asks for 4 again. An empty page keeps the advance, so after an empty page 4 the next
            // request is page 5.
            if (mPageIndex > 1) {
                mPageIndex--;
            }
            ToastUtils.show(object.toString());
        }
        // The null check covers responses that arrive after onDestroyView has unbound the views.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }
}
