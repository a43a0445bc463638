/*
 * Connects each annotated view field of UserInfoActivity to its view in the inflated layout, and
 * routes clicks on the follow button to onViewClicked. The returned unbinder later nulls every
 * field and removes that listener.
 */
package com.elrovik.education.ui.activity.home.user;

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
 * bind looks up each required view by id from source, casts it to the field's type and assigns it
 * to target.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so it can keep the follow view, whose click listener it must
    // remove later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    // castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_lv, "field 'mTvLv'");
    target.mTvLv = finder.castView(view, R.id.tv_lv, "field 'mTvLv'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
    target.mTvSchool = finder.castView(view, R.id.tv_school, "field 'mTvSchool'");
    view = finder.findRequiredView(source, R.id.tv_fans_count, "field 'mTvFansCount'");
    target.mTvFansCount = finder.castView(view, R.id.tv_fans_count, "field 'mTvFansCount'");
    view = finder.findRequiredView(source, R.id.tv_fans_tis, "field 'mTvFansTis'");
    target.mTvFansTis = finder.castView(view, R.id.tv_fans_tis, "field 'mTvFansTis'");
    view = finder.findRequiredView(source, R.id.tv_follow_count, "field 'mTvFollowCount'");
    target.mTvFollowCount = finder.castView(view, R.id.tv_follow_count, "field 'mTvFollowCount'");
    view = finder.findRequiredView(source, R.id.tv_follow_tis, "field 'mTvFollowTis'");
    target.mTvFollowTis = finder.castView(view, R.id.tv_follow_tis, "field 'mTvFollowTis'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'mIvSex'");
    target.mIvSex = finder.castView(view, R.id.iv_sex, "field 'mIvSex'");
    view = finder.findRequiredView(source, R.id.recyclerView_title_list, "field 'mRecyclerViewTitleList'");
    target.mRecyclerViewTitleList = finder.castView(view, R.id.recyclerView_title_list, "field 'mRecyclerViewTitleList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_user_follow, "field 'mLlUserFollow' and method 'onViewClicked'");
    target.mLlUserFollow = finder.castView(view, R.id.ll_user_follow, "field 'mLlUserFollow'");
    // The view is also kept on the unbinder, because target.mLlUserFollow is nulled during unbind
    // while its listener still has to be cleared.
    unbinder.llUserFollowView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_follow, "field 'mIvUserFollow'");
    target.mIvUserFollow = finder.castView(view, R.id.iv_user_follow, "field 'mIvUserFollow'");
    view = finder.findRequiredView(source, R.id.tv_user_follow, "field 'mTvUserFollow'");
    target.mTvUserFollow = finder.castView(view, R.id.tv_user_follow, "field 'mTvUserFollow'");
    view = finder.findRequiredView(source, R.id.recyclerView_body_list, "field 'mRecyclerViewBodyList'");
    target.mRecyclerViewBodyList = finder.castView(view, R.id.recyclerView_body_list, "field 'mRecyclerViewBodyList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    private T target;

    View llUserFollowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding twice throws, because target is set to null after the first clear.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field so the activity no longer holds its views after unbinding.
     */
    protected void unbind(T target) {
      target.mIvAvatar = null;
      target.mTvName = null;
      target.mTvLv = null;
      target.mTvSchool = null;
      target.mTvFansCount = null;
      target.mTvFansTis = null;
      target.mTvFollowCount = null;
      target.mTvFollowTis = null;
      target.mIvSex = null;
      target.mRecyclerViewTitleList = null;
      target.mRefreshLayout = null;
      // Uses the view saved in bind, because target.mLlUserFollow is nulled on the next line.
      llUserFollowView.setOnClickListener(null);
      target.mLlUserFollow = null;
      target.mIvUserFollow = null;
      target.mTvUserFollow = null;
      target.mRecyclerViewBodyList = null;
    }
  }
}
