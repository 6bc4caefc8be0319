/*
 * Wires the picture-detail screen's views into the activity's fields by id. tvLeft and tvDel get
 * click listeners that both forward to the activity's onViewClicked. unbind sets every bound field
 * to null, detaches both listeners, and throws if it is called again.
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

public class StorePicsInfoActivity_ViewBinding implements Unbinder {
  private StorePicsInfoActivity target;

  /**
   * These fields hold the clickable views separately, because unbind sets the activity's fields to
   * null before it removes the listeners.
   */
  private View tvLeftClickable;
  private View tvDelClickable;

  @UiThread
  public StorePicsInfoActivity_ViewBinding(StorePicsInfoActivity target) {
    // Searches from the window's decor view, so every bound id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorePicsInfoActivity_ViewBinding(final StorePicsInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftClickable = view;
    // The debouncing listener collapses rapid repeated clicks. Both views share onViewClicked,
    // which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvDel, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
    tvDelClickable = view;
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
    StorePicsInfoActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.iv = null;
    target.tvDel = null;

    // Clearing the listeners drops the anonymous classes that capture the activity.
    tvLeftClickable.setOnClickListener(null);
    tvLeftClickable = null;
    tvDelClickable.setOnClickListener(null);
    tvDelClickable = null;
  }
}
