/*
 * Connects the deletion screen's six view fields and its three clickable views to the activity,
 * and undoes that on unbind. bind resolves each id in turn and assigns the typed field. For
 * tv_getCode, tv_user_cancellation and bt_out_exit it also installs a listener that calls
 * onViewClicked with the clicked view. The unbinder keeps its own references to those three views
 * so it can remove their listeners after the activity fields are cleared.
 */
package com.elrovik.education.ui.activity.home.user.set;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class AccountCancellationActivity$$ViewBinder<T extends com.elrovik.education.ui.activity.home.user.set.AccountCancellationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    // The description names both the field and the handler, so a missing view reports every
    // binding it would break.
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = finder.castView(view, R.id.tv_getCode, "field 'mTvGetCode'");
    // Kept because target.mTvGetCode is nulled during unbind, yet the listener still has to be
    // removed from this view.
    unbinder.tvGetCodeView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_destroy, "field 'mCbDestroy'");
    target.mCbDestroy = finder.castView(view, R.id.cb_destroy, "field 'mCbDestroy'");
    view = finder.findRequiredView(source, R.id.tv_user_cancellation, "field 'mTvUserCancellation' and method 'onViewClicked'");
    target.mTvUserCancellation = finder.castView(view, R.id.tv_user_cancellation, "field 'mTvUserCancellation'");
    unbinder.tvUserCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_privacy, "field 'mLlUserPrivacy'");
    target.mLlUserPrivacy = finder.castView(view, R.id.ll_user_privacy, "field 'mLlUserPrivacy'");
    // bt_out_exit has no field on the activity, so btOutExitView is the only handle through which
    // its listener can later be removed.
    view = finder.findRequiredView(source, R.id.bt_out_exit, "method 'onViewClicked'");
    unbinder.btOutExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the target plus the three views that carry listeners.
   */
  protected static class InnerUnbinder<T extends com.elrovik.education.ui.activity.home.user.set.AccountCancellationActivity> implements Unbinder {
    private T target;

    View tvGetCodeView;

    View tvUserCancellationView;

    View btOutExitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvPhone = null;
      target.mEtCode = null;
      // Detaching the listener removes the view's hold on the anonymous listener, which captures
      // the activity.
      tvGetCodeView.setOnClickListener(null);
      target.mTvGetCode = null;
      target.mCbDestroy = null;
      tvUserCancellationView.setOnClickListener(null);
      target.mTvUserCancellation = null;
      target.mLlUserPrivacy = null;
      btOutExitView.setOnClickListener(null);
    }
  }
}
