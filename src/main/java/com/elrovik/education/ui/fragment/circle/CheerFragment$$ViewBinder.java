/*
 * Connects a CheerFragment to its inflated layout. bind looks up five required views by id, casts
 * each one and stores it in the matching fragment field. It then gives three more views a
 * debouncing click listener that forwards to onViewClicked. The returned InnerUnbinder keeps those
 * three clickable views, so unbind can detach their listeners and clear every field that bind set;
 * a second unbind call throws.
 */
package com.elrovik.education.ui.fragment.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrovik.education.R;

public class CheerFragment$$ViewBinder<T extends CheerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found, ready for the later detach.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field in
    // that error. castView then checks that the view fits the field's type.
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'mTvTopTitle'");
    target.mTvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'mTvTopTitle'");
    view = finder.findRequiredView(source, R.id.tv_top_content, "field 'mTvTopContent'");
    target.mTvTopContent = finder.castView(view, R.id.tv_top_content, "field 'mTvTopContent'");
    view = finder.findRequiredView(source, R.id.iv_top_image, "field 'mIvTopImage'");
    target.mIvTopImage = finder.castView(view, R.id.iv_top_image, "field 'mIvTopImage'");
    view = finder.findRequiredView(source, R.id.ll_add_edit, "method 'onViewClicked'");
    unbinder.llAddEditView = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled, so
    // a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_circle_top, "method 'onViewClicked'");
    unbinder.llCircleTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_go_to_info, "method 'onViewClicked'");
    unbinder.llGoToInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * It is protected so that a subclass binding a subtype of CheerFragment can return its own
   * unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CheerFragment> implements Unbinder {
    private T target;

    View llAddEditView;

    View llCircleTopView;

    View llGoToInfoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call fails here instead of
      // clearing views a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the five view fields on the fragment. It also removes the three click listeners, which
     * capture target, so those views stop referencing the fragment.
     */
    protected void unbind(T target) {
      target.mRecyclerViewList = null;
      target.mRefreshLayout = null;
      target.mTvTopTitle = null;
      target.mTvTopContent = null;
      target.mIvTopImage = null;

      llAddEditView.setOnClickListener(null);
      llAddEditView = null;
      llCircleTopView.setOnClickListener(null);
      llCircleTopView = null;
      llGoToInfoView.setOnClickListener(null);
      llGoToInfoView = null;
    }
  }
}
