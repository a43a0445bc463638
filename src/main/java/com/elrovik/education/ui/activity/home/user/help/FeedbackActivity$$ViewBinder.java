/*
 * Connects FeedbackActivity to its layout: it looks up the title, content, image grid and contact
 * views by id and assigns them to the activity's fields, then routes taps on the post button to
 * onViewClicked. The returned unbinder keeps the button so it can remove that listener later.
 */
package com.elrovik.education.ui.activity.home.user.help;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class FeedbackActivity$$ViewBinder<T extends com.elrovik.education.ui.activity.home.user.help.FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups so the post button found below can be stored on it.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time when the layout lacks this id, and the message names the
    // field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.img_recyclerView, "field 'mImgRecyclerView'");
    target.mImgRecyclerView = finder.castView(view, R.id.img_recyclerView, "field 'mImgRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_contact, "field 'mEtContact'");
    target.mEtContact = finder.castView(view, R.id.et_contact, "field 'mEtContact'");
    view = finder.findRequiredView(source, R.id.bt_post, "method 'onViewClicked'");
    viewBinding.postView = view;
    // The debouncing listener ignores a repeat click that arrives while the previous one is still
    // being dispatched, so a double tap on post starts only one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.elrovik.education.ui.activity.home.user.help.FeedbackActivity> implements Unbinder {
    private T target;

    /**
     * Held only so unbind can detach the click listener, since the activity has no field for this
     * button.
     */
    View postView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only the bound fields are cleared here; selImageList and the adapter are left untouched.
      target.mTvTitle = null;
      target.mEtContent = null;
      target.mImgRecyclerView = null;
      target.mEtContact = null;

      postView.setOnClickListener(null);
    }
  }
}
