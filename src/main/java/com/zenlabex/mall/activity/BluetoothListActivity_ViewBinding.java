/*
 * Binds tvLeft, tvTitle and lvList of a BluetoothListActivity from a root view and makes a click
 * on tvLeft call the activity's no-argument onViewClicked, which finishes the screen. Unbind nulls
 * those fields, detaches the listener and may be called only once.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.zenlabex.mall.view.MyListView;

public class BluetoothListActivity_ViewBinding implements Unbinder {
  private BluetoothListActivity target;

  private View view2131231503;

  @UiThread
  public BluetoothListActivity_ViewBinding(BluetoothListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothListActivity_ViewBinding(final BluetoothListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131231503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothListActivity target = this.target;
    // target is nulled right after this check, so a second unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.lvList = null;

    // Only tvLeft got a listener, so it is the only view kept and cleared here.
    view2131231503.setOnClickListener(null);
    view2131231503 = null;
  }
}
