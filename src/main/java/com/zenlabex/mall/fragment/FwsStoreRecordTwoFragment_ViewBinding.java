/*
 * Fills FwsStoreRecordTwoFragment's rv and loading fields from the inflated layout, and unbind
 * clears them. Either lookup fails with an exception if its id is missing or has the wrong type,
 * and a second unbind throws.
 */
package com.zenlabex.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

import ezy.ui.layout.LoadingLayout;

public class FwsStoreRecordTwoFragment_ViewBinding implements Unbinder {
  private FwsStoreRecordTwoFragment target;

  @UiThread
  public FwsStoreRecordTwoFragment_ViewBinding(FwsStoreRecordTwoFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FwsStoreRecordTwoFragment target = this.target;
    // target is cleared right after this check, so a repeat call always reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.loading = null;
  }
}
