/*
 * Connects ScanActivity's fields and back-button click to the views of its inflated layout. The
 * constructor finds each required view by id, stores it on the activity, and routes clicks on
 * tvLeft to onViewClicked through a debouncing listener. unbind reverses all of this, and can be
 * called only once.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zenlabex.mall.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View tvLeftView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // With no root given, the window's decor view is used, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a layout change that drops tvLeft shows up at bind time, not on first click.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.zXingView = Utils.findRequiredViewAsType(source, R.id.zXingView, "field 'zXingView'", ZXingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.zXingView = null;

    // The listener holds a reference to the activity, so it is detached so the view no longer
    // points back to it.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
