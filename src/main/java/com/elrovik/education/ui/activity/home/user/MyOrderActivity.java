/*
 * "我的订单" entry of the user tab. The app has no order-list request, so the screen only shows its
 * header and the empty-state tip of the loading overlay.
 */
package com.elrovik.education.ui.activity.home.user;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;

/**
 * @Description: 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        onHeader(this, new String[]{"我的订单"}, new int[]{0});
        onLoadingGone(1, "暂无订单");
    }
}
