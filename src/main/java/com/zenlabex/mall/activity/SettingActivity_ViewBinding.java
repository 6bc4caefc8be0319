/*
 * Connects SettingActivity's fields and click handlers to the views of its inflated layout. The
 * constructor looks up each required id, writes ten view fields on the activity, and attaches
 * debouncing listeners to six clickable views. Every listener calls the same onViewClicked, which
 * then branches on the view id. unbind clears the fields and listeners, and can run only once.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null value here to detect a second
   * call.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can detach its listener later,
   * including rlayXY and rlayLY, which have no field on the activity.
   */
  private View tvLeftView;

  private View rlayClearView;

  private View rlayVersionView;

  private View tvLogoutView;

  private View rlayXYView;

  private View rlayLYView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, which exists only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming both the field and the method, if tvLeft is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Debouncing ignores a second tap that arrives right after the first, so one press cannot run
    // the same action twice, for example starting two version checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayClear, "field 'rlayClear' and method 'onViewClicked'");
    target.rlayClear = Utils.castView(view, R.id.rlayClear, "field 'rlayClear'", RelativeLayout.class);
    rlayClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayVersion, "field 'rlayVersion' and method 'onViewClicked'");
    target.rlayVersion = Utils.castView(view, R.id.rlayVersion, "field 'rlayVersion'", RelativeLayout.class);
    rlayVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLyStatus = Utils.findRequiredViewAsType(source, R.id.tvLyStatus, "field 'tvLyStatus'", TextView.class);
    target.llayLogout = Utils.findRequiredViewAsType(source, R.id.llayLogout, "field 'llayLogout'", LinearLayout.class);
    // rlayXY and rlayLY are bound for clicks only; the activity declares no fields for them, so
    // nothing is cast or assigned.
    view = Utils.findRequiredView(source, R.id.rlayXY, "method 'onViewClicked'");
    rlayXYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayLY, "method 'onViewClicked'");
    rlayLYView = view;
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
    SettingActivity target = this.target;
    // Fails fast when bindings are already cleared, because the view fields below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten activity view fields are nulled, so any use of them after unbind fails.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvSize = null;
    target.rlayClear = null;
    target.tvVersion = null;
    target.rlayVersion = null;
    target.tvLogout = null;
    target.tvLyStatus = null;
    target.llayLogout = null;

    // Each of the six stored views drops its listener, which held a reference to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    rlayClearView.setOnClickListener(null);
    rlayClearView = null;
    rlayVersionView.setOnClickListener(null);
    rlayVersionView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    rlayXYView.setOnClickListener(null);
    rlayXYView = null;
    rlayLYView.setOnClickListener(null);
    rlayLYView = null;
  }
}
