/*
 * Wires a WebLoadStrPublicActivity's tvLeft, tvTitle and web views into its fields and sends
 * tvLeft clicks to the activity's no-argument onViewClicked. unbind reverses this work. The
 * one-argument constructor searches the window's decor view, and the two-argument constructor
 * searches any root view it is given.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class WebLoadStrPublicActivity_ViewBinding implements Unbinder {
  private WebLoadStrPublicActivity target;

  /**
   * Keeps the tvLeft view reachable after the activity's fields are nulled, so unbind can still
   * detach its click listener.
   */
  private View view2131231503;

  @UiThread
  public WebLoadStrPublicActivity_ViewBinding(WebLoadStrPublicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebLoadStrPublicActivity_ViewBinding(final WebLoadStrPublicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming both the field and the click method when the
    // layout lacks tvLeft, so a missing id shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131231503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLoadStrPublicActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.web = null;

    view2131231503.setOnClickListener(null);
    view2131231503 = null;
  }
}
