/*
 * Wires the store-info activity's views into its fields by id and attaches click handling to four
 * of them: tvLeft, rlayPic, ivEdit and tvLocation. Every click on those four goes to the
 * activity's single onViewClicked. The binding keeps its own references to the clickable views so
 * that unbind can detach their listeners after the activity's fields have been set to null.
 * Calling unbind a second time throws.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class StoreInfoNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already cleared.
   */
  private StoreInfoNewActivity target;

  /**
   * These fields hold the clickable views separately from the activity's fields, because unbind
   * sets those fields to null before it removes the listeners.
   */
  private View tvLeftClickable;
  private View rlayPicClickable;
  private View ivEditClickable;
  private View tvLocationClickable;

  @UiThread
  public StoreInfoNewActivity_ViewBinding(StoreInfoNewActivity target) {
    // Searches from the window's decor view, so each bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInfoNewActivity_ViewBinding(final StoreInfoNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftClickable = view;
    // The debouncing listener collapses rapid repeated clicks. All four clickable views forward to
    // the same onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are lookup-only bindings: the view is found, cast to the stated type and stored, with
    // no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.ivStore, "field 'ivStore'", ImageView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayPic, "field 'rlayPic' and method 'onViewClicked'");
    target.rlayPic = Utils.castView(view, R.id.rlayPic, "field 'rlayPic'", RelativeLayout.class);
    rlayPicClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    ivEditClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvPhones = Utils.findRequiredViewAsType(source, R.id.tvPhones, "field 'tvPhones'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    tvLocationClickable = view;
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
    StoreInfoNewActivity target = this.target;
    // Guards against a double unbind, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivStore = null;
    target.tvChange = null;
    target.rlayPic = null;
    target.tv2 = null;
    target.ivEdit = null;
    target.tv3 = null;
    target.tvType = null;
    target.tv4 = null;
    target.tvPhones = null;
    target.tv5 = null;
    target.tvTime = null;
    target.tvLocation = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it.
    tvLeftClickable.setOnClickListener(null);
    tvLeftClickable = null;
    rlayPicClickable.setOnClickListener(null);
    rlayPicClickable = null;
    ivEditClickable.setOnClickListener(null);
    ivEditClickable = null;
    tvLocationClickable.setOnClickListener(null);
    tvLocationClickable = null;
  }
}
