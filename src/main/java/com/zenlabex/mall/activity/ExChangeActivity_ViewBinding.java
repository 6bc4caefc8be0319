/*
 * Connects ExChangeActivity's layout to the activity: each required view is found by id, cast to
 * its widget type and stored in the activity's fields. The one-argument constructor searches from
 * the window's decor view; the two-argument constructor does the actual lookups and attaches click
 * listeners. Clicks on tvLeft and tvSubmit both go to the activity's onViewClicked. unbind
 * reverses the work and can succeed only once per binding.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class ExChangeActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity; set in the constructor and cleared by unbind, so null means
   * the bindings are gone.
   */
  private ExChangeActivity target;

  /**
   * The clickable views are kept separately from the activity's fields so unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View tvLeftView;
  private View tvSubmitView;

  @UiThread
  public ExChangeActivity_ViewBinding(ExChangeActivity target) {
    // Searches the decor view, so the activity's content view must already be set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExChangeActivity_ViewBinding(final ExChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Both clickable views share one handler, which tells them apart by the id of the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one call, so a layout widget of the wrong type fails here at bind time,
    // not at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.rlay = Utils.findRequiredViewAsType(source, R.id.rlay, "field 'rlay'", RelativeLayout.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.radioWxPay = Utils.findRequiredViewAsType(source, R.id.radioWxPay, "field 'radioWxPay'", RadioButton.class);
    target.tvWxPay = Utils.findRequiredViewAsType(source, R.id.tvWxPay, "field 'tvWxPay'", TextView.class);
    target.radioAlipay = Utils.findRequiredViewAsType(source, R.id.radioAlipay, "field 'radioAlipay'", RadioButton.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tvAlipay, "field 'tvAlipay'", TextView.class);
    target.radioYJ = Utils.findRequiredViewAsType(source, R.id.radioYJ, "field 'radioYJ'", RadioButton.class);
    target.tvYJ = Utils.findRequiredViewAsType(source, R.id.tvYJ, "field 'tvYJ'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // tvSubmit is bound like tvLeft: a field plus the same onViewClicked handler.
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
    ExChangeActivity target = this.target;
    // Makes unbind one-shot: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tv = null;
    target.tv1 = null;
    target.etMoney = null;
    target.rlay = null;
    target.tv11 = null;
    target.radioWxPay = null;
    target.tvWxPay = null;
    target.radioAlipay = null;
    target.tvAlipay = null;
    target.radioYJ = null;
    target.tvYJ = null;
    target.tvMoney = null;
    target.tvSubmit = null;

    // Removing the listeners drops the anonymous classes that still capture the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
