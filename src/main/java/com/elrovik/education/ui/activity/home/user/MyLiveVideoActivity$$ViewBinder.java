/*
 * Binds MyLiveVideoActivity's tab headers, indicators and pager, and routes taps on both tab
 * headers to onViewClicked. The unbinder keeps the two headers so their listeners can be removed.
 */
package com.elrovik.education.ui.activity.home.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class MyLiveVideoActivity$$ViewBinder<T extends MyLiveVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_preview, "field 'mTvPreview'");
    target.mTvPreview = finder.castView(view, R.id.tv_preview, "field 'mTvPreview'");
    view = finder.findRequiredView(source, R.id.v_preview, "field 'mVPreview'");
    target.mVPreview = view;
    view = finder.findRequiredView(source, R.id.tv_already, "field 'mTvAlready'");
    target.mTvAlready = finder.castView(view, R.id.tv_already, "field 'mTvAlready'");
    view = finder.findRequiredView(source, R.id.v_already, "field 'mVAlready'");
    target.mVAlready = view;
    view = finder.findRequiredView(source, R.id.vPager, "field 'mVPager'");
    target.mVPager = finder.castView(view, R.id.vPager, "field 'mVPager'");
    view = finder.findRequiredView(source, R.id.ll_preview, "method 'onViewClicked'");
    unbinder.previewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_already, "method 'onViewClicked'");
    unbinder.alreadyLayout = view;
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

  protected static class InnerUnbinder<T extends MyLiveVideoActivity> implements Unbinder {
    private T target;

    View previewLayout;

    View alreadyLayout;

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
      target.mTvPreview = null;
      target.mVPreview = null;
      target.mTvAlready = null;
      target.mVAlready = null;
      target.mVPager = null;
      previewLayout.setOnClickListener(null);
      alreadyLayout.setOnClickListener(null);
    }
  }
}
