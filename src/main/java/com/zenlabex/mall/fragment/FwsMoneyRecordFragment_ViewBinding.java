/*
 * Looks up three required views in the fragment's root and assigns them to its fields; unbind
 * clears those fields and may run once per binding.
 */
package com.zenlabex.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * Binds FwsMoneyRecordFragment's list, loading layout and refresh layout from its root view. Written by hand.
 */
public class FwsMoneyRecordFragment_ViewBinding implements Unbinder {
  private FwsMoneyRecordFragment target;

  @UiThread
  public FwsMoneyRecordFragment_ViewBinding(FwsMoneyRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all three.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FwsMoneyRecordFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view tree is gone.
    target.lv = null;
    target.loading = null;
    target.refreshLayout = null;
  }
}
