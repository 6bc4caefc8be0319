/*
 * Binds a WebPublicActivity's tvLeft, tvTitle, web and tvRight views to its fields. It forwards
 * tvLeft clicks, together with the clicked view, to onViewClicked(View), whose switch needs that
 * view's id. unbind clears all four fields and the listener, and a second call throws
 * IllegalStateException.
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

public class WebPublicActivity_ViewBinding implements Unbinder {
  private WebPublicActivity target;

  /**
   * Holds tvLeft so its click listener can be removed in unbind after target's fields have been
   * nulled.
   */
  private View view2131231503;

  @UiThread
  public WebPublicActivity_ViewBinding(WebPublicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebPublicActivity_ViewBinding(final WebPublicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131231503 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not trigger back
    // navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    // tvRight is required here, so a layout without that id fails at bind time.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPublicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.web = null;
    target.tvRight = null;

    view2131231503.setOnClickListener(null);
    view2131231503 = null;
  }
}
