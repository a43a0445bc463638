/*
 * Connects NewsPageActivity to its layout: it fills the two tab labels, the two tab underlines and
 * the pager, then sends clicks on both tab containers to onViewClicked. The tab containers are not
 * fields of the activity, so the unbinder keeps them in order to detach their listeners. Unbinding
 * clears every bound field and both listeners, and it works only once.
 */
package com.elrovik.education.ui.activity.home.user.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class NewsPageActivity$$ViewBinder<T extends NewsPageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_user, "field 'mTvUser'");
    target.mTvUser = finder.castView(view, R.id.tv_user, "field 'mTvUser'");
    view = finder.findRequiredView(source, R.id.v_user, "field 'mVUser'");
    target.mVUser = view;
    view = finder.findRequiredView(source, R.id.tv_official, "field 'mTvOfficial'");
    target.mTvOfficial = finder.castView(view, R.id.tv_official, "field 'mTvOfficial'");
    view = finder.findRequiredView(source, R.id.v_official, "field 'mVOfficial'");
    target.mVOfficial = view;
    view = finder.findRequiredView(source, R.id.vPager, "field 'mVPager'");
    target.mVPager = finder.castView(view, R.id.vPager, "field 'mVPager'");
    // Both containers share onViewClicked, which tells them apart by view id. Each one is wrapped
    // in a debouncing listener so that quick repeated taps are dropped.
    view = finder.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    unbinder.llUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_official, "method 'onViewClicked'");
    unbinder.llOfficial = view;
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

  protected static class InnerUnbinder<T extends NewsPageActivity> implements Unbinder {
    private T target;

    View llUser;
    View llOfficial;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvUser = null;
      target.mVUser = null;
      target.mTvOfficial = null;
      target.mVOfficial = null;
      target.mVPager = null;

      // These references exist only in the unbinder, so the listeners are removed here rather than
      // through the activity.
      llUser.setOnClickListener(null);
      llOfficial.setOnClickListener(null);
    }
  }
}
