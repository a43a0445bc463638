/*
 * Binds LoginActivity's views by id into its fields and attaches one debounced click listener per
 * clickable view, each calling onViewClicked. Every view that gets a listener is kept in
 * InnerUnbinder so unbind can remove the listener. unbind then nulls the fields. bind must run
 * before the fields are used, and unbind may run only once after it.
 */
package com.elrovik.education.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

/**
 * T extends LoginActivity, so a subclass of the activity binds through the same fields.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as its
    // listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks the id, and the description string names the
    // field and method in that failure.
    view = (View) finder.findRequiredView(source, R.id.sp_code, "field 'mSpCode'");
    target.mSpCode = (Spinner) finder.castView(view, R.id.sp_code, "field 'mSpCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_switch, "field 'mTvSwitch' and method 'onViewClicked'");
    target.mTvSwitch = (TextView) finder.castView(view, R.id.tv_switch, "field 'mTvSwitch'");
    // Kept so unbind can later clear this view's listener.
    unbinder.view2131624217 = view;
    // A DebouncingOnClickListener suppresses rapid repeated clicks, and every click lands in
    // onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_find_pwd, "field 'mTvFindPwd' and method 'onViewClicked'");
    target.mTvFindPwd = (TextView) finder.castView(view, R.id.tv_find_pwd, "field 'mTvFindPwd'");
    unbinder.view2131624218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only assigned to fields and get no unbinder slot.
    view = (View) finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = (EditText) finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    view = (View) finder.findRequiredView(source, R.id.iv_et_delete, "field 'mIvEtDelete' and method 'onViewClicked'");
    target.mIvEtDelete = (ImageView) finder.castView(view, R.id.iv_et_delete, "field 'mIvEtDelete'");
    unbinder.view2131624208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_see, "field 'mIvSee' and method 'onViewClicked'");
    target.mIvSee = (ImageView) finder.castView(view, R.id.iv_see, "field 'mIvSee'");
    unbinder.view2131624211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = (View) finder.findRequiredView(source, R.id.ll_pwd, "field 'mLlPwd'");
    target.mLlPwd = (LinearLayout) finder.castView(view, R.id.ll_pwd, "field 'mLlPwd'");
    view = (View) finder.findRequiredView(source, R.id.bt_next_step, "field 'mBtNextStep' and method 'onViewClicked'");
    target.mBtNextStep = (Button) finder.castView(view, R.id.bt_next_step, "field 'mBtNextStep'");
    unbinder.view2131624216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cb_login, "field 'mCbLogin'");
    target.mCbLogin = (CheckBox) finder.castView(view, R.id.cb_login, "field 'mCbLogin'");
    view = (View) finder.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onViewClicked'");
    target.mTvUserAgreement = (TextView) finder.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'");
    unbinder.view2131624213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy' and method 'onViewClicked'");
    target.mTvPrivacyPolicy = (TextView) finder.castView(view, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'");
    unbinder.view2131624215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // header_skip_btn and tv_and have listeners but no fields; the unbinder holds the only
    // reference used to clear them.
    view = (View) finder.findRequiredView(source, R.id.header_skip_btn, "method 'onViewClicked'");
    unbinder.view2131624477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_and, "method 'onViewClicked'");
    unbinder.view2131624214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity and every view that received a click listener, until unbind.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    /**
     * Each numbered field holds one view that got a listener during bind; the names are used as
     * they stand.
     */
    View view2131624217;

    View view2131624218;

    View view2131624208;

    View view2131624211;

    View view2131624216;

    View view2131624213;

    View view2131624215;

    View view2131624477;

    View view2131624214;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each stored listener and nulls each bound field. For header_skip_btn and tv_and only
     * the listener is removed, because they have no fields.
     */
    protected void unbind(final T target) {
      target.mSpCode = null;
      view2131624217.setOnClickListener(null);
      target.mTvSwitch = null;
      view2131624218.setOnClickListener(null);
      target.mTvFindPwd = null;
      target.mEtAccount = null;
      view2131624208.setOnClickListener(null);
      target.mIvEtDelete = null;
      view2131624211.setOnClickListener(null);
      target.mIvSee = null;
      target.mEtPassword = null;
      target.mLlPwd = null;
      view2131624216.setOnClickListener(null);
      target.mBtNextStep = null;
      target.mCbLogin = null;
      view2131624213.setOnClickListener(null);
      target.mTvUserAgreement = null;
      view2131624215.setOnClickListener(null);
      target.mTvPrivacyPolicy = null;
      view2131624477.setOnClickListener(null);
      view2131624214.setOnClickListener(null);
    }
  }
}
