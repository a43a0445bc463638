/*
 * Grid layout manager that can refuse scrolling in both directions, fixed at construction or
 * toggled later through setScrollEnabled.
 */
package com.elrovik.education.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭滚动的GridLayoutManager
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    /**
     * Defaults to true, so the two-argument constructor behaves like a plain GridLayoutManager.
     */
    private boolean isScrollEnabled = true;

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public WrapContentGridLayoutManager(Context context, int spanCount, boolean isScrollEnabled) {
        super(context, spanCount);
        this.isScrollEnabled = isScrollEnabled;
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Both the flag and the superclass must allow it, so enabling never adds horizontal
        // scrolling to a vertical grid.
        return isScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
