/*
 * Wires the album screen's views into the activity's fields by id. tvLeft and ivAdd get click
 * listeners that forward to the activity's onViewClicked. unbind sets every bound field to null,
 * detaches both listeners, and throws if it is called a second time.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class StorePicsActivity_ViewBinding implements Unbinder {
  private StorePicsActivity target;

  /**
   * These fields hold the clickable views separately, because unbind sets the activity's fields to
   * null before it removes the listeners.
   */
  private View tvLeftClickable;
  private View ivAddClickable;

  @UiThread
  public StorePicsActivity_ViewBinding(StorePicsActivity target) {
    // Searches from the window's decor view, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorePicsActivity_ViewBinding(final StorePicsActivity target, View source) {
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
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tvPicNum, "field 'tvPicNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    // ivAdd is cast to TextView, which matches the type the activity declares for that field.
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", TextView.class);
    ivAddClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayBottom = Utils.findRequiredViewAsType(source, R.id.llayBottom, "field 'llayBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePicsActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.gv = null;
    target.tvPicNum = null;
    target.ivAdd = null;
    target.llayBottom = null;

    // Clearing the listeners drops the anonymous classes that capture the activity.
    tvLeftClickable.setOnClickListener(null);
    tvLeftClickable = null;
    ivAddClickable.setOnClickListener(null);
    ivAddClickable = null;
  }
}
