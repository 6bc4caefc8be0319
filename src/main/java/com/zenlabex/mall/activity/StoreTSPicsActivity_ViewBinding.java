/*
 * Binds StoreTSPicsActivity's fields to views in its layout and routes clicks on tvLeft and ivAdd
 * to its onViewClicked. The constructor resolves each id under a root view, casts the view to the
 * field's type, and keeps the two clickable views so unbind() can detach their listeners. unbind()
 * clears every field and may be called only once.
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

public class StoreTSPicsActivity_ViewBinding implements Unbinder {
  private StoreTSPicsActivity target;

  private View view2131231503;

  private View view2131230967;

  @UiThread
  public StoreTSPicsActivity_ViewBinding(StoreTSPicsActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreTSPicsActivity_ViewBinding(final StoreTSPicsActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup fails here with an error naming the field and method given
    // in the description string.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131231503 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to onViewClicked.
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
    view2131230967 = view;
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
    StoreTSPicsActivity target = this.target;
    // A second unbind() fails fast instead of touching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.gv = null;
    target.tvPicNum = null;
    target.ivAdd = null;
    target.llayBottom = null;

    view2131231503.setOnClickListener(null);
    view2131231503 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
  }
}
