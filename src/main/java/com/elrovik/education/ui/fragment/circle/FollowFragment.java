/*
 * Shows the posts of followed users as a paged, pull-to-refresh list and handles the like,
 * collect, delete, share and open-detail actions on each row. onCreateView binds the views,
 * creates a FollowViewModel with this fragment as its callback and requests a page. The view model
 * answers through the callback methods at the end of the class. mPageIndex and mDataBeanList are
 * shared by the refresh listeners, the row binder and those callbacks: a page-1 answer replaces
 * the list and a later page extends it. Like and collect taps record the post id for each row, so
 * a late answer changes a row only if that row still holds the same post.
 */
package com.elrovik.education.ui.fragment.circle;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.circle.cheer.CheerInfoActivity;
import com.elrovik.education.ui.activity.image.ImagerViewPager;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.fragment.BaseFragment;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.ui.view.HeaderShareDialog;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumToggleCollectionBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ToggleFavBean;
import com.elrovik.education.viewmodel.home.circle.follow.FollowViewModel;
import com.elrovik.education.viewmodel.home.circle.follow.bean.ForumFocusListsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnFollowCallBack so that the view model's answers for the list, like, collect and
 * delete requests arrive in the methods below.
 */
public class FollowFragment extends BaseFragment implements FollowViewModel.OnFollowCallBack {
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound
     * views.
     */
    Unbinder unbinder;
    /**
     * Built in init over mDataBeanList; the callbacks change that list and then notify this
     * adapter.
     */
    private RecyclerViewAdapter mAdapter;

    private View mView;
    private FollowViewModel mFollowViewModel;

    /**
     * Starts at 1. Refresh, resume and delete reset it to 1, load-more increments it, and a failed
     * answer steps it back.
     */
    private int mPageIndex = 1;//页数
    /**
     * Rows shown by mAdapter.
     */
    private List<ForumFocusListsBean.DataBean> mDataBeanList = new ArrayList<>();
    // Post id tapped at each adapter position, so an answer is applied only to the same post.
    private Map<Integer, Integer> mFavPostIds = new HashMap<>();
    /**
     * Same kind of record for collect taps, read by toggleCollectionReturn.
     */
    private Map<Integer, Integer> mCollectPostIds = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here, because the fragment adds the returned view
        // itself.
        mView = inflater.inflate(R.layout.fragment_circle_follow, container, false);
        unbinder = ButterKnife.bind(this, mView);
        //实例化网络请求
        mFollowViewModel = new FollowViewModel(getContext());
        //给网络成功回调
        mFollowViewModel.setOnFollowCallBack(this);

        // init creates mAdapter, which forumFocusListsReturn needs, so it runs before the first
        // request.
        init();
        //获取数据
        getData();

        return mView;
    }

    public void getData() {
        // Requests page mPageIndex; the answer comes back through forumFocusListsReturn.
        mFollowViewModel.forum_focus_lists(mPageIndex);
    }

    public void init() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Touches on the list are blocked while refreshing or loading, so rows cannot be tapped
        // while mDataBeanList is being replaced.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setAccentColor(Color.parseColor("#CCBE97")).setPrimaryColor(Color.parseColor("#f5f7f9")));//指定为经典Footer
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // An empty later page turns load-more off; a refresh starts over from page 1 and
                // turns it back on.
                mRefreshLayout.setEnableLoadMore(true);
                mPageIndex = 1;
                getData();
                // Lets the header finish after 10000 ms at the latest; forumFocusListsReturn also
                // calls finishRefresh() when the answer arrives.
                refreshlayout.finishRefresh(10000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.d("neo", "下拉");
                // For example, at page 2 load-more asks for page 3. If that fails,
                // forumFocusListsReturn puts mPageIndex back to 2, so the next load-more asks for
                // 3 again.
                mPageIndex++;
                getData();
                refreshlayout.finishLoadMore(10000);
            }
        });

        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        // Binds one post per row. position is the row index at bind time, and the click listeners
        // below capture it together with bean.
        mAdapter = new RecyclerViewAdapter<ForumFocusListsBean.DataBean>(mDataBeanList, R.layout.item_circle_cheer) {
            @Override
            protected void setDate(RecyclerViewHolder holder, ForumFocusListsBean.DataBean bean, int position) {
                Glide.with(getContext()).load(ApiService.getImgUrl(bean.getUser().getAvatar()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)//将图片不做任何转换的原图缓存到磁盘中
                        .placeholder(R.mipmap.icon_user_head)
                        .into(((CircleImageView) holder.getView(R.id.iv_avatar)));
                holder.setText(R.id.tv_user_name, bean.getUser().getNickname());
                // Both the avatar and the name open the author's profile. getActivity() is cast to
                // HomePageActivity here and throughout, so the fragment must be hosted by that
                // activity.
                holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((HomePageActivity) getActivity()).toUserInfo(bean.getUser().getId());
                    }
                });
                holder.getView(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((HomePageActivity) getActivity()).toUserInfo(bean.getUser().getId());
                    }
                });
                holder.setText(R.id.tv_content, bean.getContent());
                holder.setText(R.id.tv_time, bean.getCreatetime_text());
                holder.setText(R.id.tv_label, bean.getShow_text());
                // The label is hidden when the show text is null or empty.
                if (bean.getShow_text() != null && bean.getShow_text().length() > 0) {
                    holder.setVisibility(R.id.tv_label, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_label, View.GONE);
                }
                // Icons are set in both branches because a recycled row would otherwise keep the
                // previous post's state.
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
                // Images come as one comma-separated string; for example "a.jpg,b.jpg" gives two
                // entries.
                List<String> fileList = new ArrayList<>();
                if (bean.getImages() != null && bean.getImages().length() > 0) {
                    holder.setVisibility(R.id.img_recyclerView, View.VISIBLE);
                    String[] file = bean.getImages().split(",");
                    for (String fileStr : file) {
                        fileList.add(fileStr);
                    }
                } else {
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                }
                // Hidden by default because rows are reused; only the single-image case shows it
                // again.
                holder.setVisibility(R.id.iv_big_img, View.GONE);
                // The layout follows the image count. Three or more images use a 3-column grid.
                // Exactly one image replaces the grid with the large image. Two use a 2-column
                // grid. Zero also takes the 2-column branch, but the grid was already hidden
                // above.
                if (fileList.size() >= 3) {
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(getContext(), 3));
                } else if (fileList.size() == 1) {
                    holder.setVisibility(R.id.iv_big_img, View.VISIBLE);
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                    Glide.with(getContext()).load(ApiService.getImgUrl(fileList.get(0)))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)//将图片不做任何转换的原图缓存到磁盘中
                            .placeholder(R.mipmap.image_image)
                            .into(((ImageView) holder.getView(R.id.iv_big_img)));
                    holder.getView(R.id.iv_big_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((HomePageActivity) getActivity()).onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
                                {
                                    // The image viewer receives keys uri0 to uri(n-1), plus size
                                    // and position; here n is 1.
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
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(getContext(), 2));
                }

                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setItemAnimator(new DefaultItemAnimator());
                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setAdapter(new RecyclerViewAdapter<String>(fileList, R.layout.item_circle_image) {
                    @Override
                    protected void setDate(RecyclerViewHolder holder, String string, int position) {
                        Glide.with(getContext()).load(ApiService.getImgUrl(string))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//将图片不做任何转换的原图缓存到磁盘中
                                .placeholder(R.mipmap.image_image)
                                .into(((ImageView) holder.getView(R.id.iv_img)));
                        // Inside this nested adapter, position is the image's index in fileList,
                        // not the post's row.
                        holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((HomePageActivity) getActivity()).onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
                                    {
                                        // For example, with four images and the third one tapped,
                                        // the viewer gets uri0 to uri3, size 4 and position 2.
                                        for (int i = 0; i < fileList.size(); i++) {
                                            put("uri" + i, ApiService.getImgUrl(fileList.get(i)));
                                        }
                                    }
                                }, new HashMap<String, Integer>() {
                                    {
                                        put("size", fileList.size());
                                        put("position", position);
                                    }
                                }, 0);
                            }
                        });
                    }
                });

                // Tapping the content opens CheerInfoActivity with the post id under the key "id".
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());
                        ((HomePageActivity) getActivity()).onStartActivity(CheerInfoActivity.class, null, mapInt, 0);
                    }
                });
                // Delete is shown only when the post author's id equals the mUserId held by
                // HomePageActivity.
                if (bean.getUser().getId() == ((HomePageActivity) getActivity()).mUserId) {
                    holder.setVisibility(R.id.ll_delete, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.ll_delete, View.GONE);
                }
                holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((HomePageActivity) getActivity()).showRemind("确定要删除吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((HomePageActivity) getActivity()).dismiss();
                                ((HomePageActivity) getActivity()).showLoaderDialog("正在删除中");
                                // This runs only after the reminder is confirmed. The reminder is
                                // closed, a loader is shown, and the post id goes under "forum_id"
                                // into the string built by getMapToJsonStr. delMyForumReturn later
                                // closes the loader.
                                Map<String, Object> mapObj = new HashMap<>();
                                mapObj.put("forum_id", bean.getId());
                                String jsonStr = ((HomePageActivity) getActivity()).getMapToJsonStr(mapObj);
                                mFollowViewModel.del_my_forum(jsonStr);
                            }
                        });
                    }
                });

                holder.setText(R.id.tv_like_count, bean.getFav_count());
                holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For example, tapping like on row 3 while it holds post 42 stores 3→42.
                        // If a refresh puts post 57 on row 3 before the answer arrives,
                        // toggleFavReturn ignores that answer.
                        try {
                            // The adapter position is passed along with the post id.
                            // toggleFavReturn uses the echoed position to update that row, but
                            // only if the row still holds the same post.
                            mFavPostIds.put(position, bean.getId());
                            // A failure while sending is shown as a toast, and the stored record
                            // stays until a later answer or tap for this row.
                            mFollowViewModel.toggle_fav(bean.getId(), position);
                        } catch (Exception e) {
                            ToastUtils.show("操作异常：" + e.toString());
                        }
                    }
                });
                holder.setText(R.id.tv_collect_count, bean.getCollection_count());
                holder.getView(R.id.ll_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A new tap on the same row overwrites the earlier record, so only the
                            // latest post id for that row is checked.
                            mCollectPostIds.put(position, bean.getId());
                            mFollowViewModel.forum_toggle_collection(bean.getId(), position);
                        } catch (Exception e) {
                            ToastUtils.show("操作异常：" + e.toString());
                        }
                    }
                });
                holder.setText(R.id.tv_comment_count, bean.getComment_count());
                holder.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment button opens the same detail screen as tapping the content.
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());
                        ((HomePageActivity) getActivity()).onStartActivity(CheerInfoActivity.class, null, mapInt, 0);
                    }
                });
                holder.setText(R.id.tv_forward_count, bean.getShare_count());
                holder.getView(R.id.ll_forward).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HeaderShareDialog headerShareDialog = new HeaderShareDialog(getActivity(), R.style.transparentFrameWindowStyle);
                        headerShareDialog.show();
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);

        /*  改变 RecyclerView 滚动过程中, Item 距离屏幕边缘的渐变透明效果*/
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        // Adds a 50-pixel fading edge at the top and bottom of the list while it scrolls.
        mRecyclerViewList.setFadingEdgeLength(50);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is re-requested from page 1 on every resume, including the first one right
        // after onCreateView, so the list is replaced rather than extended.
        mRefreshLayout.setEnableLoadMore(true);
        // Load-more is turned back on before the reset, in case an empty later page had turned it
        // off.
        mPageIndex = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, mRefreshLayout is null, which is why the list callback checks it before use.
        unbinder.unbind();
    }

    /**
     * 我的关注
     *
     * @param object
     */
    @Override
    public void forumFocusListsReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ForumFocusListsBean forumFocusListsBean = (ForumFocusListsBean) object;
            if (forumFocusListsBean.getData().size() > 0) {
                // mPageIndex is read when the answer arrives: page 1 clears the old rows before
                // adding, and later pages only append.
                if (mPageIndex == 1) {
                    mDataBeanList.clear();
                }
                for (ForumFocusListsBean.DataBean dataBean : forumFocusListsBean.getData()) {
                    mDataBeanList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                // Called with 0 when rows exist, and with 1 plus a message when page 1 comes back
                // empty.
                onLoadingGone(mView, 0, null);
            } else {
                if (mPageIndex == 1) {
                    mDataBeanList.clear();
                    mAdapter.notifyDataSetChanged();
                    onLoadingGone(mView, 1, "暂无更多内容");
                } else {
                    // An empty later page marks the end of the list. Load-more stays off until a
                    // refresh or resume turns it on again.
                    ToastUtils.show("暂无更多内容");
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        } else {
            // A failed page is given back so the next load-more asks for it again; page 1 stays at
            // 1.
            if (mPageIndex > 1) {
                mPageIndex--;
            }
            ToastUtils.show(object.toString());
        }
        // Ends both the header and the footer whatever the outcome, before the 10000 ms limit set
        // by the listeners.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Whether the row at position still holds the post tapped there; the tap's record is used up.
     */
    private boolean stillHolds(Map<Integer, Integer> tappedPostIds, int position) {
        // remove uses up the record even when the check fails, so each tap is matched at most
        // once. For example, with record 3→42 and post 42 still on row 3 the result is true. If
        // the list now has only two rows, the bounds test gives false.
        Integer postId = tappedPostIds.remove(position);
        return postId != null && position >= 0 && position < mDataBeanList.size()
                && postId.equals(mDataBeanList.get(position).getId());
    }

    /**
     * 点赞
     *
     * @param object
     */
    @Override
    public void toggleFavReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ToggleFavBean toggleFavBean = (ToggleFavBean) object;
            int favPosition = toggleFavBean.getPosition();
            // Answers for a row that now holds a different post, or that no longer exists, are
            // dropped without a message.
            if (stillHolds(mFavPostIds, favPosition)) {
                // An is_fav of 1 means liked and any other value means not liked; the count is
                // taken from the answer and not counted locally.
                mDataBeanList.get(favPosition).setMy_is_fav(toggleFavBean.getIs_fav() == 1 ? true : false);
                mDataBeanList.get(favPosition).setFav_count(toggleFavBean.getFav_count());
                // Only this row is rebound, which captures its position and post again for the
                // next tap.
                mAdapter.notifyItemChanged(favPosition);
            }
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * 收藏
     *
     * @param isSuccess
     * @param object
     */
    @Override
    public void toggleCollectionReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ForumToggleCollectionBean toggleCollectionBean = (ForumToggleCollectionBean) object;
            int collectPosition = toggleCollectionBean.getPosition();
            if (stillHolds(mCollectPostIds, collectPosition)) {
                // An is_collection of 1 means collected and any other value means not; the count
                // is taken from the answer.
                mDataBeanList.get(collectPosition).setMy_is_collection(toggleCollectionBean.getIs_collection() == 1 ? true : false);
                mDataBeanList.get(collectPosition).setCollection_count(toggleCollectionBean.getCollection_count());
                mAdapter.notifyItemChanged(collectPosition);
            }
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * 删除
     *
     * @param isSuccess
     * @param object
     */
    @Override
    public void delMyForumReturn(boolean isSuccess, Object object) {
        ((HomePageActivity) getActivity()).dismiss();
        // After a delete, the list is reloaded from page 1 instead of removing the row locally.
        // Any pending like or collect answer whose row now holds another post is then dropped by
        // stillHolds.
        if (isSuccess) {
            ToastUtils.show("删除成功");
            mPageIndex = 1;
            getData();
        } else {
            ToastUtils.show(object.toString());
        }
    }
}
