/*
 * Binds the views of a CircleFragment layout into its fields and routes taps on four views to its
 * onViewClicked method. It returns an unbinder that later undoes both. bind looks up each view by
 * id in the source and stores the tab labels, underline views and pager in the fragment. It keeps
 * the four clickable views in the InnerUnbinder so that unbind can detach their listeners later.
 * unbind may be called once per bind.
 */
package com.elrovik.education.ui.fragment.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class CircleFragment$$ViewBinder<T extends CircleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found; a subclass can supply its own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so binding stops there and no field is left silently null.
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'mTvAnswer'");
    target.mTvAnswer = finder.castView(view, R.id.tv_answer, "field 'mTvAnswer'");
    view = finder.findRequiredView(source, R.id.v_answer, "field 'mVAnswer'");
    target.mVAnswer = view;
    view = finder.findRequiredView(source, R.id.tv_cheer, "field 'mTvCheer'");
    target.mTvCheer = finder.castView(view, R.id.tv_cheer, "field 'mTvCheer'");
    view = finder.findRequiredView(source, R.id.v_cheer, "field 'mVCheer'");
    target.mVCheer = view;
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow'");
    target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'");
    view = finder.findRequiredView(source, R.id.v_follow, "field 'mVFollow'");
    target.mVFollow = view;
    view = finder.findRequiredView(source, R.id.vPager, "field 'mVPager'");
    target.mVPager = finder.castView(view, R.id.vPager, "field 'mVPager'");
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    unbinder.tvSearchView = view;
    // All four listeners are debounced and call the same target method, which tells the views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_answer, "method 'onViewClicked'");
    unbinder.llAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cheer, "method 'onViewClicked'");
    unbinder.llCheerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
    unbinder.llFollowView = view;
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

  protected static class InnerUnbinder<T extends CircleFragment> implements Unbinder {
    /**
     * This is cleared to null after the first unbind, which is how a second call is detected.
     */
    private T target;

    /**
     * These views are held only so that unbind can remove their click listeners; the fragment has
     * no fields for them.
     */
    View tvSearchView;

    View llAnswerView;

    View llCheerView;

    View llFollowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The guard runs before unbind(target), and the field is cleared after it, so a second call
      // throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvAnswer = null;
      target.mVAnswer = null;
      target.mTvCheer = null;
      target.mVCheer = null;
      target.mTvFollow = null;
      target.mVFollow = null;
      target.mVPager = null;
      // Removing the listeners drops the anonymous listeners, each of which holds the target, so
      // these views stop referencing the fragment.
      tvSearchView.setOnClickListener(null);
      llAnswerView.setOnClickListener(null);
      llCheerView.setOnClickListener(null);
      llFollowView.setOnClickListener(null);
    }
  }
}
