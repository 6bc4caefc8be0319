/*
 * Connects StoreTSPicsInfoActivity's fields to the views in its layout and sends clicks on tvLeft,
 * tvDel, ivPic, iv and ivSave to the single onViewClicked, which tells them apart by view id. Each
 * clickable view is kept in its own field so unbind() can remove its listener later. tvTitle,
 * tvRight, llayPic and etInfo are only looked up. The constructor expects every id to exist under
 * the root, and unbind() must run at most once.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class StoreTSPicsInfoActivity_ViewBinding implements Unbinder {
  private StoreTSPicsInfoActivity target;

  private View view2131231503;

  private View view2131231465;

  private View view2131230988;

  private View view2131230954;

  private View view2131230992;

  @UiThread
  public StoreTSPicsInfoActivity_ViewBinding(StoreTSPicsInfoActivity target) {
    // The window's decor view is the search root, so binding must happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreTSPicsInfoActivity_ViewBinding(final StoreTSPicsInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, and it is used in the error if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view2131231503 = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDel, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
    view2131231465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.ivPic, "field 'ivPic'", ImageView.class);
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    // iv and ivPic both open the photo popup, because they share one case in the handler.
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llayPic and etInfo are plain lookups with no click listener attached.
    target.llayPic = Utils.findRequiredViewAsType(source, R.id.llayPic, "field 'llayPic'", LinearLayout.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.etInfo, "field 'etInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSave, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.ivSave, "field 'ivSave'", TextView.class);
    view2131230992 = view;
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
    StoreTSPicsInfoActivity target = this.target;
    // Calling unbind() twice throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvDel = null;
    target.ivPic = null;
    target.iv = null;
    target.llayPic = null;
    target.etInfo = null;
    target.ivSave = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    view2131231503.setOnClickListener(null);
    view2131231503 = null;
    view2131231465.setOnClickListener(null);
    view2131231465 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
  }
}
