/*
 * Shows a paged list of help questions with a top-answerer banner, and lets the user post, open
 * and delete questions and view their images. onCreateView inflates and binds the layout, and init
 * wires the refresh layout, the list adapter and an AnswerViewModel that reports to this fragment.
 * getData then asks for the current page and the rank. Results arrive through the overridden
 * OnAnswerCallBack methods, which fill mDataBeanList and refresh the adapter. mPageIndex is the
 * shared cursor that refresh, load-more, posting, deleting and failed loads all move. Row taps
 * open other screens through the host, which the code casts to HomePageActivity throughout.
 */
package com.elrovik.education.ui.fragment.circle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elrovik.education.ui.activity.home.circle.answer.AnswerInfoActivity;
import com.elrovik.education.ui.activity.home.circle.answer.HelpRankActivity;
import com.elrovik.education.ui.activity.image.ImagerViewPager;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.fragment.BaseFragment;
import com.elrovik.education.ui.view.AnswerAddEditDialog;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.ui.view.time.TextUtil;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.circle.answer.AnswerViewModel;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpListsBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpRankBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerFragment extends BaseFragment implements AnswerViewModel.OnAnswerCallBack {
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList; //列表
    /**
     * Backing list handed to mAdapter; it is changed in place and the adapter is then told with
     * notifyDataSetChanged.
     */
    private List<HelpListsBean.DataBean> mDataBeanList = new ArrayList<>();
    private RecyclerViewAdapter mAdapter; //列表adapter
    private View mView;
    /**
     * Refresh, posting and deleting reset it to 1, load-more raises it, and a failed load above
     * page 1 steps it back.
     */
    private int mPageIndex = 1; //页码
    private AnswerViewModel mAnswerViewModel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_title_top)
    TextView mTvTitleTop;
    @BindView(R.id.ll_circle_top)
    LinearLayout mLlCircleTop;
    Unbinder unbinder;
    /**
     * Only the most recently opened dialog is kept; uploadReturn and onActivityResult are
     * forwarded to it.
     */
    private AnswerAddEditDialog mCircleAddEditDialog;
    private List<HelpRankBean> mHelpRankBeanList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_circle_answer, container, false);
        // The returned unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, mView);
        // init must run before getData, because getData uses the view model that init creates.
        init();
        getData();
        return mView;
    }

    /**
     * Requests the page given by mPageIndex as it stands, together with the ranking; callers set
     * the index first.
     */
    public void getData() {
        mAnswerViewModel.help_lists(mPageIndex);
        mAnswerViewModel.helprank();

    }

    public void init() {
        mAnswerViewModel = new AnswerViewModel(getContext());
        // This fragment becomes the view model's callback, so the *Return methods below receive
        // its results.
        mAnswerViewModel.setOnAnswerCallBack(this);
        //刷新加载组件初始化
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setDisableContentWhenRefresh(true); //是否在刷新的时候禁止列表的操作
        mRefreshLayout.setDisableContentWhenLoading(true); //是否在加载的时候禁止列表的操作
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setAccentColor(Color.parseColor("#CCBE97")).setPrimaryColor(Color.parseColor("#f5f7f9")));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Turns load-more back on, because an empty later page switches it off in
                // helpListsReturn.
                mRefreshLayout.setEnableLoadMore(true);
                mPageIndex = 1;
                getData();
                // Both indicators are closed here, right after the requests go out, not in the
                // result callbacks.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // For example, from page 2 this asks for page 3; if that request fails,
                // helpListsReturn moves the index back to 2.
                mPageIndex++;
                getData();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        //创建recyclerView
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            // The list itself never scrolls vertically, so it does not consume vertical drags.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        //设置适配器
        mAdapter = new RecyclerViewAdapter<HelpListsBean.DataBean>(mDataBeanList, R.layout.item_circle_answer) {
            // Binds one question row: author, title, follower count, time, optional summary,
            // images, and the detail, reply and delete actions.
            @Override
            protected void setDate(RecyclerViewHolder holder, final HelpListsBean.DataBean bean, int position) {
                Glide.with(getContext()).load(ApiService.getImgUrl(bean.getUser().getAvatar()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.icon_user_head)
                        .into((CircleImageView) holder.getView(R.id.iv_avatar));//头像
                // Tapping either the avatar or the nickname opens the author's profile by user id.
                holder.setText(R.id.tv_user_name, bean.getUser().getNickname())
                        .getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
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
                holder.setText(R.id.tv_title, bean.getTitle())
                        .setText(R.id.tv_collection_count, bean.getCollection_count() + "人在关注")
                        .setText(R.id.tv_time, bean.getCreatetime_text());
                if (TextUtil.isEmpty(bean.getContent())) { //如果没有摘要隐藏
                    holder.setVisibility(R.id.tv_content, View.GONE);
                } else {
                    holder.setVisibility(R.id.tv_content, View.VISIBLE);
                    holder.setText(R.id.tv_content, bean.getContent());
                }

                // The image grid shows only when the question has images; 0 images hides it, and
                // the single-image branch below hides it again.
                if (bean.getImages().size() > 0) {
                    holder.setVisibility(R.id.img_recyclerView, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                }
                // Holders are reused, so the large image is hidden first; a row bound earlier may
                // have shown it.
                holder.setVisibility(R.id.iv_big_img, View.GONE);
                //设置图片gridlayoutmanager
                if (bean.getImages().size() >= 3) {
                    ((RecyclerView) holder.getView(R.id.img_recyclerView)).setLayoutManager(new GridLayoutManager(getContext(), 3));
                } else if (bean.getImages().size() == 1) {
                    // A single image is shown large instead of in the grid. Three or more images
                    // use a 3-column grid, and two use the 2-column grid in the last branch.
                    holder.setVisibility(R.id.iv_big_img, View.VISIBLE);
                    holder.setVisibility(R.id.img_recyclerView, View.GONE);
                    Glide.with(getContext()).load(ApiService.getImgUrl(bean.getImages().get(0)))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.image_image)
                            .into((ImageView) holder.getView(R.id.iv_big_img));//图片
                    holder.getView(R.id.iv_big_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((HomePageActivity) getActivity()).onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
                                {
                                    // The bound is 1, so only the key uri0 is filled, matching
                                    // size 1 and position 0.
                                    for (int i = 0; i < 1; i++) {
                                        put("uri" + i, ApiService.getImgUrl(bean.getImages().get(i)));
                                    }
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
                ((RecyclerView) holder.getView(R.id.img_recyclerView)).setAdapter(new RecyclerViewAdapter<String>(bean.getImages(), R.layout.item_circle_image) {
                    // Binds one grid cell. The position here is the image's index within this
                    // question, and tapping opens the viewer at that index.
                    @Override
                    protected void setDate(RecyclerViewHolder holder, String string, final int position) {
                        Glide.with(getContext()).load(ApiService.getImgUrl(string))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.mipmap.image_image)
                                .into((ImageView) holder.getView(R.id.iv_img));//图片
                        holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((HomePageActivity) getActivity()).onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
                                    {
                                        // For example, with 4 images and a tap on the third, this
                                        // fills uri0 to uri3, then size 4 and position 2.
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

                // The content area and the reply button both open AnswerInfoActivity with the
                // question's id.
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());
                        ((HomePageActivity) getActivity()).onStartActivity(AnswerInfoActivity.class, null, mapInt, 0);
                    }
                });
                // The delete action is shown only on questions whose author id equals the host's
                // mUserId.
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
                                // The question id is sent as help_id in a JSON string;
                                // delMyHelpReturn closes the loading dialog and reloads page 1.
                                Map<String, Object> mapObj = new HashMap<>();
                                mapObj.put("help_id", bean.getId());
                                String jsonStr = ((HomePageActivity) getActivity()).getMapToJsonStr(mapObj);
                                mAnswerViewModel.del_my_help(jsonStr);
                            }
                        });

                    }
                });
                holder.getView(R.id.ll_go_to_reply).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());
                        ((HomePageActivity) getActivity()).onStartActivity(AnswerInfoActivity.class, null, mapInt, 0);
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        //列表边缘的淡入淡出效果
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        // A 50-pixel fading edge softens the list's top and bottom.
        mRecyclerViewList.setFadingEdgeLength(50);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound views and click listeners. List and rank callbacks that arrive
        // after this point are ignored.
        unbinder.unbind();
    }

    @Override
    public void helpListsReturn(boolean isSuccess, Object object) {
        // Results that come back after the view is gone are dropped before any bound view or the
        // adapter is touched.
        if (getView() == null) {
            return;
        }
        if (isSuccess) {
            HelpListsBean helpListsBean = (HelpListsBean) object;
            if (helpListsBean.getData().size() > 0) {
                // Page 1 clears the rows first, so a refresh replaces the list while later pages
                // append to it.
                if (mPageIndex == 1) {
                    mDataBeanList.clear();
                }
                for (HelpListsBean.DataBean dataBean : helpListsBean.getData()) {
                    mDataBeanList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                onLoadingGone(mView, 0, null);
            } else {
                if (mPageIndex == 1) { //首次请求即为空则显示空布局
                    onLoadingGone(mView, 1, "暂无更多内容");
                } else { //非首次则提示并关闭加载更多
                    ToastUtils.show("暂无更多内容");
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            // Rolls the cursor back so the next load-more asks for the same page again; page 1 is
            // never lowered.
            if (mPageIndex > 1) {
                mPageIndex--;
            }
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void helpRankReturn(boolean isSuccess, Object object) {
        if (getView() == null) {
            return;
        }
        if (isSuccess) {
            List<HelpRankBean> helpRankBeanList = (List<HelpRankBean>) object;
            // The ranking is replaced wholesale on each success.
            mHelpRankBeanList.clear();
            for (HelpRankBean helpRankBean:helpRankBeanList){
                mHelpRankBeanList.add(helpRankBean);
            }

            if(mHelpRankBeanList.size() > 0){
                // The banner text uses only the first entry's nickname and answer count; an empty
                // ranking hides the whole row.
                mTvTitleTop.setText("No.1 "+mHelpRankBeanList.get(0).getNickname()+" 回答了"+mHelpRankBeanList.get(0).getHelp_count()+"个问题");
                mLlCircleTop.setVisibility(View.VISIBLE);
            }else {
                mLlCircleTop.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.show(object.toString());
        }
    }

    //求助发布返回
    @Override
    public void addHelpReturn(boolean isSuccess, Object object) {
        ((HomePageActivity) getActivity()).dismiss();
        if (isSuccess) {
            // After a successful post, the list goes back to page 1 so the new question appears.
            mPageIndex = 1;
            getData();
            ToastUtils.show("发布成功");
        } else {
            ToastUtils.show(object.toString());
        }
    }

    //删除我发布的求助返回
    @Override
    public void delMyHelpReturn(boolean isSuccess, Object object) {
        ((HomePageActivity) getActivity()).dismiss();
        if (isSuccess) {
            // Deleting also resets to page 1, so the removed question disappears from a fresh
            // list.
            mPageIndex = 1;
            getData();
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @OnClick({R.id.ll_add_edit , R.id.ll_circle_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_edit:
                // A new dialog is built on each tap and given the same view model, whose results
                // come back to this fragment.
                mCircleAddEditDialog = new AnswerAddEditDialog(getActivity(), R.style.transparentFrameWindowStyle,mAnswerViewModel);
                mCircleAddEditDialog.show();
                break;
            case R.id.ll_circle_top:
                ((HomePageActivity) getActivity()).onStartActivity(HelpRankActivity.class, null, null, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Forwards upload results to the open dialog; it does nothing when no dialog has been opened
     * yet.
     */
    public void uploadReturn(boolean isSuccess, Object object) {
        if (mCircleAddEditDialog != null) {
            mCircleAddEditDialog.uploadReturn(isSuccess, object);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities launched while the dialog is open are passed on to it.
        if (mCircleAddEditDialog != null) {
            mCircleAddEditDialog.onActivityResult(requestCode, resultCode, data);
        }
    }
}
