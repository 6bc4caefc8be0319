/*
 * Binds the views of a TwoFragment layout to the fragment's fields and sends clicks on three of
 * them to the fragment's single onViewClicked handler. The constructor looks up each view by id in
 * the given root view, casts it to the field's type, and keeps the three clickable views so unbind
 * can detach their listeners later. unbind is meant to be called once after the constructor: it
 * clears every field it set and releases the fragment.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class TwoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which also marks the bindings as
   * already cleared.
   */
  private TwoFragment target;

  /**
   * The clickable views are kept here because unbind nulls the fragment's fields first and still
   * needs these views to remove their listeners.
   */
  private View cbDateSortView;

  private View llayOrderView;

  private View llayTjView;

  @UiThread
  public TwoFragment_ViewBinding(final TwoFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted field name in its message if the id is missing from
    // source or the view has another type, so binding stops at the first layout mismatch.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.llay = Utils.findRequiredViewAsType(source, R.id.llay, "field 'llay'", LinearLayout.class);
    // The view is found once and then cast, so the same View fills the field and gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.cbDateSort, "field 'cbDateSort' and method 'onViewClicked'");
    target.cbDateSort = Utils.castView(view, R.id.cbDateSort, "field 'cbDateSort'", CheckBox.class);
    cbDateSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can tell the three sources apart by
        // their ids.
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
    target.llayTop = Utils.findRequiredViewAsType(source, R.id.llayTop, "field 'llayTop'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
    TwoFragment target = this.target;
    // A second call throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvOrderNum = null;
    target.tvOrderPrice = null;
    target.llay = null;
    target.cbDateSort = null;
    target.tvOrderSort = null;
    target.llayOrder = null;
    target.llayTop = null;
    target.lv = null;
    target.loading = null;
    target.refreshLayout = null;
    target.lvTj = null;
    target.llayTj = null;

    // Listeners are removed through the saved views; each anonymous listener holds the fragment,
    // and left in place it would keep the fragment reachable from the views.
    cbDateSortView.setOnClickListener(null);
    cbDateSortView = null;
    llayOrderView.setOnClickListener(null);
    llayOrderView = null;
    llayTjView.setOnClickListener(null);
    llayTjView = null;
  }
}
