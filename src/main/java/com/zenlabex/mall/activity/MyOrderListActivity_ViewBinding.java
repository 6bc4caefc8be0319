/*
 * Binds MyOrderListActivity's view fields and click handlers. The constructor finds each view by
 * id under the given root, stores it in the activity's field, and gives the four clickable views a
 * listener that forwards to onViewClicked. It keeps the target and those four views so unbind can
 * later null the fields and detach the listeners; unbind may run only once.
 */
package com.zenlabex.mall.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class MyOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private MyOrderListActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View tvLeftView;
  private View cbDateSortView;
  private View llayOrderView;
  private View llayTjView;

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is not in the layout, and
    // castView throws if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbDateSort, "field 'cbDateSort' and method 'onViewClicked'");
    target.cbDateSort = Utils.castView(view, R.id.cbDateSort, "field 'cbDateSort'", CheckBox.class);
    cbDateSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderSort = Utils.findRequiredViewAsType(source, R.id.tvOrderSort, "field 'tvOrderSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayOrder, "field 'llayOrder' and method 'onViewClicked'");
    target.llayOrder = Utils.castView(view, R.id.llayOrder, "field 'llayOrder'", LinearLayout.class);
    llayOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvTj = Utils.findRequiredViewAsType(source, R.id.lvTj, "field 'lvTj'", ListView.class);
    view = Utils.findRequiredView(source, R.id.llayTj, "field 'llayTj' and method 'onViewClicked'");
    target.llayTj = Utils.castView(view, R.id.llayTj, "field 'llayTj'", LinearLayout.class);
    llayTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails at once instead of touching released
    // views.
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.lv = null;
    target.loading = null;
    target.refreshLayout = null;
    target.tvOrderNum = null;
    target.tvOrderPrice = null;
    target.cbDateSort = null;
    target.tvOrderSort = null;
    target.llayOrder = null;
    target.lvTj = null;
    target.llayTj = null;

    // Removing the listeners drops their references to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    cbDateSortView.setOnClickListener(null);
    cbDateSortView = null;
    llayOrderView.setOnClickListener(null);
    llayOrderView = null;
    llayTjView.setOnClickListener(null);
    llayTjView = null;
  }
}
