/*
 * Butter Knife binding for InsertAddressActivity. bind looks up each annotated view in source,
 * casts it into the activity's fields, and attaches debouncing click listeners to the city row and
 * the post button, both of which route to onViewClicked. It returns an unbinder that remembers
 * those two views so it can later detach the listeners and clear the fields. The description
 * strings name the field or method in the error raised when a required view is missing.
 */
package com.elrovik.education.ui.activity.home.user.set;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class InsertAddressActivity$$ViewBinder<T extends InsertAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_consignee, "field 'mEtConsignee'");
    target.mEtConsignee = finder.castView(view, R.id.et_consignee, "field 'mEtConsignee'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    target.mEtPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'mEtDetailAddress'");
    target.mEtDetailAddress = finder.castView(view, R.id.et_detail_address, "field 'mEtDetailAddress'");
    view = finder.findRequiredView(source, R.id.sw_is_default, "field 'mSwIsDefault'");
    target.mSwIsDefault = finder.castView(view, R.id.sw_is_default, "field 'mSwIsDefault'");
    view = finder.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    // ll_city is not a field on the activity, so the unbinder keeps its own reference to it in
    // order to remove the listener later.
    unbinder.llCityView = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The post button is bound only as a click target, so only the unbinder keeps a reference to
    // it.
    view = finder.findRequiredView(source, R.id.bt_post, "method 'onViewClicked'");
    unbinder.postBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends InsertAddressActivity> implements Unbinder {
    private T target;

    View llCityView;

    View postBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is allowed once; target is nulled afterwards, so a second call throws.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Clears every bound field and listener so the views no longer point back into the activity
     * after unbinding.
     */
    protected void unbind(T target) {
      target.mEtConsignee = null;
      target.mEtPhoneNumber = null;
      target.mTvCity = null;
      target.mEtDetailAddress = null;
      target.mSwIsDefault = null;

      llCityView.setOnClickListener(null);
      postBtnView.setOnClickListener(null);
    }
  }
}
