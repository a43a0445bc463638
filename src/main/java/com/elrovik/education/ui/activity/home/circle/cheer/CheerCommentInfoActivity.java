/*
 * Shows one comment of a forum post and the paged list of replies under it. onCreate binds the
 * views and calls init, which reads the comment's author, text, time, like flag and counts from
 * Intent extras and builds a RecyclerView of replies. Every request goes through
 * CheerCommentInfoViewModel, which answers through the OnCheerCommentInfoCallBack methods at the
 * bottom, so the activity registers itself before any request. mPageIndex and mDataBeanList are
 * shared between the refresh and load-more listeners and forumMoreCommentListsReturn: page 1
 * replaces the list and later pages append to it. Tapping a reply opens this same activity for
 * that reply, so the screen nests one level per tap.
 */
package com.elrovik.education.ui.activity.home.circle.cheer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.view.CheerCommentInfoAddEditDialog;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.circle.cheer.CheerCommentInfoViewModel;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumCommentToggleFavBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumMoreCommentListsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 吐槽详情评论页面
 */
public class CheerCommentInfoActivity extends BaseActivity implements CheerCommentInfoViewModel.OnCheerCommentInfoCallBack {


    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;

    /**
     * Page asked for by getData. It is reset to 1 by onResume, pull-to-refresh and the add and
     * delete callbacks, and raised by load-more. forumMoreCommentListsReturn reads it to choose
     * between replacing and appending.
     */
    private int mPageIndex; //页码
    private RecyclerViewAdapter mAdapter; //列表适配器
    /**
     * The adapter holds this same list, so it is changed in place and followed by a notify call;
     * assigning a new list to the field would leave the adapter showing the old one.
     */
    private List<ForumMoreCommentListsBean.DataBean> mDataBeanList = new ArrayList<>();  //评论集合
    /**
     * Starts from the like_count extra and is then only changed by one on each header toggle
     * result, never re-read from the server.
     */
    private int mLikeCount;//喜欢数量
    /**
     * Author id of the comment shown at the top; compared with mUserId to decide whether the
     * delete control appears.
     */
    private int mBeanUserId;//评论用户id
    private int mCommentCount;//评论数量
    private int mForumId;//父贴id
    /**
     * Id of the comment shown at the top. getData asks for its replies, and the header like button
     * toggles it.
     */
    private int mCommentId;//评论id

    //吐槽Model
    public CheerCommentInfoViewModel mCheerCommentInfoViewModel;


    /**
     * Views are bound before init runs, because init writes to the bound fields straight away.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheer_comment_info);
        ButterKnife.bind(this);

        onHeader(this, new String[]{"回复"}, new int[]{0, 1});

        init();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads from the first page every time the screen comes to the front, including the
        // first time after onCreate, so changes made on a nested reply screen show up when
        // returning here.
        mPageIndex = 1;
        getData();

    }

    /**
     * 获取数据
     */
    public void getData() {
        //评论列表
        mCheerCommentInfoViewModel.forum_more_comment_lists(mPageIndex, mCommentId);


    }

    /**
     * 初始化
     */
    public void init() {
        // Created and given this activity as its callback before anything else, because getData
        // and every click handler call through it.
        mCheerCommentInfoViewModel = new CheerCommentInfoViewModel(this);
        //设置吐槽接口回调
        mCheerCommentInfoViewModel.setOnCheerCommentInfoCallBack(this);

        //获取参数
        mForumId = getIntent().getIntExtra("forumId", 0);
        // A missing extra gives 0, and that 0 is passed to the reply query unchanged.
        mCommentId = getIntent().getIntExtra("id", 0);
        mBeanUserId = getIntent().getIntExtra("userId", 0);

        String avatar = getIntent().getStringExtra("avatar");
        // ApiService.getImgUrl turns the avatar path from the extras into a full URL; the
        // placeholder shows until Glide has the image.
        Glide.with(this).load(ApiService.getImgUrl(avatar))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存原始分辨率图片
                .placeholder(R.mipmap.icon_user_head)
                .into(mIvAvatar);

        mTvUserName.setText(getIntent().getStringExtra("userName"));
        mTvContent.setText(getIntent().getStringExtra("content"));
        mTvTime.setText(getIntent().getStringExtra("time"));


        //判断是否自己的评论显示删除
        if (mBeanUserId == mUserId) {
            // mUserId is not declared in this class; only when it equals the author id from the
            // extras is the delete control shown.
            mLlDelete.setVisibility(View.VISIBLE);
        } else {
            mLlDelete.setVisibility(View.GONE);
        }


        //是否喜欢
        if (getIntent().getIntExtra("my_is_fav", 0) == 1) {
            // my_is_fav arrives as an int flag where 1 means liked; the click handlers below
            // encode the bean's boolean as 1 or 0 in the same way.
            mIvLike.setImageResource(R.mipmap.icon_like_true);
        } else {
            mIvLike.setImageResource(R.mipmap.icon_like_false);
        }
        mLikeCount = getIntent().getIntExtra("like_count", 0);
        mCommentCount = getIntent().getIntExtra("comment_count", 0);
        // Joining with an empty string hands setText a CharSequence; passing the int alone would
        // be read as a string resource id.
        mTvLikeCount.setText("" + mLikeCount);
        mTvCommentCount.setText("" + mCommentCount);

        // Content is disabled while refreshing or loading so rows cannot be tapped while
        // mDataBeanList is about to be cleared or extended.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));//设置刷新头
        mRefreshLayout.setDisableContentWhenRefresh(true);//刷新时,禁止列表的操作
        mRefreshLayout.setDisableContentWhenLoading(true);//加载时,禁止列表的操作
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColor(Color.parseColor("#CCBE97")).setPrimaryColor(Color.parseColor("#f5f7f9")));//设置底部
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                mRefreshLayout.setEnableLoadMore(true);
                mPageIndex = 1;//恢复翻页数量
                getData();

                // The 10000 ms delay only ends the spinner as a fallback;
                // forumMoreCommentListsReturn ends it as soon as the reply arrives.
                refreshlayout.finishRefresh(10000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.d("neo", "下拉");
                // The next page is appended because mPageIndex is no longer 1. For example, the
                // first load-more asks for page 2.
                mPageIndex++;
                getData();

                refreshlayout.finishLoadMore(10000);
            }
        });


        //设置线性适配器
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        //指定Item动画
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        //创建适配器
        mAdapter = new RecyclerViewAdapter<ForumMoreCommentListsBean.DataBean>(
                mDataBeanList, R.layout.item_cheer_comment) {
            // Runs for every row with its bean and adapter position. The like listener captures
            // that position, and commentToggleFavReturn later uses it to index mDataBeanList, so
            // list order and adapter order must match.
            @Override
            protected void setDate(RecyclerViewAdapter.RecyclerViewHolder holder, final ForumMoreCommentListsBean.DataBean bean, final int position) {

                //头像
                Glide.with(CheerCommentInfoActivity.this).load(ApiService.getImgUrl(bean.getUser().getAvatar()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存原始分辨率图片
                        .placeholder(R.mipmap.icon_user_head)
                        .into((CircleImageView) holder.getView(R.id.iv_avatar));

                //用户名
                holder.setText(R.id.tv_user_name, bean.getUser().getNickname());

                //跳转用户主页
                holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The avatar and the name both open the reply author's profile by user id.
                        toUserInfo(bean.getUser().getId());
                    }
                });
                holder.getView(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toUserInfo(bean.getUser().getId());
                    }
                });

                //内容
                holder.setText(R.id.tv_content, bean.getContent());

                //日期
                holder.setText(R.id.tv_time, bean.getCreatetime_text());

                //判断是否自己的评论显示删除
                if (bean.getUser().getId() == mUserId) {
                    // On the user's own reply, delete takes the place of the reply button. Both
                    // branches set both views because holders are reused and would otherwise keep
                    // the previous row's visibility.
                    holder.setVisibility(R.id.ll_comment, View.GONE);
                    holder.setVisibility(R.id.ll_delete, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.ll_delete, View.GONE);
                    holder.setVisibility(R.id.ll_comment, View.VISIBLE);
                }

                //是否喜欢
                if (bean.isMy_is_fav()) {
                    // Both branches set an image, again so that a reused holder does not keep the
                    // previous row's heart.
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_like_true);
                } else {
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_like_false);
                }

                //跳转评论详情页面
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a nested instance of this activity for the tapped reply. It passes
                        // the same extra keys init reads, with the boolean like flag encoded as 1
                        // or 0 and the like count taken from getFav_count.
                        Map<String, String> mapStr = new HashMap<>();
                        mapStr.put("avatar", bean.getUser().getAvatar());  //当前评论头像
                        mapStr.put("userName", bean.getUser().getNickname());  //当前评论用户名
                        mapStr.put("content", bean.getContent());  //当前评论内容
                        mapStr.put("time", bean.getCreatetime_text());  //当前评论日期
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());  //当前评论id
                        mapInt.put("forumId", mForumId);  //父贴id
                        mapInt.put("userId", bean.getUser().getId()); //当前评论用户ID
                        mapInt.put("my_is_fav", bean.isMy_is_fav() ? 1 : 0);  //是否喜欢
                        mapInt.put("like_count", bean.getFav_count()); //喜欢数量
                        mapInt.put("comment_count", bean.getComment_count()); //评论数量
                        onStartActivity(CheerCommentInfoActivity.class, mapStr, mapInt, 0);
                    }
                });

                //评论喜欢数量
                holder.setText(R.id.tv_like_count, bean.getFav_count());
                //评论喜欢事件
                holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Sends the reply's id with its row position. A non-negative position
                            // tells commentToggleFavReturn to update that row instead of the
                            // header.
                            mCheerCommentInfoViewModel.forum_comment_toggle_fav(bean.getId(), position);
                        } catch (Exception e) {
                            ToastUtils.show("操作异常：" + e.toString());
                        }

                    }
                });

                //评论评论数量
                holder.setText(R.id.tv_comment_count, bean.getReply_comment_total());
                //评论评论事件
                holder.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same navigation as tapping the reply body, so either way the reply's own
                        // thread opens.
                        Map<String, String> mapStr = new HashMap<>();
                        mapStr.put("avatar", bean.getUser().getAvatar());  //当前评论头像
                        mapStr.put("userName", bean.getUser().getNickname());  //当前评论用户名
                        mapStr.put("content", bean.getContent());  //当前评论内容
                        mapStr.put("time", bean.getCreatetime_text());  //当前评论日期
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());  //当前评论id
                        mapInt.put("forumId", mForumId);  //父贴id
                        mapInt.put("userId", bean.getUser().getId()); //当前评论用户ID
                        mapInt.put("my_is_fav", bean.isMy_is_fav() ? 1 : 0);  //是否喜欢
                        mapInt.put("like_count", bean.getFav_count()); //喜欢数量
                        mapInt.put("comment_count", bean.getComment_count()); //评论数量
                        onStartActivity(CheerCommentInfoActivity.class, mapStr, mapInt, 0);
                    }
                });


                //删除
                holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion only happens after confirming in the dialog. dismiss closes the
                        // dialog before the request is sent, and on success delForumCommentReturn
                        // reloads page 1.
                        showRemind("确定要删除吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                try {
                                    mCheerCommentInfoViewModel.del_forum_comment(bean.getId());//删除评论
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


        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);//设置渐变效果
        // The length is in pixels, so the faded band looks different sizes on screens of different
        // density.
        mRecyclerViewList.setFadingEdgeLength(50);//渐变长度
    }


    /**
     * Clicks in the header area, routed here by the view binder. The comment and add buttons open
     * the reply dialog for the comment shown at the top.
     */
    @OnClick({R.id.ll_delete, R.id.ll_user_follow, R.id.tv_add_edit, R.id.ll_like, R.id.ll_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_delete:  //删除
                showRemind("确定要删除吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        ToastUtils.show("功能建设中");
                    }
                });
                break;
            case R.id.ll_user_follow: //关注
                ToastUtils.show("功能建设中");
                break;
            case R.id.tv_add_edit: //回复当前评论
            case R.id.ll_comment:
                new CheerCommentInfoAddEditDialog(this, R.style.transparentFrameWindowStyle, "回复" + mTvUserName.getText(), mForumId, mCommentId, -1).show();
                break;
            case R.id.ll_like: //喜欢
                try {
                    // Position -1 is the marker commentToggleFavReturn checks so that it updates
                    // mIvLike and mLikeCount rather than a list row.
                    mCheerCommentInfoViewModel.forum_comment_toggle_fav(mCommentId, -1);
                } catch (Exception e) {
                    ToastUtils.show("操作异常：" + e.toString());
                }
                break;
        }
    }


    /**
     * Handles one page of replies. A failure shows the object's text. An empty first page shows
     * the empty state, while an empty later page leaves the list as it is.
     */
    @Override
    public void forumMoreCommentListsReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ForumMoreCommentListsBean forumMoreCommentListsBean = (ForumMoreCommentListsBean) object;
            if (forumMoreCommentListsBean.getData().size() > 0) {  //判断是否有评论

                // For example, after load-more mPageIndex is 2, so existing rows stay and the new
                // ones are added after them. After a refresh it is 1, so the old rows are dropped
                // first.
                if (mPageIndex == 1) {  //如果是刷新，清空集合
                    mDataBeanList.clear();
                }

                for (ForumMoreCommentListsBean.DataBean dataBean : forumMoreCommentListsBean.getData()) {
                    mDataBeanList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                // Mode 0 with no message is used when rows exist; mode 1 with a message is used
                // below for an empty first page.
                onLoadingGone(0, null);
            } else {  //评论为空
                if (mPageIndex == 1) {  //如果是第一页数据
                    mDataBeanList.clear();
                    mAdapter.notifyDataSetChanged();
                    onLoadingGone(1, "暂无更多评论");
                }

            }
        } else {
            if (mPageIndex > 1) {
                mPageIndex--;
            }
            ToastUtils.show(object.toString());
        }

        // Both spinners are ended on every path, success or failure, which cuts short the
        // 10-second fallback set by the listeners.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

    }

    /**
     * The header and a row are updated in different ways. The header changes mLikeCount locally: 5
     * becomes 6 when is_fav is 1, and goes back to 5 when it is 0. A row instead takes the
     * fav_count the server returned and is redrawn alone.
     */
    @Override
    public void commentToggleFavReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ForumCommentToggleFavBean forumCommentToggleFavBean = (ForumCommentToggleFavBean) object;
            if (forumCommentToggleFavBean.getPosition() == -1) {
                //更新当前喜欢
                if (forumCommentToggleFavBean.getIs_fav() == 1) { //喜欢
                    mIvLike.setImageResource(R.mipmap.icon_like_true);
                    mLikeCount++;
                } else { //未喜欢
                    mIvLike.setImageResource(R.mipmap.icon_like_false);
                    mLikeCount--;
                }
                mTvLikeCount.setText("" + mLikeCount);
            } else {
                //更新列表喜欢
                mDataBeanList.get(forumCommentToggleFavBean.getPosition()).setMy_is_fav(forumCommentToggleFavBean.getIs_fav() == 1 ? true : false);
                // The row's count is replaced with the server value rather than adjusted, so it
                // cannot drift from the server.
                mDataBeanList.get(forumCommentToggleFavBean.getPosition()).setFav_count(forumCommentToggleFavBean.getFav_count());
                mAdapter.notifyItemChanged(forumCommentToggleFavBean.getPosition());
            }
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * On success it reloads from page 1 so the new reply appears, and raises the shown comment
     * count by one. On failure it shows the error. The dialog is closed in both cases.
     */
    @Override
    public void addForumCommentReturn(boolean isSuccess, Object object) {
        dismiss();
        if (isSuccess) {
            mPageIndex = 1;
            getData();
            mCommentCount++;
            mTvCommentCount.setText("" + mCommentCount);
            ToastUtils.show("发布成功");
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * Works like addForumCommentReturn but lowers the shown count by one instead; for example, 3
     * becomes 2.
     */
    @Override
    public void delForumCommentReturn(boolean isSuccess, Object object) {
        dismiss();
        if (isSuccess) {
            mPageIndex = 1;
            getData();
            mCommentCount--;
            mTvCommentCount.setText("" + mCommentCount);
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(object.toString());
        }
    }
}
