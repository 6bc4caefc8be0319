/*
 * Connects a LoginActivity to its layout. The two-argument constructor looks up each required view
 * by id and stores it in the activity's field. Seven of those views are also wired to the
 * activity's onViewClicked(View) through debounced click listeners. The seven clickable views are
 * kept in this object's own fields so that unbind() can detach their listeners later. The
 * one-argument constructor searches from the window's decor view, so it should run after the
 * activity's content view is set. unbind() may be called once: it nulls the activity's fields and
 * clears the listeners, and a second call throws.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). A null value marks the binding as cleared, which makes any later unbind()
   * throw.
   */
  private LoginActivity target;

  /**
   * Each of these view fields keeps one clickable view so unbind() can remove the listener it was
   * given. They are separate from the activity's fields, which unbind() nulls first.
   */
  private View tvPwdTitleView;

  private View tvGetCodeView;

  private View tvCodeTitleView;

  private View tvForgetView;

  private View tvLoginView;

  private View llayApplyView;

  private View tvXieYiView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Delegates with the decor view as the root, so lookups cover the whole window, including the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from the source tree. A layout missing any of these ids therefore fails here instead of
    // leaving a null field for later.
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.ivHeadBg, "field 'ivHeadBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // Clickable views are fetched untyped first so the same reference can serve as the listener
    // holder. castView then checks the type before the activity field is assigned.
    view = Utils.findRequiredView(source, R.id.tvPwdTitle, "field 'tvPwdTitle' and method 'onViewClicked'");
    target.tvPwdTitle = Utils.castView(view, R.id.tvPwdTitle, "field 'tvPwdTitle'", TextView.class);
    tvPwdTitleView = view;
    // All seven listeners forward to one handler, which receives the clicked view as its only way
    // to tell the sources apart. The debouncing base class drops repeat taps that arrive before it
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.yanzmid = Utils.findRequiredViewAsType(source, R.id.yanzmid, "field 'yanzmid'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlay2 = Utils.findRequiredViewAsType(source, R.id.rlay2, "field 'rlay2'", RelativeLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.cbEye, "field 'cbEye'", CheckBox.class);
    target.rlay3 = Utils.findRequiredViewAsType(source, R.id.rlay3, "field 'rlay3'", RelativeLayout.class);
    target.llay5 = Utils.findRequiredViewAsType(source, R.id.llay5, "field 'llay5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCodeTitle, "field 'tvCodeTitle' and method 'onViewClicked'");
    target.tvCodeTitle = Utils.castView(view, R.id.tvCodeTitle, "field 'tvCodeTitle'", TextView.class);
    tvCodeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayApply, "field 'llayApply' and method 'onViewClicked'");
    target.llayApply = Utils.castView(view, R.id.llayApply, "field 'llayApply'", LinearLayout.class);
    llayApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvXieYi, "field 'tvXieYi' and method 'onViewClicked'");
    target.tvXieYi = Utils.castView(view, R.id.tvXieYi, "field 'tvXieYi'", TextView.class);
    tvXieYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cb is looked up last but, like every other field here, is required, so a missing id throws.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is read into a local before it is cleared, so the fields below can still be
    // nulled after the guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBg = null;
    target.tvTitle = null;
    target.tvPwdTitle = null;
    target.etAccount = null;
    target.yanzmid = null;
    target.tvGetCode = null;
    target.rlay2 = null;
    target.etPwd = null;
    target.cbEye = null;
    target.rlay3 = null;
    target.llay5 = null;
    target.tvCodeTitle = null;
    target.tvForget = null;
    target.tvLogin = null;
    target.llayApply = null;
    target.tvXieYi = null;
    target.cb = null;

    // Each anonymous listener captures the activity. Clearing them removes the views' references
    // back to the activity through those listeners.
    tvPwdTitleView.setOnClickListener(null);
    tvPwdTitleView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvCodeTitleView.setOnClickListener(null);
    tvCodeTitleView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llayApplyView.setOnClickListener(null);
    llayApplyView = null;
    tvXieYiView.setOnClickListener(null);
    tvXieYiView = null;
  }
}
