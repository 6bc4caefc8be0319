/*
 * Finds each view field of UserInfoActivity by id under a root view and casts it to the field's
 * type. It wires tvLeft, rlayPwd and rlayPhone to onViewClicked through debouncing click
 * listeners. Those three views are also kept in fields, so unbind can detach their listeners after
 * nulling the activity's view fields. Binding needs the layout to be set first, and unbind can run
 * only once.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlabex.mall.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private UserInfoActivity target;

  private View tvLeftView;
  private View rlayPwdView;
  private View rlayPhoneView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set;
    // UserInfoActivity calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener ignores clicks that follow another too closely, so rapid double
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", TextView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayPwd, "field 'rlayPwd' and method 'onViewClicked'");
    target.rlayPwd = Utils.castView(view, R.id.rlayPwd, "field 'rlayPwd'", RelativeLayout.class);
    rlayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayPhone, "field 'rlayPhone' and method 'onViewClicked'");
    target.rlayPhone = Utils.castView(view, R.id.rlayPhone, "field 'rlayPhone'", RelativeLayout.class);
    rlayPhoneView = view;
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
    UserInfoActivity target = this.target;
    // A second call throws here instead of touching bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivHead = null;
    target.tvNickName = null;
    target.tv4 = null;
    target.tvPwd = null;
    target.iv4 = null;
    target.rlayPwd = null;
    target.tv5 = null;
    target.tvPhone = null;
    target.iv5 = null;
    target.rlayPhone = null;

    // Removing the listeners stops these views from holding the activity through them after
    // unbind.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    rlayPwdView.setOnClickListener(null);
    rlayPwdView = null;
    rlayPhoneView.setOnClickListener(null);
    rlayPhoneView = null;
  }
}
