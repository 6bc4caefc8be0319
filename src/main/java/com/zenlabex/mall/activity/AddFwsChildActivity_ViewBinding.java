/*
 * Wires an AddFwsChildActivity to its layout. The constructor looks up each required view by id
 * inside a source view and stores it in the activity's fields. It also gives three views one
 * debounced click listener each, and all three forward to the activity's single onViewClicked
 * handler. Those three clickable views are kept in this object's own fields so unbind can detach
 * their listeners later. unbind can succeed only once per binding, because it nulls the target
 * first and throws on a second call.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class AddFwsChildActivity_ViewBinding implements Unbinder {
  private AddFwsChildActivity target;

  private View viewTvLeft;

  private View viewTvArea;

  private View viewIvNext;

  @UiThread
  public AddFwsChildActivity_ViewBinding(AddFwsChildActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFwsChildActivity_ViewBinding(final AddFwsChildActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing from the
    // layout. The same view is then cast, kept for unbind and given its click listener.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked receives the clicked view
    // once and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.etFws = Utils.findRequiredViewAsType(source, R.id.etFws, "field 'etFws'", EditText.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'etTel'", EditText.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", EditText.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.etPointRate = Utils.findRequiredViewAsType(source, R.id.etPointRate, "field 'etPointRate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", TextView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFwsChildActivity target = this.target;
    // Copying target to a local and nulling the field before clearing makes a second unbind fail
    // fast instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tv1 = null;
    target.etFws = null;
    target.tv6 = null;
    target.tvArea = null;
    target.iv2 = null;
    target.tv3 = null;
    target.etTel = null;
    target.tv8 = null;
    target.tvPwd = null;
    target.tv4 = null;
    target.etPointRate = null;
    target.ivNext = null;

    // Removing the listeners stops the views from holding anonymous listeners that capture the
    // activity after unbind.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
  }
}
