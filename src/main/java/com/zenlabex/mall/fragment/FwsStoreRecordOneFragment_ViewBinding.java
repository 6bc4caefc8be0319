/*
 * Fills FwsStoreRecordOneFragment's view fields from the inflated layout and sends clicks on
 * llayTj to its onViewClicked; unbind undoes both. Each lookup in the constructor fails with an
 * exception if the id is missing or the view has the wrong type. unbind clears the fields and the
 * click listener, and throws if it is called a second time.
 */
package com.zenlabex.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

import ezy.ui.layout.LoadingLayout;

public class FwsStoreRecordOneFragment_ViewBinding implements Unbinder {
  private FwsStoreRecordOneFragment target;

  /**
   * Keeps the clicked view itself so unbind can remove its listener after the target field is
   * cleared.
   */
  private View llayTjClickView;

  @UiThread
  public FwsStoreRecordOneFragment_ViewBinding(final FwsStoreRecordOneFragment target,
      View source) {
    this.target = target;

    View view;
    target.cbDateSort = Utils.findRequiredViewAsType(source, R.id.cbDateSort, "field 'cbDateSort'", CheckBox.class);
    target.tvStoreNum = Utils.findRequiredViewAsType(source, R.id.tvStoreNum, "field 'tvStoreNum'", TextView.class);
    target.llayTop = Utils.findRequiredViewAsType(source, R.id.llayTop, "field 'llayTop'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.lvTj = Utils.findRequiredViewAsType(source, R.id.lvTj, "field 'lvTj'", ListView.class);
    // llayTj is looked up as a plain View first because it serves both as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.llayTj, "field 'llayTj' and method 'onViewClicked'");
    target.llayTj = Utils.castView(view, R.id.llayTj, "field 'llayTj'", LinearLayout.class);
    llayTjClickView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FwsStoreRecordOneFragment target = this.target;
    // A second unbind finds target already null and throws, so this binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbDateSort = null;
    target.tvStoreNum = null;
    target.llayTop = null;
    target.lv = null;
    target.lvTj = null;
    target.llayTj = null;
    target.loading = null;

    llayTjClickView.setOnClickListener(null);
    llayTjClickView = null;
  }
}
