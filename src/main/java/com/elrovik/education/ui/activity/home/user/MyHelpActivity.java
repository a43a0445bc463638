/*
 * Lists the help posts of the signed-in user, with delete and reply actions. onCreate binds views,
 * creates MyHelpViewModel with this activity as its callback, and builds the adapter. onResume
 * then requests the list, and so do pull-to-refresh and a successful delete. myHelpListsReturn
 * refills the shared mDataBeanList and redraws. Each row shows the author, the text, and zero, one
 * or several images; tapping an image opens ImagerViewPager. Delete asks for confirmation, sends
 * the post id as JSON through del_my_help, and reloads once delMyHelpReturn reports success.
 */
package com.elrovik.education.ui.activity.home.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.activity.home.circle.answer.AnswerInfoActivity;
import com.elrovik.education.ui.activity.image.ImagerViewPager;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.MyHelpViewModel;
import com.elrovik.education.viewmodel.home.user.bean.MyHelpListsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHelpActivity extends BaseActivity implements MyHelpViewModel.OnMyHelpCallBack {

    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private MyHelpViewModel mMyHelpViewModel;
    private RecyclerViewAdapter mAdapter;
    /**
     * This instance is handed to the adapter in init. myHelpListsReturn clears and refills it in
     * place and never replaces it.
     */
    private List<MyHelpListsBean.DataBean> mDataBeanList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_help);
        //初始化依赖注入
        ButterKnife.bind(this);
        onHeader(this, new String[]{"我的求助"}, new int[]{0, 1});

        // The callback is set and init builds mAdapter before the first onResume, so the first
        // list response can call notifyDataSetChanged safely.
        mMyHelpViewModel = new MyHelpViewModel(this);
        mMyHelpViewModel.setOnMyHelpCallBack(this);
        init();
    }

    /**
     * Fetching here instead of in onCreate means the list reloads every time the screen comes back
     * into view, for example after returning from AnswerInfoActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMyHelpViewModel.my_help_lists();
    }

    public void init() {
        //是否在刷新的时候禁止列表的操作
        mRefreshLayout.setDisableContentWhenRefresh(true);
        //是否在加载的时候禁止列表的操作
        mRefreshLayout.setDisableContentWhenLoading(false);
        //刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // onResume is reused to resend the list request. The indicators are finished right
                // away here, and myHelpListsReturn finishes them again when the response arrives.
                onResume();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecyclerViewAdapter<MyHelpListsBean.DataBean>(mDataBeanList, R.layout.item_circle_answer) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final MyHelpListsBean.DataBean bean, int position) {

                // The avatar path goes through ApiService.getImgUrl, and the default head icon
                // shows until the image loads.
                Glide.with(MyHelpActivity.this).load(ApiService.getImgUrl(bean.getUser().getAvatar()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.icon_user_head)
                        .into((CircleImageView) holder.getView(R.id.iv_avatar));
                holder.setText(R.id.tv_user_name, bean.getUser().getNickname());
                // The avatar and the nickname both lead to toUserInfo with the post author's id.
                holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toUserInfo(bean.getUser().getId());
                    }
                });
                holder.getView(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toUserInfo(bean.getUser().getId());
                    }
                });
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_content, bean.getContent());
                holder.setText(R.id.tv_collection_count, bean.getCollection_count() + "人在关注");
                holder.setText(R.id.tv_time, bean.getCreatetime_text());
                // With no images the grid is hidden; otherwise the grid is shown, and the
                // single-image branch below may hide it again.
                if (bean.getImages().size() > 0) {
                    holder.setVisibility(R.id.img_recyclerView, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                }
                // Rows are reused by RecyclerView, so the big image is hidden first. Otherwise a
                // row that once showed one image would keep it when bound to a post with several
                // images.
                holder.setVisibility(R.id.iv_big_img, View.GONE);
                // Grid width depends on image count: three or more images use three columns, so
                // five images make two rows. Exactly one image uses the big view instead. Two, and
                // also zero, fall to the two-column else branch.
                if (bean.getImages().size() >= 3) {
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(MyHelpActivity.this, 3));
                } else if (bean.getImages().size() == 1) {
                    holder.setVisibility(R.id.iv_big_img, View.VISIBLE);
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                    Glide.with(MyHelpActivity.this).load(ApiService.getImgUrl(bean.getImages().get(0)))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.image_image)
                            .into((ImageView) holder.getView(R.id.iv_big_img));
                    holder.getView(R.id.iv_big_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For a single image the viewer gets uri0 plus size 1 and position 0,
                            // the same keys the grid branch builds for longer lists.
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
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(MyHelpActivity.this, 2));
                }
                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setItemAnimator(new DefaultItemAnimator());
                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setAdapter(new RecyclerViewAdapter<String>(bean.getImages(), R.layout.item_circle_image) {
                    @Override
                    protected void setDate(RecyclerViewHolder holder, final String string, final int position) {
                        Glide.with(MyHelpActivity.this).load(ApiService.getImgUrl(string))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.mipmap.image_image)
                                .into((ImageView) holder.getView(R.id.iv_img));
                        holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every image of the post is passed as uri0 to uriN-1, with size N
                                // and the tapped index as position. Tapping the second of three
                                // images sends uri0, uri1, uri2, size 3 and position 1.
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

                //item的布局
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row body and ll_go_to_reply both open AnswerInfoActivity with the
                        // post id as an integer extra under "id".
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());
                        onStartActivity(AnswerInfoActivity.class, null, mapInt, 0);
                    }
                });
                // The delete area is shown only when the post's author id equals mUserId. Because
                // rows are reused, it is set to visible or gone on every bind.
                if (bean.getUser().getId() == mUserId) {
                    holder.setVisibility(R.id.ll_delete, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.ll_delete, View.GONE);
                }
                holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRemind("确定要删除吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // dismiss() runs before the loader dialog is shown, and
                                // delMyHelpReturn calls it again once the server answers.
                                dismiss();
                                showLoaderDialog("正在删除中");
                                // The request body is a JSON object with the single key help_id,
                                // built from the map by getMapToJsonStr.
                                Map<String, Object> mapObj = new HashMap<>();
                                mapObj.put("help_id", bean.getId());
                                String jsonStr = getMapToJsonStr(mapObj);
                                mMyHelpViewModel.del_my_help(jsonStr);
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
        mRecyclerViewList.setAdapter(mAdapter);
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        mRecyclerViewList.setFadingEdgeLength(50);
    }

    @Override
    public void myHelpListsReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            MyHelpListsBean myHelpListsBean = (MyHelpListsBean) object;
            // The list is cleared on every successful response. An empty response leaves no rows
            // and calls onLoadingGone with 1 and the empty-list message.
            mDataBeanList.clear();
            if (myHelpListsBean.getData().size() > 0) {
                for (MyHelpListsBean.DataBean dataBean : myHelpListsBean.getData()) {
                    mDataBeanList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                onLoadingGone(0, null);
            } else {
                mAdapter.notifyDataSetChanged();
                onLoadingGone(1, "暂无更多内容");
            }
        } else {
            ToastUtils.show(object.toString());
        }
        // Both indicators are finished after every response, success or failure.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void delMyHelpReturn(boolean isSuccess, Object object) {
        // On success the list is reloaded through onResume, so the deleted post drops out. On
        // failure the error object's text is shown as a toast.
        dismiss();
        if (isSuccess) {
            ToastUtils.show("删除成功");
            onResume();
        } else {
            ToastUtils.show(object.toString());
        }
    }
}
