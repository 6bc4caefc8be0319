/*
 * Looks up the views of a FourFragment layout by id, stores them in the fragment's fields, and
 * attaches click handlers that all forward to the fragment's single onViewClicked method. The
 * constructor does all the binding in one pass over the source view, and unbind later reverses it
 * by clearing those fields and detaching each listener. The binding keeps its own references to
 * the clickable views because the fragment's fields are nulled before the listeners are removed,
 * and because rlayMsg has a handler but no fragment field. The constructor runs once, on the UI
 * thread, and unbind may follow only once.
 */
package com.zenlabex.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlabex.mall.R;

public class FourFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * released, which is how a second unbind call is detected.
   */
  private FourFragment target;

  /**
   * Views that received a click listener, kept so unbind can still detach each listener after the
   * fragment's fields are nulled. rlayMsgClick is the only reference to its view, since the
   * fragment has no field for it.
   */
  private View ivHeadClick;
  private View tvNameClick;
  private View llayStoreInfoClick;
  private View llayStorePicClick;
  private View llayTSPicClick;
  private View llayPJClick;
  private View rlayFwsClick;
  private View rlayHTClick;
  private View rlayCodeClick;
  private View rlayWTClick;
  private View rlayFeedbackClick;
  private View rlayPTClick;
  private View rlaySettingClick;
  private View rlayMsgClick;

  /**
   * Each required lookup throws IllegalStateException naming the field or method when the id is
   * missing from source. castView throws when the view has another type. Either way, a layout
   * mismatch fails here rather than later in the fragment. Views are touched, so this must run on
   * the UI thread.
   */
  @UiThread
  public FourFragment_ViewBinding(final FourFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener: the view is found once, cast
    // into the field, remembered for unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    ivHeadClick = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is released on
    // the main thread, so a fast double tap reaches onViewClicked once. The handler receives the
    // clicked view, which lets one method tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no handler use findRequiredViewAsType, which does the lookup and the cast in one
    // call. They need nothing in unbind beyond nulling the field.
    target.rllayHead = Utils.findRequiredViewAsType(source, R.id.rllayHead, "field 'rllayHead'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayStoreInfo, "field 'llayStoreInfo' and method 'onViewClicked'");
    target.llayStoreInfo = Utils.castView(view, R.id.llayStoreInfo, "field 'llayStoreInfo'", LinearLayout.class);
    llayStoreInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayStorePic, "field 'llayStorePic' and method 'onViewClicked'");
    target.llayStorePic = Utils.castView(view, R.id.llayStorePic, "field 'llayStorePic'", LinearLayout.class);
    llayStorePicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayTSPic, "field 'llayTSPic' and method 'onViewClicked'");
    target.llayTSPic = Utils.castView(view, R.id.llayTSPic, "field 'llayTSPic'", LinearLayout.class);
    llayTSPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayPJ, "field 'llayPJ' and method 'onViewClicked'");
    target.llayPJ = Utils.castView(view, R.id.llayPJ, "field 'llayPJ'", LinearLayout.class);
    llayPJClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rllayTool = Utils.findRequiredViewAsType(source, R.id.rllayTool, "field 'rllayTool'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvRightValue1 = Utils.findRequiredViewAsType(source, R.id.tvRightValue1, "field 'tvRightValue1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayFws, "field 'rlayFws' and method 'onViewClicked'");
    target.rlayFws = Utils.castView(view, R.id.rlayFws, "field 'rlayFws'", RelativeLayout.class);
    rlayFwsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvRightValue2 = Utils.findRequiredViewAsType(source, R.id.tvRightValue2, "field 'tvRightValue2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayHT, "field 'rlayHT' and method 'onViewClicked'");
    target.rlayHT = Utils.castView(view, R.id.rlayHT, "field 'rlayHT'", RelativeLayout.class);
    rlayHTClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tvRightValue3 = Utils.findRequiredViewAsType(source, R.id.tvRightValue3, "field 'tvRightValue3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayCode, "field 'rlayCode' and method 'onViewClicked'");
    target.rlayCode = Utils.castView(view, R.id.rlayCode, "field 'rlayCode'", RelativeLayout.class);
    rlayCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.tvRightValue4 = Utils.findRequiredViewAsType(source, R.id.tvRightValue4, "field 'tvRightValue4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayWT, "field 'rlayWT' and method 'onViewClicked'");
    target.rlayWT = Utils.castView(view, R.id.rlayWT, "field 'rlayWT'", RelativeLayout.class);
    rlayWTClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.tvRightValue5 = Utils.findRequiredViewAsType(source, R.id.tvRightValue5, "field 'tvRightValue5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayFeedback, "field 'rlayFeedback' and method 'onViewClicked'");
    target.rlayFeedback = Utils.castView(view, R.id.rlayFeedback, "field 'rlayFeedback'", RelativeLayout.class);
    rlayFeedbackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
    target.tvRightValue6 = Utils.findRequiredViewAsType(source, R.id.tvRightValue6, "field 'tvRightValue6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayPT, "field 'rlayPT' and method 'onViewClicked'");
    target.rlayPT = Utils.castView(view, R.id.rlayPT, "field 'rlayPT'", RelativeLayout.class);
    rlayPTClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'iv7'", ImageView.class);
    target.tvRightValue7 = Utils.findRequiredViewAsType(source, R.id.tvRightValue7, "field 'tvRightValue7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlaySetting, "field 'rlaySetting' and method 'onViewClicked'");
    target.rlaySetting = Utils.castView(view, R.id.rlaySetting, "field 'rlaySetting'", RelativeLayout.class);
    rlaySettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.ivRedPoint, "field 'ivRedPoint'", ImageView.class);
    // Only the handler is bound here: the description names just the method, and no fragment field
    // receives this view, so unbind has no fragment field to clear for it.
    view = Utils.findRequiredView(source, R.id.rlayMsg, "method 'onViewClicked'");
    rlayMsgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Detaches this binding from the fragment. A second call finds target null and throws
   * IllegalStateException. Overrides must call super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    FourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so the binding stops holding the fragment, and so a repeated
    // call fails at the check above instead of reaching the click views below, which are already
    // null.
    this.target = null;

    // Nulling every bound field lets the views be collected once the fragment's view is gone, even
    // if the fragment object itself lives on.
    target.ivHead = null;
    target.tvName = null;
    target.rllayHead = null;
    target.tv = null;
    target.llayStoreInfo = null;
    target.llayStorePic = null;
    target.llayTSPic = null;
    target.llayPJ = null;
    target.rllayTool = null;
    target.iv1 = null;
    target.tvRightValue1 = null;
    target.rlayFws = null;
    target.iv2 = null;
    target.tvRightValue2 = null;
    target.rlayHT = null;
    target.iv3 = null;
    target.tvRightValue3 = null;
    target.rlayCode = null;
    target.iv4 = null;
    target.tvRightValue4 = null;
    target.rlayWT = null;
    target.iv5 = null;
    target.tvRightValue5 = null;
    target.rlayFeedback = null;
    target.iv6 = null;
    target.tvRightValue6 = null;
    target.rlayPT = null;
    target.iv7 = null;
    target.tvRightValue7 = null;
    target.rlaySetting = null;
    target.ivRedPoint = null;

    // Setting each listener to null removes the anonymous handlers, which capture the fragment, so
    // the views no longer keep it reachable. The binding's own references are dropped right after.
    ivHeadClick.setOnClickListener(null);
    ivHeadClick = null;
    tvNameClick.setOnClickListener(null);
    tvNameClick = null;
    llayStoreInfoClick.setOnClickListener(null);
    llayStoreInfoClick = null;
    llayStorePicClick.setOnClickListener(null);
    llayStorePicClick = null;
    llayTSPicClick.setOnClickListener(null);
    llayTSPicClick = null;
    llayPJClick.setOnClickListener(null);
    llayPJClick = null;
    rlayFwsClick.setOnClickListener(null);
    rlayFwsClick = null;
    rlayHTClick.setOnClickListener(null);
    rlayHTClick = null;
    rlayCodeClick.setOnClickListener(null);
    rlayCodeClick = null;
    rlayWTClick.setOnClickListener(null);
    rlayWTClick = null;
    rlayFeedbackClick.setOnClickListener(null);
    rlayFeedbackClick = null;
    rlayPTClick.setOnClickListener(null);
    rlayPTClick = null;
    rlaySettingClick.setOnClickListener(null);
    rlaySettingClick = null;
    rlayMsgClick.setOnClickListener(null);
    rlayMsgClick = null;
  }
}
