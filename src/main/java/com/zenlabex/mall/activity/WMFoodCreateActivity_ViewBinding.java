/*
 * Connects WMFoodCreateActivity's fields to the views in its layout and sends clicks on nine of
 * them to the one onViewClicked method, which gets the clicked view and so can tell them apart by
 * id. The constructor fills the fields in lookup order, and unbind clears them and detaches the
 * nine listeners; unbind may run only once. Views that only display or collect input are bound by
 * type, while clickable ones also keep a view reference here for later detaching.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.zenlabex.mall.view.MyGridView;

public class WMFoodCreateActivity_ViewBinding implements Unbinder {
  private WMFoodCreateActivity target;

  /**
   * Each view field like this one is held only so unbind can remove its click listener; the
   * activity's own fields are nulled separately.
   */
  private View view2131231503;

  private View view2131231553;

  private View view2131231606;

  private View view2131231594;

  private View view2131231570;

  private View view2131231575;

  private View view2131231472;

  private View view2131231444;

  private View view2131231466;

  @UiThread
  public WMFoodCreateActivity_ViewBinding(WMFoodCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WMFoodCreateActivity_ViewBinding(final WMFoodCreateActivity target, View source) {
    // The target is kept so unbind can null its fields and detect a repeated call.
    this.target = target;

    View view;
    // Clickable views are found once and then cast, so one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131231503 = view;
    // Every listener here forwards to the same onViewClicked, so the activity decides what each
    // click does; debouncing drops a second click that arrives before its reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and type-checked in one call; an id missing from the
    // layout, or bound to another view class, throws at once.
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
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // tvType, like tvTag and tvSize below, is tappable and goes through onViewClicked in the same
    // way as the title bar buttons.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    view2131231606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // gvPic must be a MyGridView in the layout, not just any grid, or the type check fails.
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", MyGridView.class);
    target.rlayInfo = Utils.findRequiredViewAsType(source, R.id.rlayInfo, "field 'rlayInfo'", RelativeLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTag, "field 'tvTag' and method 'onViewClicked'");
    target.tvTag = Utils.castView(view, R.id.tvTag, "field 'tvTag'", TextView.class);
    view2131231594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.etDetails = Utils.findRequiredViewAsType(source, R.id.etDetails, "field 'etDetails'", EditText.class);
    target.rlayDetails = Utils.findRequiredViewAsType(source, R.id.rlayDetails, "field 'rlayDetails'", RelativeLayout.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSize, "field 'tvSize' and method 'onViewClicked'");
    target.tvSize = Utils.castView(view, R.id.tvSize, "field 'tvSize'", TextView.class);
    view2131231570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.etPackingfee = Utils.findRequiredViewAsType(source, R.id.etPackingfee, "field 'etPackingfee'", EditText.class);
    target.rlaySale = Utils.findRequiredViewAsType(source, R.id.rlaySale, "field 'rlaySale'", RelativeLayout.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    // The start and end time views are separate views but share the one click handler, which tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    view2131231575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view2131231472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAttrs, "field 'tvAttrs' and method 'onViewClicked'");
    target.tvAttrs = Utils.castView(view, R.id.tvAttrs, "field 'tvAttrs'", TextView.class);
    view2131231444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayOther = Utils.findRequiredViewAsType(source, R.id.rlayOther, "field 'rlayOther'", RelativeLayout.class);
    // tvDelBtn is the last clickable view bound, making nine listeners in all, one for each view
    // field kept above.
    view = Utils.findRequiredView(source, R.id.tvDelBtn, "field 'tvDelBtn' and method 'onViewClicked'");
    target.tvDelBtn = Utils.castView(view, R.id.tvDelBtn, "field 'tvDelBtn'", TextView.class);
    view2131231466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scrollView is bound by type like the other non-clickable views, so a layout with a different
    // scroll container class fails here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WMFoodCreateActivity target = this.target;
    // Fails fast on a second unbind instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on; any later
    // use of them throws a NullPointerException.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tv = null;
    target.tv1 = null;
    target.etName = null;
    target.tv2 = null;
    target.tvType = null;
    target.tv3 = null;
    target.gvPic = null;
    target.rlayInfo = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tvTag = null;
    target.tv6 = null;
    target.etDetails = null;
    target.rlayDetails = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tvSize = null;
    target.tv9 = null;
    target.etPackingfee = null;
    target.rlaySale = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvAttrs = null;
    target.rlayOther = null;
    target.tvDelBtn = null;
    target.scrollView = null;

    // Removing each listener stops a click on a still-attached view from calling into an unbound
    // activity.
    view2131231503.setOnClickListener(null);
    view2131231503 = null;
    view2131231553.setOnClickListener(null);
    view2131231553 = null;
    view2131231606.setOnClickListener(null);
    view2131231606 = null;
    view2131231594.setOnClickListener(null);
    view2131231594 = null;
    view2131231570.setOnClickListener(null);
    view2131231570 = null;
    view2131231575.setOnClickListener(null);
    view2131231575 = null;
    view2131231472.setOnClickListener(null);
    view2131231472 = null;
    view2131231444.setOnClickListener(null);
    view2131231444 = null;
    view2131231466.setOnClickListener(null);
    view2131231466 = null;
  }
}
