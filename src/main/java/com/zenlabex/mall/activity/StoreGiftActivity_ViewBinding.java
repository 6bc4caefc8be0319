/*
 * Connects StoreGiftActivity's annotated fields to the views with matching ids under a root view.
 * Taps on tvLeft and tvSubmit both go to onViewClicked(View), which tells them apart by view id.
 * unbind clears every bound field and both click listeners, and a second call throws.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class StoreGiftActivity_ViewBinding implements Unbinder {
  private StoreGiftActivity target;

  /**
   * Keeps the tvLeft view so unbind can detach its click listener after the field itself is
   * cleared.
   */
  private View view2131231503;

  /**
   * Keeps the tvSubmit view for the same reason as the tvLeft view.
   */
  private View view2131231587;

  @UiThread
  public StoreGiftActivity_ViewBinding(StoreGiftActivity target) {
    // The decor view is the search root, so every id in the activity's layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreGiftActivity_ViewBinding(final StoreGiftActivity target, View source) {
    this.target = target;

    View view;
    // tvLeft is both a field and a click source; a missing view is reported with this description
    // string.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131231503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onViewClicked can pick its branch by id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.rlay1 = Utils.findRequiredViewAsType(source, R.id.rlay1, "field 'rlay1'", RelativeLayout.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.rlay2 = Utils.findRequiredViewAsType(source, R.id.rlay2, "field 'rlay2'", RelativeLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    // tvSubmit is looked up the same way as tvLeft, since it also serves as both a field and a
    // click source.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131231587 = view;
    // Debouncing drops rapid repeat taps, so one tap does not send several gift requests.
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
    StoreGiftActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvStoreName = null;
    target.tv = null;
    target.etPhone = null;
    target.rlay1 = null;
    target.tv22 = null;
    target.etMoney = null;
    target.rlay2 = null;
    target.tv2 = null;
    target.tvNum = null;
    target.tv3 = null;
    target.tvPayMoney = null;
    target.tvHint = null;
    target.tvSubmit = null;

    // The click listeners are removed so neither view keeps a reference to the old activity
    // through its listener.
    view2131231503.setOnClickListener(null);
    view2131231503 = null;
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
  }
}
