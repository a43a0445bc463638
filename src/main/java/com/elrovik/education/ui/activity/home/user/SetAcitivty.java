/*
 * Settings hub opened from the user tab: a fixed list of rows that open the profile editor, the
 * address book, account security and about-us screens, plus a logout button that asks first and
 * then clears the stored login through BaseActivity.onAppOut.
 */
package com.elrovik.education.ui.activity.home.user;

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
import com.elrovik.education.ui.activity.home.user.set.AboutUsActivity;
import com.elrovik.education.ui.activity.home.user.set.AccountSecurityActivity;
import com.elrovik.education.ui.activity.home.user.set.MyAddressActivity;
import com.elrovik.education.ui.activity.home.user.set.UpdateUserInfoActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;

import java.util.ArrayList;

/**
 * @Describe 设置
 */
public class SetAcitivty extends BaseActivity {

    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;

    private RecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        onHeader(this, new String[]{"设置"}, new int[]{0});
        init();
    }

    public void init() {
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        // The titles must match the case labels below.
        mAdapter = new RecyclerViewAdapter<String>(new ArrayList<String>() {
            {
                add("个人资料");
                add("收货地址");
                add("账号安全");
                add("关于我们");
            }
        }, R.layout.item_user_set) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final String string, int position) {
                holder.setText(R.id.tv_title, string);
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (string) {
                            case "个人资料":
                                onStartActivity(UpdateUserInfoActivity.class, null, null, 0);
                                break;
                            case "收货地址":
                                onStartActivity(MyAddressActivity.class, null, null, 0);
                                break;
                            case "账号安全":
                                onStartActivity(AccountSecurityActivity.class, null, null, 0);
                                break;
                            case "关于我们":
                                onStartActivity(AboutUsActivity.class, null, null, 0);
                                break;
                        }
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
    }

    @OnClick({R.id.bt_out_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_out_login:
                showRemind("确定要退出登录吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // Clears token, user id and name, opens LoginActivity and closes the rest.
                        onAppOut();
                    }
                });
                break;
        }
    }
}
