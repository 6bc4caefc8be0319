/*
 * Connects WMTypeSortActivity's fields to the views in its layout and routes clicks on tvLeft,
 * tvRight, tvSort and tvCreate to onViewClicked through debouncing listeners. The constructor
 * finds each id under the given root, fails when a required view is missing, and keeps the four
 * clickable views so that unbind can detach their listeners. unbind clears the activity's fields
 * and the listeners, and can run only once.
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

public class WMTypeSortActivity_ViewBinding implements Unbinder {
  private WMTypeSortActivity target;

  /**
   * These keep the clickable views so that unbind can remove their listeners after the activity's
   * fields have been cleared.
   */
  private View view2131231503;

  private View view2131231553;

  private View view2131231572;

  private View view2131231461;

  @UiThread
  public WMTypeSortActivity_ViewBinding(WMTypeSortActivity target) {
    // Binding from an activity uses its window's decor view as the root for looking up views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WMTypeSortActivity_ViewBinding(final WMTypeSortActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131231503 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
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
    // line11 is bound as a plain View, since only its visibility is changed.
    target.line11 = Utils.findRequiredView(source, R.id.line11, "field 'line11'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WMTypeSortActivity target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvType = null;
    target.tvSort = null;
    target.tvCreate = null;
    target.llayFooter = null;
    target.line11 = null;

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
