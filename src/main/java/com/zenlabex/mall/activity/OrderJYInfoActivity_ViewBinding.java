/*
 * Connects the order details activity to its layout. The constructor looks up every bound field's
 * view by id under a root view, casts it to the field's type and stores it in the activity. It
 * also routes clicks on the back view to onViewClicked. unbind undoes all of this and can run only
 * once per instance.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class OrderJYInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; a null value marks the bindings as cleared.
   */
  private OrderJYInfoActivity target;

  /**
   * Kept so unbind can detach the click listener from this exact view.
   */
  private View tvLeftView;

  @UiThread
  public OrderJYInfoActivity_ViewBinding(OrderJYInfoActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderJYInfoActivity_ViewBinding(final OrderJYInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    // castView fails with a message naming the field when the view is not a TextView.
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining field is resolved and type-checked in one call. A layout missing any of these
    // ids makes construction fail, before init can touch a null view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvGTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvGTotalMoney, "field 'tvGTotalMoney'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvCHMoney = Utils.findRequiredViewAsType(source, R.id.tvCHMoney, "field 'tvCHMoney'", TextView.class);
    target.rlayGoods = Utils.findRequiredViewAsType(source, R.id.rlayGoods, "field 'rlayGoods'", RelativeLayout.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tvHDTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvHDTotalMoney, "field 'tvHDTotalMoney'", TextView.class);
    target.rvHD = Utils.findRequiredViewAsType(source, R.id.rvHD, "field 'rvHD'", RecyclerView.class);
    target.rlayHD = Utils.findRequiredViewAsType(source, R.id.rlayHD, "field 'rlayHD'", RelativeLayout.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    target.tvPTTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvPTTotalMoney, "field 'tvPTTotalMoney'", TextView.class);
    target.rlayPT = Utils.findRequiredViewAsType(source, R.id.rlayPT, "field 'rlayPT'", RelativeLayout.class);
    target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
    target.tvJSTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvJSTotalMoney, "field 'tvJSTotalMoney'", TextView.class);
    target.tv44 = Utils.findRequiredViewAsType(source, R.id.tv44, "field 'tv44'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvPSType = Utils.findRequiredViewAsType(source, R.id.tvPSType, "field 'tvPSType'", TextView.class);
    target.llayOrderInfo = Utils.findRequiredViewAsType(source, R.id.llayOrderInfo, "field 'llayOrderInfo'", LinearLayout.class);
    target.rlayJS = Utils.findRequiredViewAsType(source, R.id.rlayJS, "field 'rlayJS'", RelativeLayout.class);
    target.tv55 = Utils.findRequiredViewAsType(source, R.id.tv55, "field 'tv55'", TextView.class);
    target.tvPTHint = Utils.findRequiredViewAsType(source, R.id.tvPTHint, "field 'tvPTHint'", TextView.class);
    target.tvPTServiceFree = Utils.findRequiredViewAsType(source, R.id.tvPTServiceFree, "field 'tvPTServiceFree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderJYInfoActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvTotalMoney = null;
    target.tv1 = null;
    target.tvGTotalMoney = null;
    target.rvGoods = null;
    target.tv2 = null;
    target.tvCHMoney = null;
    target.rlayGoods = null;
    target.tv11 = null;
    target.tvHDTotalMoney = null;
    target.rvHD = null;
    target.rlayHD = null;
    target.tv22 = null;
    target.tvPTTotalMoney = null;
    target.rlayPT = null;
    target.tv33 = null;
    target.tvJSTotalMoney = null;
    target.tv44 = null;
    target.tvOrderNum = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvPSType = null;
    target.llayOrderInfo = null;
    target.rlayJS = null;
    target.tv55 = null;
    target.tvPTHint = null;
    target.tvPTServiceFree = null;

    // The listener's inner class keeps a reference to target, so it is removed along with the
    // stored view.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
