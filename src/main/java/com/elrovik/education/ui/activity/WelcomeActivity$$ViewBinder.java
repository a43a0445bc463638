/*
 * ButterKnife binder that finds welcome_bg in the source and assigns it to mWelcomeBg. It returns
 * an unbinder that holds the target and clears that field when unbind is called.
 */
package com.elrovik.education.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elrovik.education.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming mWelcomeBg, when the layout has no welcome_bg view.
    view = finder.findRequiredView(source, R.id.welcome_bg, "field 'mWelcomeBg'");
    target.mWelcomeBg = finder.castView(view, R.id.welcome_bg, "field 'mWelcomeBg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WelcomeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mWelcomeBg = null;
    }
  }
}
