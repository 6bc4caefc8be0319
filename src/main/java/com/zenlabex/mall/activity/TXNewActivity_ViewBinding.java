/*
 * Connects a TXNewActivity to the views of its layout and sends the clicks of three of them to the
 * activity. The constructor looks up each view by resource id under a root view, stores it in the
 * activity's field and keeps its own reference to each clickable view. unbind must run once, after
 * binding: it clears the activity's fields and the click listeners so the views stop referring to
 * the activity.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.zenlabex.mall.view.MyGridView;

public class TXNewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind call is detected.
   */
  private TXNewActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View tvLeftView;
  private View tvAllView;
  private View tvSubmitView;

  @UiThread
  public TXNewActivity_ViewBinding(TXNewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXNewActivity_ViewBinding(final TXNewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source; the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener drops a further click until the current one has been handled, so one
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.rlay = Utils.findRequiredViewAsType(source, R.id.rlay, "field 'rlay'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rlayHead = Utils.findRequiredViewAsType(source, R.id.rlayHead, "field 'rlayHead'", RelativeLayout.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tvYuan, "field 'tvYuan'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a plain View with no cast, so any view type for this id is accepted.
    target.line222 = Utils.findRequiredView(source, R.id.line222, "field 'line222'");
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    target.gvPayType = Utils.findRequiredViewAsType(source, R.id.gvPayType, "field 'gvPayType'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TXNewActivity target = this.target;
    // A second call fails here instead of dereferencing stale listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvMoney = null;
    target.rlay = null;
    target.tv = null;
    target.rlayHead = null;
    target.tv11 = null;
    target.tvYuan = null;
    target.etMoney = null;
    target.tvAll = null;
    target.line222 = null;
    target.tvHint = null;
    target.tv22 = null;
    target.gvPayType = null;
    target.tvSubmit = null;

    // Each anonymous listener captures the activity, so it is removed to release that reference
    // from the view.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
