/*
 * Binds AddYYPicDesActivity's seven view fields to its layout with ButterKnife. It sends clicks on
 * tvLeft and tvLoad to the activity's onViewClicked, whose switch either closes the screen or
 * opens the camera. ButterKnife.bind(this) in onCreate leads to the one-argument constructor,
 * which searches the window's decor view. unbind clears the fields, detaches both listeners, and
 * throws if it is called twice.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class AddYYPicDesActivity_ViewBinding implements Unbinder {
  private AddYYPicDesActivity target;

  /**
   * Kept only so that unbind can remove the two click listeners.
   */
  private View tvLeftView;
  private View tvLoadView;

  @UiThread
  public AddYYPicDesActivity_ViewBinding(AddYYPicDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddYYPicDesActivity_ViewBinding(final AddYYPicDesActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget type throws here, with the quoted description in the message.
    // The fields after it are then left unset.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Both listeners are debounced and share one gate. A back tap followed very quickly by a Load
    // tap triggers only the back tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call and get no View field
    // here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLoad, "field 'tvLoad' and method 'onViewClicked'");
    target.tvLoad = Utils.castView(view, R.id.tvLoad, "field 'tvLoad'", TextView.class);
    tvLoadView = view;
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
    AddYYPicDesActivity target = this.target;
    // Throws on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's fields read null, so no code should touch them once unbind has
    // run.
    target.tvLeft = null;
    target.tvTitle = null;
    target.iv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvLoad = null;

    // Removing the listeners drops their captured reference to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvLoadView.setOnClickListener(null);
    tvLoadView = null;
  }
}
