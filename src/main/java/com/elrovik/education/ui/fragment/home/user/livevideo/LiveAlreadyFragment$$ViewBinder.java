/*
 * Wires up the single list view of the published-lives fragment. bind finds the view with id
 * recyclerView_list in the source, casts it into the target's mRecyclerViewList, and returns an
 * unbinder that holds the target. Its unbind nulls that field and forgets the target, so a second
 * call throws IllegalStateException.
 */
package com.elrovik.education.ui.fragment.home.user.livevideo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

// Generated code from Butter Knife. Do not modify!
public class LiveAlreadyFragment$$ViewBinder<T extends com.elrovik.education.ui.fragment.home.user.livevideo.LiveAlreadyFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing view makes this lookup fail, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.elrovik.education.ui.fragment.home.user.livevideo.LiveAlreadyFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after unbinding is what lets the null check reject repeated calls.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerViewList = null;
    }
  }
}
