/*
 * Shows the posts of one topic in a refreshable, pageable list. onCreateView binds the views,
 * builds the view model and the row adapter, then requests data. While no topic id is known, the
 * first request fetches topics; topicListsReturn takes the first topic, fills the header and
 * chains a page-1 post request. The view model answers through the OnCheerCallBack methods, which
 * replace or append rows, patch single rows after like and collect toggles, and reload page 1
 * after a post is added or deleted. mPageIndex, mTopicId and mDataBeanList are shared by the
 * listeners, the adapter and these callbacks.
 */
package com.elrovik.education.ui.fragment.circle;

import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.elrovik.education.ui.view.CheerAddEditDialog;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.ui.view.HeaderShareDialog;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.circle.cheer.CheerViewModel;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumListsBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumToggleCollectionBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ToggleFavBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.TopicListsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加油站模块
 */
public class CheerFragment extends BaseFragment implements CheerViewModel.OnCheerCallBack {

    /**
     * ButterKnife.bind fills these fields in onCreateView and the unbinder nulls them in
     * onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds what ButterKnife.bind returned; onDestroyView calls unbind on it.
     */
    Unbinder unbinder;

    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;

    @BindView(R.id.tv_top_content)
    TextView mTvTopContent;

    @BindView(R.id.iv_top_image)
    ImageView mIvTopImage;

    private View mView;

    /**
     * This is a 1-based post page. Pull-to-refresh, add and delete reset it to 1, load-more raises
     * it, and a failed request lowers it again.
     */
    private int mPageIndex = 1;
    //帖子列表数据
    private List<ForumListsBean.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * It renders mDataBeanList directly, so every change to that list must be followed by a notify
     * call.
     */
    private RecyclerViewAdapter mAdapter;
    //点赞请求的位置与帖子ID
    private Map<Integer, Integer> mFavPendingIds = new HashMap<>();

    /**
     * It is created in init, and getData and the adapter's click handlers call it, so init must
     * run before any request.
     */
    private CheerViewModel mCheerViewModel;
    /**
     * It stays null until the add button is first pressed; uploadReturn and onActivityResult
     * forward to it only once it is set.
     */
    private CheerAddEditDialog mCheerAddEditDialog;

    //话题ID
    private int mTopicId;

    /**
     * The order matters. Binding comes first because init configures the bound refresh layout and
     * list. init must then create the view model before getData uses it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_circle_cheer, container, false);

        unbinder = ButterKnife.bind(this, mView);

        init();

        getData();
        return mView;
    }

    /**
     * 获取话题或帖子列表数据
     */
    public void getData() {
        //加载话题
        if (mPageIndex == 1 && mTopicId <= 0) {
            // On the first page with no topic yet, topics load first. For example, on first open
            // mPageIndex is 1 and mTopicId is 0, so topic_lists runs. Once topicListsReturn sets
            // mTopicId, a refresh goes straight to forum_lists.
            mCheerViewModel.topic_lists();
        } else {
            //加载帖子列表
            mCheerViewModel.forum_lists(mPageIndex, mTopicId);
        }
    }

    public void init() {
        // Registering this fragment as the callback means each *Return method below runs in reply
        // to a request made through this view model.
        mCheerViewModel = new CheerViewModel(getContext());
        mCheerViewModel.setOnCheerCallBack(this);

        //下拉刷新和上拉加载
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setDisableContentWhenRefresh(true);//刷新的时候不允许滑动
        mRefreshLayout.setDisableContentWhenLoading(true);//加载的时候不允许滑动


        // The footer colours are parsed from hex strings; the footer shows while a load-more is
        // running.
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext()).setAccentColor(Color.parseColor("#CCBE97"))
                .setPrimaryColor(Color.parseColor("#f5f7f9"));
        mRefreshLayout.setRefreshFooter(classicsFooter);

        //加载监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh turns load-more back on, because forumListsReturn switches it off after
                // an empty later page.
                mRefreshLayout.setEnableLoadMore(true);
                mPageIndex = 1;
                getData();
                // Ends the refresh animation after 10 seconds as a fallback; forumListsReturn
                // normally ends it sooner, when the reply arrives.
                refreshlayout.finishRefresh(10000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.d("cheer", "下拉");
                // The page advances before the request. If the request fails, forumListsReturn
                // steps it back: page 3 failing leaves mPageIndex at 2, so the next load-more asks
                // for page 3 again.
                mPageIndex++;
                getData();
                refreshlayout.finishLoadMore(10000);
            }
        });

        // This is a vertical list that starts from the top.
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));//第二个参数表示方向，false表示从顶部显示
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        // Binds one post per row. setDate runs on every bind, so each listener, text and
        // visibility below is set again whenever a recycled row is reused.
        mAdapter = new RecyclerViewAdapter<ForumListsBean.DataBean>(mDataBeanList, R.layout.item_circle_cheer) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final ForumListsBean.DataBean bean, final int position) {
                //加载头像
                Glide.with(getContext()).load(ApiService.getImgUrl(bean.getUser().getAvatar())).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.icon_user_head).into((CircleImageView) holder.getView(R.id.iv_avatar));
                //昵称
                holder.setText(R.id.tv_user_name, bean.getUser().getNickname());
                //打开个人信息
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

                //帖子内容
                holder.setText(R.id.tv_content, bean.getContent());

                //发帖时间
                holder.setText(R.id.tv_time, bean.getCreatetime_text());

                //标签文字
                holder.setText(R.id.tv_label, bean.getShow_text());
                // The label is hidden when its text is null or empty, so an empty label takes no
                // space.
                if (bean.getShow_text() != null && bean.getShow_text().length() > 0) {
                    holder.setVisibility(R.id.tv_label, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_label, View.GONE);
                }

                //点赞图标
                if (bean.isMy_is_fav()) {
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_like_true);
                } else {
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_like_false);
                }

                //收藏图标
                if (bean.isMy_is_collection()) {
                    holder.setImageResource(R.id.iv_collect, R.mipmap.icon_collect_true);
                } else {
                    holder.setImageResource(R.id.iv_collect, R.mipmap.icon_collect_false);
                }
                //处理图片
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
                // The image layout depends on the count. Three or more images use a 3-column grid.
                // Exactly one shows only the large image. Two, or zero, fall to the 2-column grid,
                // which stays hidden when there are no images.
                holder.setVisibility(R.id.iv_big_img, View.GONE);
                if (fileList.size() >= 3) {
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(getContext(), 3));
                } else if (fileList.size() == 1) {
                    holder.setVisibility(R.id.iv_big_img, View.VISIBLE);
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                    Glide.with(getContext()).load(ApiService.getImgUrl(fileList.get(0))).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.image_image).into((ImageView) holder.getView(R.id.iv_big_img));
                    holder.getView(R.id.iv_big_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((HomePageActivity) getActivity()).onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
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
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(getContext(), 2));
                }
                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setItemAnimator(new DefaultItemAnimator());
                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setAdapter(new RecyclerViewAdapter<String>(fileList, R.layout.item_circle_image) {
                    @Override
                    protected void setDate(RecyclerViewHolder holder, String string, final int position) {
                        Glide.with(getContext()).load(ApiService.getImgUrl(string)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.image_image).into((ImageView) holder.getView(R.id.iv_img));
                        holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((HomePageActivity) getActivity()).onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
                                    {
                                        // Passes every image as uri0 to uriN-1, plus the size and
                                        // the tapped position. Tapping the second of three sends
                                        // uri0 to uri2, size 3 and position 1.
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

                //跳入内容
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Integer> mapInt = new HashMap<>();
                        // The content area and the comment button both open the detail screen with
                        // the post id under the key id.
                        mapInt.put("id", bean.getId());
                        ((HomePageActivity) getActivity()).onStartActivity(CheerInfoActivity.class, null, mapInt, 0);
                    }
                });

                //是否存在删除按钮
                if (bean.getUser().getId() == ((HomePageActivity) getActivity()).mUserId) {
                    holder.setVisibility(R.id.ll_delete, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.ll_delete, View.GONE);
                }
                //删除帖子
                holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((HomePageActivity) getActivity()).showRemind("确定要删除吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((HomePageActivity) getActivity()).dismiss();
                                ((HomePageActivity) getActivity()).showLoaderDialog("正在删除中");
                                Map<String, Object> mapObj = new HashMap<>();
                                mapObj.put("forum_id", bean.getId());
                                String jsonStr = ((HomePageActivity) getActivity()).getMapToJsonStr(mapObj);
                                mCheerViewModel.del_my_forum(jsonStr);
                            }
                        });
                    }
                });

                //点赞数
                holder.setText(R.id.tv_like_count, bean.getFav_count());
                holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The click position is mapped to this post's id before sending, so
                            // the reply, which echoes the position, can be matched back to the
                            // post.
                            mFavPendingIds.put(position, bean.getId());
                            mCheerViewModel.toggle_fav(bean.getId(), position);
                        } catch (Exception e) {
                            // Any exception thrown while starting the request is shown as a toast.
                            ToastUtils.show("操作异常：" + e.toString());
                        }

                    }
                });

                //收藏数
                holder.setText(R.id.tv_collect_count, bean.getCollection_count());
                holder.getView(R.id.ll_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // toggleCollectionReturn applies the reply to the row at the position
                            // it echoes.
                            mCheerViewModel.forum_toggle_collection(bean.getId(), position);
                        } catch (Exception e) {
                            ToastUtils.show("操作异常：" + e.toString());
                        }
                    }
                });

                //评论数
                holder.setText(R.id.tv_comment_count, bean.getComment_count());
                //评论跳转
                holder.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());
                        ((HomePageActivity) getActivity()).onStartActivity(CheerInfoActivity.class, null, mapInt, 0);
                    }
                });

                //转发数
                holder.setText(R.id.tv_forward_count, bean.getShare_count());

                //转发按钮------弹出分享窗口
                holder.getView(R.id.ll_forward).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new share dialog is built on each tap, using the transparent frame
                        // style.
                        HeaderShareDialog headerShareDialog = new HeaderShareDialog(getActivity(), R.style.transparentFrameWindowStyle);
                        headerShareDialog.show();
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        //防止上下边缘滚动穿帮
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        // The fade is 50 pixels long at the top and bottom edges.
        mRecyclerViewList.setFadingEdgeLength(50);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void topicListsReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            // On success the view model passes the topic list as a plain Object; on failure the
            // object is an error, which is shown through toString.
            List<TopicListsBean> topicListsBeanList = (List<TopicListsBean>) object;
            if (topicListsBeanList.size() > 0) {
                // Only the first topic is used, and its id drives every later post request and the
                // add dialog.
                mTopicId = topicListsBeanList.get(0).getId();

                //加载图片
                Glide.with(getContext()).load(ApiService.getImgUrl(topicListsBeanList.get(0).getImage())).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.image_image).into(mIvTopImage);
                //加载标题
                mTvTopTitle.setText(topicListsBeanList.get(0).getName());
                //加载内容
                mTvTopContent.setText(topicListsBeanList.get(0).getDescription());

                // mPageIndex is 1 here, because topics are fetched only for the first page, so
                // this loads the first page of the topic's posts.
                mCheerViewModel.forum_lists(mPageIndex, mTopicId);
            } else {
                // With no topics, the empty state is shown and no post request is made.
                onLoadingGone(mView, 1, "暂无更多内容");
            }
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void forumListsReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ForumListsBean forumListsBean = (ForumListsBean) object;
            // Page 1 replaces the list and later pages append to it. For example, 10 rows plus a
            // 10-row page-2 reply gives 20 rows.
            if (forumListsBean.getData().size() > 0) {
                if (mPageIndex == 1) {
                    mDataBeanList.clear();
                }
                for (ForumListsBean.DataBean dataBean : forumListsBean.getData()) {
                    mDataBeanList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                onLoadingGone(mView, 0, null);
            } else {
                // An empty first page shows the empty state. An empty later page shows a toast and
                // turns load-more off until a refresh, add or delete turns it back on.
                if (mPageIndex == 1) {
                    onLoadingGone(mView, 1, "暂无更多内容");
                } else {
                    ToastUtils.show("暂无更多内容");
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }

        } else {
            // A failure undoes the load-more increment so the same page is retried; page 1 stays
            // at 1.
            if (mPageIndex > 1) {
                mPageIndex--;
            }
            ToastUtils.show(object.toString());
        }
        // Both indicators are stopped whatever the outcome, since either gesture may have started
        // this request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void toggleFavReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ToggleFavBean toggleFavBean = (ToggleFavBean) object;
            // The server echoes back the adapter position sent with toggle_fav. That position is
            // mapped to the post id recorded at click time, and the row holding that post is
            // updated. An is_fav of 1 means liked; any other value means not liked.
            Integer forumId = mFavPendingIds.get(toggleFavBean.getPosition());
            if (forumId != null) {
                for (int i = 0; i < mDataBeanList.size(); i++) {
                    if (forumId.equals(mDataBeanList.get(i).getId())) {
                        mDataBeanList.get(i).setMy_is_fav(toggleFavBean.getIs_fav() == 1 ? true : false);
                        mDataBeanList.get(i).setFav_count(toggleFavBean.getFav_count());
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void toggleCollectionReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ForumToggleCollectionBean toggleCollectionBean = (ForumToggleCollectionBean) object;
            // The echoed position is used directly as the list index, and an is_collection of 1
            // means collected.
            mDataBeanList.get(toggleCollectionBean.getPosition()).setMy_is_collection(toggleCollectionBean.getIs_collection() == 1 ? true : false);
            mDataBeanList.get(toggleCollectionBean.getPosition()).setCollection_count(toggleCollectionBean.getCollection_count());
            mAdapter.notifyItemChanged(toggleCollectionBean.getPosition());
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void addForumReturn(boolean isSuccess, Object object) {
        ((HomePageActivity) getActivity()).dismiss();
        // The loader shown while publishing is closed either way. Success reloads page 1 with
        // load-more re-enabled, so the new post appears.
        if (isSuccess) {
            mRefreshLayout.setEnableLoadMore(true);
            mPageIndex = 1;
            getData();
            ToastUtils.show("发布成功");
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void delMyForumReturn(boolean isSuccess, Object object) {
        ((HomePageActivity) getActivity()).dismiss();
        // The same as after adding: close the loader, then on success reload page 1 with load-more
        // re-enabled.
        if (isSuccess) {
            mRefreshLayout.setEnableLoadMore(true);
            mPageIndex = 1;
            getData();
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @OnClick({R.id.ll_add_edit, R.id.ll_circle_top, R.id.ll_go_to_info})
    public void onViewClicked(View view) {
        // Only the add button acts; the other two ids are matched and do nothing.
        switch (view.getId()) {
            case R.id.ll_add_edit:
                // The dialog gets the current topic id, which is 0 if topics have not loaded, and
                // this fragment's view model.
                mCheerAddEditDialog = new CheerAddEditDialog(getActivity(), R.style.transparentFrameWindowStyle, mTopicId, mCheerViewModel);
                mCheerAddEditDialog.show();
                break;
            case R.id.ll_circle_top:
                break;
            case R.id.ll_go_to_info:
                break;
        }
    }

    /**
     * 图片上传返回
     */
    public void uploadReturn(boolean isSuccess, Object object) {
        // The upload result is forwarded only when an add dialog exists; otherwise it is dropped.
        if (mCheerAddEditDialog != null) {
            mCheerAddEditDialog.uploadReturn(isSuccess, object);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to the add dialog once one has been created.
        if (mCheerAddEditDialog != null) {
            mCheerAddEditDialog.onActivityResult(requestCode, resultCode, data);
        }
    }
}
