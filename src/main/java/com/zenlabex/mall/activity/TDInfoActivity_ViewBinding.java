/*
 * Connects a TDInfoActivity to its inflated views. The constructor finds each required id under a
 * root view, casts it to the field's type and stores it in the activity. For six ids it also
 * installs a debouncing click listener that forwards to onViewClicked, and it keeps those six
 * views in its own fields. unbind() may run only once: it nulls the activity's fields, then uses
 * the kept views to detach their listeners.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.zenlabex.mall.view.MyGridView;
import com.zenlabex.mall.view.MyListView;

public class TDInfoActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared, and unbind() checks it to refuse a second call.
   */
  private TDInfoActivity target;

  /**
   * These six views are held here as well as in the activity so that unbind() can still reach them
   * after it has nulled the activity's fields.
   */
  private View tvLeftView;
  private View tvSJPhoneView;
  private View ivQSHLocationView;
  private View ivQSHTelView;
  private View tvJujueView;
  private View tvTyView;

  @UiThread
  public TDInfoActivity_ViewBinding(TDInfoActivity target) {
    // Using the decor view as the root searches the whole window, so this constructor is only
    // valid after the activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TDInfoActivity_ViewBinding(final TDInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the exception message when the id is absent, naming both
    // the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    // castView verifies that the found view really is a TextView before assigning it, so a layout
    // that puts another widget type under this id fails here rather than at first use.
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap on back reaches onViewClicked, and finish(), once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which does the lookup and the
    // type check in one call and keeps no extra reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTKStatus = Utils.findRequiredViewAsType(source, R.id.tvTKStatus, "field 'tvTKStatus'", TextView.class);
    target.rlayTK = Utils.findRequiredViewAsType(source, R.id.rlayTK, "field 'rlayTK'", RelativeLayout.class);
    target.llayTitle = Utils.findRequiredViewAsType(source, R.id.llayTitle, "field 'llayTitle'", LinearLayout.class);
    target.tvSJName = Utils.findRequiredViewAsType(source, R.id.tvSJName, "field 'tvSJName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSJPhone, "field 'tvSJPhone' and method 'onViewClicked'");
    target.tvSJPhone = Utils.castView(view, R.id.tvSJPhone, "field 'tvSJPhone'", TextView.class);
    tvSJPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llaySJR = Utils.findRequiredViewAsType(source, R.id.llaySJR, "field 'llaySJR'", LinearLayout.class);
    target.tvSJAddress = Utils.findRequiredViewAsType(source, R.id.tvSJAddress, "field 'tvSJAddress'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvQSHName = Utils.findRequiredViewAsType(source, R.id.tvQSHName, "field 'tvQSHName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivQSHLocation, "field 'ivQSHLocation' and method 'onViewClicked'");
    target.ivQSHLocation = Utils.castView(view, R.id.ivQSHLocation, "field 'ivQSHLocation'", ImageView.class);
    ivQSHLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQSHTel, "field 'ivQSHTel' and method 'onViewClicked'");
    target.ivQSHTel = Utils.castView(view, R.id.ivQSHTel, "field 'ivQSHTel'", ImageView.class);
    ivQSHTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayQSH = Utils.findRequiredViewAsType(source, R.id.rlayQSH, "field 'rlayQSH'", RelativeLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // The layout id cbSX_Type differs from the field name cbSXType, so renaming either one means
    // editing this line too.
    target.cbSXType = Utils.findRequiredViewAsType(source, R.id.cbSX_Type, "field 'cbSXType'", CheckBox.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lvGoods, "field 'lvGoods'", MyListView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tvJujue, "field 'tvJujue' and method 'onViewClicked'");
    target.tvJujue = Utils.castView(view, R.id.tvJujue, "field 'tvJujue'", TextView.class);
    tvJujueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTy, "field 'tvTy' and method 'onViewClicked'");
    target.tvTy = Utils.castView(view, R.id.tvTy, "field 'tvTy'", TextView.class);
    tvTyView = view;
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
    TDInfoActivity target = this.target;
    // Clearing this.target right after the check is what makes a second unbind() throw "Bindings
    // already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references releases the view tree, and any later read of these
    // fields in the activity gets null.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvTKStatus = null;
    target.rlayTK = null;
    target.llayTitle = null;
    target.tvSJName = null;
    target.tvSJPhone = null;
    target.llaySJR = null;
    target.tvSJAddress = null;
    target.tvTotalCost = null;
    target.tv2 = null;
    target.tvQSHName = null;
    target.ivQSHLocation = null;
    target.ivQSHTel = null;
    target.rlayQSH = null;
    target.tv3 = null;
    target.cbSXType = null;
    target.lvGoods = null;
    target.tvReason = null;
    target.tvInfo = null;
    target.gv = null;
    target.tvJujue = null;
    target.tvTy = null;

    // Listeners are removed through the views kept in this class because the activity's fields
    // were nulled just above, so the two blocks cannot be swapped without keeping those fields
    // alive longer.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvSJPhoneView.setOnClickListener(null);
    tvSJPhoneView = null;
    ivQSHLocationView.setOnClickListener(null);
    ivQSHLocationView = null;
    ivQSHTelView.setOnClickListener(null);
    ivQSHTelView = null;
    tvJujueView.setOnClickListener(null);
    tvJujueView = null;
    tvTyView.setOnClickListener(null);
    tvTyView = null;
  }
}
