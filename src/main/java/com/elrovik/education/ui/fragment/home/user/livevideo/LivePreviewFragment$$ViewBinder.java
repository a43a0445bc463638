/*
 * Connects a LivePreviewFragment to its inflated layout. bind looks up the list view and the
 * insert button under the given source, stores the list in the fragment's field, and sends
 * insert-button clicks to onViewClicked through a debouncing listener. The returned InnerUnbinder
 * holds the button so that unbind can later null the field and drop the listener, and it can be
 * used only once.
 */
package com.elrovik.education.ui.fragment.home.user.livevideo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class LivePreviewFragment$$ViewBinder<T extends LivePreviewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    // The button is kept on the unbinder because the fragment has no field for it, and unbind
    // needs it to remove this listener.
    view = finder.findRequiredView(source, R.id.bt_insert, "method 'onViewClicked'");
    unbinder.btInsertView = view;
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

  protected static class InnerUnbinder<T extends LivePreviewFragment> implements Unbinder {
    private T target;

    View btInsertView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerViewList = null;

      btInsertView.setOnClickListener(null);
    }
  }
}
