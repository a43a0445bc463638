/*
 * Lists the available feedback types and opens FeedbackActivity for the one the user taps. The
 * list is requested again from FeedbackTypeViewModel in every onResume, and
 * feedbackTypeListsReturn copies the result into mDataBeanList, which the adapter reads directly.
 * Tapping a row passes the type's name and id on and closes this screen.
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

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.help.FeedbackTypeViewModel;
import com.elrovik.education.viewmodel.home.user.help.bean.FeedbackReasonsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 反馈类型
 */
public class FeedbackTypeListActivity extends BaseActivity implements FeedbackTypeViewModel.OnFeedbackTypeCallBack {

    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;

    private FeedbackTypeViewModel mFeedbackTypeViewModel;
    private RecyclerViewAdapter mAdapter;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place instead of
     * being replaced.
     */
    private List<FeedbackReasonsBean> mDataBeanList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_type);
        ButterKnife.bind(this);
        onHeader(this, new String[]{"反馈类型"}, new int[]{0, 1});
        mFeedbackTypeViewModel = new FeedbackTypeViewModel(this);
        mFeedbackTypeViewModel.setOnFeedbackTypeCallBack(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so the types are fetched again each time the
        // screen comes back.
        mFeedbackTypeViewModel.feedback_reasons();
    }

    public void init() {
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new RecyclerViewAdapter<FeedbackReasonsBean>(mDataBeanList, R.layout.item_user_help) {

            @Override
            protected void setDate(final RecyclerViewHolder holder, final FeedbackReasonsBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getName());
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> mapStr = new HashMap<>();
                        // The name becomes the title of FeedbackActivity and is then sent there as
                        // the feedback reason.
                        mapStr.put("name", bean.getName());
                        Map<String, Integer> mapInt = new HashMap<>();
                        mapInt.put("id", bean.getId());
                        FeedbackTypeListActivity.this.onStartActivity(FeedbackActivity.class, mapStr, mapInt, 0);
                        // Closing this screen right after the start means going back from
                        // FeedbackActivity skips the type list.
                        FeedbackTypeListActivity.this.onFinish();
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        // The faded edge at the top and bottom of the list is 50 pixels long.
        mRecyclerViewList.setFadingEdgeLength(50);
    }

    @Override
    public void feedbackTypeListsReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            List<FeedbackReasonsBean> feedbackReasonsBeanList = (List<FeedbackReasonsBean>) object;
            // An empty result leaves any rows already shown in place and only switches the loading
            // view to its no-content message.
            if (feedbackReasonsBeanList.size() > 0) {
                mDataBeanList.clear();
                for (FeedbackReasonsBean dataBean : feedbackReasonsBeanList)
                    mDataBeanList.add(dataBean);
                // A full refresh is needed because the whole list was replaced.
                mAdapter.notifyDataSetChanged();
                onLoadingGone(0, null);
            } else {
                onLoadingGone(1, "暂无更多内容");
            }
        } else {
            // Failures only show a toast and leave the loading view unchanged.
            ToastUtils.show(object.toString());
        }
    }
}
