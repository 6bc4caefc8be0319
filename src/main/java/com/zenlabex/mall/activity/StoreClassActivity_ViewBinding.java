/*
 * Connects StoreClassActivity's annotated fields to the views with matching ids under a root view,
 * and routes taps on tvLeft to onViewClicked. unbind reverses this by clearing those fields and
 * the click listener, and it may run only once.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

import ezy.ui.layout.LoadingLayout;

public class StoreClassActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, so a second unbind throws instead of touching cleared fields.
   */
  private StoreClassActivity target;

  /**
   * Keeps the tvLeft view so unbind can detach its click listener after the target's field has
   * been cleared.
   */
  private View view2131231503;

  @UiThread
  public StoreClassActivity_ViewBinding(StoreClassActivity target) {
    // The window's decor view is the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreClassActivity_ViewBinding(final StoreClassActivity target, View source) {
    this.target = target;

    View view;
    // A missing id is reported with the description string, which names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131231503 = view;
    // The debouncing listener drops rapid repeat taps, so finish is not requested several times in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lvClass = Utils.findRequiredViewAsType(source, R.id.lvClass, "field 'lvClass'", ListView.class);
    target.lvTwoClass = Utils.findRequiredViewAsType(source, R.id.lvTwoClass, "field 'lvTwoClass'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.lvClass = null;
    target.lvTwoClass = null;
    target.loading = null;

    view2131231503.setOnClickListener(null);
    view2131231503 = null;
  }
}
