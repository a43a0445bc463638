/*
 * Binds and clears the single list field of the account security screen. bind requires a view with
 * id recyclerView_list that can be cast to RecyclerView, and returns an unbinder whose unbind
 * nulls the field exactly once.
 */
package com.elrovik.education.ui.activity.home.user.set;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class AccountSecurityActivity$$ViewBinder<T extends com.elrovik.education.ui.activity.home.user.set.AccountSecurityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can substitute its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.elrovik.education.ui.activity.home.user.set.AccountSecurityActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a repeated unbind by checking the target that the first call nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerViewList = null;
    }
  }
}
