/*
 * Binds AnswerFragment's view fields and click handlers from an inflated layout, and returns an
 * unbinder that undoes both. Every lookup goes through findRequiredView, so a layout without one
 * of these ids fails during bind. Taps on ll_circle_top and ll_add_edit both go through a
 * DebouncingOnClickListener to the fragment's single onViewClicked method. InnerUnbinder keeps the
 * two clickable views so it can detach their listeners later, and it refuses a second unbind.
 */
package com.elrovik.education.ui.fragment.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrovik.education.R;

public class AnswerFragment$$ViewBinder<T extends AnswerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_title_top, "field 'mTvTitleTop'");
    target.mTvTitleTop = finder.castView(view, R.id.tv_title_top, "field 'mTvTitleTop'");
    // The description names both the field and the method because this one view fills mLlCircleTop
    // and also carries the click handler.
    view = finder.findRequiredView(source, R.id.ll_circle_top, "field 'mLlCircleTop' and method 'onViewClicked'");
    target.mLlCircleTop = finder.castView(view, R.id.ll_circle_top, "field 'mLlCircleTop'");
    // Kept on the unbinder so unbind can detach the listener after the fragment's field has been
    // nulled.
    unbinder.circleTopView = view;
    // The debouncing listener collapses rapid repeated taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_add_edit has no field; only its listener is bound and remembered.
    view = finder.findRequiredView(source, R.id.ll_add_edit, "method 'onViewClicked'");
    unbinder.addEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind, plus the views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends AnswerFragment> implements Unbinder {
    private T target;

    View circleTopView;

    View addEditView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target makes any second unbind call throw instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerViewList = null;
      target.mRefreshLayout = null;
      target.mTvTitleTop = null;
      circleTopView.setOnClickListener(null);
      target.mLlCircleTop = null;
      addEditView.setOnClickListener(null);
    }
  }
}
