/*
 * Butter Knife binding for MyAddressActivity. It fills the recycler view and header button fields
 * from source and routes the button's debounced clicks to onViewClicked. The returned unbinder
 * keeps the button view so it can detach the listener, then clears both fields.
 */
package com.elrovik.education.ui.activity.home.user.set;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class MyAddressActivity$$ViewBinder<T extends MyAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    // The header button is both a field and a click target, so the one description covers both
    // uses.
    view = finder.findRequiredView(source, R.id.header_insert_btn, "field 'mHeaderInsertBtn' and method 'onViewClicked'");
    target.mHeaderInsertBtn = finder.castView(view, R.id.header_insert_btn, "field 'mHeaderInsertBtn'");
    // The unbinder keeps its own reference to the view, so it can still remove the listener in
    // unbind.
    unbinder.headerInsertBtnView = view;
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

  protected static class InnerUnbinder<T extends MyAddressActivity> implements Unbinder {
    private T target;

    View headerInsertBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is allowed only once; target is nulled afterwards, so a repeat call throws.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerViewList = null;

      // The listener is detached through the unbinder's own reference before the activity's field
      // is cleared.
      headerInsertBtnView.setOnClickListener(null);
      target.mHeaderInsertBtn = null;
    }
  }
}
