/*
 * Binds the views of the foods-manager layout into the activity's fields and routes their clicks.
 * The two-argument constructor looks up each required id under the given root and assigns it to
 * the matching field. For eight of these views it also keeps a reference and installs a debouncing
 * listener that forwards the click to target.onViewClicked, which must tell them apart by view id.
 * unbind may run only once: it nulls every field it set, removes those eight listeners, and throws
 * if called again.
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

public class WMFoodsManagerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private WMFoodsManagerActivity target;

  /**
   * Each stored View field keeps one clickable view so that unbind can detach its listener. Views
   * bound without a listener are not kept here.
   */
  private View view2131231503;

  private View view2131231577;

  private View view2131231578;

  private View view2131231579;

  private View view2131231580;

  private View view2131231606;

  private View view2131231572;

  private View view2131231515;

  @UiThread
  public WMFoodsManagerActivity_ViewBinding(WMFoodsManagerActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set before this runs. Otherwise the required lookups cannot find the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WMFoodsManagerActivity_ViewBinding(final WMFoodsManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the root. The description string only
    // names the field and handler for that error message.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before it is stored in the field.
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131231503 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title gets no listener, so no reference to it is kept for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The four status tabs share the single onViewClicked handler. The activity can only tell them
    // apart by the id of the view passed in.
    view = Utils.findRequiredView(source, R.id.tvStatus0, "field 'tvStatus0' and method 'onViewClicked'");
    target.tvStatus0 = Utils.castView(view, R.id.tvStatus0, "field 'tvStatus0'", TextView.class);
    view2131231577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatus1, "field 'tvStatus1' and method 'onViewClicked'");
    target.tvStatus1 = Utils.castView(view, R.id.tvStatus1, "field 'tvStatus1'", TextView.class);
    view2131231578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatus2, "field 'tvStatus2' and method 'onViewClicked'");
    target.tvStatus2 = Utils.castView(view, R.id.tvStatus2, "field 'tvStatus2'", TextView.class);
    view2131231579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatus3, "field 'tvStatus3' and method 'onViewClicked'");
    target.tvStatus3 = Utils.castView(view, R.id.tvStatus3, "field 'tvStatus3'", TextView.class);
    view2131231580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain typed lookups with no listener: the container and the left list.
    target.llay = Utils.findRequiredViewAsType(source, R.id.llay, "field 'llay'", LinearLayout.class);
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rvLeft, "field 'rvLeft'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    view2131231606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayLeft = Utils.findRequiredViewAsType(source, R.id.rlayLeft, "field 'rlayLeft'", RelativeLayout.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'rvRight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tvSort, "field 'tvSort'", TextView.class);
    view2131231572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewBuild, "field 'tvNewBuild' and method 'onViewClicked'");
    target.tvNewBuild = Utils.castView(view, R.id.tvNewBuild, "field 'tvNewBuild'", TextView.class);
    view2131231515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four status containers and the remaining layouts are bound for direct use only, with no
    // click handling.
    target.llayStatus0 = Utils.findRequiredViewAsType(source, R.id.llayStatus0, "field 'llayStatus0'", LinearLayout.class);
    target.llayStatus1 = Utils.findRequiredViewAsType(source, R.id.llayStatus1, "field 'llayStatus1'", LinearLayout.class);
    target.llayStatus2 = Utils.findRequiredViewAsType(source, R.id.llayStatus2, "field 'llayStatus2'", LinearLayout.class);
    target.llayStatus3 = Utils.findRequiredViewAsType(source, R.id.llayStatus3, "field 'llayStatus3'", LinearLayout.class);
    target.llay2 = Utils.findRequiredViewAsType(source, R.id.llay2, "field 'llay2'", LinearLayout.class);
    target.rlayRight = Utils.findRequiredViewAsType(source, R.id.rlayRight, "field 'rlayRight'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first. A second call then sees null
    // and throws instead of clearing twice.
    WMFoodsManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the activity no longer holds the bound views.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvStatus0 = null;
    target.tvStatus1 = null;
    target.tvStatus2 = null;
    target.tvStatus3 = null;
    target.llay = null;
    target.rvLeft = null;
    target.tvType = null;
    target.rlayLeft = null;
    target.rvRight = null;
    target.tvSort = null;
    target.tvNewBuild = null;
    target.llayStatus0 = null;
    target.llayStatus1 = null;
    target.llayStatus2 = null;
    target.llayStatus3 = null;
    target.llay2 = null;
    target.rlayRight = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the target, so leaving them attached would keep it reachable from the views.
    view2131231503.setOnClickListener(null);
    view2131231503 = null;
    view2131231577.setOnClickListener(null);
    view2131231577 = null;
    view2131231578.setOnClickListener(null);
    view2131231578 = null;
    view2131231579.setOnClickListener(null);
    view2131231579 = null;
    view2131231580.setOnClickListener(null);
    view2131231580 = null;
    view2131231606.setOnClickListener(null);
    view2131231606 = null;
    view2131231572.setOnClickListener(null);
    view2131231572 = null;
    view2131231515.setOnClickListener(null);
    view2131231515 = null;
  }
}
