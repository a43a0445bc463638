/*
 * Connects NewsInfoActivity's @BindView fields and its onViewClicked handler to views in the
 * inflated layout, and undoes that on unbind. bind finds each id as a required view, casts it into
 * the target field, and gives each clickable id a DebouncingOnClickListener that forwards to
 * onViewClicked. The clickable views are kept in InnerUnbinder so their listeners can be removed
 * later. et_add is both a bound field and a click source.
 */
package com.elrovik.education.ui.activity.home.user.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrovik.education.R;

public class NewsInfoActivity$$ViewBinder<T extends NewsInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error quoting the description string when the layout lacks
    // the id, so every listed id must exist in activity_news_info.
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.et_add, "field 'mEtAdd' and method 'onViewClicked'");
    target.mEtAdd = finder.castView(view, R.id.et_add, "field 'mEtAdd'");
    // Stored so that unbind can clear this listener after the field itself is set to null.
    unbinder.etAddView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
    view = finder.findRequiredView(source, R.id.ll_add_expand, "field 'mLlAddExpand'");
    target.mLlAddExpand = finder.castView(view, R.id.ll_add_expand, "field 'mLlAddExpand'");
    view = finder.findRequiredView(source, R.id.iv_add_expand, "method 'onViewClicked'");
    unbinder.ivAddExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_file, "method 'onViewClicked'");
    unbinder.llAddFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_image, "method 'onViewClicked'");
    unbinder.llAddImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_send, "method 'onViewClicked'");
    unbinder.tvAddSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_send, "method 'onViewClicked'");
    unbinder.ivAddSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that was given a click listener.
   */
  protected static class InnerUnbinder<T extends NewsInfoActivity> implements Unbinder {
    private T target;

    View etAddView;

    View ivAddExpandView;

    View llAddFileView;

    View llAddImageView;

    View tvAddSendView;

    View ivAddSendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is an error; target is set to null after the first unbind so that a second
      // call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches every click listener, so the views no longer call into
     * the activity after unbinding.
     */
    protected void unbind(T target) {
      target.mRecyclerViewList = null;
      target.mRefreshLayout = null;
      etAddView.setOnClickListener(null);
      target.mEtAdd = null;
      target.mHeaderTitle = null;
      target.mLlContent = null;
      target.mLlAddExpand = null;
      ivAddExpandView.setOnClickListener(null);
      llAddFileView.setOnClickListener(null);
      llAddImageView.setOnClickListener(null);
      tvAddSendView.setOnClickListener(null);
      ivAddSendView.setOnClickListener(null);
    }
  }
}
