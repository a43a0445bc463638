/*
 * Binds MyVisitListActivity's list, refresh layout and header clear button, and routes taps on the
 * clear button to onViewClicked. The unbinder keeps the button so its listener can be removed.
 */
package com.elrovik.education.ui.activity.home.user;

import android.widget.Button;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class MyVisitListActivity$$ViewBinder<T extends MyVisitListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.header_delete_btn, "field 'mHeaderDeleteBtn' and method 'onViewClicked'");
    target.mHeaderDeleteBtn = (Button) finder.castView(view, R.id.header_delete_btn, "field 'mHeaderDeleteBtn'");
    unbinder.view1 = view;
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

  protected static class InnerUnbinder<T extends MyVisitListActivity> implements Unbinder {
    private T target;

    View view1;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerViewList = null;
      target.mRefreshLayout = null;
      target.mHeaderDeleteBtn = null;
      view1.setOnClickListener(null);
    }
  }
}
