/*
 * Wires LoginCodeActivity's views for ButterKnife. bind looks up each required view by id, casts
 * it into the matching field, and sends clicks on the next-step button and the resend label to
 * onViewClicked through debouncing listeners. The returned InnerUnbinder keeps those two clickable
 * views so unbind can remove their listeners and null the fields; it can be used only once.
 */
package com.elrovik.education.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class LoginCodeActivity$$ViewBinder<T extends LoginCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView makes the bind fail if the id is absent; the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.et_phone_code, "field 'mEtPhoneCode'");
    target.mEtPhoneCode = finder.castView(view, R.id.et_phone_code, "field 'mEtPhoneCode'");
    view = finder.findRequiredView(source, R.id.bt_next_step, "field 'mBtNextStep' and method 'onViewClicked'");
    target.mBtNextStep = finder.castView(view, R.id.bt_next_step, "field 'mBtNextStep'");
    unbinder.nextStepView = view;
    // The debouncing listener drops rapid repeat taps; both clickable views call the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_title, "field 'mTvPhoneTitle'");
    target.mTvPhoneTitle = finder.castView(view, R.id.tv_phone_title, "field 'mTvPhoneTitle'");
    view = finder.findRequiredView(source, R.id.tv_phone_code_time, "field 'mTvPhoneCodeTime' and method 'onViewClicked'");
    target.mTvPhoneCodeTime = finder.castView(view, R.id.tv_phone_code_time, "field 'mTvPhoneCodeTime'");
    unbinder.phoneCodeTimeView = view;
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

  protected static class InnerUnbinder<T extends LoginCodeActivity> implements Unbinder {
    private T target;

    View nextStepView;

    View phoneCodeTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEtPhoneCode = null;

      // Clearing each listener drops its captured reference to the activity.
      nextStepView.setOnClickListener(null);
      target.mBtNextStep = null;
      target.mTvPhoneTitle = null;

      phoneCodeTimeView.setOnClickListener(null);
      target.mTvPhoneCodeTime = null;
    }
  }
}
