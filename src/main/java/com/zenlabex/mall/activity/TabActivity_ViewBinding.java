/*
 * Connects TabActivity's pager and indicator views to its fields, using the window's decor view as
 * the default search root. Butterknife's Utils throws if either view is missing or has the wrong
 * type. unbind nulls both fields and may run only once; a second call throws.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class TabActivity_ViewBinding implements Unbinder {
  private TabActivity target;

  @UiThread
  public TabActivity_ViewBinding(TabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabActivity_ViewBinding(TabActivity target, View source) {
    this.target = target;

    target.tabMainViewPager = Utils.findRequiredViewAsType(source, R.id.tabMainViewPager, "field 'tabMainViewPager'", SViewPager.class);
    target.tabMainIndicator = Utils.findRequiredViewAsType(source, R.id.tabMainIndicator, "field 'tabMainIndicator'", FixedIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMainViewPager = null;
    target.tabMainIndicator = null;
  }
}
