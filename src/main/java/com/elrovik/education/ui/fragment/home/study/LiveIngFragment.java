/*
 * Shows live sessions in a two-column grid and pages through the results that LiveIngViewModel
 * returns. onCreateView inflates and binds the views, registers this fragment as the view model's
 * callback and builds the refresh layout, grid and adapter. onResume and pull-to-refresh fetch
 * page 1, and load-more fetches the next page. getLiveIngReturn replaces or extends mDataBeanList,
 * which the adapter reads directly, then closes the refresh and load-more animations. mPageIndex
 * is shared by all of these paths, and the handler checks its value when a response arrives to
 * decide between replacing and appending.
 */
package com.elrovik.education.ui.fragment.home.study;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.elrovik.education.ui.activity.home.user.livevido.LiveIngPlayActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.fragment.BaseFragment;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.study.LiveIngViewModel;
import com.elrovik.education.viewmodel.home.study.bean.GetLiveIngBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveIngFragment extends BaseFragment implements LiveIngViewModel.OnLiveIngCallBack {
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page 1 means the response replaces the list; any higher page appends to it.
     */
    private int mPageIndex = 1;
    private LiveIngViewModel mLiveIngViewModel;
    /**
     * The adapter is built on this same list object, so items are changed in place and then
     * followed by notifyDataSetChanged.
     */
    private List<GetLiveIngBean.DataBean> mDataBeanList = new ArrayList<>();
    private RecyclerViewAdapter mAdapter;
    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_study_courses, container, false);
        // Binding has to happen before init, which dereferences the bound mRefreshLayout and
        // mRecyclerViewList.
        unbinder = ButterKnife.bind(this, mView);
        mLiveIngViewModel = new LiveIngViewModel(getContext());
        // The callback is registered before onResume issues the first getData, so the first
        // response already has a receiver.
        mLiveIngViewModel.setOnLiveIngCallBack(this);
        init();
        return mView;
    }

    public void init() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Touches on the list are ignored while a refresh or load-more runs, so rows can't be
        // tapped while the list is being replaced.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setAccentColor(Color.parseColor("#CCBE97"))
                .setPrimaryColor(Color.parseColor("#f5f7f9")));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageIndex = 1;
                getData();
                // The delayed finish is only a fallback that closes the header after ten seconds;
                // getLiveIngReturn closes it as soon as a response arrives.
                refreshlayout.finishRefresh(10000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.d("dev", "下拉");
                // The index is advanced before the request; a failed request rolls it back, while
                // an empty page still leaves it one higher.
                mPageIndex++;
                getData();
                // The same ten-second fallback applies to the footer, which getLiveIngReturn also
                // closes on response.
                refreshlayout.finishLoadMore(10000);
            }
        });
        // With two columns, position p is in the left column when p is even: 0, 2 and 4 on the
        // left, 1, 3 and 5 on the right.
        mRecyclerViewList.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecyclerViewAdapter<GetLiveIngBean.DataBean>(mDataBeanList, R.layout.item_live_ing) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final GetLiveIngBean.DataBean bean, final int position) {
                // With an image path, Glide loads the server URL, shows the placeholder until it
                // arrives and caches the source data on disk; without one, the placeholder is set
                // directly.
                if (bean.getImages() != null) {
                    Glide.with(getContext()).load(ApiService.getImgUrl(bean.getImages())).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.image_image).into((ImageView) holder.getView(R.id.iv_image));
                } else {
                    holder.setImageResource(R.id.iv_image, R.mipmap.image_image);
                }
                // the divider is shown only for items in the left column
                if (position == 0 || position % 2 == 0) {
                    holder.setVisibility(R.id.v_link, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.v_link, View.GONE);
                }
                holder.setText(R.id.tv_title, bean.getTitle());
                // The click handler casts the host to HomePageActivity, so this fragment must live
                // in that activity; the play screen receives the title, the id as text and the
                // RTMP url.
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> mapStr = new HashMap<>();
                        mapStr.put("name", bean.getTitle());
                        mapStr.put("id", bean.getId() + "");
                        mapStr.put("url", bean.getPlay_url().getRtmp());
                        ((HomePageActivity) getActivity()).onStartActivity(LiveIngPlayActivity.class, mapStr, null, 0);
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);//开启下边框渐变
        mRecyclerViewList.setFadingEdgeLength(50);
    }


    /**
     * Every call uses the current mPageIndex; onResume resets it to 1 before fetching.
     */
    public void getData() {
        mLiveIngViewModel.get_live_ing(null, mPageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPageIndex = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the view model callback still points here, so a response
        // arriving after this must skip the null refresh layout.
        unbinder.unbind();
    }

    @Override
    public void getLiveIngReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            GetLiveIngBean listsBean = (GetLiveIngBean) object;
            // Clearing on page 1 drops earlier pages, so onResume and pull-to-refresh replace the
            // list rather than extend it.
            if (mPageIndex == 1) {
                mDataBeanList.clear();
            }
            // onLoadingGone receives 0 and no message when the page has items, and 1 with a
            // message when it is empty.
            if (listsBean.getData().size() > 0) {
                onLoadingGone(mView, 0, null);
                for (GetLiveIngBean.DataBean dataBean : listsBean.getData()) {
                    mDataBeanList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                onLoadingGone(mView, 1, "暂无更多内容");
            }
        } else {
            ToastUtils.show(object.toString());
            // A failed load-more is rolled back: page 3 failing returns to 2, so the next
            // load-more asks for 3 again. Page 1 is never lowered.
            if (mPageIndex > 1) {
                mPageIndex--;
            }
        }
        // Closing both animations here ends whichever one started the request, without tracking
        // which one it was.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }
}
