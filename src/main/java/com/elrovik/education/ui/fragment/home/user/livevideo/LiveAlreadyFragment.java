/*
 * Shows the current user's published live sessions as a list, with title, time, a status label and
 * an optional image for each row. onCreateView binds the views, creates the view model with this
 * fragment as its callback, and sets up the list. Each onResume calls getData, which asks for the
 * whole list, and myLiveListsReturn replaces the shown rows with the reply. mPageIndex keeps its
 * start value of 1 in this class.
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
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.fragment.BaseFragment;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.livevideo.LiveAlreadyViewModel;
import com.elrovik.education.viewmodel.home.user.livevideo.bean.MyLiveListsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：已发布的直播
 */
public class LiveAlreadyFragment extends BaseFragment implements LiveAlreadyViewModel.OnLiveAlreadyCallBack{

    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;

    private RecyclerViewAdapter mAdapter;
    private LiveAlreadyViewModel mLiveAlreadyViewModel;
    private View mView;

    Unbinder unbinder;
    /**
     * Never changed here, so an empty reply in myLiveListsReturn always takes the page-1 path.
     */
    private int mPageIndex = 1;
    /**
     * Backing list shared with the adapter; it changes only in myLiveListsReturn.
     */
    private List<MyLiveListsBean.DataBean> mDataBeanList = new ArrayList<MyLiveListsBean.DataBean>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_live_already, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Created in onCreateView, so it exists before the first onResume calls getData.
        mLiveAlreadyViewModel = new LiveAlreadyViewModel(getContext());
        mLiveAlreadyViewModel.setOnLiveAlreadyCallBack(this);
        init();

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment reloads the list.
        getData();
    }

    //获取数据
    public void getData(){
        // Sends no page number; the reply holds the full list.
        mLiveAlreadyViewModel.my_live_lists();
    }

    //初始化
    public void init() {
        //初始化布局管理器
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //设置动画器
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        //初始化适配器
        mAdapter = new RecyclerViewAdapter<MyLiveListsBean.DataBean>(mDataBeanList, R.layout.item_live_already) {
            //设置数据
            @Override
            protected void setDate(final RecyclerViewHolder holder, final MyLiveListsBean.DataBean bean, final int position) {
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_time,bean.getCreatetime_text());
                holder.setText(R.id.tv_label,bean.getStatus_text());
                // Status 2 picks the "true" background for the label, and any other status picks
                // the "false" one.
                switch (bean.getStatus()){
                    case 2:
                        holder.setBackground(R.id.tv_label,R.drawable.shape_bg_course_is_buy_true);
                        break;
                    default:
                        holder.setBackground(R.id.tv_label,R.drawable.shape_bg_course_is_buy_false);
                        break;
                }
                // Visibility is set in both branches because RecyclerView reuses row views, which
                // may still carry the state from an earlier item.
                if(bean.getImages()!=null){
                    holder.setVisibility(R.id.iv_image, View.VISIBLE);
                    Glide.with(LiveAlreadyFragment.this.getContext())
                            .load(ApiService.getImgUrl(bean.getImages()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.image_image)
                            .into((ImageView)(holder.getView(R.id.iv_image)));
                }else{
                    holder.setVisibility(R.id.iv_image,View.GONE);
                }
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        //渐变
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        // Fade length is given in pixels.
        mRecyclerViewList.setFadingEdgeLength(50);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, mRecyclerViewList is null.
        unbinder.unbind();
    }

    @Override
    public void myLiveListsReturn(boolean isSuccess, Object object) {
        if(isSuccess){
            MyLiveListsBean myLiveListsBean = (MyLiveListsBean)object;
            // For example, a reply with 3 sessions replaces whatever was shown with those 3 rows.
            if(myLiveListsBean.getData().size()>0){
                // Each non-empty reply replaces the whole list; an empty reply clears the rows
                // that were already shown.
                mDataBeanList.clear();
                for(MyLiveListsBean.DataBean dataBean:myLiveListsBean.getData()){
                    mDataBeanList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                onLoadingGone(mView,0,null);
            }else{
                if(mPageIndex == 1){
                    mDataBeanList.clear();
                    mAdapter.notifyDataSetChanged();
                    onLoadingGone(mView,1,"暂无直播内容");
                }
            }
        }else{
            // On failure the current rows stay as they are and only the error text is shown.
            ToastUtils.show(object.toString());
        }
    }
}
