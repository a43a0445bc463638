/*
 * Binds UserHelpActivity's mRecyclerViewList and routes clicks on the ll_send_help and ll_my_help
 * views to onViewClicked. Both listeners are DebouncingOnClickListener instances, which ignore a
 * tap that follows too quickly after a previous one, so a fast double tap does not open a screen
 * twice. The unbinder keeps both clickable views so unbind can detach their listeners as well as
 * clear the field.
 */
package com.elrovik.education.ui.activity.home.user.help;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

// Generated code from Butter Knife. Do not modify!
public class UserHelpActivity$$ViewBinder<T extends com.elrovik.education.ui.activity.home.user.help.UserHelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    view = finder.findRequiredView(source, R.id.ll_send_help, "method 'onViewClicked'");
    // Stored so unbind can remove this view's listener later; myHelpView below is kept for the
    // same reason.
    unbinder.sendHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method with the tapped view, and that method switches on
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_help, "method 'onViewClicked'");
    unbinder.myHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.elrovik.education.ui.activity.home.user.help.UserHelpActivity> implements Unbinder {
    private T target;

    View sendHelpView;

    View myHelpView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call throws rather than
      // clearing the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerViewList = null;

      // Removing the listeners drops the anonymous listeners' captured references to the activity.
      sendHelpView.setOnClickListener(null);
      myHelpView.setOnClickListener(null);
    }
  }
}
