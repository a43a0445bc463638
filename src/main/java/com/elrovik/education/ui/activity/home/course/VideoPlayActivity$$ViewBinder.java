/*
 * Binds VideoPlayActivity's view fields by layout id and routes clicks on the video button to
 * onViewClicked, returning an unbinder that later clears those fields and the click listener. bind
 * looks up each required view in source through finder and casts it to the field's type. The
 * button view is also stored in the unbinder so that its listener can be removed.
 */
package com.elrovik.education.ui.activity.home.course;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mSurfaceView = (SurfaceView) finder.castView(finder.findRequiredView(source, R.id.surfaceView, "field 'mSurfaceView'"), R.id.surfaceView, "field 'mSurfaceView'");
    target.mSeekBar = (SeekBar) finder.castView(finder.findRequiredView(source, R.id.seek_bar, "field 'mSeekBar'"), R.id.seek_bar, "field 'mSeekBar'");
    target.mTvTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mTvMaxTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_max_time, "field 'mTvMaxTime'"), R.id.tv_max_time, "field 'mTvMaxTime'");
    View view;
    // The button view is looked up once and used three ways: it is cast into the field, saved in
    // the unbinder, and given the click listener.
    view = (View) finder.findRequiredView(source, R.id.iv_video_btn, "field 'mIvVideoBtn' and method 'onViewClicked'");
    target.mIvVideoBtn = (ImageView) finder.castView(view, R.id.iv_video_btn, "field 'mIvVideoBtn'");
    unbinder.ivVideoBtn = view;
    // doClick forwards the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'"), R.id.ll_bottom, "field 'mLlBottom'");
    // mLlTop is declared as a plain View, so it is assigned without castView.
    target.mLlTop = (View) finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mLlContent = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'"), R.id.ll_content, "field 'mLlContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VideoPlayActivity> implements Unbinder {
    private T target;

    View ivVideoBtn;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once: target is nulled after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSurfaceView = null;
      target.mSeekBar = null;
      target.mTvTime = null;
      target.mTvMaxTime = null;
      // Removing the listener drops the anonymous listener's captured reference to target.
      ivVideoBtn.setOnClickListener(null);
      target.mIvVideoBtn = null;
      target.mLlBottom = null;
      target.mLlTop = null;
      target.mLlContent = null;
    }
  }
}
