/*
 * Connects StoreInPicsActivity's annotated fields to the views of its layout and routes clicks on
 * tvLeft and ivAdd to onViewClicked. unbind() reverses this.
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

public class StoreInPicsActivity_ViewBinding implements Unbinder {
  private StoreInPicsActivity target;

  private View tvLeftView;
  private View ivAddView;

  @UiThread
  public StoreInPicsActivity_ViewBinding(StoreInPicsActivity target) {
    // With no view given, the activity's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInPicsActivity_ViewBinding(final StoreInPicsActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws with this description, so a
    // layout change fails at bind time and not later.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener drops a repeated click that comes in before the main thread
    // re-enables it, which stops the popup or back action from firing twice.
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
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", TextView.class);
    ivAddView = view;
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
    StoreInPicsActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.gv = null;
    target.tvPicNum = null;
    target.ivAdd = null;
    target.llayBottom = null;

    // Removing the listeners stops the views from keeping references back to the activity after
    // unbinding.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
