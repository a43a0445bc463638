/*
 * Binds the fragment's two list views and refresh layout from the inflated view, failing if any id
 * is missing. It also puts a debounced click listener on the search view that forwards to
 * onViewClicked. bind returns an InnerUnbinder that remembers the search view, so unbind can null
 * the fields and detach that listener; unbind may run only once per bind.
 */
package com.elrovik.education.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrovik.education.R;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_left_list, "field 'mRecyclerViewLeftList'");
    target.mRecyclerViewLeftList = finder.castView(view, R.id.recyclerView_left_list, "field 'mRecyclerViewLeftList'");
    view = finder.findRequiredView(source, R.id.recyclerView_right_list, "field 'mRecyclerViewRightList'");
    target.mRecyclerViewRightList = finder.castView(view, R.id.recyclerView_right_list, "field 'mRecyclerViewRightList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    // The search view goes on the unbinder rather than the target because the target has no field
    // for it, yet its listener must still be cleared on unbind.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    unbinder.tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseFragment> implements Unbinder {
    private T target;

    View tvSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so any second call throws instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerViewLeftList = null;
      target.mRecyclerViewRightList = null;
      target.mRefreshLayout = null;

      tvSearchView.setOnClickListener(null);
    }
  }
}
