/*
 * Connects LivePreviewAddActivity's fields to views in its layout and sends clicks on the date,
 * cover, start, end and submit views to onViewClicked. bind looks up each required view, casts it
 * into the matching field and keeps each clickable view in an InnerUnbinder. unbind later clears
 * those listeners and nulls the fields, and it can succeed only once.
 */
package com.elrovik.education.ui.activity.home.user.livevido;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

/**
 * The type bound T lets the same binder serve subclasses of the activity.
 */
public class LivePreviewAddActivity$$ViewBinder<T extends LivePreviewAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.sp_zhibo_zhouqi, "field 'mSpZhiboZhouqi'");
    target.mSpZhiboZhouqi = finder.castView(view, R.id.sp_zhibo_zhouqi, "field 'mSpZhiboZhouqi'");
    view = finder.findRequiredView(source, R.id.sp_zhibo_time, "field 'mSpZhiboTime'");
    target.mSpZhiboTime = finder.castView(view, R.id.sp_zhibo_time, "field 'mSpZhiboTime'");
    // The description names both the field and the method, so a failed lookup reports everything
    // that depended on this view.
    view = finder.findRequiredView(source, R.id.tv_zhibo_time, "field 'mTvZhiBoTime' and method 'onViewClicked'");
    target.mTvZhiBoTime = finder.castView(view, R.id.tv_zhibo_time, "field 'mTvZhiBoTime'");
    unbinder.view2131624201 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a fast
    // double tap does not open two pickers or send two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'onViewClicked'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    unbinder.view2131624203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhibo_time, "field 'mLlZhiboTime'");
    target.mLlZhiboTime = finder.castView(view, R.id.ll_zhibo_time, "field 'mLlZhiboTime'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    unbinder.view2131624167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    unbinder.view2131624168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice'");
    target.mEtPrice = finder.castView(view, R.id.et_price, "field 'mEtPrice'");
    // The submit button has no field; it is looked up only to attach the click handler and is
    // stored only so unbind can detach it.
    view = finder.findRequiredView(source, R.id.bt_post, "method 'onViewClicked'");
    unbinder.view2131624163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a protected hook so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LivePreviewAddActivity> implements Unbinder {
    private T target;

    /**
     * Holds the clickable views bound above so that unbind can remove their listeners.
     */
    View view2131624201;

    View view2131624203;

    View view2131624167;

    View view2131624168;

    View view2131624163;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each view's listener is cleared along with its field, which drops the references from the
     * views back to the activity.
     */
    protected void unbind(T target) {
      target.mEtTitle = null;
      target.mEtContent = null;
      target.mSpZhiboZhouqi = null;
      target.mSpZhiboTime = null;
      view2131624201.setOnClickListener(null);
      target.mTvZhiBoTime = null;
      view2131624203.setOnClickListener(null);
      target.mIvImg = null;
      target.mLlZhiboTime = null;
      view2131624167.setOnClickListener(null);
      target.mTvStartTime = null;
      view2131624168.setOnClickListener(null);
      target.mTvEndTime = null;
      target.mEtPrice = null;
      view2131624163.setOnClickListener(null);
    }
  }
}
