/*
 * Binds the views of a UserFragment's layout to its fields and connects the user-info row's click
 * to onViewClicked, then undoes both. bind looks up each required view by id, casts it into the
 * matching field, and keeps the clicked view on the returned InnerUnbinder. unbind can then null
 * every field and remove that listener. unbind must follow bind and may run only once.
 */
package com.elrovik.education.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrovik.education.R;
import com.elrovik.education.ui.view.CircleImageView;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the clicked view can be stored on it
    // during binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    view = finder.findRequiredView(source, R.id.recyclerView_list2, "field 'mRecyclerViewList2'");
    target.mRecyclerViewList2 = finder.castView(view, R.id.recyclerView_list2, "field 'mRecyclerViewList2'");
    view = finder.findRequiredView(source, R.id.recyclerView_list3, "field 'mRecyclerViewList3'");
    target.mRecyclerViewList3 = finder.castView(view, R.id.recyclerView_list3, "field 'mRecyclerViewList3'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_lv, "field 'mTvLv'");
    target.mTvLv = finder.castView(view, R.id.tv_lv, "field 'mTvLv'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
    target.mTvSchool = finder.castView(view, R.id.tv_school, "field 'mTvSchool'");
    // The description names a method rather than a field because this view is kept only for its
    // click listener.
    view = finder.findRequiredView(source, R.id.ll_userInfo, "method 'onViewClicked'");
    unbinder.view = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserFragment> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes a second unbind throw instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerViewList = null;
      target.mRecyclerViewList2 = null;
      target.mRecyclerViewList3 = null;
      target.mIvAvatar = null;
      target.mRefreshLayout = null;
      target.mTvName = null;
      target.mTvLv = null;
      target.mTvSchool = null;

      // view is assigned only inside bind, so unbind works only on an unbinder that bind returned.
      view.setOnClickListener(null);
    }
  }
}
