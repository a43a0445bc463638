/*
 * Connects UserFollowFansPageActivity to its layout: it looks up each required view by id, writes
 * it into the matching activity field, and routes taps on both tab headers to onViewClicked. The
 * returned unbinder keeps the two header views so that unbinding can clear the activity's fields
 * and take their click listeners off again.
 */
package com.elrovik.education.ui.activity.home.user.followfans;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class UserFollowFansPageActivity$$ViewBinder<T extends com.elrovik.education.ui.activity.home.user.followfans.UserFollowFansPageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the header views found below can be stored on it for unbind.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time if the layout has no view with this id; the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow'");
    target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'");
    view = finder.findRequiredView(source, R.id.v_follow, "field 'mVFollow'");
    target.mVFollow = view;
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'mTvFans'");
    target.mTvFans = finder.castView(view, R.id.tv_fans, "field 'mTvFans'");
    view = finder.findRequiredView(source, R.id.v_fans, "field 'mVFans'");
    target.mVFans = view;
    view = finder.findRequiredView(source, R.id.vPager, "field 'mVPager'");
    target.mVPager = finder.castView(view, R.id.vPager, "field 'mVPager'");
    view = finder.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
    viewBinding.followLayout = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes before the previous one has
    // finished dispatching, so a fast double tap switches pages only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same onViewClicked handles both headers and tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    viewBinding.fansLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.elrovik.education.ui.activity.home.user.followfans.UserFollowFansPageActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a second call gets caught.
     */
    private T target;

    View followLayout;

    View fansLayout;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is an error, not a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvFollow = null;
      target.mVFollow = null;
      target.mTvFans = null;
      target.mVFans = null;
      target.mVPager = null;

      // The header views are held here because the activity has no fields for them, and this is
      // the only way their listeners can be removed.
      followLayout.setOnClickListener(null);
      fansLayout.setOnClickListener(null);
    }
  }
}
