/*
 * Looks up the views of a BindPhoneTwoActivity in a given root view, stores them in the activity's
 * fields and routes clicks on tvLeft, tvGetVerCode and tvSubmit to the activity's single
 * onViewClicked(View) handler. The clicked view is passed through so the activity can tell the
 * three apart. The three clickable views are also kept in this object's own fields so unbind can
 * detach their listeners later. Unbind may run only once, and afterwards the activity's view
 * fields are null again.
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

public class BindPhoneTwoActivity_ViewBinding implements Unbinder {
  private BindPhoneTwoActivity target;

  /**
   * Holds tvLeft as bound here, kept only so unbind can clear its click listener; the two view
   * fields below do the same for tvGetVerCode and tvSubmit.
   */
  private View view2131231503;

  private View view2131231488;

  private View view2131231587;

  @UiThread
  public BindPhoneTwoActivity_ViewBinding(BindPhoneTwoActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must be
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneTwoActivity_ViewBinding(final BindPhoneTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the message names the field and
    // method. castView then fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131231503 = view;
    // The debouncing listener holds back a click that arrives before the previous one has been let
    // through, so a rapid double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view2131231488 = view;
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
    view2131231587 = view;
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
    BindPhoneTwoActivity target = this.target;
    // Guards against a second call on this object; target is nulled next, so every later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Clearing the listeners drops the anonymous listeners that hold the activity, so a view that
    // outlives it no longer references it.
    view2131231503.setOnClickListener(null);
    view2131231503 = null;
    view2131231488.setOnClickListener(null);
    view2131231488 = null;
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
  }
}
