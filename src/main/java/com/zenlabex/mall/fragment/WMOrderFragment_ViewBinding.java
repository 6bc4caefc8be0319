/*
 * Looks up three required views in the fragment's root view by id and stores them in the
 * fragment's fields, then sets those fields back to null on unbind.
 */
package com.zenlabex.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * Binds WMOrderFragment's refresh layout, loading layout and list from its root view. Written by hand.
 */
public class WMOrderFragment_ViewBinding implements Unbinder {
  private WMOrderFragment target;

  @UiThread
  public WMOrderFragment_ViewBinding(WMOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view has another type, and the
    // quoted field name appears in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WMOrderFragment target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loading = null;
    target.lv = null;
  }
}
