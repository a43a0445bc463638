/*
 * Shows the static posting-rules screen: it sets the layout and a header titled 发帖规范, and holds no
 * other state or logic.
 */
package com.elrovik.education.ui.activity.home.circle.cheer;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;

/**
 * 发帖规范页面
 */
public class CheerSpecificationActivity extends BaseActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheer_specification);

        onHeader(this, new String[]{"发帖规范"}, new int[]{0});

    }
}
