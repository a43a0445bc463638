/*
 * Wires the home screen's views into a HomeFragment. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. It also attaches debounced
 * click listeners that forward to onViewClicked for the add-study area, the search text and the
 * add text. It returns an InnerUnbinder that keeps those three clickable views so unbind can
 * detach their listeners later. bind must run before the fragment reads any bound field, and
 * unbind undoes it once; a second unbind throws.
 */
package com.elrovik.education.ui.fragment.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrovik.education.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as it
        // is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is absent from source, using the quoted description in
        // the message, and castView throws if the view does not match the field's type, so a
        // layout mismatch fails here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.recyclerView_day_list, "field 'mRecyclerViewDayList'");
        target.mRecyclerViewDayList = finder.castView(view, R.id.recyclerView_day_list, "field 'mRecyclerViewDayList'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.iv_bg_top, "field 'mIvBgTop'");
        target.mIvBgTop = finder.castView(view, R.id.iv_bg_top, "field 'mIvBgTop'");
        view = finder.findRequiredView(source, R.id.v_bg_top, "field 'mVBgTop'");
        // No cast is needed because mVBgTop is declared as a plain View.
        target.mVBgTop = view;
        view = finder.findRequiredView(source, R.id.ll_home_top, "field 'mLlHomeTop'");
        target.mLlHomeTop = finder.castView(view, R.id.ll_home_top, "field 'mLlHomeTop'");
        view = finder.findRequiredView(source, R.id.recyclerView_study_top_list, "field 'mRecyclerViewStudyTopList'");
        target.mRecyclerViewStudyTopList = finder.castView(view, R.id.recyclerView_study_top_list, "field 'mRecyclerViewStudyTopList'");
        view = finder.findRequiredView(source, R.id.recyclerView_study_refined_list, "field 'mRecyclerViewStudyRefinedList'");
        target.mRecyclerViewStudyRefinedList = finder.castView(view, R.id.recyclerView_study_refined_list, "field 'mRecyclerViewStudyRefinedList'");
        view = finder.findRequiredView(source, R.id.recyclerView_task_list, "field 'mRecyclerViewTaskList'");
        target.mRecyclerViewTaskList = finder.castView(view, R.id.recyclerView_task_list, "field 'mRecyclerViewTaskList'");
        view = finder.findRequiredView(source, R.id.ll_study_add, "field 'mLlStudyAdd' and method 'onViewClicked'");
        target.mLlStudyAdd = finder.castView(view, R.id.ll_study_add, "field 'mLlStudyAdd'");
        // Kept on the unbinder because unbind needs the view itself to clear its listener, after
        // the target's field has already been set to null.
        unbinder.viewStudyAdd = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_gk_dayNumber, "field 'mTvGkDayNumber'");
        target.mTvGkDayNumber = finder.castView(view, R.id.tv_gk_dayNumber, "field 'mTvGkDayNumber'");
        view = finder.findRequiredView(source, R.id.tv_gk_text1, "field 'mTvGkText1'");
        target.mTvGkText1 = finder.castView(view, R.id.tv_gk_text1, "field 'mTvGkText1'");
        view = finder.findRequiredView(source, R.id.tv_gk_text2, "field 'mTvGkText2'");
        target.mTvGkText2 = finder.castView(view, R.id.tv_gk_text2, "field 'mTvGkText2'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        // tv_search has no field on the target; it is looked up only to attach the click handler,
        // which is why its description names the method.
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        unbinder.viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        unbinder.viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Subclasses can override this to return an unbinder that clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target and the three clickable views until unbind; a null target marks the
     * bindings as already cleared.
     */
    protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
        private T target;

        View viewStudyAdd;

        View viewSearch;

        View viewAdd;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a second unbind, which would otherwise touch views that were already
            // released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls every view field of the target and removes the three click listeners, so those
         * views no longer call back into the fragment through onViewClicked.
         */
        protected void unbind(T target) {
            target.mRecyclerViewDayList = null;
            target.mRefreshLayout = null;
            target.mIvBgTop = null;
            target.mVBgTop = null;
            target.mLlHomeTop = null;
            target.mRecyclerViewStudyTopList = null;
            target.mRecyclerViewStudyRefinedList = null;
            target.mRecyclerViewTaskList = null;
            viewStudyAdd.setOnClickListener(null);
            target.mLlStudyAdd = null;
            target.mTvGkDayNumber = null;
            target.mTvGkText1 = null;
            target.mTvGkText2 = null;
            target.mScrollView = null;
            viewSearch.setOnClickListener(null);
            viewAdd.setOnClickListener(null);
        }
    }
}
