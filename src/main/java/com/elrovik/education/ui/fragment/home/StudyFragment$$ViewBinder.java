/*
 * Binds the study screen's header titles, indicator bars and pager to fields on a StudyFragment,
 * and attaches click handlers to the search entry and the three tab headers. bind looks up each
 * view by id in the given source, stores it on the target, and returns an InnerUnbinder that keeps
 * the four clickable views. Every click handler forwards to the target's onViewClicked, which
 * tells the views apart by id. Calling unbind on that unbinder clears the fields and detaches the
 * listeners, so it belongs after bind and runs once.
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

@SuppressWarnings("all")
/**
 * <p>Generated code from Butter Knife. Do not modify!</p>
 */
public class StudyFragment$$ViewBinder<T extends StudyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks this id,
    // and castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_courses, "field 'mTvCourses'");
    target.mTvCourses = finder.castView(view, R.id.tv_courses, "field 'mTvCourses'");
    // Indicator bars are plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.v_courses, "field 'mVCourses'");
    target.mVCourses = view;
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow'");
    target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'");
    view = finder.findRequiredView(source, R.id.v_follow, "field 'mVFollow'");
    target.mVFollow = view;
    view = finder.findRequiredView(source, R.id.vPager, "field 'mVPager'");
    target.mVPager = finder.castView(view, R.id.vPager, "field 'mVPager'");
    view = finder.findRequiredView(source, R.id.tv_live_preview_play, "field 'mTvLivePreviewPlay'");
    target.mTvLivePreviewPlay = finder.castView(view, R.id.tv_live_preview_play, "field 'mTvLivePreviewPlay'");
    view = finder.findRequiredView(source, R.id.v_live_preview_play, "field 'mVLivePreviewPlay'");
    target.mVLivePreviewPlay = view;
    // Views that only take clicks are kept on the unbinder, not the fragment, because unbind needs
    // them to remove their listeners.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    unbinder.searchView = view;
    // The debouncing listener drops a click that follows too closely on an earlier one, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_courses, "method 'onViewClicked'");
    unbinder.coursesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
    unbinder.followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_live_preview_play, "method 'onViewClicked'");
    unbinder.livePreviewView = view;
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

  /**
   * Holds the target and the clickable views for one binding, from bind until unbind.
   */
  protected static class InnerUnbinder<T extends StudyFragment> implements Unbinder {
    private T target;

    View searchView;

    View coursesView;

    View followView;

    View livePreviewView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields drops the fragment's references to the old view hierarchy while the
     * fragment instance itself lives on.
     */
    protected void unbind(T target) {
      target.mTvCourses = null;
      target.mVCourses = null;
      target.mTvFollow = null;
      target.mVFollow = null;
      target.mVPager = null;
      target.mTvLivePreviewPlay = null;
      target.mVLivePreviewPlay = null;

      // Listeners are removed so the detached views no longer call back into the fragment.
      searchView.setOnClickListener(null);
      coursesView.setOnClickListener(null);
      followView.setOnClickListener(null);
      livePreviewView.setOnClickListener(null);
    }
  }
}
