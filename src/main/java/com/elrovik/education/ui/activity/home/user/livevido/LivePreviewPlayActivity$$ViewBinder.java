/*
 * Connects LivePreviewPlayActivity to its layout: it looks up the surface view, the start panel
 * and the top bar, then sends clicks on bt_start to onViewClicked. The returned unbinder keeps the
 * bt_start view so that unbinding can clear the target's fields and detach that listener. It can
 * be used only once.
 */
package com.elrovik.education.ui.activity.home.user.livevido;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class LivePreviewPlayActivity$$ViewBinder<T extends LivePreviewPlayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.surfaceView, "field 'mSurfaceView'");
    target.mSurfaceView = finder.castView(view, R.id.surfaceView, "field 'mSurfaceView'");
    view = finder.findRequiredView(source, R.id.ll_start, "field 'mLlStart'");
    target.mLlStart = finder.castView(view, R.id.ll_start, "field 'mLlStart'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mLlTop = view;
    // bt_start is not stored on the activity, so the unbinder keeps it in order to remove its
    // listener later.
    view = finder.findRequiredView(source, R.id.bt_start, "method 'onViewClicked'");
    unbinder.btStart = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // onViewClicked.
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

  protected static class InnerUnbinder<T extends LivePreviewPlayActivity> implements Unbinder {
    private T target;

    View btStart;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSurfaceView = null;
      target.mLlStart = null;
      target.mLlTop = null;

      btStart.setOnClickListener(null);
    }
  }
}
