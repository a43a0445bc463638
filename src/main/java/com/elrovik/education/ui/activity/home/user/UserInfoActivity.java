/*
 * Shows one user's profile page. The header holds the avatar, name, school, fan and follow counts,
 * and a follow toggle. Below it sit three tabs: forum posts, answers and help requests. The "uid"
 * intent extra picks whose profile loads, and -1 means the current user's own profile. mTitleIndex
 * picks the tab: each tab's body method installs a new adapter over that tab's list, getListData
 * asks the view model for the tab's data, and the matching *Return callback fills the list and
 * notifies mBodyAdapter. mPageIndex is shared by all tabs and decides whether a result replaces
 * the list or is appended to it. Likes, collections, deletes and follows also go through the view
 * model and come back through the same callback interface.
 */
package com.elrovik.education.ui.activity.home.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.activity.home.circle.answer.AnswerInfoActivity;
import com.elrovik.education.ui.activity.home.circle.cheer.CheerInfoActivity;
import com.elrovik.education.ui.activity.image.ImagerViewPager;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.ui.view.HeaderShareDialog;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.bean.ToggleFocusBean;
import com.elrovik.education.viewmodel.bean.UserInfoBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumToggleCollectionBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ToggleFavBean;
import com.elrovik.education.viewmodel.home.user.UserInfoViewModel;
import com.elrovik.education.viewmodel.home.user.bean.MyForumListsBean;
import com.elrovik.education.viewmodel.home.user.bean.MyHelpCommentBean;
import com.elrovik.education.viewmodel.home.user.bean.MyHelpListsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户主页-userInfo
 */
public class UserInfoActivity extends BaseActivity implements UserInfoViewModel.OnUserInfoCallBack {
    /**
     * The view fields below are null until ButterKnife.bind(this) runs in onCreate, so nothing may
     * touch them before that call.
     */
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_lv)
    TextView mTvLv;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.tv_fans_tis)
    TextView mTvFansTis;
    @BindView(R.id.tv_follow_count)
    TextView mTvFollowCount;
    @BindView(R.id.tv_follow_tis)
    TextView mTvFollowTis;
    @BindView(R.id.iv_sex)
    CircleImageView mIvSex;
    @BindView(R.id.recyclerView_title_list)
    RecyclerView mRecyclerViewTitleList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_user_follow)
    LinearLayout mLlUserFollow;
    @BindView(R.id.iv_user_follow)
    ImageView mIvUserFollow;
    @BindView(R.id.tv_user_follow)
    TextView mTvUserFollow;
    @BindView(R.id.recyclerView_body_list)
    RecyclerView mRecyclerViewBodyList;
    private UserInfoViewModel mUserInfoViewModel;
    /**
     * 0 is posts, 1 is answers and 2 is help requests. It picks the request in getListData, the
     * body adapter, and which tab title is highlighted.
     */
    private int mTitleIndex = 0;//标题索引
    /**
     * Starts at 1. It goes back to 1 on pull-to-refresh, tab switch and delete, and grows by one
     * on load-more. When it is 1 the list callbacks clear their list before appending.
     */
    private int mPageIndex = 1;//页计数
    /**
     * Id of the profile owner from the intent, or -1 when the extra is absent. The follow button
     * refuses to act while it is -1.
     */
    private int mUid;
    /**
     * Set only by getProfileByIdReturn, from a successful reply.
     */
    private UserInfoBean mUserInfoBeanById;

    /**
     * mBodyAdapter is replaced on every tab switch, so the list callbacks always notify whichever
     * tab's adapter is current.
     */
    private RecyclerViewAdapter mTitleAdapter, mBodyAdapter;
    //body
    private List<MyForumListsBean.DataBean> mOneList = new ArrayList<>();
    private List<MyHelpCommentBean.DataBean> mTwoList = new ArrayList<>();
    private List<MyHelpListsBean.DataBean> mThreeList = new ArrayList<>();

    /**
     * Order matters: views are bound before init uses them, and the callback is registered before
     * the first request is sent. mUid is read before getListData so that request targets the right
     * user.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);

        onHeader(this, new String[]{"个人主页", "userInfo"}, new int[]{0, 1});

        mUserInfoViewModel = new UserInfoViewModel(this);
        mUserInfoViewModel.setOnUserInfoCallBack(this);

        // Falls back to -1 when the extra is missing, which onResume treats as the own profile.
        mUid = getIntent().getIntExtra("uid", -1);

        // mTitleIndex starts at 0, so oneBody installs the posts adapter before the first posts
        // request is sent.
        init();
        oneBody();
        getListData();
    }

    /**
     * Only mUid is replaced here. The header and list are reloaded by onResume, which Android
     * calls after onNewIntent when the activity comes back to the front.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mUid = intent.getIntExtra("uid", -1);
    }

    /**
     * 获取列表内容
     */
    public void getListData() {
        // Only the posts request carries mPageIndex. Answers and help requests send just the uid,
        // so for them the page index only decides between clearing and appending. An index outside
        // 0–2 sends nothing.
        switch (mTitleIndex) {
            case 0:
                mUserInfoViewModel.my_forum_lists(mPageIndex, mUid);
                break;
            case 1:
                mUserInfoViewModel.my_help_comment(mUid);
                break;
            case 2:
                mUserInfoViewModel.my_help_lists(mUid);
                break;
        }
    }

    /**
     * Runs on first start and every time the screen returns, for example from a detail screen
     * started from a row. The header and the current tab are both reloaded each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //个人信息
        if (mUid != -1) {
            // The reply arrives in getProfileByIdReturn, which also sets the follow button.
            mUserInfoViewModel.getprofile_byid(mUid);
        } else {
            //不带id，操作自己主页
            getUserInfo();
        }
        mPageIndex = 1;
        if (mTitleIndex == 0) {
            mRefreshLayout.setEnableLoadMore(true);
        }
        getListData();
    }

    /**
     * 初始化
     */
    public void init() {
        //上拉下拉
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Both flags block touches on the list while a refresh or load-more is running, so rows
        // cannot be tapped while they are being replaced.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColor(Color.parseColor("#CCBE97"))
                .setPrimaryColor(Color.parseColor("#f5f7f9")));
        // Pull-to-refresh turns load-more back on only for the posts tab. An empty later page may
        // have turned it off, and the other two tabs never page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                switch (mTitleIndex) {
                    case 0:
                        mRefreshLayout.setEnableLoadMore(true);
                        break;
                    case 1:
                        mRefreshLayout.setEnableLoadMore(false);
                        break;
                    case 2:
                        mRefreshLayout.setEnableLoadMore(false);
                        break;
                }
                // Going back to page 1 makes the callback clear the list rather than append to it.
                mPageIndex = 1;
                getListData();
                // The 10000 ms delay is only a fallback that stops the spinner after 10 s. Each
                // list callback calls finishRefresh() itself as soon as its reply arrives.
                refreshlayout.finishRefresh(10000);
            }
        });
        // Load-more stays disabled on tabs 1 and 2, so in practice only posts page here.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.d("neo", "下拉");
                // Example: after page 1 has loaded, the first pull-up requests page 2, and
                // myForumListsReturn appends it because mPageIndex is no longer 1.
                mPageIndex++;
                getListData();
                // Same 10 s fallback as the refresh handler. myForumListsReturn normally ends the
                // load-more earlier.
                refreshlayout.finishLoadMore(10000);
            }
        });

        //顶部标题
        mRecyclerViewTitleList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        });
        mRecyclerViewTitleList.setItemAnimator(new DefaultItemAnimator());
        // Positions 0, 1 and 2 in this list are the same values mTitleIndex uses in getListData
        // and in the tab-click switch.
        mTitleAdapter = new RecyclerViewAdapter<String>(new ArrayList<String>() {
            {
                add("加油站");
                add("回答");
                add("求助");
            }
        }, R.layout.item_user_info_title) {
            @Override
            protected void setDate(RecyclerViewHolder holder, String string, int position) {
                holder.setText(R.id.tv_title, string);
                // tv_follow gets the same text but is visible only under the selected tab.
                // INVISIBLE, not GONE, keeps the row height the same for every tab.
                holder.setText(R.id.tv_follow, string);
                // Rows are redrawn on notifyDataSetChanged, so the highlight follows mTitleIndex.
                if (mTitleIndex == position) {
                    holder.setTextColor(R.id.tv_title, "#CCBE97");
                    holder.setVisibility(R.id.tv_follow, View.VISIBLE);
                } else {
                    holder.setTextColor(R.id.tv_title, "#cecece");
                    holder.setVisibility(R.id.tv_follow, View.INVISIBLE);

                }
                // The steps run in order: store the tab, redraw the titles, reset the page, swap
                // the body adapter, then fetch. The adapter must be swapped before getListData so
                // the reply's notifyDataSetChanged reaches the new tab's adapter.
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTitleIndex = position;
                        notifyDataSetChanged();
                        mPageIndex = 1;
                        switch (mTitleIndex) {
                            case 0:
                                oneBody();
                                break;
                            case 1:
                                twoBody();
                                break;
                            case 2:
                                threeBody();
                                break;
                        }
                        getListData();
                    }
                });
            }
        };
        mRecyclerViewTitleList.setAdapter(mTitleAdapter);

        //body
        mRecyclerViewBodyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewBodyList.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewBodyList.setVerticalFadingEdgeEnabled(true);
        // The fading edge is 50 pixels long.
        mRecyclerViewBodyList.setFadingEdgeLength(50);

    }


    /**
     * 切换-我的帖子
     */
    public void oneBody() {
        // Posts is the only paged tab, so load-more is turned on when it is shown.
        mRefreshLayout.setEnableLoadMore(true);
        // Bound to mOneList, which toggleFavReturn and toggleCollectionReturn update by row
        // position.
        mBodyAdapter = new RecyclerViewAdapter<MyForumListsBean.DataBean>(mOneList, R.layout.item_circle_cheer) {

            @Override
            protected void setDate(RecyclerViewHolder holder, MyForumListsBean.DataBean bean, int position) {
                // ApiService.getImgUrl turns the stored avatar path into the loadable URL. The
                // placeholder shows while the image loads or when it fails.
                Glide.with(UserInfoActivity.this).load(ApiService.getImgUrl(bean.getUser().getAvatar()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.icon_user_head)
                        .into((CircleImageView) holder.getView(R.id.iv_avatar));
                holder.setText(R.id.tv_user_name, bean.getUser().getNickname());
                // Both the avatar and the name open the post author's profile through the
                // base-class toUserInfo.
                holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //用户主页
                        toUserInfo(bean.getUser().getId());
                    }
                });
                holder.getView(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //用户主页
                        toUserInfo(bean.getUser().getId());
                    }
                });
                holder.setText(R.id.tv_content, bean.getContent());
                holder.setText(R.id.tv_time, bean.getCreatetime_text());
                holder.setText(R.id.tv_label, bean.getShow_text());
                // The label is hidden when show_text is null or empty, so an empty badge takes no
                // space.
                if (bean.getShow_text() != null && bean.getShow_text().length() > 0) {
                    holder.setVisibility(R.id.tv_label, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_label, View.GONE);
                }
                // The icons show the current user's like and collect state. The toggle callbacks
                // change these bean fields and rebind this row.
                if (bean.isMy_is_fav()) {
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_like_true);
                } else {
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_like_false);
                }
                if (bean.isMy_is_collection()) {
                    holder.setImageResource(R.id.iv_collect, R.mipmap.icon_collect_true);
                } else {
                    holder.setImageResource(R.id.iv_collect, R.mipmap.icon_collect_false);
                }
                // images is one comma-separated string. Example: "a.jpg,b.jpg" gives two entries.
                // Null or empty gives an empty list and hides the grid.
                final List<String> fileList = new ArrayList<>();
                if (bean.getImages() != null && bean.getImages().length() > 0) {
                    holder.setVisibility(R.id.img_recyclerView, View.VISIBLE);
                    String[] file = bean.getImages().split(",");
                    for (String fileStr : file) {
                        fileList.add(fileStr);
                    }
                } else {
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                }
                //配置图片矩阵布局
                holder.setVisibility(R.id.iv_big_img, View.GONE);
                // Example counts: 3 or more images give a three-column grid (4 images make 2
                // rows), exactly 1 shows the large single image instead of the grid, and 2 gives a
                // two-column grid. With 0 the grid is already GONE and the two-column branch has
                // no visible effect.
                if (fileList.size() >= 3) {
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(UserInfoActivity.this, 3));
                } else if (fileList.size() == 1) {
                    holder.setVisibility(R.id.iv_big_img, View.VISIBLE);
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                    Glide.with(UserInfoActivity.this).load(ApiService.getImgUrl(fileList.get(0)))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.image_image)
                            .into((ImageView) holder.getView(R.id.iv_big_img));
                    holder.getView(R.id.iv_big_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The image viewer is given string URLs keyed "uri0" up to "uri(n-1)",
                            // plus integer "size" and "position". Here it gets one image at index
                            // 0.
                            onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
                                {
                                    put("uri0", ApiService.getImgUrl(fileList.get(0)));
                                }
                            }, new HashMap<String, Integer>() {
                                {
                                    put("size", 1);
                                    put("position", 0);
                                }
                            }, 0);
                        }
                    });
                } else {
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(UserInfoActivity.this, 2));
                }
                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setItemAnimator(new DefaultItemAnimator());
                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setAdapter(new RecyclerViewAdapter<String>(fileList, R.layout.item_circle_image) {
                    @Override
                    protected void setDate(RecyclerViewHolder holder, String string, int position) {
                        Glide.with(UserInfoActivity.this).load(ApiService.getImgUrl(string))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.mipmap.image_image)
                                .into((ImageView) holder.getView(R.id.iv_img));
                    }
                });
                // Tapping the post body opens the post detail screen with the post id under "id".
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());
                        onStartActivity(CheerInfoActivity.class, null, mapInt, 0);
                    }
                });
                //删除--显示隐藏
                if (bean.getUser().getId() == mUserId) {
                    holder.setVisibility(R.id.ll_delete, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.ll_delete, View.GONE);
                }
                //删除动作
                holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for confirmation first. On confirm it closes the dialog, shows a
                        // loader and sends {"forum_id": id} as JSON. delMyForumReturn closes the
                        // loader and reloads page 1.
                        showRemind("确定要删除吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                showLoaderDialog("正在删除中");
                                Map<String, Object> mapObj = new HashMap<>();
                                mapObj.put("forum_id", bean.getId());
                                String jsonStr = getMapToJsonStr(mapObj);
                                mUserInfoViewModel.del_my_forum(jsonStr);
                            }
                        });
                    }
                });

                //点赞
                holder.setText(R.id.tv_like_count, bean.getFav_count());
                // The row position is passed along so the reply can name the row to update in
                // mOneList. An exception thrown while sending the request is shown as a toast
                // instead of crashing.
                holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            mUserInfoViewModel.toggle_fav(bean.getId(), position);
                        } catch (Exception e) {
                            ToastUtils.show("操作异常：" + e.toString());
                        }

                    }
                });
                //收藏
                holder.setText(R.id.tv_collect_count, bean.getCollection_count());
                // Same pattern as the like button. toggleCollectionReturn uses the returned
                // position to update the row.
                holder.getView(R.id.ll_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            mUserInfoViewModel.forum_toggle_collection(bean.getId(), position);
                        } catch (Exception e) {
                            ToastUtils.show("操作异常：" + e.toString());
                        }
                    }
                });
                //评论
                holder.setText(R.id.tv_comment_count, bean.getComment_count());
                // The comment button opens the same detail screen as tapping the post body.
                holder.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());
                        onStartActivity(CheerInfoActivity.class, null, mapInt, 0);
                    }
                });
                //分享
                holder.setText(R.id.tv_forward_count, bean.getShare_count());
                holder.getView(R.id.ll_forward).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the share dialog without passing any post data to it.
                        HeaderShareDialog headerShareDialog = new HeaderShareDialog(UserInfoActivity.this, R.style.transparentFrameWindowStyle);
                        headerShareDialog.show();
                    }
                });
            }
        };
        mRecyclerViewBodyList.setAdapter(mBodyAdapter);
    }

    /**
     * 切换-我的回答
     */
    public void twoBody() {
        //上拉下拉
        mRefreshLayout.setEnableLoadMore(false);
        // Each answers bean wraps the help request that was answered in getHelp(), with that
        // request's author in getHelp_user(). The row shows the request, not the answer text.
        mBodyAdapter = new RecyclerViewAdapter<MyHelpCommentBean.DataBean>(mTwoList, R.layout.item_circle_answer) {

            @Override
            protected void setDate(RecyclerViewHolder holder, MyHelpCommentBean.DataBean bean, int position) {
                Glide.with(UserInfoActivity.this).load(ApiService.getImgUrl(bean.getHelp_user().getAvatar()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.icon_user_head)
                        .into((CircleImageView) holder.getView(R.id.iv_avatar));
                holder.setText(R.id.tv_user_name, bean.getHelp_user().getNickname());
                holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //用户主页
                        toUserInfo(bean.getHelp_user().getId());
                    }
                });
                holder.getView(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //用户主页
                        toUserInfo(bean.getHelp_user().getId());
                    }
                });
                // Title, content and follower count all come from the wrapped help request. The
                // count is suffixed with a fixed phrase.
                holder.setText(R.id.tv_title, bean.getHelp().getTitle());
                holder.setText(R.id.tv_content, bean.getHelp().getContent());
                holder.setText(R.id.tv_collection_count, bean.getHelp().getCollection_count() + "人在关注");
                holder.setText(R.id.tv_time, bean.getCreatetime_text());

                //配置图片矩阵布局
                if (bean.getHelp().getImages().size() > 0) {
                    holder.setVisibility(R.id.img_recyclerView, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                }
                //配置图片矩阵布局
                holder.setVisibility(R.id.iv_big_img, View.GONE);
                if (bean.getHelp().getImages().size() >= 3) {
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(UserInfoActivity.this, 3));
                } else if (bean.getHelp().getImages().size() == 1) {
                    holder.setVisibility(R.id.iv_big_img, View.VISIBLE);
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                    Glide.with(UserInfoActivity.this)
                            .load(ApiService.getImgUrl(bean.getHelp().getImages().get(0)))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.image_image)
                            .into((ImageView) holder.getView(R.id.iv_big_img));
                    holder.getView(R.id.iv_big_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
                                {
                                    put("uri0", ApiService.getImgUrl(bean.getHelp().getImages().get(0)));
                                }
                            }, new HashMap<String, Integer>() {
                                {
                                    put("size", 1);
                                    put("position", 0);
                                }
                            }, 0);
                        }
                    });
                } else {
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(UserInfoActivity.this, 2));
                }

                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setItemAnimator(new DefaultItemAnimator());
                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setAdapter(new RecyclerViewAdapter<String>(bean.getHelp().getImages(), R.layout.item_circle_image) {
                    @Override
                    protected void setDate(RecyclerViewHolder holder, String string, int position) {
                        Glide.with(UserInfoActivity.this).load(ApiService.getImgUrl(string))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.mipmap.image_image)
                                .into((ImageView) holder.getView(R.id.iv_img));
                        // Tapping a grid image opens the viewer on the whole set. Example: with 3
                        // images, tapping the second sends uri0, uri1 and uri2, with size 3 and
                        // position 1.
                        holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
                                    {
                                        for (int i = 0; i < bean.getHelp().getImages().size(); i++) {
                                            put("uri" + i, ApiService.getImgUrl(bean.getHelp().getImages().get(i)));
                                        }
                                    }
                                }, new HashMap<String, Integer>() {
                                    {
                                        put("size", bean.getHelp().getImages().size());
                                        put("position", position);
                                    }
                                }, 0);
                            }
                        });
                    }
                });

                // Both the row and the reply button open the answer screen with the id of the
                // wrapped help request, not of this answer.
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getHelp().getId());
                        onStartActivity(AnswerInfoActivity.class, null, mapInt, 0);
                    }
                });
                holder.getView(R.id.ll_go_to_reply).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getHelp().getId());
                        onStartActivity(AnswerInfoActivity.class, null, mapInt, 0);
                    }
                });
            }

        };

        mRecyclerViewBodyList.setAdapter(mBodyAdapter);
    }

    /**
     * 切换-我的求助
     */
    public void threeBody() {
        //上拉下拉
        mRefreshLayout.setEnableLoadMore(false);
        // Uses the same row layout as the answers tab, but each bean is a help request itself, so
        // its fields are read directly.
        mBodyAdapter = new RecyclerViewAdapter<MyHelpListsBean.DataBean>(mThreeList, R.layout.item_circle_answer) {

            @Override
            protected void setDate(RecyclerViewHolder holder, MyHelpListsBean.DataBean bean, int position) {
                Glide.with(UserInfoActivity.this).load(ApiService.getImgUrl(bean.getUser().getAvatar()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.icon_user_head)
                        .into((CircleImageView) holder.getView(R.id.iv_avatar));
                holder.setText(R.id.tv_user_name, bean.getUser().getNickname());
                holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //用户主页
                        toUserInfo(bean.getUser().getId());
                    }
                });
                holder.getView(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //用户主页
                        toUserInfo(bean.getUser().getId());
                    }
                });
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_content, bean.getContent());
                holder.setText(R.id.tv_collection_count, bean.getCollection_count() + "人在关注");
                holder.setText(R.id.tv_time, bean.getCreatetime_text());

                //配置图片矩阵布局
                if (bean.getImages().size() > 0) {
                    holder.setVisibility(R.id.img_recyclerView, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                }
                //配置图片矩阵布局
                holder.setVisibility(R.id.iv_big_img, View.GONE);
                // Same layout rule as the other tabs: 3 or more images give three columns, 1 shows
                // the big image, and otherwise two columns.
                if (bean.getImages().size() >= 3) {
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(UserInfoActivity.this, 3));
                } else if (bean.getImages().size() == 1) {
                    holder.setVisibility(R.id.iv_big_img, View.VISIBLE);
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                    Glide.with(UserInfoActivity.this)
                            .load(ApiService.getImgUrl(bean.getImages().get(0)))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.image_image)
                            .into((ImageView) holder.getView(R.id.iv_big_img));
                    holder.getView(R.id.iv_big_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
                                {
                                    put("uri0", ApiService.getImgUrl(bean.getImages().get(0)));
                                }
                            }, new HashMap<String, Integer>() {
                                {
                                    put("size", 1);
                                    put("position", 0);
                                }
                            }, 0);
                        }
                    });
                } else {
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(UserInfoActivity.this, 2));
                }

                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setItemAnimator(new DefaultItemAnimator());
                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setAdapter(new RecyclerViewAdapter<String>(bean.getImages(), R.layout.item_circle_image) {
                    @Override
                    protected void setDate(RecyclerViewHolder holder, String string, int position) {
                        Glide.with(UserInfoActivity.this).load(ApiService.getImgUrl(string))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.mipmap.image_image)
                                .into((ImageView) holder.getView(R.id.iv_img));
                        holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
                                    {
                                        for (int i = 0; i < bean.getImages().size(); i++) {
                                            put("uri" + i, ApiService.getImgUrl(bean.getImages().get(i)));
                                        }
                                    }
                                }, new HashMap<String, Integer>() {
                                    {
                                        put("size", bean.getImages().size());
                                        put("position", position);
                                    }
                                }, 0);
                            }
                        });
                    }
                });
                // Opens the answer screen for this help request's id. The reply button below does
                // the same.
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());
                        onStartActivity(AnswerInfoActivity.class, null, mapInt, 0);
                    }
                });
                //删除--显示隐藏
                if (bean.getUser().getId() == mUserId) {
                    holder.setVisibility(R.id.ll_delete, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.ll_delete, View.GONE);
                }
                //删除动作
                holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On confirm it sends {"help_id": id} as JSON. delMyHelpReturn closes the
                        // loader and reloads the tab from page 1.
                        showRemind("确定要删除吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                showLoaderDialog("正在删除中");
                                Map<String, Object> mapObj = new HashMap<>();
                                mapObj.put("help_id", bean.getId());
                                String jsonStr = getMapToJsonStr(mapObj);
                                mUserInfoViewModel.del_my_help(jsonStr);
                            }
                        });
                    }
                });

                holder.getView(R.id.ll_go_to_reply).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());
                        onStartActivity(AnswerInfoActivity.class, null, mapInt, 0);
                    }
                });
            }

        };

        mRecyclerViewBodyList.setAdapter(mBodyAdapter);
    }

    /**
     * --------
     * 返回操作
     * --------
     */
    @Override
    public void getProfileReturn(boolean isSuccess, Object object) {
        // super runs first, and the header is then drawn from the base-class field mUserInfoBean.
        // Nothing is drawn on failure or when the profile is null, and the follow button is left
        // unchanged.
        super.getProfileReturn(isSuccess, object);
        if (isSuccess && mUserInfoBean.getProfile() != null) {
            Glide.with(this).load(ApiService.getImgUrl(mUserInfoBean.getProfile().getAvatar()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.image_image)
                    .into(mIvAvatar);
            mTvName.setText(mUserInfoBean.getProfile().getNickname());
            mTvSchool.setText(mUserInfoBean.getProfile().getSchool());
            // The level always reads "Lv.0"; no level value is read from the reply.
            mTvLv.setText("Lv." + 0);
            // Concatenating with "" hands setText a String, so a count is never taken as a
            // resource id.
            mTvFansCount.setText("" + mUserInfoBean.getData().getFensi_count());
            mTvFollowCount.setText("" + mUserInfoBean.getData().getGuanzhu_count());
            // Gender 1 selects the male wording and icon. Any other value, including missing ones,
            // selects the female wording and icon.
            if (mUserInfoBean.getProfile().getGender() == 1) {
                mTvFansTis.setText("人关注他");
                mTvFollowTis.setText("他关注的人");
                mIvSex.setImageResource(R.mipmap.icon_boy);
            } else {
                mTvFansTis.setText("人关注她");
                mTvFollowTis.setText("她关注的人");
                mIvSex.setImageResource(R.mipmap.icon_girl);
            }
        }
    }

    @Override
    public void getProfileByIdReturn(boolean isSuccess, Object object) {
        // On success the reply is cast to UserInfoBean and stored. It fills the same header views
        // as getProfileReturn and also sets the follow button. On failure the object's text is
        // shown as a toast.
        if (isSuccess) {
            mUserInfoBeanById = (UserInfoBean) object;
            Glide.with(UserInfoActivity.this).load(ApiService.getImgUrl(mUserInfoBeanById.getProfile().getAvatar()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.image_image)
                    .into(mIvAvatar);
            mTvName.setText(mUserInfoBeanById.getProfile().getNickname());
            mTvSchool.setText(mUserInfoBeanById.getProfile().getSchool());
            mTvLv.setText("Lv." + 0);
            mTvFansCount.setText("" + mUserInfoBeanById.getData().getFensi_count());
            mTvFollowCount.setText("" + mUserInfoBeanById.getData().getGuanzhu_count());
            // 0 or 1 from the reply sets the button state; any other value hides it.
            onSwitchFollow(mUserInfoBeanById.getIs_focus_user());
            if (mUserInfoBeanById.getProfile().getGender() == 1) {
                mTvFansTis.setText("人关注他");
                mTvFollowTis.setText("他关注的人");
                mIvSex.setImageResource(R.mipmap.icon_boy);
            } else {
                mTvFansTis.setText("人关注她");
                mTvFollowTis.setText("她关注的人");
                mIvSex.setImageResource(R.mipmap.icon_girl);
            }
        } else {
            ToastUtils.show(object.toString());
        }

    }

    @Override
    public void myHelpCommentReturn(boolean isSuccess, Object object) {
        // Shared pattern for the three list callbacks. A non-empty reply clears the list on page
        // 1, appends the items, notifies the current adapter and calls onLoadingGone(0, null). An
        // empty first page calls onLoadingGone(1, ...) with a message. An empty later page shows a
        // toast and turns load-more off. Both spinners are stopped at the end in every case.
        if (isSuccess) {
            MyHelpCommentBean myHelpCommentBean = (MyHelpCommentBean) object;
            if (myHelpCommentBean.getData().size() > 0) {
                if (mPageIndex == 1) {
                    mTwoList.clear();
                }
                for (MyHelpCommentBean.DataBean dataBean : myHelpCommentBean.getData()) {
                    mTwoList.add(dataBean);
                }
                mBodyAdapter.notifyDataSetChanged();
                onLoadingGone(0, null);
            } else {
                if (mPageIndex == 1) {
                    onLoadingGone(1, "暂无更多内容");
                } else {
                    ToastUtils.show("暂无更多内容");
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            ToastUtils.show(object.toString());
        }
        // Stops both the refresh and load-more spinners at once, before the 10 s fallback set in
        // init. Calling both is harmless when only one is running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void myHelpListsReturn(boolean isSuccess, Object object) {
        // Same flow as myHelpCommentReturn, but it fills mThreeList for the help-request tab.
        if (isSuccess) {
            MyHelpListsBean myHelpListsBean = (MyHelpListsBean) object;
            if (myHelpListsBean.getData().size() > 0) {
                if (mPageIndex == 1) {
                    mThreeList.clear();
                }
                for (MyHelpListsBean.DataBean dataBean : myHelpListsBean.getData()) {
                    mThreeList.add(dataBean);
                }
                mBodyAdapter.notifyDataSetChanged();
                onLoadingGone(0, null);
            } else {
                if (mPageIndex == 1) {
                    mThreeList.clear();
                    mBodyAdapter.notifyDataSetChanged();
                    onLoadingGone(1, "暂无更多内容");
                } else {
                    ToastUtils.show("暂无更多内容");
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            ToastUtils.show(object.toString());
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * The only callback where later pages matter. Example: if page 3 comes back empty, a toast is
     * shown and load-more is turned off until a pull-to-refresh on this tab turns it on again.
     */
    @Override
    public void myForumListsReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            MyForumListsBean myForumListsBean = (MyForumListsBean) object;
            if (myForumListsBean.getData().size() > 0) {
                if (mPageIndex == 1) {
                    mOneList.clear();
                }
                for (MyForumListsBean.DataBean dataBean : myForumListsBean.getData()) {
                    mOneList.add(dataBean);
                }
                mBodyAdapter.notifyDataSetChanged();
                onLoadingGone(0, null);
            } else {
                if (mPageIndex == 1) {
                    mOneList.clear();
                    mBodyAdapter.notifyDataSetChanged();
                    onLoadingGone(1, "暂无更多内容");
                } else {
                    ToastUtils.show("暂无更多内容");
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            ToastUtils.show(object.toString());
            if (mPageIndex > 1) {
                mPageIndex--;
            }
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void toggleFavReturn(boolean isSuccess, Object object) {
        // The position echoed in the reply indexes mOneList. is_fav equal to 1 means liked, and
        // any other value means not liked. The count is taken from the reply. notifyItemChanged
        // rebinds only that row.
        if (isSuccess) {
            ToggleFavBean toggleFavBean = (ToggleFavBean) object;
            mOneList.get(toggleFavBean.getPosition()).setMy_is_fav(toggleFavBean.getIs_fav() == 1 ? true : false);
            mOneList.get(toggleFavBean.getPosition()).setFav_count(toggleFavBean.getFav_count());
            mBodyAdapter.notifyItemChanged(toggleFavBean.getPosition());
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void toggleCollectionReturn(boolean isSuccess, Object object) {
        // Same as toggleFavReturn, but for the collected flag and the collection count.
        if (isSuccess) {
            ForumToggleCollectionBean toggleCollectionBean = (ForumToggleCollectionBean) object;
            mOneList.get(toggleCollectionBean.getPosition()).setMy_is_collection(toggleCollectionBean.getIs_collection() == 1 ? true : false);
            mOneList.get(toggleCollectionBean.getPosition()).setCollection_count(toggleCollectionBean.getCollection_count());
            mBodyAdapter.notifyItemChanged(toggleCollectionBean.getPosition());
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void delMyHelpReturn(boolean isSuccess, Object object) {
        // The loader is closed whether or not the delete succeeded. On success, mPageIndex goes
        // back to 1 and the current tab is reloaded, so the list is cleared and refilled without
        // the deleted row.
        dismiss();
        if (isSuccess) {
            ToastUtils.show("删除成功");
            mPageIndex = 1;
            getListData();
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void delMyForumReturn(boolean isSuccess, Object object) {
        // Same as delMyHelpReturn, for a deleted forum post.
        dismiss();
        if (isSuccess) {
            ToastUtils.show("删除成功");
            mPageIndex = 1;
            getListData();
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * Bound to the follow button by the view binder. The request is sent only when a uid came with
     * the intent. The base-class toggleFocus sends it, and the reply arrives in toggleFocusReturn.
     */
    @OnClick(R.id.ll_user_follow)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_follow:
                showLoaderDialog("正在操作中");
                if (mUid != -1) {
                    toggleFocus(mUid);
                } else {
                    dismiss();
                    ToastUtils.show("用户信息异常，请重试");
                }
                break;
        }
    }

    /**
     * 进行关注后的返回
     */
    @Override
    public void toggleFocusReturn(boolean isSuccess, Object object) {
        // Closes the loader shown in onViewClicked, then redraws the button from the is_focus
        // value the server returned.
        dismiss();
        if (isSuccess) {
            ToggleFocusBean toggleFocusBean = (ToggleFocusBean) object;
            onSwitchFollow(toggleFocusBean.getIs_focus());
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * 0 (not following) shows the button with its icon and "关注". 1 (following) swaps the
     * background, hides the icon and shows "已关注". Any other value hides the whole button.
     */
    public void onSwitchFollow(int is_focus_user) {
        switch (is_focus_user) {
            case 0:
                mLlUserFollow.setVisibility(View.VISIBLE);
                mLlUserFollow.setBackgroundResource(R.drawable.select_circle_go_to_reply);
                mIvUserFollow.setVisibility(View.VISIBLE);
                mTvUserFollow.setText("关注");
                break;
            case 1:
                mLlUserFollow.setVisibility(View.VISIBLE);
                mLlUserFollow.setBackgroundResource(R.drawable.select_circle_go_to_follow_true);
                mIvUserFollow.setVisibility(View.GONE);
                mTvUserFollow.setText("已关注");
                break;
            default:
                mLlUserFollow.setVisibility(View.GONE);
                break;
        }
    }
}
