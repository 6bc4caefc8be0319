/*
 * Fills OneFragment's view fields from its inflated layout and sends clicks on ivHead,
 * rlayFWSApply and ivHoneApply to its onViewClicked. Each lookup fails with an exception if the id
 * is missing or the view has the wrong type. unbind nulls every field, removes the three click
 * listeners, and throws if it is called a second time.
 */
package com.zenlabex.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OneFragment_ViewBinding implements Unbinder {
  private OneFragment target;

  /**
   * These three fields hold the click sources so unbind can remove their listeners even after the
   * target's own fields are cleared.
   */
  private View ivHeadClickView;
  private View rlayFWSApplyClickView;
  private View ivHoneApplyClickView;

  @UiThread
  public OneFragment_ViewBinding(final OneFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up as a plain View and then cast, because it is used both as a
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", ImageView.class);
    ivHeadClickView = view;
    // The debouncing listener drops rapid repeated clicks. All three click sources call the same
    // onViewClicked, which receives the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as fields only and get no click listener here.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    target.ivFws = Utils.findRequiredViewAsType(source, R.id.ivFws, "field 'ivFws'", ImageView.class);
    target.tvFwsTitle = Utils.findRequiredViewAsType(source, R.id.tvFwsTitle, "field 'tvFwsTitle'", TextView.class);
    target.tvFwsMsg = Utils.findRequiredViewAsType(source, R.id.tvFwsMsg, "field 'tvFwsMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayFWSApply, "field 'rlayFWSApply' and method 'onViewClicked'");
    target.rlayFWSApply = Utils.castView(view, R.id.rlayFWSApply, "field 'rlayFWSApply'", RelativeLayout.class);
    rlayFWSApplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvHintStore = Utils.findRequiredViewAsType(source, R.id.tvHintStore, "field 'tvHintStore'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlayApply = Utils.findRequiredViewAsType(source, R.id.rlayApply, "field 'rlayApply'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivHoneApply, "field 'ivHoneApply' and method 'onViewClicked'");
    target.ivHoneApply = Utils.castView(view, R.id.ivHoneApply, "field 'ivHoneApply'", ImageView.class);
    ivHoneApplyClickView = view;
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
    OneFragment target = this.target;
    // Clearing target right after this check makes a repeat call throw instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.iv = null;
    target.iv2 = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.ivFws = null;
    target.tvFwsTitle = null;
    target.tvFwsMsg = null;
    target.rlayFWSApply = null;
    target.rv = null;
    target.tvHint = null;
    target.tvHintStore = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.rlayApply = null;
    target.ivHoneApply = null;

    // Removing the listeners drops each view's reference to the binding and, through it, to the
    // fragment.
    ivHeadClickView.setOnClickListener(null);
    ivHeadClickView = null;
    rlayFWSApplyClickView.setOnClickListener(null);
    rlayFWSApplyClickView = null;
    ivHoneApplyClickView.setOnClickListener(null);
    ivHoneApplyClickView = null;
  }
}
