/*
 * Assigns the activity's view fields from a root view and sends clicks on tvLeft, tvRight, tvSort
 * and tvCreate to onViewClicked through debouncing listeners. The one-argument constructor uses
 * the window's decor view as the root. unbind nulls the fields and detaches the four listeners,
 * and can run only once.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class WMFoodSortActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private WMFoodSortActivity target;

  /**
   * Keeps each clickable view so unbind can detach its listener. By assignment, these four hold
   * tvCreate, tvLeft, tvRight and tvSort, in declaration order.
   */
  private View view2131231461;

  private View view2131231503;

  private View view2131231553;

  private View view2131231572;

  @UiThread
  public WMFoodSortActivity_ViewBinding(WMFoodSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WMFoodSortActivity_ViewBinding(final WMFoodSortActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the root, so a layout missing any of
    // these views fails here rather than later.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131231503 = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, so one tap
    // on save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131231553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and cast; they need no stored reference for
    // unbind.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tvSort, "field 'tvSort'", TextView.class);
    view2131231572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreate, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tvCreate, "field 'tvCreate'", TextView.class);
    view2131231461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayFooter = Utils.findRequiredViewAsType(source, R.id.llayFooter, "field 'llayFooter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WMFoodSortActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvType = null;
    target.tvSort = null;
    target.tvCreate = null;
    target.llayFooter = null;

    // Removing the listeners drops their references to the activity once it is unbound.
    view2131231503.setOnClickListener(null);
    view2131231503 = null;
    view2131231553.setOnClickListener(null);
    view2131231553 = null;
    view2131231572.setOnClickListener(null);
    view2131231572 = null;
    view2131231461.setOnClickListener(null);
    view2131231461 = null;
  }
}
