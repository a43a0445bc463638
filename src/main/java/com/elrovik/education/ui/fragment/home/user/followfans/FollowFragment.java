/*
 * Shows the users the current user follows as a pageable list, where each row can open a profile,
 * start a message, or unfollow. onCreateView binds the views and calls init, which creates the
 * view model, registers this fragment as its callback, and sets up pull-to-refresh, load-more and
 * the adapter. Every request goes through getData with mPageIndex. Replies arrive in
 * guanZhuListReturn, which replaces the list for page 1 and appends to it for later pages.
 * Unfollowing records the tapped row in mListIndex and asks the host activity to toggle the
 * follow; toggleFocusReturn removes that row on success. Every action casts getActivity() to
 * UserFollowFansPageActivity, so the fragment must be hosted by that activity.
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
import com.elrovik.education.viewmodel.home.user.bean.GuanZhuListBean;
import com.elrovik.education.viewmodel.home.user.followfans.FollowViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：关注
 */
public class FollowFragment extends BaseFragment implements FollowViewModel.OnFollowCallBack{

    /**
     * Created in init, so getData can only run after init.
     */
    private FollowViewModel mFollowViewModel;

    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    /**
     * Built in init over mList, so the adapter and the fragment share one list; any change to
     * mList needs notifyDataSetChanged to show.
     */
    private RecyclerViewAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Root view kept so guanZhuListReturn can pass it to onLoadingGone.
     */
    private View mView;
    /**
     * One-based page number sent with each request. Refresh and resume set it to 1, load-more
     * raises it, and a failed request for a later page lowers it again.
     */
    private int mPageIndex = 1;
    /**
     * Backing list for the adapter. It is cleared only when a non-empty page 1 arrives.
     */
    private List<GuanZhuListBean.DataBean> mList = new ArrayList<>();
    /**
     * Adapter position of the row whose unfollow was confirmed; toggleFocusReturn removes the
     * entry at this index.
     */
    private int mListIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout params; the fragment
        // manager attaches the returned view.
        mView = inflater.inflate(R.layout.fragment_user_follow, container, false);
        // Must run before init, because init uses mRefreshLayout and mRecyclerViewList, which are
        // filled in by this binding.
        unbinder = ButterKnife.bind(this, mView);
        init();

        return mView;
    }

    //获取数据
    public void getData(){
        // The view model reports back through guanZhuListReturn, which reads mPageIndex to decide
        // between replacing the list and appending to it.
        mFollowViewModel.guanzhu_list(mPageIndex);
    }
    //初始化数据
    public void init(){
        mFollowViewModel = new FollowViewModel(getContext());
        // Without this registration, replies would never reach guanZhuListReturn and the list
        // would stay empty.
        mFollowViewModel.setOnFollowCallBack(this);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setDisableContentWhenRefresh(true);//刷新的时候不允许操作内容视图
        mRefreshLayout.setDisableContentWhenLoading(true);//加载的时候不允许操作内容视图
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext())
                .setAccentColor(Color.parseColor("#CCBE97"))
                .setPrimaryColor(Color.parseColor("#f5f7f9")));

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                mRefreshLayout.setEnableLoadMore(true);//刷新启用加载更多
                // With page 1, guanZhuListReturn clears the old rows before adding the reply.
                mPageIndex = 1;

                getData();
                // The delayed call ends the refresh after 10 seconds at most; the two calls below
                // end the refresh and any load-more straight away.
                refreshlayout.finishRefresh(1*10000);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                Log.d("neo","下拉");
                // The page advances before the request; an empty page still counts as loaded,
                // while a failed one is rolled back in guanZhuListReturn.
                mPageIndex += 1;
                getData();
                // The footer stops after 10 seconds at most; guanZhuListReturn stops it sooner
                // when the reply arrives.
                refreshlayout.finishLoadMore(1*10000);
            }
        });
        //初始化布局管理器
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //设置动画器
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        //初始化适配器
        mAdapter = new RecyclerViewAdapter<GuanZhuListBean.DataBean>(mList, R.layout.item_user_follow_fans) {
            @Override
            protected void setDate(final RecyclerViewHolder holder, final GuanZhuListBean.DataBean bean, final int position) {
                // The server's avatar path is turned into a full URL by ApiService.getImgUrl, and
                // the placeholder shows until the image loads.
                Glide.with(FollowFragment.this.getContext())
                        .load(ApiService.getImgUrl(bean.getFocus_user().getAvatar()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.icon_user_head)
                        .into(((CircleImageView)(holder.getView(R.id.iv_avatar))));
                holder.setText(R.id.tv_title,bean.getFocus_user().getNickname());
                // The avatar, the name and the row body all open the same user's profile through
                // the host activity.
                holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((UserFollowFansPageActivity)getActivity()).toUserInfo(bean.getFocus_user().getId());
                    }
                });
                holder.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((UserFollowFansPageActivity)getActivity()).toUserInfo(bean.getFocus_user().getId());
                    }
                });
                holder.setText(R.id.tv_body,bean.getFocus_user().getBio());
                holder.setText(R.id.tv_count,"粉丝数："+bean.getFocus_user().getFensi_count());
                holder.setVisibility(R.id.tv_label,View.VISIBLE);
                // Tapping only shows a confirmation; the dismiss and unfollow steps run in the
                // confirm listener.
                holder.getView(R.id.tv_label).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((UserFollowFansPageActivity)getActivity()).showRemind("确定要取消关注吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((UserFollowFansPageActivity)getActivity()).dismiss();
                                // Set before toggleFocus so the reply knows which row to drop. For
                                // example, confirming the third row stores 2, and a success then
                                // calls mList.remove(2).
                                mListIndex = position;
                                ((UserFollowFansPageActivity)getActivity()).toggleFocus(bean.getFocus_user_id());
                            }
                        });
                    }
                });
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((UserFollowFansPageActivity)getActivity()).toUserInfo(bean.getFocus_user().getId());
                    }
                });
                // The nickname and the id go into separate String and Integer maps, to match the
                // two map parameters of onStartActivity.
                holder.getView(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String,String> mapStr = new HashMap<String,String>();
                        mapStr.put("userName",bean.getFocus_user().getNickname());
                        Map<String,Integer> mapInt = new HashMap<String,Integer>();
                        mapInt.put("userId",bean.getFocus_user().getId());
                        ((UserFollowFansPageActivity)getActivity()).onStartActivity(NewsInfoActivity.class,mapStr,mapInt,0);
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the initial load happens here and not in
        // init; it starts again from page 1 so the reply replaces the list.
        mPageIndex = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so a reply that arrives after this finds mRefreshLayout
        // null, which guanZhuListReturn checks.
        unbinder.unbind();
    }

    /**
     * Dismisses the activity's dialog first. On success it drops row mListIndex, redraws the list
     * and asks the activity to update user info; on failure it shows the object's text as a toast.
     */
    public void toggleFocusReturn(boolean isSuccess, Object object) {
        ((UserFollowFansPageActivity)getActivity()).dismiss();
        if(isSuccess){
            mList.remove(mListIndex);
            // A full redraw rebinds every row, so rows after the removed one get their new
            // positions in their click listeners.
            mAdapter.notifyDataSetChanged();
            ((UserFollowFansPageActivity)getActivity()).updateUserInfo();
        }else{
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void guanZhuListReturn(boolean isSuccess, Object object) {
        // The footer is stopped on every reply, success or failure, as long as the view still
        // exists.
        if(mRefreshLayout != null){
            mRefreshLayout.finishLoadMore();
        }
        if(isSuccess){
            GuanZhuListBean guanZhuListBean = (GuanZhuListBean)object;
            // For example, if page 1 gave 10 rows and page 2 brings 10 more, the list grows to 20.
            // A non-empty page 1 clears the list first.
            if(guanZhuListBean.getData().size()>0){
                if(mPageIndex == 1){
                    mList.clear();
                }
                for(GuanZhuListBean.DataBean dataBean : guanZhuListBean.getData()){
                    mList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                onLoadingGone(mView,0,null);
            }else{
                // An empty page after the first leaves the list and the screen unchanged.
                if(mPageIndex == 1){
                    onLoadingGone(mView,1,"暂无更多关注");
                }
            }
        }else{
            // For example, if load-more raised the page from 2 to 3 and the request failed, it
            // drops back to 2 and the next load-more asks for 3 again. Page 1 is never lowered.
            if(mPageIndex > 1){
                mPageIndex--;
            }
            ToastUtils.show(object.toString());
        }
    }
}
