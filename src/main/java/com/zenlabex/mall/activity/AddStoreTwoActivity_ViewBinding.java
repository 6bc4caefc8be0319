/*
 * Connects AddStoreTwoActivity to its layout with ButterKnife. The constructor looks up sixty
 * views under a root view, checks each against the widget type its field needs, and stores it in
 * the activity. It also puts a debounced click listener on seventeen of those views. Every
 * listener forwards to the activity's single onViewClicked(View), which can only tell the sources
 * apart by view id. The seventeen clickable views are also kept in this object's own fields, so
 * that unbind can later detach their listeners. The binding is one-shot: build it after the layout
 * is inflated and call unbind once, because a second call throws IllegalStateException.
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
 * Holds the activity between binding and unbinding. As an Unbinder, it lets all view references
 * and listeners be released through one unbind call.
 */
public class AddStoreTwoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind. unbind sets it to null and uses that null to
   * detect a repeated call.
   */
  private AddStoreTwoActivity target;

  /**
   * Each of the seventeen View fields here keeps a view that was given a click listener, so that
   * unbind can remove it. Views bound without a listener need no such field.
   */
  private View tvLeftView;
  private View tv111View;
  private View tvYYTypeView;
  private View tvAddView;
  private View ivYYView;
  private View tvZAddView;
  private View ivZView;
  private View tvFAddView;
  private View ivFView;
  private View tvStoreOutAddView;
  private View ivStoreOutView;
  private View tvStoreInAddView;
  private View ivStoreInView;
  private View tvSubmitView;
  private View ivStoreInAddView;
  private View tvMyPhotoView;
  private View ivMyPhotoView;

  @UiThread
  public AddStoreTwoActivity_ViewBinding(AddStoreTwoActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist
    // somewhere in the activity's content. setContentView has to run before this constructor, or
    // the required lookups throw. Like any view access, this must happen on the main thread.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains all sixty ids; the one-argument form simply passes the
   * decor view.
   */
  @UiThread
  public AddStoreTwoActivity_ViewBinding(final AddStoreTwoActivity target, View source) {
    // Stored before any lookup so that the listeners and unbind work on the same activity. The
    // parameter is final because each anonymous listener below captures it.
    this.target = target;

    View view;
    // Worked case: findRequiredView searches source for R.id.tvLeft and throws if it is absent,
    // putting the quoted description into the message. castView then checks that the view is a
    // TextView. The same View object is saved in tvLeftView and given the listener. A tap
    // therefore reaches onViewClicked with a view whose getId() is R.id.tvLeft.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the last accepted one. That gate is shared by all such listeners, so two very quick
    // taps, even on two different bound views, produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself; onViewClicked needs it for its id switch.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step. It is used for views
    // with no click handler, which is why these get no View field in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.iv00 = Utils.findRequiredViewAsType(source, R.id.iv00, "field 'iv00'", ImageView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    // The class argument must match the actual widget class in the layout. If the layout puts a
    // different type under this id, the check throws instead of binding.
    target.llay11 = Utils.findRequiredViewAsType(source, R.id.llay11, "field 'llay11'", LinearLayout.class);
    // Same four steps as tvLeft: find, cast, remember in tv111View, attach a listener. All
    // seventeen clickable views repeat this and differ only in id, field and expected type.
    view = Utils.findRequiredView(source, R.id.tv111, "field 'tv111' and method 'onViewClicked'");
    target.tv111 = Utils.castView(view, R.id.tv111, "field 'tv111'", TextView.class);
    tv111View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.rlayStoreInfo = Utils.findRequiredViewAsType(source, R.id.rlayStoreInfo, "field 'rlayStoreInfo'", RelativeLayout.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv44 = Utils.findRequiredViewAsType(source, R.id.tv44, "field 'tv44'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvYYType, "field 'tvYYType' and method 'onViewClicked'");
    target.tvYYType = Utils.castView(view, R.id.tvYYType, "field 'tvYYType'", TextView.class);
    tvYYTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv44 = Utils.findRequiredViewAsType(source, R.id.iv44, "field 'iv44'", ImageView.class);
    target.rlayType = Utils.findRequiredViewAsType(source, R.id.rlayType, "field 'rlayType'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.etYYName = Utils.findRequiredViewAsType(source, R.id.etYYName, "field 'etYYName'", EditText.class);
    target.rlayYYName = Utils.findRequiredViewAsType(source, R.id.rlayYYName, "field 'rlayYYName'", RelativeLayout.class);
    target.tv66 = Utils.findRequiredViewAsType(source, R.id.tv66, "field 'tv66'", TextView.class);
    target.etYYCode = Utils.findRequiredViewAsType(source, R.id.etYYCode, "field 'etYYCode'", EditText.class);
    target.rlayYYCode = Utils.findRequiredViewAsType(source, R.id.rlayYYCode, "field 'rlayYYCode'", RelativeLayout.class);
    // tvAdd and the ivYY image just below each get their own listener and reach onViewClicked as
    // separate views. They can only be told apart there by their ids.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYY, "field 'ivYY' and method 'onViewClicked'");
    target.ivYY = Utils.castView(view, R.id.ivYY, "field 'ivYY'", ImageView.class);
    ivYYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayYY = Utils.findRequiredViewAsType(source, R.id.rlayYY, "field 'rlayYY'", RelativeLayout.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    target.tv46 = Utils.findRequiredViewAsType(source, R.id.tv46, "field 'tv46'", TextView.class);
    target.etFRName = Utils.findRequiredViewAsType(source, R.id.etFRName, "field 'etFRName'", EditText.class);
    target.rlayFRName = Utils.findRequiredViewAsType(source, R.id.rlayFRName, "field 'rlayFRName'", RelativeLayout.class);
    target.tv47 = Utils.findRequiredViewAsType(source, R.id.tv47, "field 'tv47'", TextView.class);
    target.etFRID = Utils.findRequiredViewAsType(source, R.id.etFRID, "field 'etFRID'", EditText.class);
    target.rlayFRID = Utils.findRequiredViewAsType(source, R.id.rlayFRID, "field 'rlayFRID'", RelativeLayout.class);
    target.tv48 = Utils.findRequiredViewAsType(source, R.id.tv48, "field 'tv48'", TextView.class);
    // Each lookup stands alone, so the order of these lines has no effect on the result. What
    // matters is that every id exists in the layout. One missing id aborts the constructor, and
    // every field after it stays unset.
    target.rlayFREmail = Utils.findRequiredViewAsType(source, R.id.rlayFREmail, "field 'rlayFREmail'", RelativeLayout.class);
    target.etFRPhone = Utils.findRequiredViewAsType(source, R.id.etFRPhone, "field 'etFRPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvZAdd, "field 'tvZAdd' and method 'onViewClicked'");
    target.tvZAdd = Utils.castView(view, R.id.tvZAdd, "field 'tvZAdd'", TextView.class);
    tvZAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivZ, "field 'ivZ' and method 'onViewClicked'");
    target.ivZ = Utils.castView(view, R.id.ivZ, "field 'ivZ'", ImageView.class);
    ivZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayZ = Utils.findRequiredViewAsType(source, R.id.rlayZ, "field 'rlayZ'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFAdd, "field 'tvFAdd' and method 'onViewClicked'");
    target.tvFAdd = Utils.castView(view, R.id.tvFAdd, "field 'tvFAdd'", TextView.class);
    tvFAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivF, "field 'ivF' and method 'onViewClicked'");
    target.ivF = Utils.castView(view, R.id.ivF, "field 'ivF'", ImageView.class);
    ivFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayF = Utils.findRequiredViewAsType(source, R.id.rlayF, "field 'rlayF'", RelativeLayout.class);
    target.rlayFR = Utils.findRequiredViewAsType(source, R.id.rlayFR, "field 'rlayFR'", RelativeLayout.class);
    target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
    // The add text and the image beside it are again two independent click sources. The same holds
    // for each text/image pair further down.
    view = Utils.findRequiredView(source, R.id.tvStoreOutAdd, "field 'tvStoreOutAdd' and method 'onViewClicked'");
    target.tvStoreOutAdd = Utils.castView(view, R.id.tvStoreOutAdd, "field 'tvStoreOutAdd'", TextView.class);
    tvStoreOutAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStoreOut, "field 'ivStoreOut' and method 'onViewClicked'");
    target.ivStoreOut = Utils.castView(view, R.id.ivStoreOut, "field 'ivStoreOut'", ImageView.class);
    ivStoreOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayStoreOut = Utils.findRequiredViewAsType(source, R.id.rlayStoreOut, "field 'rlayStoreOut'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvStoreInAdd, "field 'tvStoreInAdd' and method 'onViewClicked'");
    target.tvStoreInAdd = Utils.castView(view, R.id.tvStoreInAdd, "field 'tvStoreInAdd'", TextView.class);
    tvStoreInAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStoreIn, "field 'ivStoreIn' and method 'onViewClicked'");
    target.ivStoreIn = Utils.castView(view, R.id.ivStoreIn, "field 'ivStoreIn'", ImageView.class);
    ivStoreInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayStoreIn = Utils.findRequiredViewAsType(source, R.id.rlayStoreIn, "field 'rlayStoreIn'", RelativeLayout.class);
    target.llay333 = Utils.findRequiredViewAsType(source, R.id.llay333, "field 'llay333'", LinearLayout.class);
    target.rlayStore = Utils.findRequiredViewAsType(source, R.id.rlayStore, "field 'rlayStore'", RelativeLayout.class);
    target.rlayApply = Utils.findRequiredViewAsType(source, R.id.rlayApply, "field 'rlayApply'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // tvSubmit goes through the same shared onViewClicked as the back and add views. The debounce
    // also keeps a fast double tap on it from arriving twice.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayBottom = Utils.findRequiredViewAsType(source, R.id.llayBottom, "field 'llayBottom'", LinearLayout.class);
    // This image is bound and listened to separately from tvStoreInAdd and ivStoreIn, giving three
    // distinct click sources for the same group of ids.
    view = Utils.findRequiredView(source, R.id.ivStoreInAdd, "field 'ivStoreInAdd' and method 'onViewClicked'");
    target.ivStoreInAdd = Utils.castView(view, R.id.ivStoreInAdd, "field 'ivStoreInAdd'", ImageView.class);
    ivStoreInAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayMyPhoto = Utils.findRequiredViewAsType(source, R.id.rlayMyPhoto, "field 'rlayMyPhoto'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMyPhoto, "field 'tvMyPhoto' and method 'onViewClicked'");
    target.tvMyPhoto = Utils.castView(view, R.id.tvMyPhoto, "field 'tvMyPhoto'", TextView.class);
    tvMyPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last listener set. Once the constructor returns normally, all sixty activity
    // fields are non-null and all seventeen clickable views forward to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivMyPhoto, "field 'ivMyPhoto' and method 'onViewClicked'");
    target.ivMyPhoto = Utils.castView(view, R.id.ivMyPhoto, "field 'ivMyPhoto'", ImageView.class);
    ivMyPhotoView = view;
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
    // Copied to a local first so the activity's fields can still be cleared after this.target is
    // set to null.
    AddStoreTwoActivity target = this.target;
    // A second unbind finds target already null and throws. Callers must therefore unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. Any code that touches
    // these fields after unbind sees null.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvOne = null;
    target.iv = null;
    target.tvTwo = null;
    target.iv00 = null;
    target.tvThree = null;
    target.llay11 = null;
    target.tv111 = null;
    target.tvStoreName = null;
    target.rlayStoreInfo = null;
    target.tv11 = null;
    target.tv44 = null;
    target.tvYYType = null;
    target.iv44 = null;
    target.rlayType = null;
    target.tv1 = null;
    target.etYYName = null;
    target.rlayYYName = null;
    target.tv66 = null;
    target.etYYCode = null;
    target.rlayYYCode = null;
    target.tvAdd = null;
    target.ivYY = null;
    target.rlayYY = null;
    target.tv22 = null;
    target.tv46 = null;
    target.etFRName = null;
    target.rlayFRName = null;
    target.tv47 = null;
    target.etFRID = null;
    target.rlayFRID = null;
    target.tv48 = null;
    target.rlayFREmail = null;
    target.etFRPhone = null;
    target.tvZAdd = null;
    target.ivZ = null;
    target.rlayZ = null;
    target.tvFAdd = null;
    target.ivF = null;
    target.rlayF = null;
    target.rlayFR = null;
    target.tv33 = null;
    target.tvStoreOutAdd = null;
    target.ivStoreOut = null;
    target.rlayStoreOut = null;
    target.tvStoreInAdd = null;
    target.ivStoreIn = null;
    target.rlayStoreIn = null;
    target.llay333 = null;
    target.rlayStore = null;
    target.rlayApply = null;
    target.scrollView = null;
    target.tvSubmit = null;
    target.llayBottom = null;
    target.ivStoreInAdd = null;
    target.rlayMyPhoto = null;
    target.tvMyPhoto = null;
    target.ivMyPhoto = null;

    // Each listener captured the activity, so clearing it removes the path from the view back to
    // the activity. The field is nulled next; this is done for exactly the seventeen views given
    // listeners in the constructor.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tv111View.setOnClickListener(null);
    tv111View = null;
    tvYYTypeView.setOnClickListener(null);
    tvYYTypeView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivYYView.setOnClickListener(null);
    ivYYView = null;
    tvZAddView.setOnClickListener(null);
    tvZAddView = null;
    ivZView.setOnClickListener(null);
    ivZView = null;
    tvFAddView.setOnClickListener(null);
    tvFAddView = null;
    ivFView.setOnClickListener(null);
    ivFView = null;
    tvStoreOutAddView.setOnClickListener(null);
    tvStoreOutAddView = null;
    ivStoreOutView.setOnClickListener(null);
    ivStoreOutView = null;
    tvStoreInAddView.setOnClickListener(null);
    tvStoreInAddView = null;
    ivStoreInView.setOnClickListener(null);
    ivStoreInView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivStoreInAddView.setOnClickListener(null);
    ivStoreInAddView = null;
    tvMyPhotoView.setOnClickListener(null);
    tvMyPhotoView = null;
    ivMyPhotoView.setOnClickListener(null);
    ivMyPhotoView = null;
  }
}
