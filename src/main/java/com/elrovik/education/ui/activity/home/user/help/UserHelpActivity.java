/*
 * Shows a list of help topics fetched through UserHelpViewModel, along with two action views.
 * onCreate binds views, registers the activity as the view model's callback and builds the adapter
 * over mDataBeanList. Each onResume requests the topics, and UserHelpListsReturn refills that
 * shared list. Tapping a topic opens UserHelpInfoActivity with the topic id; the two action views,
 * wired by the binder to onViewClicked, open FeedbackTypeListActivity or MyFeedBackActivity.
 */
package com.elrovik.education.ui.activity.home.user.help;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.help.UserHelpViewModel;
import com.elrovik.education.viewmodel.home.user.help.bean.UserHelpListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHelpActivity extends BaseActivity implements UserHelpViewModel.OnUserHelpCallBack {
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    private RecyclerViewAdapter mAdapter;
    private UserHelpViewModel mUserHelpViewModel;
    /**
     * Shared with mAdapter and refilled in place, so the adapter keeps pointing at the same list.
     */
    private List<UserHelpListBean.DataBean> mDataBeanList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_help);
        // Must run before init(), which reads mRecyclerViewList.
        ButterKnife.bind(this);
        onHeader(this, new String[]{"帮助与反馈"}, new int[]{0, 1});
        mUserHelpViewModel = new UserHelpViewModel(this);
        mUserHelpViewModel.setOnUserHelpCallBack(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the topics are refreshed after returning from the detail or
        // feedback screens.
        mUserHelpViewModel.my_help_lists();
    }

    public void init() {
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecyclerViewAdapter<UserHelpListBean.DataBean>(mDataBeanList, R.layout.item_user_help) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final UserHelpListBean.DataBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getName());
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Integer> mapInt = new HashMap<>();
                        // The topic id is passed only as an int extra under "id"; no string extras
                        // are sent, hence the null map.
                        mapInt.put("id", bean.getId());
                        onStartActivity(UserHelpInfoActivity.class, null, mapInt, 0);
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        mRecyclerViewList.setFadingEdgeLength(50);
    }

    @Override
    public void UserHelpListsReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            UserHelpListBean userHelpListBean = (UserHelpListBean) object;
            // An empty result keeps the previous rows and reports state 1 with the empty-content
            // message; only a non-empty result clears and refills the list.
            if (userHelpListBean.getData().size() > 0) {
                mDataBeanList.clear();
                for (UserHelpListBean.DataBean dataBean : userHelpListBean.getData()) {
                    mDataBeanList.add(dataBean);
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

    @OnClick({R.id.ll_send_help, R.id.ll_my_help})
    public void onViewClicked(View view) {
        // Only the two bound ids reach this method; any other id falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_send_help:
                onStartActivity(FeedbackTypeListActivity.class, null, null, 0);
                break;
            case R.id.ll_my_help:
                onStartActivity(MyFeedBackActivity.class, null, null, 0);
                break;
        }
    }
}
