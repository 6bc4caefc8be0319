/*
 * Assigns the fragment's title text, tab indicator and pager fields from its root view on
 * construction, and clears them in unbind, which works once per instance.
 */
package com.zenlabex.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

/**
 * Binds ThreeFragment's title, tab indicator and pager from its root view. Written by hand.
 */
public class ThreeFragment_ViewBinding implements Unbinder {
  private ThreeFragment target;

  @UiThread
  public ThreeFragment_ViewBinding(ThreeFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.moreTabIndicator = Utils.findRequiredViewAsType(source, R.id.moreTabIndicator, "field 'moreTabIndicator'", FixedIndicatorView.class);
    target.moreTabViewPager = Utils.findRequiredViewAsType(source, R.id.moreTabViewPager, "field 'moreTabViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeFragment target = this.target;
    // Guards against a double unbind: target becomes null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not use these fields until a new binding assigns them again.
    target.tvTitle = null;
    target.moreTabIndicator = null;
    target.moreTabViewPager = null;
  }
}
