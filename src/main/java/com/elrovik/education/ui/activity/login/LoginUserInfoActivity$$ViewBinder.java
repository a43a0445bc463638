/*
 * Binds LoginUserInfoActivity's views for ButterKnife. Six fields are looked up by id and cast
 * into place. Five views (avatar, year label, header return, header skip and next-step button) get
 * debouncing click listeners that all call onViewClicked. The header buttons and the next-step
 * button bind only a listener and fill no field. InnerUnbinder keeps the five clickable views so
 * it can remove their listeners on unbind, nulls the fields, and refuses a second unbind.
 */
package com.elrovik.education.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;
import com.elrovik.education.ui.view.CircleImageView;

public class LoginUserInfoActivity$$ViewBinder<T extends LoginUserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView makes the bind fail when the id is missing, and the description names the
    // field and method in that error; castView then assigns the view with the field's type.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    unbinder.avatarView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked, which
    // picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_gender_one, "field 'mRbGenderOne'");
    target.mRbGenderOne = finder.castView(view, R.id.rb_gender_one, "field 'mRbGenderOne'");
    view = finder.findRequiredView(source, R.id.rb_gender_zero, "field 'mRbGenderZero'");
    target.mRbGenderZero = finder.castView(view, R.id.rb_gender_zero, "field 'mRbGenderZero'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'mEtNickname'");
    target.mEtNickname = finder.castView(view, R.id.et_nickname, "field 'mEtNickname'");
    view = finder.findRequiredView(source, R.id.tv_rx_time, "field 'mTvRxTime' and method 'onViewClicked'");
    target.mTvRxTime = finder.castView(view, R.id.tv_rx_time, "field 'mTvRxTime'");
    unbinder.rxTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_school, "field 'mEtSchool'");
    target.mEtSchool = finder.castView(view, R.id.et_school, "field 'mEtSchool'");
    // Only a method is named here, so nothing is assigned on the activity; the view is kept only
    // on the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.header_return_btn, "method 'onViewClicked'");
    unbinder.returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_skip_btn, "method 'onViewClicked'");
    unbinder.skipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next-step button gets no field; the activity tells it apart only by its id in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.bt_next_step, "method 'onViewClicked'");
    unbinder.nextStepView = view;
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

  protected static class InnerUnbinder<T extends LoginUserInfoActivity> implements Unbinder {
    private T target;

    View avatarView;

    View rxTimeView;

    View returnBtnView;

    View skipBtnView;

    View nextStepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a repeated call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view loses its listener, which drops the listener's reference to the
     * activity, and every bound field is set to null.
     */
    protected void unbind(T target) {
      avatarView.setOnClickListener(null);
      target.mIvAvatar = null;
      target.mRbGenderOne = null;
      target.mRbGenderZero = null;
      target.mEtNickname = null;

      rxTimeView.setOnClickListener(null);
      target.mTvRxTime = null;
      target.mEtSchool = null;

      // The header and next-step views have no field to clear, so removing their listeners is all
      // that is needed.
      returnBtnView.setOnClickListener(null);

      skipBtnView.setOnClickListener(null);

      nextStepView.setOnClickListener(null);
    }
  }
}
