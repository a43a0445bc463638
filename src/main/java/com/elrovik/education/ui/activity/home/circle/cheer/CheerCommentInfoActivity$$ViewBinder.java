/*
 * Connects CheerCommentInfoActivity's bound fields and its click handler to the layout. bind looks
 * up each id with findRequiredView and casts it into the matching field. For the five click ids it
 * also installs a listener that forwards to onViewClicked. The returned InnerUnbinder keeps the
 * views that got listeners, so that unbind can remove those listeners and null every field. Every
 * lookup is required, so bind must run after the layout has been set.
 */
package com.elrovik.education.ui.activity.home.circle.cheer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrovik.education.R;
import com.elrovik.education.ui.view.CircleImageView;

/**
 * T is limited to the activity type so that the binder can write the activity's fields directly.
 */
public class CheerCommentInfoActivity$$ViewBinder<T extends com.elrovik.education.ui.activity.home.circle.cheer.CheerCommentInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is not in the layout, and the
    // description string names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = (CircleImageView) finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = (RecyclerView) finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    // ll_delete is both a field and a click target, so the one view is stored in the field, kept
    // in the unbinder, and given the listener.
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onViewClicked'");
    target.mLlDelete = (LinearLayout) finder.castView(view, R.id.ll_delete, "field 'mLlDelete'");
    unbinder.llDeleteView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_like, "field 'mIvLike'");
    target.mIvLike = (ImageView) finder.castView(view, R.id.iv_like, "field 'mIvLike'");
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'mTvLikeCount'");
    target.mTvLikeCount = (TextView) finder.castView(view, R.id.tv_like_count, "field 'mTvLikeCount'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'");
    target.mTvCommentCount = (TextView) finder.castView(view, R.id.tv_comment_count, "field 'mTvCommentCount'");
    // The ids from here on have no field. The unbinder is the only holder of these views, and it
    // needs them later to remove their listeners.
    view = finder.findRequiredView(source, R.id.ll_user_follow, "method 'onViewClicked'");
    unbinder.llUserFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_edit, "method 'onViewClicked'");
    unbinder.tvAddEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_like, "method 'onViewClicked'");
    unbinder.llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    unbinder.llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this to undo every binding made above.
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the five views that got listeners. It is only valid until unbind runs.
   */
  protected static class InnerUnbinder<T extends com.elrovik.education.ui.activity.home.circle.cheer.CheerCommentInfoActivity> implements Unbinder {
    private T target;

    View llDeleteView;

    View llUserFollowView;

    View tvAddEditView;

    View llLikeView;

    View llCommentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes the five click listeners; the activity's views must not
     * be used through these fields afterwards.
     */
    protected void unbind(T target) {
      target.mIvAvatar = null;
      target.mTvUserName = null;
      target.mTvContent = null;
      target.mTvTime = null;
      target.mRecyclerViewList = null;
      target.mRefreshLayout = null;
      llDeleteView.setOnClickListener(null);
      target.mLlDelete = null;
      target.mIvLike = null;
      target.mTvLikeCount = null;
      target.mTvCommentCount = null;
      llUserFollowView.setOnClickListener(null);
      tvAddEditView.setOnClickListener(null);
      llLikeView.setOnClickListener(null);
      llCommentView.setOnClickListener(null);
    }
  }
}
