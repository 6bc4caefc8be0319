/*
 * Looks up the activity's views by id, fills its fields, and wires three of them to onViewClicked;
 * unbind undoes both. The two-argument constructor searches the given root view, while the
 * one-argument form searches the window's decor view, so the content view must already be set. The
 * three clickable views are also kept in fields so unbind can remove their listeners. unbind works
 * once; a second call throws.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.zenlabex.mall.view.ClearEditText;

public class BindPhoneOneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where it doubles as the flag that rejects a repeated unbind.
   */
  private BindPhoneOneActivity target;

  private View tvLeftView;

  private View tvGetVerCodeView;

  private View tvSubmitView;

  @UiThread
  public BindPhoneOneActivity_ViewBinding(BindPhoneOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneOneActivity_ViewBinding(final BindPhoneOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names both the field and the
    // click method so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener collapses clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.llay11 = Utils.findRequiredViewAsType(source, R.id.llay11, "field 'llay11'", LinearLayout.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", ClearEditText.class);
    target.rlayAccount = Utils.findRequiredViewAsType(source, R.id.rlayAccount, "field 'rlayAccount'", RelativeLayout.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetVerCode, "field 'tvGetVerCode' and method 'onViewClicked'");
    target.tvGetVerCode = Utils.castView(view, R.id.tvGetVerCode, "field 'tvGetVerCode'", TextView.class);
    tvGetVerCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayCode = Utils.findRequiredViewAsType(source, R.id.rlayCode, "field 'rlayCode'", RelativeLayout.class);
    target.llay22 = Utils.findRequiredViewAsType(source, R.id.llay22, "field 'llay22'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    BindPhoneOneActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once bindings are cleared.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvOne = null;
    target.iv = null;
    target.tvTwo = null;
    target.llay11 = null;
    target.tv11 = null;
    target.etAccount = null;
    target.rlayAccount = null;
    target.tv22 = null;
    target.etCode = null;
    target.tvGetVerCode = null;
    target.rlayCode = null;
    target.llay22 = null;
    target.tvSubmit = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvGetVerCodeView.setOnClickListener(null);
    tvGetVerCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
