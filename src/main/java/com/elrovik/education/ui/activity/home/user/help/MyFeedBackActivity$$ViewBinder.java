/*
 * Connects MyFeedBackActivity's mRecyclerViewList field to the R.id.recyclerView_list view and
 * returns an unbinder that clears the field again. bind looks the view up through the Finder,
 * which fails if the view is missing, then casts it and stores it on the target. The unbinder
 * holds the target only until unbind is first called.
 */
package com.elrovik.education.ui.activity.home.user.help;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

// Generated code from Butter Knife. Do not modify!
public class MyFeedBackActivity$$ViewBinder<T extends com.elrovik.education.ui.activity.home.user.help.MyFeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.elrovik.education.ui.activity.home.user.help.MyFeedBackActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerViewList = null;
    }
  }
}
