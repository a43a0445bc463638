/*
 * Shows one forum post (author, text, images, like/collect/follow state) above a paged list of
 * comments, each of which can expand its own paged list of replies. onCreate binds the views,
 * creates the view model and registers this activity as its callback. init() then sets up the
 * refresh layout and the comment adapter, and getData() requests the post and the first comment
 * page. Every request goes through CheerInfoViewModel, and each answer arrives later in one of the
 * *Return callbacks, which patch mDataBeanList or the header views and notify the adapter. Comment
 * and reply indexes are sent with each request and read back from the result beans. Each callback
 * therefore edits the entry that was at that index when the action started.
 */
package com.elrovik.education.ui.activity.home.circle.cheer;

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
import android.widget.RelativeLayout;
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
import com.elrovik.education.ui.activity.image.ImagerViewPager;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.view.CheerCommentInfoAddEditDialog;
import com.elrovik.education.ui.view.CheerInfoAddEditDialog;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.ui.view.HeaderShareDialog;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.bean.ToggleFocusBean;
import com.elrovik.education.viewmodel.home.circle.cheer.CheerInfoViewModel;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.AddForumCommentBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.DelForumCommentBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumCommentListsBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumCommentToggleFavBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumDetailBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumMoreCommentListsBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumToggleCollectionBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ToggleFavBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the view model's callback interface, so every network result for this screen lands in
 * one of the *Return methods below rather than in the click listeners that started it.
 */
public class CheerInfoActivity extends BaseActivity implements CheerInfoViewModel.OnCheerInfoCallBack {
    /**
     * Assigned in onCreate before init() runs, so every listener wired in init() can rely on it
     * being non-null.
     */
    public CheerInfoViewModel mCheerInfoViewModel;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.img_recyclerView)
    RecyclerView mImgRecyclerView;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_content)
    RelativeLayout mLlContent;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.tv_collect_count)
    TextView mTvCollectCount;
    @BindView(R.id.tv_forward_count)
    TextView mTvForwardCount;
    @BindView(R.id.ll_add_edit)
    LinearLayout mLlAddEdit;
    @BindView(R.id.iv_user_follow)
    ImageView mIvUserFollow;
    @BindView(R.id.tv_user_follow)
    TextView mTvUserFollow;
    @BindView(R.id.ll_user_follow)
    LinearLayout mLlUserFollow;
    @BindView(R.id.iv_big_img)
    ImageView mIvBigImg;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    /**
     * mForumId comes from the "id" intent extra and is 0 when the extra is missing. mPageIndex is
     * the 1-based page of top-level comments, and the value 1 tells forumCommentListsReturn to
     * replace the list instead of appending.
     */
    private int mForumId, mPageIndex = 1;
    /**
     * Backing list of the comment adapter. Each entry also holds its own loaded replies and its
     * own reply page index, which the nested adapter and the reply callbacks read and change in
     * place.
     */
    private List<ForumCommentListsBean.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * Stays -1 until forumDetailReturn stores the post author's id. The follow button refuses to
     * act while it is still -1.
     */
    private int mCardUserId = -1;
    private RecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the @BindView fields would not be
        // found.
        setContentView(R.layout.activity_cheer_info);
        ButterKnife.bind(this);
        onHeader(this, new String[]{"详情"}, new int[]{0, 1});
        // The callback is registered before getData() sends the first requests, so their responses
        // have a receiver.
        mCheerInfoViewModel = new CheerInfoViewModel(this);
        mCheerInfoViewModel.setOnCheerInfoCallBack(this);
        // init() must run before getData(), because init() is where mForumId is read from the
        // launching intent.
        init();
        getData();
    }

    /**
     * Always refetches the post detail, but fetches comments only when mPageIndex is 1. Callers
     * that want a fresh comment list (pull-to-refresh, a new top-level comment) reset mPageIndex
     * to 1 first.
     */
    public void getData() {
        mCheerInfoViewModel.forum_detail(mForumId);
        if (mPageIndex == 1) {
            mCheerInfoViewModel.forum_comment_lists(mPageIndex, mForumId);
        }
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the default behaviour; data is loaded in onCreate and onNewIntent,
        // not on resume.
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent swaps in a different post id. The old comments are dropped and mPageIndex
        // is reset, so the detail and the first comment page are fetched again.
        mForumId = intent.getIntExtra("id", 0);
        mPageIndex = 1;
        mDataBeanList.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    public void init() {
        mForumId = getIntent().getIntExtra("id", 0);
        //设置 Header 为 经典 样式
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Together with the next line, this blocks touches on the list while a refresh or
        // load-more is in progress.
        mRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        mRefreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColor(Color.parseColor("#CCBE97")).setPrimaryColor(Color.parseColor("#f5f7f9")));//传入SmartRefreshLayout中
        //下拉刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Load-more is switched back on at every pull-to-refresh.
                mRefreshLayout.setEnableLoadMore(true);
                // Resetting to page 1 makes getData() request comments again and makes
                // forumCommentListsReturn clear the old entries.
                mPageIndex = 1;
                getData();
                // Closes the header after at most 10000 ms as a fallback. forumCommentListsReturn
                // closes it as soon as the response arrives.
                refreshlayout.finishRefresh(10000);
            }
        });
        //上拉加载监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                Log.d("neo", "下拉");//每次执行这个监听都需要网络请求
                // The page number is advanced before the request is sent. Because it is then above
                // 1, forumCommentListsReturn appends the result instead of replacing the list.
                mPageIndex++;
                mCheerInfoViewModel.forum_comment_lists(mPageIndex, mForumId);
                // Same 10000 ms fallback for the footer; forumCommentListsReturn normally finishes
                // it earlier.
                refreshlayout.finishLoadMore(10000);
            }
        });
        //线性布局管理器
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //默认动画
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        //创建适配器，并且设置
        mAdapter = new RecyclerViewAdapter<ForumCommentListsBean.DataBean>(mDataBeanList, R.layout.item_cheer_comment) {
            @Override
            protected void setDate(final RecyclerViewAdapter.RecyclerViewHolder holder, final ForumCommentListsBean.DataBean bean, final int position) {
                //头像
                Glide.with(CheerInfoActivity.this)
                        .load(ApiService.getImgUrl(bean.getUser().getAvatar()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.icon_user_head)
                        .into((CircleImageView) holder.getView(R.id.iv_avatar));
                //昵称
                holder.setText(R.id.tv_user_name, bean.getUser().getNickname());
                holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击头像查看他人个人主页
                        toUserInfo(bean.getUser().getId());
                    }
                });
                holder.getView(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击昵称查看他人个人主页
                        toUserInfo(bean.getUser().getId());
                    }
                });
                //内容
                holder.setText(R.id.tv_content, bean.getContent());
                //时间
                holder.setText(R.id.tv_time, bean.getCreatetime_text());
                //删除评论
                //点击“删除”弹出提示，确定后删除评论
                if (bean.getUser().getId() == mUserId) {
                    holder.setVisibility(R.id.ll_delete, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.ll_delete, View.GONE);
                }
                // The like icon always comes from the bean's my_is_fav flag, so a rebind after
                // commentToggleFavReturn shows the new state.
                if (bean.isMy_is_fav()) {
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_like_true);
                } else {
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_like_false);
                }
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击评论弹出写评论dialog
                        CheerCommentInfoAddEditDialog cheerCommentInfoAddEditDialog = new CheerCommentInfoAddEditDialog(CheerInfoActivity.this, R.style.transparentFrameWindowStyle, "回复" + bean.getUser().getNickname(), mForumId, bean.getId(), position);
                        cheerCommentInfoAddEditDialog.show();
                    }
                });
                holder.getView(R.id.ll_content).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //长按评论打开该评论的回复页，参数与CheerCommentInfoActivity.init读取的一致
                        Map<String, String> mapStr = new HashMap<>();
                        mapStr.put("avatar", bean.getUser().getAvatar());
                        mapStr.put("userName", bean.getUser().getNickname());
                        mapStr.put("content", bean.getContent());
                        mapStr.put("time", bean.getCreatetime_text());
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());
                        mapInt.put("forumId", mForumId);
                        mapInt.put("userId", bean.getUser().getId());
                        mapInt.put("my_is_fav", bean.isMy_is_fav() ? 1 : 0);
                        mapInt.put("like_count", bean.getFav_count());
                        mapInt.put("comment_count", bean.getReply_comment_total());
                        onStartActivity(CheerCommentInfoActivity.class, mapStr, mapInt, 0);
                        return true;
                    }
                });
                //点赞数量
                holder.setText(R.id.tv_like_count, bean.getFav_count());
                holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点赞或者取消点赞
                        try {
                            // A position_item of -1 marks a top-level comment.
                            // commentToggleFavReturn uses it to update this entry instead of one
                            // of its replies.
                            mCheerInfoViewModel.forum_comment_toggle_fav(bean.getId(), position, -1);
                        } catch (Exception e) {
                            ToastUtils.show("操作异常：" + e.toString());
                        }
                    }
                });
                // Holders are recycled, and an earlier bind may have left the loader showing and
                // ll_comment disabled by its click handler, so both are reset on every bind.
                holder.setVisibility(R.id.ll_loader, View.GONE);
                holder.getView(R.id.ll_comment).setEnabled(true);

                // A non-empty reply list means replies were expanded for this comment. An empty
                // list means it is collapsed or nothing has been loaded yet.
                if (bean.getDataBean().size() > 0) {
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView_list);
                    //线性布局管理器
                    recyclerView.setLayoutManager(new LinearLayoutManager(CheerInfoActivity.this, LinearLayoutManager.VERTICAL, false));
                    //默认动画
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    //创建适配器，并且设置
                    recyclerView.setAdapter(new RecyclerViewAdapter<ForumMoreCommentListsBean.DataBean>(bean.getDataBean(), R.layout.item_cheer_comment_item) {
                        @Override
                        protected void setDate(final RecyclerViewAdapter.RecyclerViewHolder holr, final ForumMoreCommentListsBean.DataBean ben, final int pos) {
                            //头像
                            Glide.with(CheerInfoActivity.this)
                                    .load(ApiService.getImgUrl(ben.getUser().getAvatar()))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.mipmap.icon_user_head)
                                    .into((CircleImageView) holr.getView(R.id.iv_avatar));
                            //昵称
                            holr.setText(R.id.tv_user_name, ben.getUser().getNickname());
                            holr.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点击头像查看他人个人主页
                                    toUserInfo(ben.getUser().getId());
                                }
                            });
                            holr.getView(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点击昵称查看他人个人主页
                                    toUserInfo(ben.getUser().getId());
                                }
                            });
                            //回复
                            if (ben.getReply_to_username() != null && !ben.getReply_to_username().equals("")) {
                                holr.setText(R.id.tv_reply_to_username, ben.getReply_to_username());
                                holr.setVisibility(R.id.ll_reply_to_username, View.VISIBLE);
                            } else {
                                holr.setVisibility(R.id.ll_reply_to_username, View.GONE);
                            }
                            //内容
                            holr.setText(R.id.tv_content, ben.getContent());
                            //时间
                            holr.setText(R.id.tv_time, ben.getCreatetime_text());
                            //删除评论
                            if (ben.getUser().getId() == mUserId) {
                                holr.setVisibility(R.id.ll_delete, View.VISIBLE);
                            } else {
                                holr.setVisibility(R.id.ll_delete, View.GONE);
                            }

                            if (ben.isMy_is_fav()) {
                                holr.setImageResource(R.id.iv_like, R.mipmap.icon_like_true);
                            } else {
                                holr.setImageResource(R.id.iv_like, R.mipmap.icon_like_false);
                            }

                            holr.setText(R.id.tv_like_count, ben.getFav_count());
                            holr.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点赞或者取消点赞
                                    try {
                                        // Both indexes are sent: position finds the parent comment
                                        // in mDataBeanList and pos finds the reply inside its
                                        // list.
                                        mCheerInfoViewModel.forum_comment_toggle_fav(ben.getId(), position, pos);
                                    } catch (Exception e) {
                                        ToastUtils.show("操作异常：" + e.toString());
                                    }
                                }
                            });
                            holr.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletion only runs after confirmation. The prompt is
                                    // dismissed first, and the result arrives in
                                    // delForumCommentReturn.
                                    showRemind("确定要删除吗？", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismiss();
                                            try {
                                                mCheerInfoViewModel.del_forum_comment(ben.getId(), position, pos);
                                            } catch (Exception e) {
                                                ToastUtils.show("操作异常：" + e.toString());
                                            }
                                        }
                                    });
                                }
                            });
                            holr.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点击评论弹出写评论dialog
                                    CheerCommentInfoAddEditDialog cheerCommentInfoAddEditDialog = new CheerCommentInfoAddEditDialog(CheerInfoActivity.this, R.style.transparentFrameWindowStyle, "回复" + ben.getUser().getNickname(), mForumId, ben.getId(), position);
                                    cheerCommentInfoAddEditDialog.show();
                                }
                            });
                        }
                    });
                    // With replies shown, the expand entry is hidden, and the collapse strip and
                    // the load-more/collapse label are shown and re-enabled.
                    holder.setVisibility(R.id.ll_recyclerView, View.VISIBLE);
                    holder.setVisibility(R.id.ll_storage, View.VISIBLE);
                    holder.setVisibility(R.id.ll_comment, View.GONE);
                    holder.setVisibility(R.id.tv_loadMore, View.VISIBLE);
                    holder.getView(R.id.tv_loadMore).setEnabled(true);
                    //每页5条，已全部加载则显示“收起”
                    if (bean.getReply_comment_total() <= bean.getPageIndex() * 5) {
                        holder.setText(R.id.tv_loadMore, "———  收起  ———");
                    } else {
                        holder.setText(R.id.tv_loadMore, "———  加载更多  ———");
                    }
                    holder.getView(R.id.tv_loadMore).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The branch is chosen from the label text at click time, not from
                            // the counts.
                            if (((TextView) holder.getView(R.id.tv_loadMore)).getText().toString().contains("收起")) {
                                mDataBeanList.get(position).getDataBean().clear();
                                notifyItemChanged(position);
                            } else {
                                // The loader is shown and the label is hidden and disabled, so
                                // a second tap cannot send a duplicate request before the
                                // result rebinds this item.
                                holder.setVisibility(R.id.ll_loader, View.VISIBLE);
                                holder.setVisibility(R.id.tv_loadMore, View.GONE);
                                holder.getView(R.id.tv_loadMore).setEnabled(false);
                                try {
                                    // The next reply page is requested.
                                    // forumMoreCommentListsReturn advances the page index when it
                                    // appends the result to the replies already loaded.
                                    mCheerInfoViewModel.forum_more_comment_lists(bean.getPageIndex() + 1, bean.getId(), position);
                                } catch (Exception e) {
                                    ToastUtils.show("操作异常：" + e.toString());
                                }
                            }
                        }
                    });
                    // Collapsing clears the loaded replies. The rebind then takes the empty branch
                    // and shows the expand entry again, and the next expand restarts at page 1.
                    holder.getView(R.id.ll_storage).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDataBeanList.get(position).getDataBean().clear();
                            notifyItemChanged(position);
                        }
                    });
                } else {
                    // No replies loaded: only the expand entry, which shows the total reply count,
                    // is visible.
                    holder.setVisibility(R.id.ll_recyclerView, View.GONE);
                    holder.setVisibility(R.id.ll_storage, View.GONE);
                    holder.setVisibility(R.id.ll_comment, View.VISIBLE);
                }
                holder.setText(R.id.tv_comment_count, bean.getReply_comment_total());
                // Loads the first reply page. The entry stays disabled until a rebind resets it,
                // which prevents double requests.
                holder.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击评论加载回复列表第一页
                        holder.setVisibility(R.id.ll_loader, View.VISIBLE);
                        holder.getView(R.id.ll_comment).setEnabled(false);
                        // Forcing page 1 makes an expand after a collapse start over.
                        // forumMoreCommentListsReturn assigns the result directly because the list
                        // is empty.
                        bean.setPageIndex(1);
                        try {
                            mCheerInfoViewModel.forum_more_comment_lists(bean.getPageIndex(), bean.getId(), position);
                        } catch (Exception e) {
                            ToastUtils.show("操作异常：" + e.toString());
                        }
                    }
                });
                holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRemind("确定要删除吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                try {
                                    // -1 tells delForumCommentReturn to remove the whole top-level
                                    // entry rather than one reply inside it.
                                    mCheerInfoViewModel.del_forum_comment(bean.getId(), position, -1);
                                } catch (Exception e) {
                                    ToastUtils.show("操作异常：" + e.toString());
                                }
                            }
                        });
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        // Together with the next line, this fades the list's top and bottom edges over 50 px.
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);// 设置竖直渐变边缘
        mRecyclerViewList.setFadingEdgeLength(50);// 设置竖直渐变边缘宽度
    }

    /**
     * 改变关注样式
     * @param is_focus_user 0 未关注，1 已关注，其他为自己的帖子
     */
    public void onSwitchFollow(int is_focus_user) {
        // 0 and 1 both show the follow button and hide the post delete button; they differ only in
        // background, icon and text. Any other value is treated as the user's own post: follow is
        // hidden and delete is shown.
        switch (is_focus_user) {
            case 0://关注
                mLlDelete.setVisibility(View.GONE);
                mLlUserFollow.setVisibility(View.VISIBLE);
                mLlUserFollow.setBackgroundResource(R.drawable.select_circle_go_to_reply);
                mIvUserFollow.setVisibility(View.VISIBLE);
                mTvUserFollow.setText("关注");
                break;
            case 1://已关注
                mLlDelete.setVisibility(View.GONE);
                mLlUserFollow.setVisibility(View.VISIBLE);
                mLlUserFollow.setBackgroundResource(R.drawable.select_circle_go_to_follow_true);
                mIvUserFollow.setVisibility(View.GONE);
                mTvUserFollow.setText("已关注");
                break;
            default://无
                mLlUserFollow.setVisibility(View.GONE);
                mLlDelete.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void toggleFocusReturn(boolean isSuccess, Object object) {
        // Closes the loader that onViewClicked showed before starting the follow toggle.
        dismiss();
        if (isSuccess) {
            ToggleFocusBean toggleFocusBean = (ToggleFocusBean) object;
            // The server's new focus state is fed through the same switch used when the detail
            // loads, so both paths draw the button the same way.
            onSwitchFollow(toggleFocusBean.getIs_focus());
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * A position other than -1 means a reply to an existing comment. The reply is built locally
     * from the response and added to that entry, with no refetch; a collapsed entry is expanded
     * by fetching its reply page 1 instead. A position of -1 means a new
     * top-level comment, and the list is reloaded from page 1.
     */
    @Override
    public void addForumCommentReturn(boolean isSuccess, Object object) {
        dismiss();
        if (isSuccess) {
            AddForumCommentBean addForumCommentBean = (AddForumCommentBean) object;
            if (addForumCommentBean.getPosition() != -1) {
                // The total is raised by one so the load-more/collapse test in the adapter stays
                // in step with the new reply.
                int count = mDataBeanList.get(addForumCommentBean.getPosition()).getReply_comment_total();
                mDataBeanList.get(addForumCommentBean.getPosition()).setReply_comment_total(count + 1);
                // The reply is appended to the list already held by the entry, after whatever
                // replies are currently loaded. setDataBean below stores the same list back.
                List<ForumMoreCommentListsBean.DataBean> dataBeanList = mDataBeanList.get(addForumCommentBean.getPosition()).getDataBean();
                ForumMoreCommentListsBean.DataBean dataBean = new ForumMoreCommentListsBean.DataBean();
                dataBean.setMy_is_fav(false);
                dataBean.setId(addForumCommentBean.getId());
                dataBean.setCreatetime_text(addForumCommentBean.getCreatetime_text());
                // A new reply starts with zero likes and zero comments and is not liked by the
                // current user.
                dataBean.setFav_count(0);
                dataBean.setComment_count(0);
                dataBean.setContent(addForumCommentBean.getContent());
                if (addForumCommentBean.getReply_user() != null && !addForumCommentBean.getReply_user().equals("")) {
                    dataBean.setReply_to_username(addForumCommentBean.getReply_user().getNickname());
                    dataBean.setReply_to_userid(addForumCommentBean.getReply_user().getId());
                }
                ForumMoreCommentListsBean.DataBean.UserBean userBean = new ForumMoreCommentListsBean.DataBean.UserBean();
                userBean.setId(addForumCommentBean.getUser().getId());
                userBean.setAvatar(addForumCommentBean.getUser().getAvatar());
                userBean.setNickname(addForumCommentBean.getUser().getNickname());
                dataBean.setUser(userBean);
                if (dataBeanList.size() > 0) {
                    dataBeanList.add(dataBean);
                } else {
                    mDataBeanList.get(addForumCommentBean.getPosition()).setPageIndex(1);
                    mCheerInfoViewModel.forum_more_comment_lists(1, mDataBeanList.get(addForumCommentBean.getPosition()).getId(), addForumCommentBean.getPosition());
                }
                mDataBeanList.get(addForumCommentBean.getPosition()).setDataBean(dataBeanList);
                // Only this entry is rebound. That rebuilds its nested adapter, so the appended
                // reply appears.
                mAdapter.notifyItemChanged(addForumCommentBean.getPosition());
            } else {
                // A new top-level comment goes through a full reload. mPageIndex must be 1 for
                // getData() to request comments again.
                mPageIndex = 1;
                getData();
            }
            ToastUtils.show("发布成功");
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * On page 1 the old entries are cleared before the new page is added; later pages are
     * appended. An empty first page shows the empty state with its message, and an empty later
     * page only steps the page index back.
     */
    @Override
    public void forumCommentListsReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ForumCommentListsBean forumCommentListsBean = (ForumCommentListsBean) object;
            if (forumCommentListsBean.getData().size() > 0) {
                if (mPageIndex == 1) {
                    mDataBeanList.clear();
                }
                for (ForumCommentListsBean.DataBean data : forumCommentListsBean.getData()) {
                    mDataBeanList.add(data);
                }
                mAdapter.notifyDataSetChanged();
                onLoadingGone(0, null);
            } else {
                if (mPageIndex == 1) {
                    onLoadingGone(1, "暂无更多评论");
                } else {
                    mPageIndex--;
                }
            }
        } else {
            ToastUtils.show(object.toString());
            if (mPageIndex > 1) {
                mPageIndex--;
            }
        }
        // Both indicators are closed whether or not the request succeeded, which ends the 10000 ms
        // fallbacks set in the listeners.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Fills the post header from the detail response. It stores the author id for following and
     * picks the image layout by how many images there are. The content area and the comment bar
     * are shown only after a successful load.
     */
    @Override
    public void forumDetailReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            final ForumDetailBean forumDetailBean = (ForumDetailBean) object;
            // Saved so the follow button can act on the post's author; it stays -1 until this line
            // runs.
            mCardUserId = forumDetailBean.getUser_id();
            //头像
            Glide.with(CheerInfoActivity.this)
                    .load(ApiService.getImgUrl(forumDetailBean.getUser().getAvatar()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.icon_user_head)
                    .into(mIvAvatar);
            //昵称
            mTvUserName.setText(forumDetailBean.getUser().getNickname());
            mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击头像查看他人个人主页
                    toUserInfo(forumDetailBean.getUser().getId());
                }
            });
            mTvUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击昵称查看他人个人主页
                    toUserInfo(forumDetailBean.getUser().getId());
                }
            });
            //内容
            mTvContent.setText(forumDetailBean.getContent());
            //时间
            mTvTime.setText(forumDetailBean.getCreatetime_text());
            //点赞数
            mTvLikeCount.setText(forumDetailBean.getFav_count() + "");
            //收藏数
            mTvCollectCount.setText(forumDetailBean.getCollection_count() + "");
            //点赞状态
            if (forumDetailBean.isMy_is_fav()) {
                mIvLike.setImageResource(R.mipmap.icon_like_true);
            } else {
                mIvLike.setImageResource(R.mipmap.icon_like_false);
            }
            //收藏状态
            if (forumDetailBean.isMy_is_collection()) {
                mIvCollect.setImageResource(R.mipmap.icon_collect_true);
            } else {
                mIvCollect.setImageResource(R.mipmap.icon_collect_false);
            }
            //关注
            onSwitchFollow(forumDetailBean.getIs_focus_user());
            //图片
            final List<String> fileList = new ArrayList<>();
            if (forumDetailBean.getImages() == null || forumDetailBean.getImages().length() <= 0) {
                mImgRecyclerView.setVisibility(View.GONE);
            } else {
                mImgRecyclerView.setVisibility(View.VISIBLE);
                // Images arrive as one comma-separated string. For example "a.jpg,b.jpg" splits
                // into two entries and gives the two-column grid below.
                String[] file = forumDetailBean.getImages().split(",");
                for (String fileStr : file) {
                    fileList.add(fileStr);
                }
            }
            // The single big image is hidden first so an earlier one-image post does not leave it
            // showing.
            mIvBigImg.setVisibility(View.GONE);
            // With three or more images the grid has three columns. With exactly one, the big
            // image is used and the grid is hidden. With two, or with none (grid already hidden),
            // the grid has two columns.
            if (fileList.size() >= 3) {
                mImgRecyclerView.setLayoutManager(new GridLayoutManager(CheerInfoActivity.this, 3));//三列
            } else if (fileList.size() == 1) {//单图
                mIvBigImg.setVisibility(View.VISIBLE);
                mImgRecyclerView.setVisibility(View.GONE);
                Glide.with(CheerInfoActivity.this)
                        .load(ApiService.getImgUrl(fileList.get(0)))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.image_image)
                        .into(mIvBigImg);
                mIvBigImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer receives the image URL under "uri0", plus "size" 1 and
                        // "position" 0.
                        onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {{
                            put("uri0", ApiService.getImgUrl(fileList.get(0)));
                        }}, new HashMap<String, Integer>() {{
                            put("size", 1);
                            put("position", 0);
                        }}, 0);
                    }
                });
            } else {
                mImgRecyclerView.setLayoutManager(new GridLayoutManager(CheerInfoActivity.this, 2));//两列
            }
            mImgRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // The grid adapter is set in every case, but it only shows when the grid is visible,
            // which excludes the one-image and no-image cases.
            mImgRecyclerView.setAdapter(new RecyclerViewAdapter<String>(fileList, R.layout.item_circle_image) {
                @Override
                protected void setDate(RecyclerViewAdapter.RecyclerViewHolder holder, final String string, final int position) {
                    Glide.with(CheerInfoActivity.this)
                            .load(ApiService.getImgUrl(string))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.image_image)
                            .into((ImageView) holder.getView(R.id.iv_img));
                    holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer gets every image as "uri0" to "uriN-1", plus "size" N and
                            // the index of the tapped image as "position".
                            onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {{
                                for (int x = 0; x < fileList.size(); x++) {
                                    put("uri" + x, ApiService.getImgUrl(fileList.get(x)));
                                }
                            }}, new HashMap<String, Integer>() {{
                                put("size", fileList.size());
                                put("position", position);
                            }}, 0);
                        }
                    });
                }
            });
            //标签
            mTvLabel.setText(forumDetailBean.getShow_text());
            // The label is shown only when show_text is non-null and non-empty.
            if (forumDetailBean.getShow_text() != null && forumDetailBean.getShow_text().length() > 0) {
                mTvLabel.setVisibility(View.VISIBLE);
            } else {
                mTvLabel.setVisibility(View.GONE);
            }
            // The comment bar and the content area become visible only after the detail has loaded
            // successfully.
            mLlAddEdit.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * A position_item of -1 updates the like state of a top-level comment; any other value updates
     * that reply inside the comment at position. An is_fav of 1 becomes true. The outer item is
     * always rebound, which also rebuilds its nested replies.
     */
    @Override
    public void commentToggleFavReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ForumCommentToggleFavBean forumCommentToggleFavBean = (ForumCommentToggleFavBean) object;
            if (forumCommentToggleFavBean.getPosition_item() != -1) {
                mDataBeanList.get(forumCommentToggleFavBean.getPosition()).getDataBean().get(forumCommentToggleFavBean.getPosition_item()).setMy_is_fav(forumCommentToggleFavBean.getIs_fav() == 1 ? true : false);
                mDataBeanList.get(forumCommentToggleFavBean.getPosition()).getDataBean().get(forumCommentToggleFavBean.getPosition_item()).setFav_count(forumCommentToggleFavBean.getFav_count());
            } else {
                mDataBeanList.get(forumCommentToggleFavBean.getPosition()).setMy_is_fav(forumCommentToggleFavBean.getIs_fav() == 1 ? true : false);
                mDataBeanList.get(forumCommentToggleFavBean.getPosition()).setFav_count(forumCommentToggleFavBean.getFav_count());
            }
            mAdapter.notifyItemChanged(forumCommentToggleFavBean.getPosition());
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * Updates the like icon and count for the post itself; an is_fav of 1 means liked.
     */
    @Override
    public void toggleFavReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ToggleFavBean toggleFavBean = (ToggleFavBean) object;
            if (toggleFavBean.getIs_fav() == 1) {
                mIvLike.setImageResource(R.mipmap.icon_like_true);
            } else {
                mIvLike.setImageResource(R.mipmap.icon_like_false);
            }
            mTvLikeCount.setText(toggleFavBean.getFav_count() + "");
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * Updates the collect icon and count for the post itself; an is_collection of 1 means
     * collected.
     */
    @Override
    public void toggleCollectionReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ForumToggleCollectionBean toggleCollectionBean = (ForumToggleCollectionBean) object;
            if (toggleCollectionBean.getIs_collection() == 1) {
                mIvCollect.setImageResource(R.mipmap.icon_collect_true);
            } else {
                mIvCollect.setImageResource(R.mipmap.icon_collect_false);
            }
            mTvCollectCount.setText(toggleCollectionBean.getCollection_count() + "");
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * Closes the confirm dialog. It then lowers the reply total of the entry at position and
     * either removes one reply from that entry or, when position_item is -1, removes the whole
     * entry.
     */
    @Override
    public void delForumCommentReturn(boolean isSuccess, Object object) {
        dismiss();
        if (isSuccess) {
            DelForumCommentBean delForumCommentBean = (DelForumCommentBean) object;
            int count = mDataBeanList.get(delForumCommentBean.getPosition()).getReply_comment_total();
            mDataBeanList.get(delForumCommentBean.getPosition()).setReply_comment_total(count - 1);
            if (delForumCommentBean.getPosition_item() != -1) {
                // Removing by int index drops the reply at that index of the parent's list, and
                // only the parent item is rebound.
                mDataBeanList.get(delForumCommentBean.getPosition()).getDataBean().remove(delForumCommentBean.getPosition_item());
                mAdapter.notifyItemChanged(delForumCommentBean.getPosition());
            } else {
                mDataBeanList.remove(delForumCommentBean.getPosition());
                // A full refresh is used because removing an entry shifts the index of every later
                // entry, and each bound listener captured its own position.
                mAdapter.notifyDataSetChanged();
            }
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * Adds a page of replies to the comment at the returned position. An empty page shows a toast,
     * and if that comment still has no loaded replies the method rebinds only that item and returns.
     */
    @Override
    public void forumMoreCommentListsReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ForumMoreCommentListsBean forumMoreCommentListsBean = (ForumMoreCommentListsBean) object;
            if (forumMoreCommentListsBean.getData().size() <= 0) {
                ToastUtils.show("暂无更多评论");
                if (mDataBeanList.get(forumMoreCommentListsBean.getPosition()).getDataBean().size() <= 0) {
                    mAdapter.notifyItemChanged(forumMoreCommentListsBean.getPosition());
                    return;
                }
            }
            // An empty list is replaced by the returned page; otherwise the page is appended to
            // the replies already loaded, in server order.
            if (mDataBeanList.get(forumMoreCommentListsBean.getPosition()).getDataBean().size() <= 0) {
                mDataBeanList.get(forumMoreCommentListsBean.getPosition()).setDataBean(forumMoreCommentListsBean.getData());
            } else {
                List<ForumMoreCommentListsBean.DataBean> list = mDataBeanList.get(forumMoreCommentListsBean.getPosition()).getDataBean();
                for (ForumMoreCommentListsBean.DataBean dataBean : forumMoreCommentListsBean.getData()) {
                    list.add(dataBean);
                }
                mDataBeanList.get(forumMoreCommentListsBean.getPosition()).setDataBean(list);
                mDataBeanList.get(forumMoreCommentListsBean.getPosition()).setPageIndex(mDataBeanList.get(forumMoreCommentListsBean.getPosition()).getPageIndex() + 1);
            }
            // Rebinding the outer item rebuilds its nested adapter and re-evaluates the
            // load-more/collapse label.
            mAdapter.notifyItemChanged(forumMoreCommentListsBean.getPosition());
        } else {
            ToastUtils.show(object.toString());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delMyForumReturn(boolean isSuccess, Object object) {
        // Closes the deleting loader. On success the screen is closed, because the post it showed
        // is gone.
        dismiss();
        if (isSuccess) {
            ToastUtils.show("删除成功");
            onFinish();
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * Handles the post-level controls: delete post, follow author, write a comment, like, collect
     * and share. Each network action reports back through the matching *Return callback.
     */
    @OnClick({R.id.tv_add_edit, R.id.ll_delete, R.id.ll_user_follow, R.id.ll_like, R.id.ll_collect, R.id.ll_forward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_delete:
                showRemind("确定要删除吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        showLoaderDialog("正在删除中");
                        // The post id is wrapped in a map and turned into a JSON string by the
                        // inherited getMapToJsonStr, which is the form del_my_forum takes.
                        Map<String, Object> mapObj = new HashMap<>();
                        mapObj.put("forum_id", mForumId);
                        String jsonStr = getMapToJsonStr(mapObj);
                        mCheerInfoViewModel.del_my_forum(jsonStr);
                    }
                });
                break;
            case R.id.ll_user_follow:
                //弹出dialog，执行用户关注操作
                showLoaderDialog("正在操作中");
                // The author id is known only after forumDetailReturn has run. Before that, the
                // follow action is refused.
                if (mCardUserId != -1) {
                    //关注用户
                    toggleFocus(mCardUserId);
                } else {
                    dismiss();
                    ToastUtils.show("用户信息异常，请重试");
                }
                break;
            case R.id.tv_add_edit:
                // The dialog gets only the forum id and no comment position, unlike the reply
                // dialogs in the adapter.
                CheerInfoAddEditDialog cheerInfoAddEditDialog = new CheerInfoAddEditDialog(CheerInfoActivity.this, R.style.transparentFrameWindowStyle, mForumId);
                cheerInfoAddEditDialog.show();
                break;
            case R.id.ll_like:
                //点赞/取消点赞
                try {
                    // Like and collect results arrive in toggleFavReturn and
                    // toggleCollectionReturn. The catch here only covers exceptions thrown while
                    // starting the request.
                    mCheerInfoViewModel.toggle_fav(mForumId);
                } catch (Exception e) {
                    ToastUtils.show("操作异常：" + e.toString());
                }
                break;
            case R.id.ll_collect:
                //收藏/取消收藏
                try {
                    mCheerInfoViewModel.forum_toggle_collection(mForumId);
                } catch (Exception e) {
                    ToastUtils.show("操作异常：" + e.toString());
                }
                break;
            case R.id.ll_forward:
                // The share dialog gets only a context and style, nothing from this post.
                HeaderShareDialog headerShareDialog = new HeaderShareDialog(CheerInfoActivity.this, R.style.transparentFrameWindowStyle);
                headerShareDialog.show();
                break;
        }
    }
}
