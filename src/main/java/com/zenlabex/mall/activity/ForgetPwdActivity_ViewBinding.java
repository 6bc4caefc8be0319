/*
 * Connects ForgetPwdActivity's layout to the activity: it fills the activity's view fields and
 * routes three clicks to onViewClicked. The two-argument constructor looks up each required view
 * by id, casts it and stores it. tvLeft, tvGetVerCode and tvSure get debouncing click listeners.
 * unbind nulls the fields and detaches the listeners, and throws if called a second time.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.zenlabex.mall.view.ClearEditText;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on this.
   */
  private ForgetPwdActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners independently of the
   * activity's fields.
   */
  private View tvLeftView;
  private View tvGetVerCodeView;
  private View tvSureView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string appears in that error.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Lookup and cast in one call, so a widget of the wrong type fails at bind time.
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.cbEye, "field 'cbEye'", CheckBox.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", ClearEditText.class);
    // tvGetVerCode is both a field, used by the countdown, and a click source.
    view = Utils.findRequiredView(source, R.id.tvGetVerCode, "field 'tvGetVerCode' and method 'onViewClicked'");
    target.tvGetVerCode = Utils.castView(view, R.id.tvGetVerCode, "field 'tvGetVerCode'", TextView.class);
    tvGetVerCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ceNewPassWord = Utils.findRequiredViewAsType(source, R.id.ceNewPassWord, "field 'ceNewPassWord'", ClearEditText.class);
    // tvSure has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onViewClicked'");
    tvSureView = view;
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
    ForgetPwdActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.cbEye = null;
    target.etAccount = null;
    target.etCode = null;
    target.tvGetVerCode = null;
    target.ceNewPassWord = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvGetVerCodeView.setOnClickListener(null);
    tvGetVerCodeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
