/*
 * Connects HomeSearchActivity's four annotated view fields and its search button through
 * ButterKnife. bind looks up each required view by id, casts it into the matching field and sends
 * debounced clicks on header_search_btn to onViewClicked. The returned InnerUnbinder keeps the
 * button view so that unbind can clear the fields and remove that listener; it can run only once.
 */
package com.elrovik.education.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrovik.education.R;
import com.elrovik.education.ui.view.IconCenterEditText;

public class HomeSearchActivity$$ViewBinder<T extends HomeSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, naming the field in its message.
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView_title_list, "field 'mRecyclerViewTitleList'");
    target.mRecyclerViewTitleList = finder.castView(view, R.id.recyclerView_title_list, "field 'mRecyclerViewTitleList'");
    view = finder.findRequiredView(source, R.id.header_search_btn, "method 'onViewClicked'");
    unbinder.headerSearchBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeSearchActivity> implements Unbinder {
    private T target;

    View headerSearchBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEtSearch = null;
      target.mRecyclerViewList = null;
      target.mRefreshLayout = null;
      target.mRecyclerViewTitleList = null;

      // Removing the listener drops the button's reference to the activity.
      headerSearchBtnView.setOnClickListener(null);
    }
  }
}
