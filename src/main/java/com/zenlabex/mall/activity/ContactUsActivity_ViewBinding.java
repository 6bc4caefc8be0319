/*
 * Connects ContactUsActivity to its layout. It stores the title, hotline, email, QQ and address
 * text views in the activity's fields, and attaches debounced click listeners to tvLeft and rlay1
 * that both call onViewClicked. unbind clears those fields and listeners and may be called only
 * once.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

/**
 * Binds ContactUsActivity's views; tvLeft and rlay1 clicks go to onViewClicked(View). Written by hand.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binder as already unbound.
   */
  private ContactUsActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View tvLeftView;

  private View rlay1View;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // Searches the whole decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tvLeft is missing from the layout or is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click sources share this method, which has to branch on p0's id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHotLine = Utils.findRequiredViewAsType(source, R.id.tvHotLine, "field 'tvHotLine'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tvQq, "field 'tvQq'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlay1, "field 'rlay1' and method 'onViewClicked'");
    target.rlay1 = Utils.castView(view, R.id.rlay1, "field 'rlay1'", RelativeLayout.class);
    rlay1View = view;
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
    ContactUsActivity target = this.target;
    // A repeated call throws here instead of failing on the views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvHotLine = null;
    target.tvEmail = null;
    target.tvQq = null;
    target.tvAddress = null;
    target.rlay1 = null;

    // Detaching drops the listener and with it the reference it captured back to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    rlay1View.setOnClickListener(null);
    rlay1View = null;
  }
}
