/*
 * Connects UpdateUserInfoActivity to its layout. Each view is looked up by id and stored in the
 * matching field of the activity. The avatar, entry-time and post views get debounced click
 * listeners that all route to onViewClicked. bind returns an InnerUnbinder that keeps the
 * clickable views, so it can later remove their listeners and clear the fields in a single call.
 */
package com.elrovik.education.ui.activity.home.user.set;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class UpdateUserInfoActivity$$ViewBinder<T extends UpdateUserInfoActivity> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description in its message if the layout lacks the id; the
    // cast then checks that the view matches the field's type.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    unbinder.ivAvatarView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap opens the picker only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'mEtNickname'");
    target.mEtNickname = finder.castView(view, R.id.et_nickname, "field 'mEtNickname'");
    view = finder.findRequiredView(source, R.id.et_location, "field 'mEtLocation'");
    target.mEtLocation = finder.castView(view, R.id.et_location, "field 'mEtLocation'");
    view = finder.findRequiredView(source, R.id.et_school, "field 'mEtSchool'");
    target.mEtSchool = finder.castView(view, R.id.et_school, "field 'mEtSchool'");
    view = finder.findRequiredView(source, R.id.et_benke_zhuanye, "field 'mEtBenkeZhuanye'");
    target.mEtBenkeZhuanye = finder.castView(view, R.id.et_benke_zhuanye, "field 'mEtBenkeZhuanye'");
    view = finder.findRequiredView(source, R.id.et_bio, "field 'mEtBio'");
    target.mEtBio = finder.castView(view, R.id.et_bio, "field 'mEtBio'");
    view = finder.findRequiredView(source, R.id.tv_rx_time, "field 'mTvRxTime' and method 'onViewClicked'");
    target.mTvRxTime = finder.castView(view, R.id.tv_rx_time, "field 'mTvRxTime'");
    unbinder.tvRxTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bio_num, "field 'mTvBioNum'");
    target.mTvBioNum = finder.castView(view, R.id.tv_bio_num, "field 'mTvBioNum'");
    view = finder.findRequiredView(source, R.id.rb_gender_one, "field 'mRbGenderOne'");
    target.mRbGenderOne = finder.castView(view, R.id.rb_gender_one, "field 'mRbGenderOne'");
    view = finder.findRequiredView(source, R.id.rb_gender_zero, "field 'mRbGenderZero'");
    target.mRbGenderZero = finder.castView(view, R.id.rb_gender_zero, "field 'mRbGenderZero'");
    // The post button has no field; its view is kept only on the unbinder so that its listener can
    // be removed.
    view = finder.findRequiredView(source, R.id.bt_post, "method 'onViewClicked'");
    unbinder.btPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three views that received listeners; these are the only views the
   * unbinder reaches directly.
   */
  protected static class InnerUnbinder<T extends UpdateUserInfoActivity> implements Unbinder {
    private T target;

    View ivAvatarView;

    View tvRxTimeView;

    View btPostView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once; target is cleared afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the click listeners from the stored views and sets each bound field of the activity
     * to null; the post button has only its listener removed because it has no field.
     */
    protected void unbind(T target) {
      ivAvatarView.setOnClickListener(null);
      target.mIvAvatar = null;

      target.mEtNickname = null;

      target.mEtLocation = null;

      target.mEtSchool = null;

      target.mEtBenkeZhuanye = null;

      target.mEtBio = null;

      tvRxTimeView.setOnClickListener(null);
      target.mTvRxTime = null;

      target.mTvBioNum = null;

      target.mRbGenderOne = null;

      target.mRbGenderZero = null;

      btPostView.setOnClickListener(null);
    }
  }
}
