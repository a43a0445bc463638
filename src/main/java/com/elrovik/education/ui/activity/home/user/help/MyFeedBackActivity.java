/*
 * Shows the user's submitted feedback entries, fetched through MyFeedBackViewModel, as a vertical
 * list with time, reason, content, contact number and optional images for each entry. onCreate
 * binds views, registers the activity as the view model's callback and builds the adapter.
 * onResume asks the view model to load, and myFeedBackReturn refills the shared mList and
 * refreshes the adapter. Each entry's images arrive as one comma-separated string and are shown
 * either as a single large picture or as a nested grid. Tapping any image opens ImagerViewPager
 * with the image URLs and the tapped index.
 */
package com.elrovik.education.ui.activity.home.user.help;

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
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.activity.image.ImagerViewPager;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.help.MyFeedBackViewModel;
import com.elrovik.education.viewmodel.home.user.help.bean.MyFeedBackBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFeedBackActivity extends BaseActivity implements MyFeedBackViewModel.OnMyFeedBackCallBack {
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    private RecyclerViewAdapter mAdapter;
    private MyFeedBackViewModel mMyFeedBackViewModel;
    /**
     * Backing list shared with mAdapter; myFeedBackReturn changes it in place so the adapter sees
     * new rows after notifyDataSetChanged, and it must never be swapped for a new list object.
     */
    private List<MyFeedBackBean.DataBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback);
        // Binding has to come before init(), because init() uses mRecyclerViewList, which stays
        // null until ButterKnife fills it.
        ButterKnife.bind(this);
        onHeader(this, new String[]{"我的反馈"}, new int[]{0, 1});
        mMyFeedBackViewModel = new MyFeedBackViewModel(this);
        // The callback is registered here, before onResume sends the first request, so every
        // result has a receiver.
        mMyFeedBackViewModel.setOnMyFeedBackCallBack(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from another screen reloads the
        // feedback list.
        mMyFeedBackViewModel.my_feedback();
    }

    public void init() {
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecyclerViewAdapter<MyFeedBackBean.DataBean>(mList, R.layout.item_my_feedback) {
            @Override
            protected void setDate(RecyclerViewHolder holder, MyFeedBackBean.DataBean bean, int position) {
                holder.setText(R.id.tv_time, bean.getCreatetime_text());
                holder.setText(R.id.tv_title, bean.getReason());
                holder.setText(R.id.tv_content, bean.getContent());
                holder.setText(R.id.tv_contact, "联系电话：" + bean.getContact());
                // A fresh list is built on every bind, and it is final so the click listeners
                // below capture this row's images.
                final List<String> fileList = new ArrayList<>();
                if (bean.getImages() != null && bean.getImages().length() > 0) {
                    holder.setVisibility(R.id.img_recyclerView, View.VISIBLE);
                    // A value such as "a.jpg,b.jpg,c.jpg" yields three names, and each is later
                    // turned into a full URL by ApiService.getImgUrl.
                    String file[] = bean.getImages().split(",");
                    for (String fileStr : file) {
                        fileList.add(fileStr);
                    }
                } else {
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                }
                holder.setVisibility(R.id.iv_big_img, View.GONE);
                // Three or more images use a 3-column grid and exactly one uses the large view.
                // The else branch covers zero or two images and uses 2 columns; with zero images
                // the grid was already hidden above, so only an empty adapter is attached.
                if ((fileList.size() >= 3)) {
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(MyFeedBackActivity.this, 3));
                } else if (fileList.size() == 1) {
                    // A single image is shown large instead of in the grid
                    holder.setVisibility(R.id.iv_big_img, View.VISIBLE);
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                    Glide.with(MyFeedBackActivity.this)
                            .load(ApiService.getImgUrl(fileList.get(0)))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.image_image)
                            .into((ImageView) holder.getView(R.id.iv_big_img));
                    holder.getView(R.id.iv_big_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer receives the URL under "uri0" plus size 1 and position 0,
                            // the same key scheme the grid taps use.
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
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(MyFeedBackActivity.this, 2));
                }
                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setItemAnimator(new DefaultItemAnimator());
                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setAdapter(new RecyclerViewAdapter<String>(fileList, R.layout.item_circle_image) {
                    @Override
                    protected void setDate(RecyclerViewHolder holder, String string, final int position) {
                        Glide.with(MyFeedBackActivity.this)
                                .load(ApiService.getImgUrl(string))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.mipmap.image_image)
                                .into((ImageView) holder.getView(R.id.iv_img));
                        holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For example, with three images and a tap on the second, the
                                // string map holds uri0 to uri2 and the int map holds size 3 and
                                // position 1.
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
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        mRecyclerViewList.setFadingEdgeLength(50);
    }

    @Override
    public void myFeedBackReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            MyFeedBackBean myFeedBackBean = (MyFeedBackBean) object;
            // Only a non-empty result replaces the rows. An empty one leaves mList untouched and
            // calls onLoadingGone with state 1 and an empty-content message instead of 0.
            if (myFeedBackBean.getData().size() > 0) {
                mList.clear();
                for (MyFeedBackBean.DataBean dataBean : myFeedBackBean.getData()) {
                    mList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                onLoadingGone(0, null);
            } else {
                onLoadingGone(1, "暂无更多内容");
            }
        } else {
            ToastUtils.show(object.toString());
        }
    }
}
