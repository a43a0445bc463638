/*
 * Connects HomeAddTaskActivity's annotated fields and its onViewClicked handler to views in the
 * layout. bind looks up each required view by id, casts it into the matching field, and for the
 * seven clickable views installs a listener that forwards the click to onViewClicked. The returned
 * InnerUnbinder keeps those seven views so that unbind can detach their listeners and null every
 * bound field, and it allows this only once.
 */
package com.elrovik.education.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class HomeAddTaskActivity$$ViewBinder<T extends HomeAddTaskActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be recorded in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field for that error.
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = (EditText) finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.task_recyclerView_list, "field 'mTaskRecyclerViewList'");
    target.mTaskRecyclerViewList = (RecyclerView) finder.castView(view, R.id.task_recyclerView_list, "field 'mTaskRecyclerViewList'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    // Kept so unbind can remove this view's listener later.
    unbinder.view2131624167 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    unbinder.view2131624168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_daka_start_time, "field 'mTvDakaStartTime' and method 'onViewClicked'");
    target.mTvDakaStartTime = (TextView) finder.castView(view, R.id.tv_daka_start_time, "field 'mTvDakaStartTime'");
    unbinder.view2131624169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_daka_end_time, "field 'mTvDakaEndTime' and method 'onViewClicked'");
    target.mTvDakaEndTime = (TextView) finder.castView(view, R.id.tv_daka_end_time, "field 'mTvDakaEndTime'");
    unbinder.view2131624170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tixing_time, "field 'mTvTixingTime' and method 'onViewClicked'");
    target.mTvTixingTime = (TextView) finder.castView(view, R.id.tv_tixing_time, "field 'mTvTixingTime'");
    unbinder.view2131624171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Views without a click handler are only assigned, not recorded in the unbinder.
    view = finder.findRequiredView(source, R.id.day_recyclerView_list, "field 'mDayRecyclerViewList'");
    target.mDayRecyclerViewList = (RecyclerView) finder.castView(view, R.id.day_recyclerView_list, "field 'mDayRecyclerViewList'");
    view = finder.findRequiredView(source, R.id.et_notes, "field 'mEtNotes'");
    target.mEtNotes = (EditText) finder.castView(view, R.id.et_notes, "field 'mEtNotes'");
    // The confirm and delete buttons are found and wired even when the layout hides them, so both
    // ids must exist.
    view = finder.findRequiredView(source, R.id.header_confirm_btn, "field 'mHeaderConfirmBtn' and method 'onViewClicked'");
    target.mHeaderConfirmBtn = (Button) finder.castView(view, R.id.header_confirm_btn, "field 'mHeaderConfirmBtn'");
    unbinder.view2131624470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.header_delete_btn, "field 'mHeaderDeleteBtn' and method 'onViewClicked'");
    target.mHeaderDeleteBtn = (Button) finder.castView(view, R.id.header_delete_btn, "field 'mHeaderDeleteBtn'");
    unbinder.view2131624471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = (TextView) finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the seven views with listeners; the target reference is what marks the
   * bindings as still active.
   */
  protected static class InnerUnbinder<T extends HomeAddTaskActivity> implements Unbinder {
    private T target;

    /**
     * Set during bind for each view that got a click listener; read back only in unbind.
     */
    View view2131624167;

    View view2131624168;

    View view2131624169;

    View view2131624170;

    View view2131624171;

    View view2131624470;

    View view2131624471;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first one nulls the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, so no view is left calling
     * onViewClicked on an activity whose fields are already cleared.
     */
    protected void unbind(T target) {
      target.mEtContent = null;
      target.mTaskRecyclerViewList = null;
      view2131624167.setOnClickListener(null);
      target.mTvStartTime = null;
      view2131624168.setOnClickListener(null);
      target.mTvEndTime = null;
      view2131624169.setOnClickListener(null);
      target.mTvDakaStartTime = null;
      view2131624170.setOnClickListener(null);
      target.mTvDakaEndTime = null;
      view2131624171.setOnClickListener(null);
      target.mTvTixingTime = null;
      target.mDayRecyclerViewList = null;
      target.mEtNotes = null;
      view2131624470.setOnClickListener(null);
      target.mHeaderConfirmBtn = null;
      view2131624471.setOnClickListener(null);
      target.mHeaderDeleteBtn = null;
      target.mHeaderTitle = null;
    }
  }
}
