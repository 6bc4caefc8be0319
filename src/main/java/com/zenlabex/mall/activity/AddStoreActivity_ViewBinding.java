/*
 * Connects an AddStoreActivity to the views in its layout and sends nine views' clicks to the
 * activity's single onViewClicked method. The two-argument constructor looks up each required view
 * under the given root and stores it in the activity's field, cast to that field's type. For
 * clickable views it also keeps the view in a private field of this binder and attaches a
 * debouncing listener. unbind() reverses all of this: it nulls the activity's fields, detaches
 * those listeners and drops the kept views. It must run once, after the constructor, because a
 * second call throws.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

/**
 * Binds AddStoreActivity's views and sends its @OnClick ids' clicks to onViewClicked(View). Written
 * by hand. The integer ids in that @OnClick are, in order, tvStoreType, tvStartDate, tvEndDate,
 * tvStartTime, tvEndTime, tvStoreCity and tvCompanyType (their values are pinned in public.xml).
 */
public class AddStoreActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private AddStoreActivity target;

  /**
   * Each of these *View fields keeps a clicked view only so unbind can remove its listener; all
   * are set in the constructor and nulled in unbind.
   */
  private View tvLeftView;

  private View tvStoreTypeView;

  private View tvStoreCityView;

  private View tvCompanyTypeView;

  private View ivNextView;

  private View tvStartDateView;

  private View tvEndDateView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window; setContentView must already have run, or the required lookups throw.
   */
  @UiThread
  public AddStoreActivity_ViewBinding(AddStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is absent, and castView throws if the view found is not of
   * the field's type, so a layout without one of these ids fails here rather than later through a
   * null field.
   */
  @UiThread
  public AddStoreActivity_ViewBinding(final AddStoreActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding, so a double tap
    // does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to this one handler, so the activity has to tell the sources
        // apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are found and cast in one step and stored straight into the
    // activity.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStoreType, "field 'tvStoreType' and method 'onViewClicked'");
    target.tvStoreType = Utils.castView(view, R.id.tvStoreType, "field 'tvStoreType'", TextView.class);
    tvStoreTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    target.llay11 = Utils.findRequiredViewAsType(source, R.id.llay11, "field 'llay11'", LinearLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.etStore = Utils.findRequiredViewAsType(source, R.id.etStore, "field 'etStore'", EditText.class);
    target.iv00 = Utils.findRequiredViewAsType(source, R.id.iv00, "field 'iv00'", ImageView.class);
    target.llay22 = Utils.findRequiredViewAsType(source, R.id.llay22, "field 'llay22'", LinearLayout.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStoreCity, "field 'tvStoreCity' and method 'onViewClicked'");
    target.tvStoreCity = Utils.castView(view, R.id.tvStoreCity, "field 'tvStoreCity'", TextView.class);
    tvStoreCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvCompanyType, "field 'tvCompanyType' and method 'onViewClicked'");
    target.tvCompanyType = Utils.castView(view, R.id.tvCompanyType, "field 'tvCompanyType'", TextView.class);
    tvCompanyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvShopLoad = Utils.findRequiredViewAsType(source, R.id.tvShopLoad, "field 'tvShopLoad'", TextView.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'etTel'", EditText.class);
    target.tvHouseNo = Utils.findRequiredViewAsType(source, R.id.tvHouseNo, "field 'tvHouseNo'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.rlayApply = Utils.findRequiredViewAsType(source, R.id.rlayApply, "field 'rlayApply'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClicked'");
    // Cast to TextView, so the layout's ivNext must be a TextView or a subclass of it, or castView
    // throws.
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", TextView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The date and time views only take clicks: no activity field receives them, and only this
    // binder keeps them, so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tvStartDate, "method 'onViewClicked'");
    tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndDate, "method 'onViewClicked'");
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "method 'onViewClicked'");
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "method 'onViewClicked'");
    tvEndTimeView = view;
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
    // Read into a local before this.target is cleared, so the rest of the method still reaches the
    // activity while the binder already reads as unbound.
    AddStoreActivity target = this.target;
    // A second call stops here instead of reaching the click views below, which were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null, so view access must not
    // happen after unbind.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvOne = null;
    target.scrollView = null;
    target.tv0 = null;
    target.tvThree = null;
    target.tvTwo = null;
    target.tv1 = null;
    target.tvStoreType = null;
    target.iv0 = null;
    target.llay11 = null;
    target.tv3 = null;
    target.etStore = null;
    target.iv00 = null;
    target.llay22 = null;
    target.tv6 = null;
    target.tvStoreCity = null;
    target.iv = null;
    target.tvCompanyType = null;
    target.iv2 = null;
    target.tvShopLoad = null;
    target.etTel = null;
    target.tvHouseNo = null;
    target.etCode = null;
    target.rlayApply = null;
    target.ivNext = null;

    // Each anonymous listener captured target, so detaching it drops the view's reference back to
    // the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvStoreTypeView.setOnClickListener(null);
    tvStoreTypeView = null;
    tvStoreCityView.setOnClickListener(null);
    tvStoreCityView = null;
    tvCompanyTypeView.setOnClickListener(null);
    tvCompanyTypeView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
  }
}
