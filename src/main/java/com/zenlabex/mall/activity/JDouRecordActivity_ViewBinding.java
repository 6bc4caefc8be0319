/*
 * Connects JDouRecordActivity's view fields to the views of its layout and sends clicks on the
 * back text and the charge row to onViewClicked. The constructor looks up each id once and keeps
 * the two clickable views, so that unbind can remove their listeners. unbind then sets every field
 * to null and may run only once for each binding.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class JDouRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this.
   */
  private JDouRecordActivity target;

  private View tvLeftView;

  private View rlayChargeView;

  /**
   * Searches the activity's whole window, so it only finds the views after setContentView has run.
   */
  @UiThread
  public JDouRecordActivity_ViewBinding(JDouRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JDouRecordActivity_ViewBinding(final JDouRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlayCharge, "field 'rlayCharge' and method 'onViewClicked'");
    target.rlayCharge = Utils.castView(view, R.id.rlayCharge, "field 'rlayCharge'", RelativeLayout.class);
    rlayChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JDouRecordActivity target = this.target;
    // A second unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.rv = null;
    target.rlayCharge = null;
    target.loading = null;
    target.refreshLayout = null;

    // The listeners are removed so the views no longer hold a reference back to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    rlayChargeView.setOnClickListener(null);
    rlayChargeView = null;
  }
}
