/*
 * Connects TXRecordListActivity's title bar, list, loading layout and refresh layout to its
 * fields, and routes debounced clicks on tvLeft to its no-argument onViewClicked. The window's
 * decor view is the default search root. unbind nulls those fields and detaches the tvLeft
 * listener, and it may run only once.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class TXRecordListActivity_ViewBinding implements Unbinder {
  private TXRecordListActivity target;

  private View tvLeftView;

  @UiThread
  public TXRecordListActivity_ViewBinding(TXRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXRecordListActivity_ViewBinding(final TXRecordListActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // Kept so that unbind can remove the listener after the tvLeft field has been nulled.
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target handler takes no arguments, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TXRecordListActivity target = this.target;
    // Fails on a second unbind, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.lv = null;
    target.loading = null;
    target.refreshLayout = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
