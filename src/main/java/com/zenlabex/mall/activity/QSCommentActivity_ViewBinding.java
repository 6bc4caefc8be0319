/*
 * Connects the rider comment activity to its layout. Both clickable views send clicks to the same
 * onViewClicked, which tells them apart by view id. The rest of the fields are looked up and
 * type-checked once in the constructor. unbind clears every field and both listeners, and a second
 * call throws.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class QSCommentActivity_ViewBinding implements Unbinder {
  private QSCommentActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View tvLeftView;

  private View tvSubmitView;

  @UiThread
  public QSCommentActivity_ViewBinding(QSCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QSCommentActivity_ViewBinding(final QSCommentActivity target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the click method, so a missing id is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id between back and submit.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // The layout id is tvQsName while the field is tvQSName, so the id must keep that exact
    // spelling.
    target.tvQSName = Utils.findRequiredViewAsType(source, R.id.tvQsName, "field 'tvQSName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.etInfo, "field 'etInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Debounced like the back view, so a fast double tap on submit sends one request.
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
    QSCommentActivity target = this.target;
    // Calling unbind again after clearing throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.iv = null;
    target.tvQSName = null;
    target.ratingBar = null;
    target.etInfo = null;
    target.tvSubmit = null;

    // Both listeners hold the activity, so each is removed before its stored view reference is
    // dropped.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
