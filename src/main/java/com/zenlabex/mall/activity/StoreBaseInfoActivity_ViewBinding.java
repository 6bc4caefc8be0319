/*
 * Binds StoreBaseInfoActivity's views by id in the ButterKnife pattern and sends clicks on ten of
 * them to its onViewClicked. The constructor looks up each required view and casts it into the
 * activity's field. For each clickable view it attaches a listener and keeps a reference to that
 * view, so the listener can be removed later. unbind reverses all of this: it nulls the activity's
 * fields and detaches each listener, and it may be called only once.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class StoreBaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second call is
   * detected.
   */
  private StoreBaseInfoActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's own
   * fields have been nulled.
   */
  private View tvLeftView;
  private View tvStoreTypeView;
  private View tvStoreCityView;
  private View tvStartDateView;
  private View tvEndDateView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View ivSaveView;
  private View tvPSStartTimeView;
  private View tvPSEndTimeView;

  @UiThread
  public StoreBaseInfoActivity_ViewBinding(StoreBaseInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreBaseInfoActivity_ViewBinding(final StoreBaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout. The description string names the
    // field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStoreType, "field 'tvStoreType' and method 'onViewClicked'");
    target.tvStoreType = Utils.castView(view, R.id.tvStoreType, "field 'tvStoreType'", TextView.class);
    tvStoreTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStore = Utils.findRequiredViewAsType(source, R.id.etStore, "field 'etStore'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'etTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvStoreCity, "field 'tvStoreCity' and method 'onViewClicked'");
    target.tvStoreCity = Utils.castView(view, R.id.tvStoreCity, "field 'tvStoreCity'", TextView.class);
    tvStoreCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", EditText.class);
    target.etPointRate = Utils.findRequiredViewAsType(source, R.id.etPointRate, "field 'etPointRate'", EditText.class);
    // tvRight is bound, but no click listener is attached to it.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndDate, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSave, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.ivSave, "field 'ivSave'", TextView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPSStartTime, "field 'tvPSStartTime' and method 'onViewClicked'");
    target.tvPSStartTime = Utils.castView(view, R.id.tvPSStartTime, "field 'tvPSStartTime'", TextView.class);
    tvPSStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPSEndTime, "field 'tvPSEndTime' and method 'onViewClicked'");
    target.tvPSEndTime = Utils.castView(view, R.id.tvPSEndTime, "field 'tvPSEndTime'", TextView.class);
    tvPSEndTimeView = view;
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
    StoreBaseInfoActivity target = this.target;
    // A second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvStoreType = null;
    target.etStore = null;
    target.etTel = null;
    target.tvStoreCity = null;
    target.tvAddress = null;
    target.etPointRate = null;
    target.tvRight = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivSave = null;
    target.tvPSStartTime = null;
    target.tvPSEndTime = null;

    // Each listener is cleared, so the views no longer hold handlers that call back into the
    // activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvStoreTypeView.setOnClickListener(null);
    tvStoreTypeView = null;
    tvStoreCityView.setOnClickListener(null);
    tvStoreCityView = null;
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    tvPSStartTimeView.setOnClickListener(null);
    tvPSStartTimeView = null;
    tvPSEndTimeView.setOnClickListener(null);
    tvPSEndTimeView = null;
  }
}
