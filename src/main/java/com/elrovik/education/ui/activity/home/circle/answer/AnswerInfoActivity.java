/*
 * Shows one help post with its paged top-level comments and each comment's expandable replies, and
 * lets the viewer follow the author, like, reply to and delete comments, or delete the post.
 * onCreate binds the views, creates an AnswerInfoViewModel with this activity as its callback,
 * then init reads the post id and builds the refresh layout and comment adapter before getData
 * requests the detail and the first comment page. Results come back through the *Return callbacks,
 * which change the shared mDataBeanList in place and notify mAdapter. Requests carry a top-level
 * row position and a reply index, where -1 means the top-level comment itself; the callbacks use
 * both to find what to update.
 */
package com.elrovik.education.ui.activity.home.circle.answer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.elrovik.education.ui.view.AnswerCommentInfoAddEditDialog;
import com.elrovik.education.ui.view.AnswerInfoAddEditDialog;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.ui.view.HeaderShareDialog;
import com.elrovik.education.ui.view.time.TextUtil;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.bean.ToggleFocusBean;
import com.elrovik.education.viewmodel.home.circle.answer.AnswerInfoViewModel;
import com.elrovik.education.viewmodel.home.circle.answer.bean.AddHelpCommentBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.DelHelpCommentBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpCommentListsBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpCommentToggleFavBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpDetailBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpMoreCommentListsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 求助详情（APP首页--求助圈）
 */
public class AnswerInfoActivity extends BaseActivity implements AnswerInfoViewModel.OnAnswerInfoCallBack {

    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.img_recyclerView)
    RecyclerView mImgRecyclerView;
    @BindView(R.id.tv_collection_count)
    TextView mTvCollectionCount;
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.ll_add_edit)
    LinearLayout mLlAddEdit;
    @BindView(R.id.ll_content)
    RelativeLayout mLlContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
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

    // RecyclerViewAdapter
    private RecyclerViewAdapter mAdapter;

    /**
     * The 1-based page of top-level comments. It is reset to 1 on pull-to-refresh and after
     * posting a top-level comment, and raised by load-more; helpCommentListsReturn clears the list
     * only when it is 1.
     */
    private int mPageIndex = 1;
    // id
    private int mId;
    // cardUserId
    private int mCardUserId = -1;

    /**
     * The backing list of mAdapter, which is built over this same instance, so it must be cleared
     * and appended in place and never replaced. Each item's getDataBean holds that row's currently
     * expanded replies, and an empty reply list means the row is collapsed.
     */
    private List<HelpCommentListsBean.DataBean> mDataBeanList = new ArrayList<>();

    // AnswerInfoViewModel
    public AnswerInfoViewModel mAnswerInfoViewModel;

    /**
     * Order matters here: views must be bound before init touches mRefreshLayout, and the callback
     * must be set before getData sends requests whose results come back to this activity.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_info);
        // butterKnife实例化
        ButterKnife.bind(this);

        // 头部标题
        onHeader(this, new String[]{"求助详情", "answerInfo"}, new int[]{0, 1});

        // 1，创建viewModel 2，设置接口回调
        mAnswerInfoViewModel = new AnswerInfoViewModel(this);
        mAnswerInfoViewModel.setOnAnswerInfoCallBack(this);

        // 数据初始化
        init();
        // getData runs after init because init is where mId is read from the intent.
        getData();
    }

    /**
     * Always reloads the post detail, but requests the comment list only while mPageIndex is 1, so
     * a call made after paging refreshes the header and leaves the comments alone.
     */
    public void getData() {
        mAnswerInfoViewModel.help_detail(mId);
        if (mPageIndex == 1) {
            mAnswerInfoViewModel.help_comment_lists(mPageIndex, mId);
        }
    }

    /**
     * Runs when this activity is reused for another post. It swaps mId, returns to page 1 with an
     * empty list and refetches the detail and the comments.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mId = intent.getIntExtra("id", 0);
        mPageIndex = 1;
        mDataBeanList.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    /**
     * 初始化数据
     */
    public void init() {
        // A missing "id" extra gives 0, which is then sent as the post id.
        mId = this.getIntent().getIntExtra("id", 0);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        mRefreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作

        // The footer's accent and background colours are parsed from hex strings each time init
        // runs.
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColor(Color.parseColor("#CCBE97")).setPrimaryColor(Color.parseColor("#f5f7f9")));
        // is_refresh
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Turns load-more on, returns to page 1 and refetches. finishRefresh(10000) closes
                // the header after ten seconds at the latest; helpCommentListsReturn closes it as
                // soon as the list arrives.
                mRefreshLayout.setEnableLoadMore(true);
                mPageIndex = 1;

                getData();
                refreshlayout.finishRefresh(10000);
            }
        });

        // is_more
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page before requesting it. The footer is closed at once by the
                // plain finishLoadMore() call, and closed again in helpCommentListsReturn.
                mPageIndex++;
                mAnswerInfoViewModel.help_comment_lists(mPageIndex, mId);
                refreshlayout.finishLoadMore(10000);
                refreshlayout.finishLoadMore();
            }
        });

        // 求助评论列表
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        // Binds each top-level comment row, including the nested reply list and the
        // expand/collapse controls that sit inside the row.
        mAdapter = new RecyclerViewAdapter<HelpCommentListsBean.DataBean>(mDataBeanList, R.layout.item_cheer_comment) {

            // Runs on every bind of a recycled row, so each state (delete button, like icon,
            // loader, reply section) is set on both branches. The listeners capture the bean and
            // position of this particular binding.
            @Override
            protected void setDate(RecyclerViewHolder holder, final HelpCommentListsBean.DataBean bean, final int position) {
                // 头像
                Glide.with(AnswerInfoActivity.this)
                        .load(ApiService.getImgUrl(bean.getUser().getAvatar()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.icon_user_head)
                        .into((CircleImageView) holder.getView(R.id.iv_avatar));
                holder.setText(R.id.tv_user_name, bean.getUser().getNickname());
                // 至用户信息页
                holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toUserInfo(bean.getUser().getId());
                    }
                });
                holder.getView(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toUserInfo(bean.getUser().getId());
                    }
                });
                // 内容
                holder.setText(R.id.tv_content, bean.getContent());
                // 创建时间
                holder.setText(R.id.tv_time, bean.getCreatetime_text());
                // 是否作者
                if (bean.getUser().getId() == mUserId) {
                    holder.setVisibility(R.id.ll_delete, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.ll_delete, View.GONE);
                }
                // 点赞
                if (bean.isMy_is_fav()) {
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_like_true);
                } else {
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_like_false);
                }
                // 回复评论
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The reply dialog gets the post id mId, this comment's id and the row
                        // position.
                        final AnswerCommentInfoAddEditDialog answerCommentInfoAddEditDialog = new AnswerCommentInfoAddEditDialog(AnswerInfoActivity.this, R.style.transparentFrameWindowStyle, "回复" + bean.getUser().getNickname(), mId, bean.getId(), position);
                        answerCommentInfoAddEditDialog.show();
                    }
                });

                holder.setText(R.id.tv_like_count, bean.getFav_count());
                // 操作点赞
                holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // A reply index of -1 marks a like on the top-level comment itself;
                            // commentToggleFavReturn then updates the row bean and not a nested
                            // reply.
                            mAnswerInfoViewModel.help_comment_toggle_fav(bean.getId(), position, -1);
                        } catch (Exception e) {
                            ToastUtils.show("操作异常：" + e.toString());
                        }
                    }
                });

                // 小型回复区
                // 初始化显示的状态
                holder.setVisibility(R.id.ll_loader, View.GONE);
                // Hides the loader and re-enables the expand button on every bind. A click
                // disables them while a reply page loads, and the row may have been recycled since
                // then.
                holder.getView(R.id.ll_comment).setEnabled(true);

                // A non-empty getDataBean means the replies are expanded, so the row shows them
                // with a collapse control and a load-more/collapse link. An empty one shows the
                // count button, which fetches the first reply page.
                if (bean.getDataBean().size() > 0) {

                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(AnswerInfoActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // The nested adapter is built directly over bean.getDataBean(), so the
                    // callbacks that add to or remove from that list, followed by
                    // notifyItemChanged(position), rebuild it with the new content.
                    recyclerView.setAdapter(new RecyclerViewAdapter<HelpMoreCommentListsBean.DataBean>(bean.getDataBean(), R.layout.item_cheer_comment_item) {
                        @Override
                        protected void setDate(RecyclerViewHolder holr, final HelpMoreCommentListsBean.DataBean ben, final int pos) {
                            // 头像
                            Glide.with(AnswerInfoActivity.this)
                                    .load(ApiService.getImgUrl(ben.getUser().getAvatar()))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.mipmap.icon_user_head)
                                    .into((CircleImageView) holr.getView(R.id.iv_avatar));
                            holr.setText(R.id.tv_user_name, ben.getUser().getNickname());
                            // 至用户信息页
                            holr.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toUserInfo(ben.getUser().getId());
                                }
                            });
                            holr.getView(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toUserInfo(ben.getUser().getId());
                                }
                            });
                            // 回复 -- xxx
                            if (ben.getReply_to_username() != null && !ben.getReply_to_username().equals("")) {
                                holr.setText(R.id.tv_reply_to_username, ben.getReply_to_username());
                                holr.setVisibility(R.id.ll_reply_to_username, View.VISIBLE);
                            } else {
                                holr.setVisibility(R.id.ll_reply_to_username, View.GONE);
                            }
                            // 内容
                            holr.setText(R.id.tv_content, ben.getContent());
                            // 创建时间
                            holr.setText(R.id.tv_time, ben.getCreatetime_text());
                            // 是否作者
                            if (ben.getUser().getId() == mUserId) {
                                holr.setVisibility(R.id.ll_delete, View.VISIBLE);
                            } else {
                                holr.setVisibility(R.id.ll_delete, View.GONE);
                            }
                            // 点赞
                            if (ben.isMy_is_fav()) {
                                holr.setImageResource(R.id.iv_like, R.mipmap.icon_like_true);
                            } else {
                                holr.setImageResource(R.id.iv_like, R.mipmap.icon_like_false);
                            }
                            holr.setText(R.id.tv_like_count, ben.getFav_count());
                            // 操作点赞
                            holr.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        // Sends both the parent row position and the reply index
                                        // pos, so commentToggleFavReturn can find this reply
                                        // inside its parent's list.
                                        mAnswerInfoViewModel.help_comment_toggle_fav(ben.getId(), position, pos);
                                    } catch (Exception e) {
                                        ToastUtils.show("操作异常：" + e.toString());
                                    }
                                }
                            });
                            // 删除评论
                            holr.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showRemind("确定要删除吗？", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dismiss();
                                            try {
                                                // With a reply index other than -1,
                                                // delHelpCommentReturn lowers the parent's reply
                                                // total by one and removes entry pos from its reply
                                                // list.
                                                mAnswerInfoViewModel.del_help_comment(ben.getId(), position, pos);
                                            } catch (Exception e) {
                                                ToastUtils.show("操作异常：" + e.toString());
                                            }
                                        }
                                    });
                                }
                            });
                            // 回复评论
                            holr.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A reply to a reply still passes the parent row's position,
                                    // so its result belongs to the same parent row.
                                    final AnswerCommentInfoAddEditDialog answerCommentInfoAddEditDialog = new AnswerCommentInfoAddEditDialog(AnswerInfoActivity.this, R.style.transparentFrameWindowStyle, "回复" + ben.getUser().getNickname(), mId, ben.getId(), position);
                                    answerCommentInfoAddEditDialog.show();
                                }
                            });

                        }
                    });
                    holder.setVisibility(R.id.ll_recyclerView, View.VISIBLE);

                    // 收起评论
                    holder.setVisibility(R.id.ll_storage, View.VISIBLE);
                    holder.setVisibility(R.id.ll_comment, View.GONE);

                    // 加载更多
                    holder.setVisibility(R.id.tv_loadMore, View.VISIBLE);
                    holder.getView(R.id.tv_loadMore).setEnabled(true);
                    // The check assumes five replies per page. Example: with a total of 12,
                    // pageIndex 2 gives 12 > 10, so the link says 加载更多; pageIndex 3 gives 12 <=
                    // 15, so it says 收起.
                    if (bean.getReply_comment_total() <= bean.getPageIndex() * 5) {
                        holder.setText(R.id.tv_loadMore, "———  收起  ———");
                    } else {
                        holder.setText(R.id.tv_loadMore, "———  加载更多  ———");
                    }
                    // 展开评论
                    holder.getView(R.id.tv_loadMore).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 收起评论
                            if (((TextView) holder.getView(R.id.tv_loadMore)).getText().toString().contains("收起")) {
                                mDataBeanList.get(position).getDataBean().clear();
                                notifyItemChanged(position);
                            } else {
                                // 加载状态
                                holder.setVisibility(R.id.ll_loader, View.VISIBLE);
                                holder.setVisibility(R.id.tv_loadMore, View.GONE);
                                holder.getView(R.id.tv_loadMore).setEnabled(false);
                                try {
                                    // The reply page counter lives on the bean and is raised by
                                    // helpMoreCommentListsReturn, which appends the new page to
                                    // the replies already shown.
                                    mAnswerInfoViewModel.help_more_comment_lists(bean.getPageIndex() + 1, bean.getId(), position);
                                } catch (Exception e) {
                                    ToastUtils.show("操作异常：" + e.toString());
                                }
                            }
                        }
                    });
                    // The separate collapse control empties the row's replies and rebinds the row,
                    // the same as the 收起 label does.
                    holder.getView(R.id.ll_storage).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDataBeanList.get(position).getDataBean().clear();
                            notifyItemChanged(position);
                        }
                    });
                } else {
                    holder.setVisibility(R.id.ll_recyclerView, View.GONE);
                    holder.setVisibility(R.id.ll_storage, View.GONE);
                    holder.setVisibility(R.id.ll_comment, View.VISIBLE);
                }

                // 评论总数
                holder.setText(R.id.tv_comment_count, bean.getReply_comment_total());
                // Expansion always starts from reply page 1. The button stays disabled until the
                // row is rebound, which blocks repeated taps while loading.
                holder.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.setVisibility(R.id.ll_loader, View.VISIBLE);
                        holder.getView(R.id.ll_comment).setEnabled(false);
                        // 请求
                        bean.setPageIndex(1);
                        try {
                            mAnswerInfoViewModel.help_more_comment_lists(bean.getPageIndex(), bean.getId(), position);
                        } catch (Exception e) {
                            ToastUtils.show("操作异常：" + e.toString());
                        }
                    }
                });
                // 删除
                holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showRemind("确定要删除吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                                try {
                                    // With a reply index of -1, delHelpCommentReturn removes the
                                    // whole top-level row from mDataBeanList.
                                    mAnswerInfoViewModel.del_help_comment(bean.getId(), position, -1);
                                } catch (Exception e) {
                                    ToastUtils.show("操作异常：" + e.toString());
                                }

                            }
                        });
                    }
                });

            }
        };

        // The adapter is attached only after it is fully configured. Until helpCommentListsReturn
        // fills mDataBeanList, it shows an empty list.
        mRecyclerViewList.setAdapter(mAdapter);
        // 设置上下滑动阴影集成滑动效果
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        mRecyclerViewList.setFadingEdgeLength(50);

    }

    /**
     * Handles the post-level controls wired up by the view binder. ll_delete here is the post's
     * own delete view, not the per-row one inside comment items.
     */
    @OnClick({R.id.ll_delete, R.id.ll_user_follow, R.id.tv_add_edit, R.id.header_share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 删除求助
            case R.id.ll_delete:
                showRemind("确定要删除吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        // The request body is the JSON form of {"help_id": mId}, built by
                        // getMapToJsonStr. delMyHelpReturn dismisses this loader.
                        showLoaderDialog("正在删除中");
                        Map<String, Object> mapObj = new HashMap<>();
                        mapObj.put("help_id", mId);
                        String jsonStr = getMapToJsonStr(mapObj);
                        mAnswerInfoViewModel.del_my_help(jsonStr);
                    }
                });
                break;
            // 是否关注
            case R.id.ll_user_follow:
                showLoaderDialog("正在操作中");
                // mCardUserId stays -1 until helpDetailReturn stores the author id, so a tap on
                // follow before the detail has loaded gets only a toast.
                if (mCardUserId != -1) {
                    toggleFocus(mCardUserId);
                } else {
                    dismiss();
                    ToastUtils.show("用户信息异常，请重试");
                }
                break;
            // 添加帖子
            case R.id.tv_add_edit:
                // Opens the dialog for a new top-level answer to post mId; a successful post comes
                // back with position -1 and reloads the list from page 1.
                final AnswerInfoAddEditDialog answerInfoAddEditDialog = new AnswerInfoAddEditDialog(AnswerInfoActivity.this, R.style.transparentFrameWindowStyle, mId);
                answerInfoAddEditDialog.show();
                break;
            case R.id.header_share_btn:
                final HeaderShareDialog headerShareDialog = new HeaderShareDialog(this, R.style.transparentFrameWindowStyle);
                headerShareDialog.show();
                break;
        }
    }

    // is_focus_user
    public void onSwitchFollow(int is_focus_user) {
        // The value comes from the detail's is_focus_user or from a toggle result. Anything other
        // than 0 or 1 is treated as the viewer's own post, which hides the follow button and shows
        // delete instead.
        switch (is_focus_user) {
            // = 0 未关注
            case 0:
                mLlDelete.setVisibility(View.GONE);
                mLlUserFollow.setVisibility(View.VISIBLE);
                mLlUserFollow.setBackgroundResource(R.drawable.select_circle_go_to_reply);
                mIvUserFollow.setVisibility(View.VISIBLE);
                mTvUserFollow.setText("关注");
                break;
            // = 1 已关注
            case 1:
                mLlDelete.setVisibility(View.GONE);
                mLlUserFollow.setVisibility(View.VISIBLE);
                mLlUserFollow.setBackgroundResource(R.drawable.select_circle_go_to_follow_true);
                mIvUserFollow.setVisibility(View.GONE);
                mTvUserFollow.setText("已关注");
                break;
            // 其他：本人，显示删除
            default:
                mLlUserFollow.setVisibility(View.GONE);
                mLlDelete.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void toggleFocusReturn(boolean isSuccess, Object object) {
        // Closes the loader shown by the follow tap, and redraws the follow button from the
        // returned is_focus value.
        dismiss();
        if (isSuccess) {
            ToggleFocusBean toggleFocusBean = (ToggleFocusBean) object;
            onSwitchFollow(toggleFocusBean.getIs_focus());
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * 发表评论返回结果
     */
    @Override
    public void addHelpCommentReturn(boolean isSuccess, Object object) {
        // A position other than -1 means a reply. The parent's total goes up by one and a reply
        // bean built locally (no likes, not liked by the viewer) is appended to an expanded reply
        // list without a refetch; a collapsed row is expanded by fetching its reply page 1. A
        // position of -1 means a top-level comment, so the list is reloaded from page 1.
        dismiss();
        if (isSuccess) {
            AddHelpCommentBean addHelpCommentBean = (AddHelpCommentBean) object;
            // 界面更新
            if (addHelpCommentBean.getPosition() != -1) {
                int count = mDataBeanList.get(addHelpCommentBean.getPosition()).getReply_comment_total();
                mDataBeanList.get(addHelpCommentBean.getPosition()).setReply_comment_total(count + 1);

                List<HelpMoreCommentListsBean.DataBean> dataBeanList = mDataBeanList.get(addHelpCommentBean.getPosition()).getDataBean();
                HelpMoreCommentListsBean.DataBean dataBean = new HelpMoreCommentListsBean.DataBean();
                dataBean.setMy_is_fav(false);
                dataBean.setId(addHelpCommentBean.getId());
                dataBean.setCreatetime_text(addHelpCommentBean.getCreatetime_text());
                dataBean.setFav_count(0);
                dataBean.setComment_count(0);
                dataBean.setContent(addHelpCommentBean.getContent());
                // The reply target's name and id are copied only when the result names a reply
                // user.
                if (addHelpCommentBean.getReply_user() != null && !addHelpCommentBean.getReply_user().equals("")) {
                    dataBean.setReply_to_username(addHelpCommentBean.getReply_user().getNickname());
                    dataBean.setReply_to_userid(addHelpCommentBean.getReply_user().getId());
                }
                // The author is copied field by field into the reply-list bean type, because the
                // nested adapter reads HelpMoreCommentListsBean.DataBean.UserBean.
                HelpMoreCommentListsBean.DataBean.UserBean userBean = new HelpMoreCommentListsBean.DataBean.UserBean();
                userBean.setId(addHelpCommentBean.getUser().getId());
                userBean.setAvatar(addHelpCommentBean.getUser().getAvatar());
                userBean.setNickname(addHelpCommentBean.getUser().getNickname());
                dataBean.setUser(userBean);

                if (dataBeanList.size() > 0) {
                    dataBeanList.add(dataBean);
                } else {
                    mDataBeanList.get(addHelpCommentBean.getPosition()).setPageIndex(1);
                    mAnswerInfoViewModel.help_more_comment_lists(1, mDataBeanList.get(addHelpCommentBean.getPosition()).getId(), addHelpCommentBean.getPosition());
                }
                // dataBeanList is the row's own list, possibly changed by add, so setDataBean puts
                // back the same instance before the row is rebound.
                mDataBeanList.get(addHelpCommentBean.getPosition()).setDataBean(dataBeanList);
                mAdapter.notifyItemChanged(addHelpCommentBean.getPosition());
            } else {
                mPageIndex = 1;
                getData();
            }
            ToastUtils.show("发布成功");
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * 求助详情返回结果
     *
     * @param : boolean
     * @param : Object
     */
    @Override
    public void helpDetailReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            // Besides filling the header, this stores the author id in mCardUserId, which the
            // follow button needs.
            final HelpDetailBean helpDetailBean = (HelpDetailBean) object;
            // cardUserId
            mCardUserId = helpDetailBean.getUser_id();
            // 头像
            Glide.with(this)
                    .load(ApiService.getImgUrl(helpDetailBean.getUser().getAvatar()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.icon_user_head)
                    .into(mIvAvatar);
            mTvUserName.setText(helpDetailBean.getUser().getNickname());
            // 头像和昵称点击
            mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toUserInfo(helpDetailBean.getUser().getId());
                }
            });
            mTvUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toUserInfo(helpDetailBean.getUser().getId());
                }
            });

            // title 标题
            mTvTitle.setText(helpDetailBean.getTitle());
            // content 内容
            if (TextUtil.isEmpty(helpDetailBean.getContent())) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(helpDetailBean.getContent());
            }
            // content 关注人数
            mTvCollectionCount.setText(helpDetailBean.getCollection_count() + "人在关注");
            // content 发布时间
            mTvTime.setText(helpDetailBean.getCreatetime_text());
            // 是否关注
            onSwitchFollow(helpDetailBean.getIs_focus_user());

            // 照片
            if (helpDetailBean.getImages().size() > 0) {
                mImgRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mImgRecyclerView.setVisibility(View.GONE);
            }
            // The big image is hidden first so that a reload of a post with several images does
            // not leave it visible from an earlier single-image load.
            mIvBigImg.setVisibility(View.GONE);
            // Layout depends on the image count. Three or more images use a 3-column grid. Exactly
            // one image shows mIvBigImg in place of the grid. Two images fall into the 2-column
            // branch, as does zero, where the grid was already hidden.
            if (helpDetailBean.getImages().size() >= 3) {
                mImgRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            } else if (helpDetailBean.getImages().size() == 1) {
                mIvBigImg.setVisibility(View.VISIBLE);
                mImgRecyclerView.setVisibility(View.GONE);
                // 单张大图
                Glide.with(this)
                        .load(ApiService.getImgUrl(helpDetailBean.getImages().get(0)))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.image_image)
                        .into(mIvBigImg);
                mIvBigImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The viewer gets a string map of uri0 through uriN-1 and an integer map
                        // of size and position. For the single big image these are uri0, size 1
                        // and position 0.
                        onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {{
                            put("uri" + 0, ApiService.getImgUrl(helpDetailBean.getImages().get(0)));
                        }}, new HashMap<String, Integer>() {{
                            put("size", 1);
                            put("position", 0);
                        }}, 0);
                    }
                });
            } else {
                mImgRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            }
            mImgRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mImgRecyclerView.setAdapter(new RecyclerViewAdapter<String>(helpDetailBean.getImages(), R.layout.item_circle_image) {
                @Override
                protected void setDate(RecyclerViewHolder holder, String string, int position) {
                    // 图片
                    Glide.with(AnswerInfoActivity.this)
                            .load(ApiService.getImgUrl(string))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.image_image)
                            .into((ImageView) holder.getView(R.id.iv_img));

                    holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onStartActivity(ImagerViewPager.class
                                    , new HashMap<String, String>() {{
                                        // Example: with 4 images, a tap on the third sends uri0 to
                                        // uri3, size 4 and position 2.
                                        for (int i = 0; i < helpDetailBean.getImages().size(); i++) {
                                            put("uri" + i, ApiService.getImgUrl(helpDetailBean.getImages().get(i)));
                                        }
                                    }}
                                    , new HashMap<String, Integer>() {{
                                        put("size", helpDetailBean.getImages().size());
                                        put("position", position);
                                    }}
                                    , 0);
                        }
                    });

                }
            });

            // 功能按钮
            mLlAddEdit.setVisibility(View.VISIBLE);
            // The add-answer bar and the content area become visible only after the detail has
            // loaded successfully.
            mLlContent.setVisibility(View.VISIBLE);

        } else {
            ToastUtils.show(object.toString());
        }

    }

    /**
     * 求助评论列表返回结果
     *
     * @param : boolean
     * @param : Object
     */
    @Override
    public void helpCommentListsReturn(boolean isSuccess, Object object) {
        // Page 1 replaces the list and later pages append to it. An empty page 1 shows the
        // "暂无更多评论" state; an empty later page leaves the list unchanged.
        if (isSuccess) {
            HelpCommentListsBean helpCommentListsBean = (HelpCommentListsBean) object;
            // 数据更新
            if (helpCommentListsBean.getData().size() > 0) {
                if (mPageIndex == 1) {
                    mDataBeanList.clear();
                }
                for (HelpCommentListsBean.DataBean dataBean : helpCommentListsBean.getData()) {
                    mDataBeanList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                onLoadingGone(0, null);
            } else if (mPageIndex == 1) {
                onLoadingGone(1, "暂无更多评论");
            }
        } else {
            ToastUtils.show(object.toString());
            if (mPageIndex > 1) {
                mPageIndex--;
            }
        }
        // Both the refresh header and the load footer are closed on every result, whether it
        // succeeded or failed.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * 求助小评论列表返回结果
     *
     * @param : boolean
     * @param : Object
     */
    @Override
    public void helpMoreCommentListsReturn(boolean isSuccess, Object object) {
        // An empty page shows a toast, and if the row has no replies yet the method rebinds the
        // row and returns. Otherwise page 1 becomes the row's list and later pages are appended
        // and raise its page counter, then the row is rebound to redraw the replies and the link
        // label. A failure rebinds all rows to clear their loaders.
        if (isSuccess) {
            HelpMoreCommentListsBean helpMoreCommentListsBean = (HelpMoreCommentListsBean) object;
            // 数据更新
            if (helpMoreCommentListsBean.getData().size() <= 0) {
                ToastUtils.show("暂无更多评论");
                if (mDataBeanList.get(helpMoreCommentListsBean.getPosition()).getDataBean().size() <= 0) {
                    mAdapter.notifyItemChanged(helpMoreCommentListsBean.getPosition());
                    return;
                }
            }
            if (mDataBeanList.get(helpMoreCommentListsBean.getPosition()).getDataBean().size() <= 0) {
                mDataBeanList.get(helpMoreCommentListsBean.getPosition()).setDataBean(helpMoreCommentListsBean.getData());
            } else {
                List<HelpMoreCommentListsBean.DataBean> list = mDataBeanList.get(helpMoreCommentListsBean.getPosition()).getDataBean();
                for (HelpMoreCommentListsBean.DataBean dataBean : helpMoreCommentListsBean.getData()) {
                    list.add(dataBean);
                }
                mDataBeanList.get(helpMoreCommentListsBean.getPosition()).setDataBean(list);
                mDataBeanList.get(helpMoreCommentListsBean.getPosition()).setPageIndex(mDataBeanList.get(helpMoreCommentListsBean.getPosition()).getPageIndex() + 1);
            }
            mAdapter.notifyItemChanged(helpMoreCommentListsBean.getPosition());
        } else {
            ToastUtils.show(object.toString());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 评论收藏/取消收藏返回结果
     *
     * @param : boolean
     * @param : Object
     */
    @Override
    public void commentToggleFavReturn(boolean isSuccess, Object object) {
        // An is_fav of 1 means liked. The server's fav_count replaces the local count instead of
        // the code adding or subtracting one.
        if (isSuccess) {
            HelpCommentToggleFavBean helpCommentToggleFavBean = (HelpCommentToggleFavBean) object;
            // 数据更新
            if (helpCommentToggleFavBean.getPosition_item() != -1) {
                mDataBeanList.get(helpCommentToggleFavBean.getPosition()).getDataBean().get(helpCommentToggleFavBean.getPosition_item()).setMy_is_fav(helpCommentToggleFavBean.getIs_fav() == 1);
                mDataBeanList.get(helpCommentToggleFavBean.getPosition()).getDataBean().get(helpCommentToggleFavBean.getPosition_item()).setFav_count(helpCommentToggleFavBean.getFav_count());
            } else {
                mDataBeanList.get(helpCommentToggleFavBean.getPosition()).setMy_is_fav(helpCommentToggleFavBean.getIs_fav() == 1);
                mDataBeanList.get(helpCommentToggleFavBean.getPosition()).setFav_count(helpCommentToggleFavBean.getFav_count());
            }
            mAdapter.notifyItemChanged(helpCommentToggleFavBean.getPosition());
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * 删除我的求助评论返回结果
     *
     * @param : boolean
     * @param : Object
     */
    @Override
    public void delHelpCommentReturn(boolean isSuccess, Object object) {
        // A reply index other than -1 removes one nested reply and lowers its parent's total. With
        // -1 the whole top-level row is removed.
        dismiss();
        if (isSuccess) {
            DelHelpCommentBean delHelpCommentBean = (DelHelpCommentBean) object;
            // 数据更新
            if (delHelpCommentBean.getPosition_item() != -1) {
                int count = mDataBeanList.get(delHelpCommentBean.getPosition()).getReply_comment_total();
                mDataBeanList.get(delHelpCommentBean.getPosition()).setReply_comment_total(count - 1);
                mDataBeanList.get(delHelpCommentBean.getPosition()).getDataBean().remove(delHelpCommentBean.getPosition_item());
                mAdapter.notifyItemChanged(delHelpCommentBean.getPosition());
            } else {
                // Removing a top-level row shifts every later position, so the whole list is
                // rebound instead of a single item.
                mDataBeanList.remove(delHelpCommentBean.getPosition());
                mAdapter.notifyDataSetChanged();
            }
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * 删除当前求助返回结果
     *
     * @param : boolean
     * @param : Object
     */
    @Override
    public void delMyHelpReturn(boolean isSuccess, Object object) {
        // A successful delete closes this screen through onFinish, since the post no longer
        // exists.
        dismiss();
        if (isSuccess) {
            ToastUtils.show("删除成功");
            onFinish();
        } else {
            ToastUtils.show(object.toString());
        }
    }
}
