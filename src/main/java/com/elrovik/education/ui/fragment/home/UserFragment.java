/*
 * Shows the user's profile header and three four-column grids of tiles, and sends taps on them to
 * other screens through the hosting HomePageActivity. onCreateView inflates and binds the layout,
 * then init builds the grids. onResume calls getData, which applies the profile the activity
 * already holds, asks the activity to update the profile and counts, and rebuilds the middle grid.
 * userInfoRefresh and UserDataListsReturn store incoming results in mUserInfoBean and
 * mUserDataListBean. The adapters read those fields each time a tile is drawn, so a new value only
 * needs a notifyDataSetChanged. Every host cast assumes the fragment sits in a HomePageActivity.
 */
package com.elrovik.education.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.user.MyCollectActivity;
import com.elrovik.education.ui.activity.home.user.MyCourseActivity;
import com.elrovik.education.ui.activity.home.user.MyHelpActivity;
import com.elrovik.education.ui.activity.home.user.MyLiveVideoActivity;
import com.elrovik.education.ui.activity.home.user.MyOrderActivity;
import com.elrovik.education.ui.activity.home.user.MyVisitListActivity;
import com.elrovik.education.ui.activity.home.user.SetAcitivty;
import com.elrovik.education.ui.activity.home.user.followfans.UserFollowFansPageActivity;
import com.elrovik.education.ui.activity.home.user.help.UserHelpActivity;
import com.elrovik.education.ui.activity.home.user.news.NewsPageActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.fragment.BaseFragment;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.bean.UserInfoBean;
import com.elrovik.education.viewmodel.home.home.bean.UserDataListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFragment extends BaseFragment {

    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.recyclerView_list2)
    RecyclerView mRecyclerViewList2;
    @BindView(R.id.recyclerView_list3)
    RecyclerView mRecyclerViewList3;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_lv)
    TextView mTvLv;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    /**
     * Set in onCreateView and used in onDestroyView to release the bindings.
     */
    Unbinder unbinder;

    private View mView;

    private RecyclerViewAdapter mAdapter;
    private RecyclerViewAdapter mAdapter2;
    /**
     * Backing list of the middle grid. mAdapter2 holds this same list object, so it must be edited
     * in place and followed by a notify, never replaced.
     */
    private List<String> mList2 = new ArrayList<>();
    private RecyclerViewAdapter mAdapter3;
    /**
     * Last profile stored by userInfoRefresh. Its group_id decides whether the middle grid gets an
     * extra tile.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Last counts stored by UserDataListsReturn. While this is null, the top grid shows 0 for
     * every count and the message tile hides its badge.
     */
    private UserDataListBean mUserDataListBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
            savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_home_user, container, false);
        // Binding has to come before init, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, mView);
        onNotHeader(mView);
        init();
        return mView;
    }

    /**
     * A null argument only shows a waiting toast and keeps the previous profile. A non-null
     * argument is stored even when its profile is null, and in that case the header is left
     * unchanged. The level text is set to the fixed "Lv.0" rather than read from the profile.
     */
    public void userInfoRefresh(UserInfoBean userInfo) {
        if (userInfo != null) {
            mUserInfoBean = userInfo;
            if (mUserInfoBean.getProfile() != null) {
                // The avatar value is passed through ApiService.getImgUrl before loading. Glide
                // shows the placeholder mipmap until the image arrives and caches the source data
                // on disk.
                Glide.with(this).load(ApiService.getImgUrl(mUserInfoBean.getProfile().getAvatar()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap
                        .image_image).into(mIvAvatar);
                mTvName.setText(mUserInfoBean.getProfile().getNickname());
                mTvSchool.setText(mUserInfoBean.getProfile().getSchool());
                mTvLv.setText("Lv.0");
            }
        } else {
            ToastUtils.show("正在获取用户信息");
        }
    }

    /**
     * First applies the profile the activity already holds, then asks the activity to update the
     * profile and counts. The top grid is redrawn with whatever counts are stored now, not with
     * the result of that request. The middle list is rebuilt from mUserInfoBean as it stands after
     * the first step.
     */
    public void getData() {
        userInfoRefresh(((HomePageActivity) getActivity()).getUserInfo());
        ((HomePageActivity) getActivity()).updateUserInfo();
        ((HomePageActivity) getActivity()).getUserDataCount();
        mAdapter.notifyDataSetChanged();
        // Clearing first stops the entries added by init or by an earlier call from piling up.
        mList2.clear();
        mList2.add("我的课程");
        // Only a profile with group_id equal to 2 gets the extra tile, placed second, which gives
        // four tiles. A missing profile or any other group_id gives three.
        if (mUserInfoBean != null && mUserInfoBean.getProfile() != null
                && mUserInfoBean.getProfile().getGroup_id() == 2) {
            mList2.add("我的直播");
        }
        mList2.add("我的收藏");
        mList2.add("浏览记录");
        mAdapter2.notifyDataSetChanged();
    }

    public void init() {
        // Taps on the content are blocked during pull-to-refresh but not during load-more.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh runs as soon as getData returns, so the indicator does not wait
                // for results delivered later through userInfoRefresh or UserDataListsReturn.
                getData();
                refreshlayout.finishRefresh();
            }
        });

        // Four columns with vertical scrolling turned off, so the grid shows its tiles as a fixed
        // block. The same setup is used for all three grids; the five tiles of the bottom grid,
        // for example, fill one row of four and a second row of one.
        mRecyclerViewList.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager
                .VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        // The four labels are fixed. setDate chooses both the count getter and the click target by
        // matching the label text, so any change to a label here must be repeated in the switch
        // cases.
        mAdapter = new RecyclerViewAdapter<String>(new ArrayList<String>() {
            {
                add("关注");
                add("粉丝");
                add("回答");
                add("获赞");
            }
        }, R.layout.item_user_count) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final String string, int position) {
                holder.setText(R.id.tv_title, string);
                switch (string) {
                    case "关注":
                        // The count falls back to 0 until UserDataListsReturn has stored data.
                        holder.setText(R.id.tv_count, mUserDataListBean != null ?
                                mUserDataListBean.getGuanzhu_count() : 0);
                        holder.getView(R.id.ll_content).setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, Integer> mapInt = new HashMap<>();
                                // The first two tiles open the same screen. Only the "index" entry
                                // in the int map differs: 0 here, 1 for the next tile.
                                mapInt.put("index", 0);
                                ((HomePageActivity) getActivity()).onStartActivity
                                        (UserFollowFansPageActivity.class, null, mapInt, 0);
                            }
                        });
                        break;
                    case "粉丝":
                        holder.setText(R.id.tv_count, mUserDataListBean != null ?
                                mUserDataListBean.getFensi_count() : 0);
                        holder.getView(R.id.ll_content).setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, Integer> mapInt = new HashMap<>();
                                mapInt.put("index", 1);
                                ((HomePageActivity) getActivity()).onStartActivity
                                        (UserFollowFansPageActivity.class, null, mapInt, 0);
                            }
                        });
                        break;
                    // The last two tiles both open the user's own page through toUserInfo with the
                    // activity's mUserId, the same target as the header row.
                    case "回答":
                        holder.setText(R.id.tv_count, mUserDataListBean != null ?
                                mUserDataListBean.getHuida_count() : 0);
                        holder.getView(R.id.ll_content).setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((HomePageActivity) getActivity()).toUserInfo((
                                        (HomePageActivity) getActivity()).mUserId);
                            }
                        });
                        break;
                    case "获赞":
                        holder.setText(R.id.tv_count, mUserDataListBean != null ?
                                mUserDataListBean.getHuozan_count() : 0);
                        holder.getView(R.id.ll_content).setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((HomePageActivity) getActivity()).toUserInfo((
                                        (HomePageActivity) getActivity()).mUserId);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);

        mRecyclerViewList2.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager
                .VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerViewList2.setItemAnimator(new DefaultItemAnimator());
        // If init runs before any profile has been stored, mUserInfoBean is null and the list has
        // three tiles until getData rebuilds it.
        mList2.add("我的课程");
        if (mUserInfoBean != null && mUserInfoBean.getProfile() != null
                && mUserInfoBean.getProfile().getGroup_id() == 2) {
            mList2.add("我的直播");
        }
        mList2.add("我的收藏");
        mList2.add("浏览记录");
        // The adapter takes mList2 itself, which is why getData can change the list and then only
        // notify.
        mAdapter2 = new RecyclerViewAdapter<String>(mList2, R.layout.item_user_model) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final String string, int position) {
                // The icon and the click target are both chosen by label text, so the strings
                // added in init and getData must match these cases exactly.
                switch (string) {
                    case "我的创作":
                        holder.setImageResource(R.id.iv_icon, R.mipmap.icon_user_create);
                        break;
                    case "我的课程":
                        holder.setImageResource(R.id.iv_icon, R.mipmap.icon_user_course);
                        break;
                    case "我的直播":
                        holder.setImageResource(R.id.iv_icon, R.mipmap.icon_user_live_video);
                        break;
                    case "我的收藏":
                        holder.setImageResource(R.id.iv_icon, R.mipmap.icon_user_collect);
                        break;
                    case "浏览记录":
                        holder.setImageResource(R.id.iv_icon, R.mipmap.icon_user_record);
                        break;
                    default:
                        break;
                }
                holder.setText(R.id.tv_title, string);
                // The listener is set again on every bind because holders are reused across
                // positions. Each listener captures the label of the position it is bound to.
                holder.getView(R.id.ll_content).setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (string) {
                            case "我的课程":
                                ((HomePageActivity) getActivity()).onStartActivity
                                        (MyCourseActivity.class, null, null, 0);
                                break;
                            case "我的直播":
                                ((HomePageActivity) getActivity()).onStartActivity
                                        (MyLiveVideoActivity.class, null, null, 0);
                                break;
                            case "我的收藏":
                                ((HomePageActivity) getActivity()).onStartActivity
                                        (MyCollectActivity.class, null, null, 0);
                                break;
                            case "浏览记录":
                                ((HomePageActivity) getActivity()).onStartActivity
                                        (MyVisitListActivity.class, null, null, 0);
                                break;
                            default:
                                // A label with no matching screen shows a toast instead of
                                // navigating.
                                ToastUtils.show("功能建设中");
                                break;
                        }
                    }
                });
            }
        };
        mRecyclerViewList2.setAdapter(mAdapter2);
        mRecyclerViewList2.setVerticalFadingEdgeEnabled(true);
        mRecyclerViewList2.setFadingEdgeLength(25);

        mRecyclerViewList3.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager
                .VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerViewList3.setItemAnimator(new DefaultItemAnimator());
        // The bottom grid has five fixed tiles. Only the first one can show a count badge.
        mAdapter3 = new RecyclerViewAdapter<String>(new ArrayList<String>() {
            {
                add("消息");
                add("我的订单");
                add("设置");
                add("我的求助");
                add("帮助与反馈");
            }
        }, R.layout.item_user_model) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final String string, int position) {
                switch (string) {
                    case "消息":
                        // The badge is shown only for a positive unread count. An unread count of
                        // 3 shows the badge with 3, while a count of 0 or no data hides it.
                        if (mUserDataListBean != null && mUserDataListBean
                                .getMessage_no_read_num() > 0) {
                            holder.setVisibility(R.id.tv_count, View.VISIBLE);
                            holder.setText(R.id.tv_count, mUserDataListBean
                                    .getMessage_no_read_num());
                        } else {
                            holder.setVisibility(R.id.tv_count, View.GONE);
                        }
                        holder.setImageResource(R.id.iv_icon, R.mipmap.icon_user_message);
                        break;
                    case "我的订单":
                        // Every other tile hides the badge explicitly because a reused holder may
                        // still show the message tile's badge.
                        holder.setVisibility(R.id.tv_count, View.GONE);
                        holder.setImageResource(R.id.iv_icon, R.mipmap.icon_user_order);
                        break;
                    case "设置":
                        holder.setVisibility(R.id.tv_count, View.GONE);
                        holder.setImageResource(R.id.iv_icon, R.mipmap.icon_user_set);
                        break;
                    case "我的求助":
                        holder.setVisibility(R.id.tv_count, View.GONE);
                        holder.setImageResource(R.id.iv_icon, R.mipmap.icon_user_resort);
                        break;
                    case "我的缓存":
                        holder.setVisibility(R.id.tv_count, View.GONE);
                        holder.setImageResource(R.id.iv_icon, R.mipmap.icon_user_cache);
                        break;
                    case "帮助与反馈":
                        holder.setVisibility(R.id.tv_count, View.GONE);
                        holder.setImageResource(R.id.iv_icon, R.mipmap.icon_user_feedback);
                        break;
                    default:
                        break;
                }
                holder.setText(R.id.tv_title, string);
                holder.getView(R.id.ll_content).setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (string) {
                            case "设置":
                                ((HomePageActivity) getActivity()).onStartActivity
                                        (SetAcitivty.class, null, null, 0);
                                break;
                            case "消息":
                                ((HomePageActivity) getActivity()).onStartActivity
                                        (NewsPageActivity.class, null, null, 0);
                                break;
                            case "我的订单":
                                ((HomePageActivity) getActivity()).onStartActivity
                                        (MyOrderActivity.class,null,null,0);
                                break;
                            case "我的求助":
                                ((HomePageActivity) getActivity()).onStartActivity
                                        (MyHelpActivity.class, null, null, 0);
                                break;
                            case "帮助与反馈":
                                ((HomePageActivity) getActivity()).onStartActivity
                                        (UserHelpActivity.class, null, null, 0);
                                break;
                            default:
                                break;
                        }
                    }
                });

            }
        };
        mRecyclerViewList3.setAdapter(mAdapter3);
        mRecyclerViewList3.setVerticalFadingEdgeEnabled(true);
        mRecyclerViewList3.setFadingEdgeLength(25);
    }

    @Override
    public void onResume() {
        // The fragment fetches again each time it resumes, so the counts and the group-dependent
        // tile pick up changes made on other screens.
        super.onResume();
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields and removes the header's click listener. After
        // this, nothing may touch those fields until onCreateView binds them again.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_userInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_userInfo:
                ((HomePageActivity) getActivity()).toUserInfo(((HomePageActivity) getActivity())
                        .mUserId);
                break;
            default:
                break;
        }
    }

    /**
     * On success, obj is cast and stored even when it is null, but the grids are redrawn only for
     * a non-null value. An object of another type throws ClassCastException. On failure, the
     * stored counts are kept and an error toast is shown.
     */
    public void UserDataListsReturn(boolean isSuccess, Object obj) {
        if (isSuccess) {
            mUserDataListBean = (UserDataListBean) obj;
            if (mUserDataListBean != null) {
                mAdapter.notifyDataSetChanged();
                mAdapter3.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show("数据获取异常");
        }
    }

}
