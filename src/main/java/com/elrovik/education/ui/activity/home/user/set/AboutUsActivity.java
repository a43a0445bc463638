/*
 * Shows the about screen: a version label prefixed with "V" and a vertical list of three fixed
 * rows whose taps give feedback without leaving the screen. onCreate inflates the layout, binds
 * the view fields, sets the header and then calls init, which needs the bound fields to be
 * non-null. Each row's click handler compares the row title against the same literals that built
 * the list.
 */
package com.elrovik.education.ui.activity.home.user.set;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.view.ToastDialog;
import com.elrovik.education.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;

    /**
     * Holds the adapter over the three titles; it is assigned only in init.
     */
    private RecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must run after setContentView so the views exist; otherwise mTvVersion and
        // mRecyclerViewList stay null and init fails.
        ButterKnife.bind(this);
        onHeader(this, new String[]{"关于我们",}, new int[]{
            0,
        });
        init();
    }

    /**
     * Fills the version label, sets the list up as a top-to-bottom linear list and attaches an
     * adapter built from a local title list.
     */
    public void init() {
        // The result of getAppVersionName follows a literal "V", so a returned "1.2" displays as
        // "V1.2".
        mTvVersion.setText("V"+getAppVersionName(this,1));
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        List<String> titleList = new ArrayList<>();
        titleList.add("检查更新");
        titleList.add("合作洽谈");
        titleList.add("客服热线");
        // setDate fills one row: it hides the right-hand icon, writes the title and attaches a
        // click listener that captures that row's title.
        mAdapter = new RecyclerViewAdapter<String>(titleList,R.layout.item_user_help) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final String titleStr, int position) {
                holder.setVisibility(R.id.iv_right,View.GONE);
                holder.setText(R.id.tv_title,titleStr);
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatch is by title text with no default branch, so a title added to
                        // titleList without a matching case does nothing when tapped, and a
                        // literal changed in only one place silently breaks that row.
                        switch (titleStr){
                            case "检查更新":
                                ToastUtils.show("已是最新版本，无需更新");
                                break;
                            case "合作洽谈":
                                // The dialog takes this activity as its context and uses a
                                // transparent frame style.
                                new ToastDialog(AboutUsActivity.this, R.style.transparentFrameWindowStyle).show();
                                break;
                            case "客服热线":
                                ToastUtils.show("功能建设中");
                                break;
                        }
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        // Fades the list's top and bottom edges over 50 pixels when content extends past them.
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        mRecyclerViewList.setFadingEdgeLength(50);
    }
}
