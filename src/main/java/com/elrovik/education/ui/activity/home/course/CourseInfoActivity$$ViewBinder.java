/*
 * Connects CourseInfoActivity's fields and its onViewClicked handler to views. bind looks up each
 * required view by id in source, casts it into the matching field and, for clickable ids, installs
 * a debouncing listener that calls onViewClicked. Each clickable view is also kept on the
 * InnerUnbinder, so unbind can null every field and detach every listener. bind must run before
 * any bound field is read, and the returned Unbinder may be used only once.
 */
package com.elrovik.education.ui.activity.home.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrovik.education.R;

/**
 * The bound type is limited to CourseInfoActivity and its subclasses, because the code writes that
 * class's fields and calls its onViewClicked.
 */
public class CourseInfoActivity$$ViewBinder<T extends CourseInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it while binding
    // proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error, using the description string, when the id is absent from
    // source. castView likewise reports a view of the wrong type. So a layout change that drops or
    // retypes any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_bg_header, "field 'mIvBgHeader'");
    target.mIvBgHeader = (ImageView) finder.castView(view, R.id.iv_bg_header, "field 'mIvBgHeader'");
    view = finder.findRequiredView(source, R.id.tv_header_money, "field 'mTvHeaderMoney'");
    target.mTvHeaderMoney = (TextView) finder.castView(view, R.id.tv_header_money, "field 'mTvHeaderMoney'");
    view = finder.findRequiredView(source, R.id.tv_header_money_old, "field 'mTvHeaderMoneyOld'");
    target.mTvHeaderMoneyOld = (TextView) finder.castView(view, R.id.tv_header_money_old, "field 'mTvHeaderMoneyOld'");
    view = finder.findRequiredView(source, R.id.tv_header_day, "field 'mTvHeaderDay'");
    target.mTvHeaderDay = (TextView) finder.castView(view, R.id.tv_header_day, "field 'mTvHeaderDay'");
    view = finder.findRequiredView(source, R.id.tv_header_hour, "field 'mTvHeaderHour'");
    target.mTvHeaderHour = (TextView) finder.castView(view, R.id.tv_header_hour, "field 'mTvHeaderHour'");
    view = finder.findRequiredView(source, R.id.tv_info_title, "field 'mTvInfoTitle'");
    target.mTvInfoTitle = (TextView) finder.castView(view, R.id.tv_info_title, "field 'mTvInfoTitle'");
    view = finder.findRequiredView(source, R.id.tv_info_day, "field 'mTvInfoDay'");
    target.mTvInfoDay = (TextView) finder.castView(view, R.id.tv_info_day, "field 'mTvInfoDay'");
    view = finder.findRequiredView(source, R.id.tv_info_time, "field 'mTvInfoTime'");
    target.mTvInfoTime = (TextView) finder.castView(view, R.id.tv_info_time, "field 'mTvInfoTime'");
    view = finder.findRequiredView(source, R.id.tv_info_give, "field 'mTvInfoGive'");
    target.mTvInfoGive = (TextView) finder.castView(view, R.id.tv_info_give, "field 'mTvInfoGive'");
    view = finder.findRequiredView(source, R.id.tv_info_service, "field 'mTvInfoService'");
    target.mTvInfoService = (TextView) finder.castView(view, R.id.tv_info_service, "field 'mTvInfoService'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView_title_list, "field 'mRecyclerViewTitleList'");
    target.mRecyclerViewTitleList = (RecyclerView) finder.castView(view, R.id.recyclerView_title_list, "field 'mRecyclerViewTitleList'");
    view = finder.findRequiredView(source, R.id.recyclerView_info_list, "field 'mRecyclerViewInfoList'");
    target.mRecyclerViewInfoList = (RecyclerView) finder.castView(view, R.id.recyclerView_info_list, "field 'mRecyclerViewInfoList'");
    view = finder.findRequiredView(source, R.id.ll_one, "field 'mLlOne'");
    target.mLlOne = (LinearLayout) finder.castView(view, R.id.ll_one, "field 'mLlOne'");
    view = finder.findRequiredView(source, R.id.recyclerView_comment_list, "field 'mRecyclerViewCommentList'");
    target.mRecyclerViewCommentList = (RecyclerView) finder.castView(view, R.id.recyclerView_comment_list, "field 'mRecyclerViewCommentList'");
    view = finder.findRequiredView(source, R.id.ll_two, "field 'mLlTwo'");
    target.mLlTwo = (LinearLayout) finder.castView(view, R.id.ll_two, "field 'mLlTwo'");
    view = finder.findRequiredView(source, R.id.ll_three, "field 'mLlThree'");
    target.mLlThree = (LinearLayout) finder.castView(view, R.id.ll_three, "field 'mLlThree'");
    view = finder.findRequiredView(source, R.id.iv_teacher_avatar, "field 'mIvTeacherAvatar'");
    target.mIvTeacherAvatar = (ImageView) finder.castView(view, R.id.iv_teacher_avatar, "field 'mIvTeacherAvatar'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'mTvTeacherName'");
    target.mTvTeacherName = (TextView) finder.castView(view, R.id.tv_teacher_name, "field 'mTvTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_teacher_content, "field 'mTvTeacherContent'");
    target.mTvTeacherContent = (TextView) finder.castView(view, R.id.tv_teacher_content, "field 'mTvTeacherContent'");
    view = finder.findRequiredView(source, R.id.ll_four, "field 'mLlFour'");
    target.mLlFour = (LinearLayout) finder.castView(view, R.id.ll_four, "field 'mLlFour'");
    // This description names both a field and a method because the view fills mLlAddEdit and also
    // carries a click.
    view = finder.findRequiredView(source, R.id.ll_add_edit, "field 'mLlAddEdit' and method 'onViewClicked'");
    target.mLlAddEdit = (LinearLayout) finder.castView(view, R.id.ll_add_edit, "field 'mLlAddEdit'");
    // The view is kept on the unbinder so its listener can still be removed after the field has
    // been set to null.
    unbinder.llAddEditView = view;
    // DebouncingOnClickListener ignores a second click that arrives before its reset, so a fast
    // double tap calls onViewClicked once. Every path through onViewClicked starts from one of
    // these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment_number, "field 'mTvCommentNumber'");
    target.mTvCommentNumber = (TextView) finder.castView(view, R.id.tv_comment_number, "field 'mTvCommentNumber'");
    // The collect icon is both a field and a click source, and its clicks toggle the collection.
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = (ImageView) finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    unbinder.ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The register button keeps this listener even while disabled. setEnabled(false) in the
    // activity stops the clicks from being delivered.
    view = finder.findRequiredView(source, R.id.ll_register_now, "field 'mLlRegisterNow' and method 'onViewClicked'");
    target.mLlRegisterNow = (LinearLayout) finder.castView(view, R.id.ll_register_now, "field 'mLlRegisterNow'");
    unbinder.llRegisterNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_now, "field 'mTvRegisterNow'");
    target.mTvRegisterNow = (TextView) finder.castView(view, R.id.tv_register_now, "field 'mTvRegisterNow'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    // The gift row gets a listener whether it is visible or not. Its visibility is set later by
    // courseDetailReturn.
    view = finder.findRequiredView(source, R.id.ll_info_give, "field 'mLlInfoGive' and method 'onViewClicked'");
    target.mLlInfoGive = (LinearLayout) finder.castView(view, R.id.ll_info_give, "field 'mLlInfoGive'");
    unbinder.llInfoGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher_job, "field 'mTvTeacherJob'");
    target.mTvTeacherJob = (TextView) finder.castView(view, R.id.tv_teacher_job, "field 'mTvTeacherJob'");
    view = finder.findRequiredView(source, R.id.ll_info_service, "field 'mLlInfoService' and method 'onViewClicked'");
    target.mLlInfoService = (LinearLayout) finder.castView(view, R.id.ll_info_service, "field 'mLlInfoService'");
    unbinder.llInfoServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
    target.mTvDescription = (TextView) finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
    view = finder.findRequiredView(source, R.id.iv_live_ing, "field 'mIvLiveIng'");
    target.mIvLiveIng = (ImageView) finder.castView(view, R.id.iv_live_ing, "field 'mIvLiveIng'");
    // The live card is bound as a CardView and also dispatches clicks that open the live player.
    view = finder.findRequiredView(source, R.id.cv_live_ing, "field 'mCvLiveIng' and method 'onViewClicked'");
    target.mCvLiveIng = (CardView) finder.castView(view, R.id.cv_live_ing, "field 'mCvLiveIng'");
    unbinder.cvLiveIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share button has no field. Its only lasting reference is on the unbinder, which is why
    // headerShareBtnView exists.
    view = finder.findRequiredView(source, R.id.header_share_btn, "method 'onViewClicked'");
    unbinder.headerShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the share button, the consultation view is bound only for its click, with no field on
    // the activity.
    view = finder.findRequiredView(source, R.id.ll_online_consultation, "method 'onViewClicked'");
    unbinder.llOnlineConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * New unbinders are created through this method, so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Records the target and the clickable views so bindings can later be cleared once.
   */
  protected static class InnerUnbinder<T extends CourseInfoActivity> implements Unbinder {
    /**
     * Becomes null after unbind and serves as the guard against a second call.
     */
    private T target;

    /**
     * Each of these views holds a listener from bind, and the unbinder, not the activity, keeps it
     * for removal.
     */
    View llAddEditView;

    View ivCollectView;

    View llRegisterNowView;

    View llInfoGiveView;

    View llInfoServiceView;

    View cvLiveIngView;

    View headerShareBtnView;

    View llOnlineConsultationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException because target was nulled by the first.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets every bound field to null and detaches each listener from the stored view. Clearing
     * through the stored views still works after the fields are null. The share and consultation
     * views have only listeners to remove.
     */
    protected void unbind(T target) {
      target.mIvBgHeader = null;
      target.mTvHeaderMoney = null;
      target.mTvHeaderMoneyOld = null;
      target.mTvHeaderDay = null;
      target.mTvHeaderHour = null;
      target.mTvInfoTitle = null;
      target.mTvInfoDay = null;
      target.mTvInfoTime = null;
      target.mTvInfoGive = null;
      target.mTvInfoService = null;
      target.mRefreshLayout = null;
      target.mRecyclerViewTitleList = null;
      target.mRecyclerViewInfoList = null;
      target.mLlOne = null;
      target.mRecyclerViewCommentList = null;
      target.mLlTwo = null;
      target.mLlThree = null;
      target.mIvTeacherAvatar = null;
      target.mTvTeacherName = null;
      target.mTvTeacherContent = null;
      target.mLlFour = null;
      llAddEditView.setOnClickListener(null);
      target.mLlAddEdit = null;
      target.mTvCommentNumber = null;
      ivCollectView.setOnClickListener(null);
      target.mIvCollect = null;
      llRegisterNowView.setOnClickListener(null);
      target.mLlRegisterNow = null;
      target.mTvRegisterNow = null;
      target.mTvContent = null;
      llInfoGiveView.setOnClickListener(null);
      target.mLlInfoGive = null;
      target.mTvTeacherJob = null;
      llInfoServiceView.setOnClickListener(null);
      target.mLlInfoService = null;
      target.mTvDescription = null;
      target.mIvLiveIng = null;
      cvLiveIngView.setOnClickListener(null);
      target.mCvLiveIng = null;
      headerShareBtnView.setOnClickListener(null);
      llOnlineConsultationView.setOnClickListener(null);
    }
  }
}
