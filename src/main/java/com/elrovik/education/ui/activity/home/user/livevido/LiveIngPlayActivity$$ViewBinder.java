/*
 * Butter Knife binder that wires LiveIngPlayActivity's three view fields and its ll_edit click
 * handler to views found in the given source. bind looks up each id as a required view and casts
 * it into the target field. It keeps the ll_edit view in the unbinder so the listener can be
 * detached later. Unbinding clears the fields, removes the listener and forgets the target.
 */
package com.elrovik.education.ui.activity.home.user.livevido;

import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class LiveIngPlayActivity$$ViewBinder<T extends LiveIngPlayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.surfaceView, "field 'mSurfaceView'");
    target.mSurfaceView = finder.castView(view, R.id.surfaceView, "field 'mSurfaceView'");
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    view = finder.findRequiredView(source, R.id.header_txt, "field 'mHeaderTxt'");
    target.mHeaderTxt = finder.castView(view, R.id.header_txt, "field 'mHeaderTxt'");
    view = finder.findRequiredView(source, R.id.ll_edit, "method 'onViewClicked'");
    unbinder.llEditView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks and forwards accepted ones to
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

  protected static class InnerUnbinder<T extends LiveIngPlayActivity> implements Unbinder {
    private T target;

    View llEditView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSurfaceView = null;
      target.mRecyclerViewList = null;
      target.mHeaderTxt = null;

      // llEditView was stored during bind only so this listener can be removed here.
      llEditView.setOnClickListener(null);
    }
  }
}
