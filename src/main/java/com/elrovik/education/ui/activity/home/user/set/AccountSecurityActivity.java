/*
 * Shows the account security menu as a two-row list; tapping a row opens either the password
 * change screen or the account deletion screen. onCreate sets the layout, binds the list, sets the
 * header and then calls init, which depends on the bound list.
 */
package com.elrovik.education.ui.activity.home.user.set;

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

import java.util.ArrayList;

/**
 * @Describe 账号安全
 */
public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;

    /**
     * Assigned once in init with the fixed two-item list.
     */
    private RecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
        onHeader(this, new String[]{"账号安全",}, new int[]{
            0,
        });
        init();
    }

    public void init() {
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        // The row list is an anonymous ArrayList subclass filled by an instance initializer; these
        // titles must match the case labels below.
        mAdapter = new RecyclerViewAdapter<String>(new ArrayList<String>() {
            {
                add("修改密码");
                add("账号注销");
            }
        },R.layout.item_user_set) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final String string, int position) {
                holder.setText(R.id.tv_title,string);
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // There is no default branch, so a title with no matching case is ignored
                        // on tap.
                        switch (string){
                            case "修改密码":
                                onStartActivity(UpdatePasswordActivity.class,null,null,0);
                                break;
                            case "账号注销":
                                onStartActivity(AccountCancellationActivity.class,null,null,0);
                                break;
                        }
                    }
                });

            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
    }
}
