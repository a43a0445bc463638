/*
 * Lists the entries returned by the view model's my_live_yubo_lists request in a vertical
 * RecyclerView, and lets the user add an entry or open one for playback. onCreateView binds the
 * views, registers the fragment as the view model's callback and builds the adapter. Each onResume
 * asks for the list again, and myLiveYuboListsReturn refills mDataBeanList before notifying the
 * adapter. Both navigations cast the host to MyLiveVideoActivity, so any other host makes a click
 * throw ClassCastException.
 */
package com.elrovik.education.ui.fragment.home.user.livevideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.home.user.MyLiveVideoActivity;
import com.elrovik.education.ui.activity.home.user.livevido.LivePreviewAddActivity;
import com.elrovik.education.ui.activity.home.user.livevido.LivePreviewPlayActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.fragment.BaseFragment;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.livevideo.LivePreviewViewModel;
import com.elrovik.education.viewmodel.home.user.livevideo.bean.MyLiveYuboListsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播预播列表
 */
public class LivePreviewFragment extends BaseFragment implements LivePreviewViewModel.OnLivePreviewCallBack {
    /**
     * Returned by ButterKnife.bind. onDestroyView calls its unbind, which nulls mRecyclerViewList,
     * so the list view must not be used after the view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    private LivePreviewViewModel mLivePreviewViewModel;
    private View mView;
    private RecyclerViewAdapter mAdapter;
    /**
     * Stays 1 because nothing in this class changes it, so an empty response always reaches the
     * onLoadingGone call.
     */
    private int mPageIndex = 1;
    /**
     * Handed to the adapter in init and afterwards only cleared and refilled, never reassigned, so
     * the adapter keeps seeing the same list object.
     */
    private List<MyLiveYuboListsBean.DataBean> mDataBeanList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_live_preview, container, false);
        // Binding has to run before init, which reads mRecyclerViewList. bind throws if
        // recyclerView_list or bt_insert is missing from the layout.
        unbinder = ButterKnife.bind(this, mView);
        mLivePreviewViewModel = new LivePreviewViewModel(getContext());
        // The callback is registered before any request is sent, since the first request only goes
        // out in onResume.
        mLivePreviewViewModel.setOnLivePreviewCallBack(this);
        init();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is requested again each time the fragment returns to
        // the foreground, for example after the add screen closes.
        getData();
    }

    public void getData() {
        mLivePreviewViewModel.my_live_yubo_lists();
    }


    public void init() {
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecyclerViewAdapter<MyLiveYuboListsBean.DataBean>(mDataBeanList, R.layout.item_live_preview) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final MyLiveYuboListsBean.DataBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_content, bean.getDesc());
                holder.setText(R.id.tv_time, bean.getZhibo_text());
                holder.setText(R.id.tv_label, bean.getStatus_text());
                // A null or empty status text hides the label instead of leaving an empty view in
                // the row.
                if (bean.getStatus_text() != null && bean.getStatus_text().length() > 0) {
                    holder.setVisibility(R.id.tv_label, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_label, View.GONE);
                }
                // Only the first image is shown. Glide stores the original download on disk and
                // shows image_image until it arrives, and a row with no images hides the image
                // view.
                if (bean.getImages().size() > 0) {
                    holder.setVisibility(R.id.iv_image, View.VISIBLE);
                    Glide.with(getContext()).load(ApiService.getImgUrl(bean.getImages().get(0))).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.image_image).into((ImageView) holder.getView(R.id.iv_image));
                } else {
                    holder.setVisibility(R.id.iv_image, View.GONE);
                }
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Concatenation turns the values into text, so id 42 becomes "42" and a
                        // null title becomes "null".
                        Map<String, String> mapStr = new HashMap<>();
                        mapStr.put("id", "" + bean.getId());
                        mapStr.put("name", "" + bean.getTitle());
                        ((MyLiveVideoActivity) getActivity()).onStartActivity(LivePreviewPlayActivity.class, mapStr, null, 0);
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        mRecyclerViewList.setFadingEdgeLength(50);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind would throw IllegalStateException, so this must run once per
        // onCreateView.
        unbinder.unbind();
    }

    //******************************回掉******************************************************
    @Override
    public void myLiveYuboListsReturn(boolean isSuccess, final Object object) {
        if (isSuccess) {
            // On success the object is a MyLiveYuboListsBean. On failure only its toString is
            // used, as the message text.
            MyLiveYuboListsBean myLiveYuboListsBean = (MyLiveYuboListsBean) object;
            // An empty response clears the old items and shows the empty state.
            if (myLiveYuboListsBean.getData().size() > 0) {
                // A non-empty response replaces every row rather than appending, so this list
                // always shows one response.
                mDataBeanList.clear();
                for (MyLiveYuboListsBean.DataBean dataBean : myLiveYuboListsBean.getData()) {
                    mDataBeanList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                onLoadingGone(mView, 0, null);
            } else {
                mDataBeanList.clear();
                mAdapter.notifyDataSetChanged();
                if (mPageIndex == 1) {
                    onLoadingGone(mView, 1, "暂无预播内容");
                }
            }
        } else {
            // On failure the current rows stay as they are and only the message is shown.
            ToastUtils.show(object.toString());
        }
    }
    //******************************回掉******************************************************

    @OnClick({R.id.bt_insert})
    public void onViewClicked(View view) {
        // Also reached through the debouncing listener that the binder installs on bt_insert. Any
        // other id falls through to default and does nothing.
        switch (view.getId()) {
            case R.id.bt_insert:
                ((MyLiveVideoActivity) getActivity()).onStartActivity(LivePreviewAddActivity.class, null, null, 0);
                break;
            default:
                break;
        }
    }
}
