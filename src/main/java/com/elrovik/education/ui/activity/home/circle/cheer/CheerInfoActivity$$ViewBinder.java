/*
 * Binds CheerInfoActivity's annotated views for ButterKnife. bind() looks up each view by id,
 * casts it into the matching activity field, and routes the six clickable ids to onViewClicked
 * through debouncing listeners. It returns an InnerUnbinder that keeps those six views so unbind()
 * can null the fields and remove the listeners.
 */
package com.elrovik.education.ui.activity.home.circle.cheer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class CheerInfoActivity$$ViewBinder<T extends CheerInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field so that failure points at it.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.img_recyclerView, "field 'mImgRecyclerView'");
    target.mImgRecyclerView = finder.castView(view, R.id.img_recyclerView, "field 'mImgRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'mTvLabel'");
    target.mTvLabel = finder.castView(view, R.id.tv_label, "field 'mTvLabel'");
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'mIvLike'");
    target.mIvLike = finder.castView(view, R.id.iv_like, "field 'mIvLike'");
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'mTvLikeCount'");
    target.mTvLikeCount = finder.castView(view, R.id.tv_like_count, "field 'mTvLikeCount'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view = finder.findRequiredView(source, R.id.tv_collect_count, "field 'mTvCollectCount'");
    target.mTvCollectCount = finder.castView(view, R.id.tv_collect_count, "field 'mTvCollectCount'");
    view = finder.findRequiredView(source, R.id.tv_forward_count, "field 'mTvForwardCount'");
    target.mTvForwardCount = finder.castView(view, R.id.tv_forward_count, "field 'mTvForwardCount'");
    view = finder.findRequiredView(source, R.id.ll_add_edit, "field 'mLlAddEdit'");
    target.mLlAddEdit = finder.castView(view, R.id.ll_add_edit, "field 'mLlAddEdit'");
    view = finder.findRequiredView(source, R.id.iv_user_follow, "field 'mIvUserFollow'");
    target.mIvUserFollow = finder.castView(view, R.id.iv_user_follow, "field 'mIvUserFollow'");
    view = finder.findRequiredView(source, R.id.tv_user_follow, "field 'mTvUserFollow'");
    target.mTvUserFollow = finder.castView(view, R.id.tv_user_follow, "field 'mTvUserFollow'");
    // The description names both the field and the method, because ll_user_follow fills
    // mLlUserFollow and also routes clicks.
    view = finder.findRequiredView(source, R.id.ll_user_follow, "field 'mLlUserFollow' and method 'onViewClicked'");
    target.mLlUserFollow = finder.castView(view, R.id.ll_user_follow, "field 'mLlUserFollow'");
    // Kept on the unbinder so unbind() can remove this listener later.
    unbinder.llUserFollowView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_big_img, "field 'mIvBigImg'");
    target.mIvBigImg = finder.castView(view, R.id.iv_big_img, "field 'mIvBigImg'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onViewClicked'");
    target.mLlDelete = finder.castView(view, R.id.ll_delete, "field 'mLlDelete'");
    unbinder.llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_add_edit, ll_like, ll_collect and ll_forward have no field, only the click method, so
    // their views are kept only on the unbinder.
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
    view = finder.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    unbinder.llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_forward, "method 'onViewClicked'");
    unbinder.llForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the six views that got click listeners, which is everything unbind needs.
   */
  protected static class InnerUnbinder<T extends CheerInfoActivity> implements Unbinder {
    private T target;

    View llUserFollowView;

    View llDeleteView;

    View tvAddEditView;

    View llLikeView;

    View llCollectView;

    View llForwardView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws. Setting target to null after the first call marks the bindings as
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes the listeners from the six clickable views, so those
     * views no longer call into the activity.
     */
    protected void unbind(T target) {
      target.mIvAvatar = null;
      target.mTvUserName = null;
      target.mTvTime = null;
      target.mTvContent = null;
      target.mImgRecyclerView = null;
      target.mTvLabel = null;
      target.mRecyclerViewList = null;
      target.mRefreshLayout = null;
      target.mLlContent = null;
      target.mIvLike = null;
      target.mTvLikeCount = null;
      target.mIvCollect = null;
      target.mTvCollectCount = null;
      target.mTvForwardCount = null;
      target.mLlAddEdit = null;
      target.mIvUserFollow = null;
      target.mTvUserFollow = null;
      llUserFollowView.setOnClickListener(null);
      target.mLlUserFollow = null;
      target.mIvBigImg = null;
      llDeleteView.setOnClickListener(null);
      target.mLlDelete = null;
      tvAddEditView.setOnClickListener(null);
      llLikeView.setOnClickListener(null);
      llCollectView.setOnClickListener(null);
      llForwardView.setOnClickListener(null);
    }
  }
}
