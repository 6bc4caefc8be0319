/*
 * Connects the views of TXRecordActivity's layout to that activity's fields, and routes clicks on
 * three of those views to its onViewClicked(View) method. The constructor finds each view by id
 * under the source view. Butterknife's Utils throws if a required view is missing or has the wrong
 * type, so the layout must contain every id used here. The tvLeft, llayTj and tvTX views are also
 * kept in private fields so that unbind can detach their listeners. unbind reverses the work by
 * nulling every field it set. It may run only once per binding.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class TXRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null; a null value marks the bindings as
   * already cleared.
   */
  private TXRecordActivity target;

  /**
   * Raw references to the three clickable views, kept only so that unbind can remove their
   * listeners after it has nulled the activity's typed fields.
   */
  private View tvLeftView;
  private View llayTjView;
  private View tvTXView;

  @UiThread
  public TXRecordActivity_ViewBinding(TXRecordActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXRecordActivity_ViewBinding(final TXRecordActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.rlay = Utils.findRequiredViewAsType(source, R.id.rlay, "field 'rlay'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rlayHead = Utils.findRequiredViewAsType(source, R.id.rlayHead, "field 'rlayHead'", RelativeLayout.class);
    // Finds the view once and then casts it, so the same object serves both the typed field and
    // the listener registration.
    View view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // A debouncing listener drops repeated clicks that arrive in quick succession. It passes the
    // clicked view through, so one handler on the activity serves all three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSXType = Utils.findRequiredViewAsType(source, R.id.cbSX_Type, "field 'cbSXType'", CheckBox.class);
    target.cbSXTj = Utils.findRequiredViewAsType(source, R.id.cbSX_Tj, "field 'cbSXTj'", CheckBox.class);
    target.rlay113 = Utils.findRequiredViewAsType(source, R.id.rlay113, "field 'rlay113'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.llayTj, "field 'llayTj' and method 'onViewClicked'");
    target.llayTj = Utils.castView(view, R.id.llayTj, "field 'llayTj'", LinearLayout.class);
    llayTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvType = Utils.findRequiredViewAsType(source, R.id.lvType, "field 'lvType'", ListView.class);
    target.lvType2 = Utils.findRequiredViewAsType(source, R.id.lvType2, "field 'lvType2'", ListView.class);
    target.lvType3 = Utils.findRequiredViewAsType(source, R.id.lvType3, "field 'lvType3'", ListView.class);
    // line11 is bound as a plain View, with no type check.
    target.line11 = Utils.findRequiredView(source, R.id.line11, "field 'line11'");
    target.llayType = Utils.findRequiredViewAsType(source, R.id.llayType, "field 'llayType'", LinearLayout.class);
    target.rlayFooter = Utils.findRequiredViewAsType(source, R.id.rlayFooter, "field 'rlayFooter'", RelativeLayout.class);
    target.tvHadTX = Utils.findRequiredViewAsType(source, R.id.tvHadTX, "field 'tvHadTX'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTX, "field 'tvTX' and method 'onViewClicked'");
    target.tvTX = Utils.castView(view, R.id.tvTX, "field 'tvTX'", TextView.class);
    tvTXView = view;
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
    TXRecordActivity target = this.target;
    // A second call to unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored reference first, so the check above trips on any later call.
    this.target = null;

    target.tvMoney = null;
    target.rlay = null;
    target.tv = null;
    target.rlayHead = null;
    target.tvLeft = null;
    target.cbSXType = null;
    target.cbSXTj = null;
    target.rlay113 = null;
    target.rv = null;
    target.loading = null;
    target.refreshLayout = null;
    target.llayTj = null;
    target.lvType = null;
    target.lvType2 = null;
    target.lvType3 = null;
    target.line11 = null;
    target.llayType = null;
    target.rlayFooter = null;
    target.tvHadTX = null;
    target.tvTX = null;

    // The listeners are detached through the cached views, because the activity's fields for those
    // views were already nulled above.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    llayTjView.setOnClickListener(null);
    llayTjView = null;
    tvTXView.setOnClickListener(null);
    tvTXView = null;
  }
}
