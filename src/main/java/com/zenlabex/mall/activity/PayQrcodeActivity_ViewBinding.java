/*
 * Attaches the QR code activity's single image field to its view, and unbind detaches it again.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class PayQrcodeActivity_ViewBinding implements Unbinder {
  private PayQrcodeActivity target;

  @UiThread
  public PayQrcodeActivity_ViewBinding(PayQrcodeActivity target) {
    // Searches from the window's decor view so the image view in the content layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayQrcodeActivity_ViewBinding(PayQrcodeActivity target, View source) {
    this.target = target;

    // Fails immediately with a message naming ivCode when the layout lacks that id or the view is
    // not an ImageView.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayQrcodeActivity target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
  }
}
