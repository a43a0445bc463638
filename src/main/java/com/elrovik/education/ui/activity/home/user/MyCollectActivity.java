/*
 * Shows the user's collected forum posts as a paged, pull-to-refresh list, and lets the user like,
 * uncollect, delete, share or open each post. The activity sends requests through
 * MyCollectViewModel, which answers through the OnMyCollectCallBack methods. Those methods change
 * mDataBeanList, the same list the adapter renders, and then notify the adapter. mPageIndex is
 * shared by the refresh listeners, onResume and the list callback: it picks which page is
 * requested and decides whether the reply replaces the list or is appended to it. Like and collect
 * taps send the row position, and the replies carry it back so the matching row can be patched.
 */
package com.elrovik.education.ui.activity.home.user;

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

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.elrovik.education.ui.activity.home.circle.cheer.CheerInfoActivity;
import com.elrovik.education.ui.activity.image.ImagerViewPager;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.ui.view.HeaderShareDialog;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumToggleCollectionBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ToggleFavBean;
import com.elrovik.education.viewmodel.home.user.MyCollectViewModel;
import com.elrovik.education.viewmodel.home.user.bean.MyColloctionListsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectActivity extends BaseActivity implements MyCollectViewModel.OnMyCollectCallBack {
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private RecyclerViewAdapter mAdapter;
    private MyCollectViewModel mMyCollectViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        onHeader(this, new String[]{"我的收藏"}, new int[]{0, 1});
        ButterKnife.bind(this);
        // The callback is registered before any request is made; the first request comes from
        // onResume, which runs after onCreate returns.
        mMyCollectViewModel = new MyCollectViewModel(this);
        mMyCollectViewModel.setOnMyCollectCallBack(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only page 1 is reloaded on resume. Coming back from a detail or image screen after
        // load-more has advanced the page leaves the list as it is. delMyForumReturn sets the page
        // to 1 first, so its call to onResume reloads.
        if (mPageIndex == 1) {
            getData();
        }
    }

    /**
     * Requests page mPageIndex; the reply is handled in myColloctionListsReturn.
     */
    public void getData() {
        mMyCollectViewModel.my_collection_lists(mPageIndex);
    }

    /**
     * 初始化
     */
    public void init() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Touches on the list are blocked while a refresh or a load-more is still running.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);

        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this)
                .setAccentColor(Color.parseColor("#CCBE97"))
                .setPrimaryColor(Color.parseColor("#f5f7f9")));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is turned back on here because myColloctionListsReturn turns it off
                // when a later page comes back empty. Resetting to page 1 makes the reply clear
                // the old rows.
                mRefreshLayout.setEnableLoadMore(true);
                mPageIndex = 1;
                getData();
                // finishRefresh with a delay ends the header animation after 10 seconds at the
                // latest; myColloctionListsReturn finishes it as soon as a reply arrives.
                refreshlayout.finishRefresh(10000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.d("neo", "下拉");
                // The page number is advanced before the request and is rolled back only if the
                // request fails. If page 4 comes back empty, mPageIndex stays 4 until the next
                // pull-to-refresh.
                mPageIndex = mPageIndex + 1;
                getData();
                refreshlayout.finishLoadMore(10000);
            }
        });

        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        // Binds one DataBean from mDataBeanList into item_circle_cheer. The bean and position are
        // captured as finals so the click listeners below act on the row as it was bound.
        mAdapter = new RecyclerViewAdapter<MyColloctionListsBean.DataBean>(mDataBeanList, R.layout.item_circle_cheer) {
            @Override
            protected void setDate(final RecyclerViewHolder holder, final MyColloctionListsBean.DataBean bean, final int position) {
                Glide.with(MyCollectActivity.this).load(ApiService.getImgUrl(bean.getUser().getAvatar()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.icon_user_head).into(((CircleImageView) holder.getView(R.id.iv_avatar)));
                holder.setText(R.id.tv_user_name, bean.getUser().getNickname());
                // The avatar and the nickname both open the author's profile by user id.
                holder.getView(R.id.iv_avatar).setOnClickListener(new
                                                                          View.OnClickListener() {
                                                                              @Override
                                                                              public void onClick(View v) {
                                                                                  toUserInfo(bean.getUser().getId());
                                                                              }
                                                                          }
                );
                holder.getView(R.id.tv_user_name).setOnClickListener(new
                                                                             View.OnClickListener() {
                                                                                 @Override
                                                                                 public void onClick(View v) {
                                                                                     toUserInfo(bean.getUser().getId());
                                                                                 }
                                                                             }
                );
                holder.setText(R.id.tv_content, bean.getContent());
                holder.setText(R.id.tv_time, bean.getCreatetime_text());
                holder.setText(R.id.tv_label, bean.getShow_text());

                // The label view is hidden when show_text is null or empty, so an empty badge
                // never shows.
                if (bean.getShow_text() != null && bean.getShow_text().length() > 0) {
                    holder.setVisibility(R.id.tv_label, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_label, View.GONE);
                }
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
                // images holds comma-separated paths; for example "a.jpg,b.jpg" becomes two
                // entries. A null or empty value leaves fileList empty and hides the grid.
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
                // Rows are recycled, so the large image is hidden on every bind first. Otherwise a
                // row that once showed a single image would keep it.
                holder.setVisibility(R.id.iv_big_img, View.GONE);
                // Three or more images use a 3-column grid, and exactly one image is shown large.
                // Two images use a 2-column grid; so does zero, though the grid is already hidden
                // then.
                if (fileList.size() >= 3) {
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(
                            new GridLayoutManager(MyCollectActivity.this, 3));
                } else if (fileList.size() == 1) {
                    // A single image is shown large instead of in the grid
                    holder.setVisibility(R.id.iv_big_img, View.VISIBLE);
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                    Glide.with(MyCollectActivity.this).load(ApiService.getImgUrl(fileList.get(0))).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.image_image).into((ImageView) holder.getView(R.id.iv_big_img));
                    holder.getView(R.id.iv_big_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer gets the single URL under key "uri0", with size 1 and
                            // position 0.
                            onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
                                {
                                    put("uri" + 0, ApiService.getImgUrl(fileList.get(0)));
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
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(
                            new GridLayoutManager(MyCollectActivity.this, 2));
                }
                (((RecyclerView) holder.getView(R.id.img_recyclerView))).setItemAnimator(new DefaultItemAnimator());
                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setAdapter(new RecyclerViewAdapter<String>(fileList, R.layout.item_circle_image) {
                    @Override
                    protected void setDate(RecyclerViewHolder holder, final String string, final int position) {
                        Glide.with(MyCollectActivity.this).load(ApiService.getImgUrl(string)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.image_image).into(((ImageView) holder.getView(R.id.iv_img)));
                        holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The viewer gets every image as "uri0" to "uri{n-1}", plus the
                                // count and the tapped index. For example, tapping the second of
                                // four images sends size 4 and position 1.
                                onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
                                    {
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

                // Tapping the post body opens CheerInfoActivity with the post id under "id"; the
                // comment button below does the same.
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());
                        onStartActivity(CheerInfoActivity.class, null, mapInt, 0);
                    }
                });
                // The delete button shows only when the post's author id equals mUserId.
                if (bean.getUser().getId() == mUserId) {
                    holder.setVisibility(R.id.ll_delete, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.ll_delete, View.GONE);
                }
                holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After the user confirms, the post id is sent as JSON under "forum_id".
                        // The loader dialog opened here is closed in delMyForumReturn.
                        showRemind("确定要删除吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                showLoaderDialog("正在删除中");
                                Map<String, Object> mapObj = new HashMap<>();
                                mapObj.put("forum_id", bean.getId());
                                String jsonStr = getMapToJsonStr(mapObj);
                                mMyCollectViewModel.del_my_forum(jsonStr);
                            }
                        });
                    }
                });
                holder.setText(R.id.tv_like_count, bean.getFav_count());
                holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The position goes with the request so toggleFavReturn can update
                            // this row. Any exception thrown while sending is shown as a toast,
                            // and the row stays unchanged.
                            mMyCollectViewModel.toggle_fav(bean.getId(), position);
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
                            // The post id is echoed back to toggleCollectionReturn, which finds the
                            // row by it (earlier removals may shift positions) and may remove it.
                            mMyCollectViewModel.forum_toggle_collection(bean.getId(), bean.getId());
                        } catch (Exception e) {
                            ToastUtils.show("操作异常：" + e.toString());
                        }
                    }
                });
                holder.setText(R.id.tv_comment_count, bean.getComment_count());
                holder.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());
                        onStartActivity(CheerInfoActivity.class, null, mapInt, 0);
                    }
                });
                holder.setText(R.id.tv_forward_count, bean.getShare_count());
                holder.getView(R.id.ll_forward).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share dialog opens without any data from this post.
                        HeaderShareDialog headerShareDialog = new HeaderShareDialog(MyCollectActivity.this, R.style.transparentFrameWindowStyle);
                        headerShareDialog.show();
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        // The list's top and bottom edges fade over 50 pixels.
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        mRecyclerViewList.setFadingEdgeLength(50);
    }

    /**
     * Field initializers run before onCreate, so this list already exists when init hands it to
     * the adapter. The callbacks change this same list in place and never replace it, because the
     * adapter keeps the reference.
     */
    private List<MyColloctionListsBean.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * The page to request, starting at 1. A reply for page 1 replaces the list; a reply for any
     * higher page is appended.
     */
    private int mPageIndex = 1;

    @Override
    public void myColloctionListsReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            MyColloctionListsBean myColloctionListsBean = (MyColloctionListsBean) object;
            // A non-empty reply for page 1 clears the list before appending. An empty reply for
            // page 1 clears it too and shows the empty state. An empty reply for a later page keeps
            // the rows already loaded and turns load-more off.
            if (myColloctionListsBean.getData().size() > 0) {
                if (mPageIndex == 1) {
                    mDataBeanList.clear();
                }
                for (MyColloctionListsBean.DataBean dataBean : myColloctionListsBean.getData()) {
                    mDataBeanList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                onLoadingGone(0, null);
            } else {
                if (mPageIndex == 1) {
                    mDataBeanList.clear();
                    mAdapter.notifyDataSetChanged();
                    onLoadingGone(1, "暂无更多内容");
                } else {
                    ToastUtils.show("暂无更多内容");
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            // On failure, the reply object's text is shown and the list stays as it was. A later
            // page is rolled back so the next load-more asks for it again.
            if (mPageIndex > 1) {
                mPageIndex = mPageIndex - 1;
            }
            ToastUtils.show(object.toString());
        }
        // Both indicators are finished on every reply, success or failure, so whichever gesture
        // started the request stops spinning.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void toggleFavReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ToggleFavBean toggleFavBean = (ToggleFavBean) object;
            // An is_fav of 1 means liked. The flag and count from the reply overwrite the row, and
            // only that row is rebound.
            mDataBeanList.get(toggleFavBean.getPosition()).setMy_is_fav(toggleFavBean.getIs_fav() == 1);
            mDataBeanList.get(toggleFavBean.getPosition()).setFav_count(toggleFavBean.getFav_count());
            mAdapter.notifyItemChanged(toggleFavBean.getPosition());
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void toggleCollectionReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ForumToggleCollectionBean toggleCollectionBean = (ForumToggleCollectionBean) object;
            int forumId = toggleCollectionBean.getPosition();
            int index = -1;
            for (int i = 0; i < mDataBeanList.size(); i++) {
                if (mDataBeanList.get(i).getId() == forumId) {
                    index = i;
                }
            }
            if (index >= 0) {
                mDataBeanList.get(index).setMy_is_collection(toggleCollectionBean.getIs_collection() == 1);
                mDataBeanList.get(index).setCollection_count(toggleCollectionBean.getCollection_count());
                // An item that is no longer collected leaves this list
                if (toggleCollectionBean.getIs_collection() != 1) {
                    mDataBeanList.remove(index);
                }
            }
            // A full refresh is needed rather than notifyItemChanged, because removing a row
            // shifts the positions of every row after it.
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void delMyForumReturn(boolean isSuccess, Object object) {
        // The loader opened by the delete confirmation is closed whether or not the delete
        // succeeded.
        dismiss();
        if (isSuccess) {
            ToastUtils.show("删除成功");
            // Setting page 1 before calling onResume makes it fetch page 1, whose reply clears the
            // list and reloads it without the deleted post.
            mPageIndex = 1;
            onResume();
        } else {
            ToastUtils.show(object.toString());
        }
    }
}
