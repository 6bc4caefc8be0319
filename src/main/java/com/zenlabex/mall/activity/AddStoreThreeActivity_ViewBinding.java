/*
 * Connects an AddStoreThreeActivity to the views in its layout: every field the activity exposes
 * is looked up by resource id and assigned, and fifteen views also get a click listener that
 * forwards to the activity's single onViewClicked(View) handler. The constructor does all lookups
 * at once, in layout order, and fails fast if any required view is absent or has the wrong type.
 * unbind() undoes this by nulling each activity field and detaching every listener, so it must run
 * at most once and only after construction succeeded. The private click-view fields exist only so
 * that unbind() can reach the views it put listeners on.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

/**
 * Holds the activity plus the clickable views; the activity's view fields are written directly, so
 * they must be visible to this class in the same package rather than private.
 */
public class AddStoreThreeActivity_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and unbind(); unbind() uses a null here to detect a second
     * call.
     */
    private AddStoreThreeActivity target;

    /**
     * These fifteen fields keep a reference to each view that received a listener, so unbind() can
     * clear exactly those listeners; views bound only as fields have no entry here.
     */
    private View tvLeftClickView;
    private View tvAccountAddressClickView;
    private View tvBankChildNameClickView;
    private View tvAddClickView;
    private View ivXKClickView;
    private View ivAuthClickView;
    private View tvXYClickView;
    private View tvCGClickView;
    private View tvSubmitClickView;
    private View tvOneAddClickView;
    private View ivOneClickView;
    private View tvSixAddClickView;
    private View ivSixClickView;
    private View tvAddBankCardClickView;
    private View ivBankCardClickView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs or every lookup below fails.
     */
    @UiThread
    public AddStoreThreeActivity_ViewBinding(AddStoreThreeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs all lookups against the given source view; because each lookup is "required", the first
     * missing id or mismatched type throws and leaves the remaining fields unassigned.
     */
    @UiThread
    public AddStoreThreeActivity_ViewBinding(final AddStoreThreeActivity target, View source) {
        // Stored before any lookup, so even a partially bound target is remembered, although
        // unbind() would then hit null click views.
        this.target = target;

        // Reused scratch variable for views that need both a field assignment and a click
        // listener.
        View view;
        // The description string is only used in the exception message when R.id.tvLeft is not
        // found under source, telling which field and method needed it.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        // castView checks the found view against TextView and throws with the field description if
        // the layout declares a different widget type.
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        // Kept so unbind() can later remove the listener set on the next line.
        tvLeftClickView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself,
        // so rapid double taps on tvLeft reach the activity once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this constructor calls this same method, so the activity must
                // tell clicks apart by clickedView's id; adding a new clickable view means adding
                // a case there as well.
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which combines the lookup and
        // the type check into one call and leaves no entry for unbind() to detach.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
        target.iv00 = Utils.findRequiredViewAsType(source, R.id.iv00, "field 'iv00'", ImageView.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
        target.llay11 = Utils.findRequiredViewAsType(source, R.id.llay11, "field 'llay11'", LinearLayout.class);
        target.tv66 = Utils.findRequiredViewAsType(source, R.id.tv66, "field 'tv66'", TextView.class);
        target.tv667 = Utils.findRequiredViewAsType(source, R.id.tv667, "field 'tv667'", TextView.class);
        target.rlay667 = Utils.findRequiredViewAsType(source, R.id.rlay667, "field 'rlay667'", RelativeLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.etBankAccountName = Utils.findRequiredViewAsType(source, R.id.etBankAccountName, "field 'etBankAccountName'", EditText.class);
        target.rlay222 = Utils.findRequiredViewAsType(source, R.id.rlay222, "field 'rlay222'", RelativeLayout.class);
        target.tv444 = Utils.findRequiredViewAsType(source, R.id.tv444, "field 'tv444'", TextView.class);
        target.etBankNo = Utils.findRequiredViewAsType(source, R.id.etBankNo, "field 'etBankNo'", EditText.class);
        target.rlay444 = Utils.findRequiredViewAsType(source, R.id.rlay444, "field 'rlay444'", RelativeLayout.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
        // Same pattern as tvLeft: a TextView that both fills a field and forwards clicks to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tvAccountAddress, "field 'tvAccountAddress' and method 'onViewClicked'");
        target.tvAccountAddress = Utils.castView(view, R.id.tvAccountAddress, "field 'tvAccountAddress'", TextView.class);
        tvAccountAddressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.rlayAdrs = Utils.findRequiredViewAsType(source, R.id.rlayAdrs, "field 'rlayAdrs'", RelativeLayout.class);
        target.tv333 = Utils.findRequiredViewAsType(source, R.id.tv333, "field 'tv333'", TextView.class);
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
        target.rlay333 = Utils.findRequiredViewAsType(source, R.id.rlay333, "field 'rlay333'", RelativeLayout.class);
        target.tv334 = Utils.findRequiredViewAsType(source, R.id.tv334, "field 'tv334'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvBankChildName, "field 'tvBankChildName' and method 'onViewClicked'");
        target.tvBankChildName = Utils.castView(view, R.id.tvBankChildName, "field 'tvBankChildName'", TextView.class);
        tvBankChildNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlay334 = Utils.findRequiredViewAsType(source, R.id.rlay334, "field 'rlay334'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
        tvAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Clickable views are not only TextViews; here an ImageView goes through the same lookup,
        // cast and listener steps.
        view = Utils.findRequiredView(source, R.id.ivXK, "field 'ivXK' and method 'onViewClicked'");
        target.ivXK = Utils.castView(view, R.id.ivXK, "field 'ivXK'", ImageView.class);
        ivXKClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llayXK = Utils.findRequiredViewAsType(source, R.id.llayXK, "field 'llayXK'", LinearLayout.class);
        target.tv336 = Utils.findRequiredViewAsType(source, R.id.tv336, "field 'tv336'", TextView.class);
        target.tv337 = Utils.findRequiredViewAsType(source, R.id.tv337, "field 'tv337'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivAuth, "field 'ivAuth' and method 'onViewClicked'");
        target.ivAuth = Utils.castView(view, R.id.ivAuth, "field 'ivAuth'", ImageView.class);
        ivAuthClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlayBankAccount = Utils.findRequiredViewAsType(source, R.id.rlayBankAccount, "field 'rlayBankAccount'", RelativeLayout.class);
        // Plain View fields skip the type check, so any widget with this id is accepted.
        target.viewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
        target.tv666 = Utils.findRequiredViewAsType(source, R.id.tv666, "field 'tv666'", TextView.class);
        target.etPointRate = Utils.findRequiredViewAsType(source, R.id.etPointRate, "field 'etPointRate'", EditText.class);
        target.rlayPointRate = Utils.findRequiredViewAsType(source, R.id.rlayPointRate, "field 'rlayPointRate'", RelativeLayout.class);
        target.viewLine3 = Utils.findRequiredView(source, R.id.viewLine3, "field 'viewLine3'");
        target.tv777 = Utils.findRequiredViewAsType(source, R.id.tv777, "field 'tv777'", TextView.class);
        target.etServiceFree = Utils.findRequiredViewAsType(source, R.id.etServiceFree, "field 'etServiceFree'", EditText.class);
        target.rlayServiceFree = Utils.findRequiredViewAsType(source, R.id.rlayServiceFree, "field 'rlayServiceFree'", RelativeLayout.class);
        // Bound as a CheckBox only; no listener is attached here, so any reaction to its checked
        // state lives in the activity.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tvXY, "field 'tvXY' and method 'onViewClicked'");
        target.tvXY = Utils.castView(view, R.id.tvXY, "field 'tvXY'", TextView.class);
        tvXYClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llayXY = Utils.findRequiredViewAsType(source, R.id.llayXY, "field 'llayXY'", LinearLayout.class);
        target.rlayStore = Utils.findRequiredViewAsType(source, R.id.rlayStore, "field 'rlayStore'", RelativeLayout.class);
        target.rlayApply = Utils.findRequiredViewAsType(source, R.id.rlayApply, "field 'rlayApply'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.tvCG, "field 'tvCG' and method 'onViewClicked'");
        target.tvCG = Utils.castView(view, R.id.tvCG, "field 'tvCG'", TextView.class);
        tvCGClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // tvSubmit routes to onViewClicked like the others; the debouncing listener helps keep a
        // fast double tap from submitting twice.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llayBottom = Utils.findRequiredViewAsType(source, R.id.llayBottom, "field 'llayBottom'", LinearLayout.class);
        // The add-text and image pairs that follow (tvOneAdd/ivOne, tvSixAdd/ivSix,
        // tvAddBankCard/ivBankCard) are each bound as two separate clickable views, both feeding
        // the same onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.tvOneAdd, "field 'tvOneAdd' and method 'onViewClicked'");
        target.tvOneAdd = Utils.castView(view, R.id.tvOneAdd, "field 'tvOneAdd'", TextView.class);
        tvOneAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivOne, "field 'ivOne' and method 'onViewClicked'");
        target.ivOne = Utils.castView(view, R.id.ivOne, "field 'ivOne'", ImageView.class);
        ivOneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlayOne = Utils.findRequiredViewAsType(source, R.id.rlayOne, "field 'rlayOne'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSixAdd, "field 'tvSixAdd' and method 'onViewClicked'");
        target.tvSixAdd = Utils.castView(view, R.id.tvSixAdd, "field 'tvSixAdd'", TextView.class);
        tvSixAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSix, "field 'ivSix' and method 'onViewClicked'");
        target.ivSix = Utils.castView(view, R.id.ivSix, "field 'ivSix'", ImageView.class);
        ivSixClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlaySix = Utils.findRequiredViewAsType(source, R.id.rlaySix, "field 'rlaySix'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvAddBankCard, "field 'tvAddBankCard' and method 'onViewClicked'");
        target.tvAddBankCard = Utils.castView(view, R.id.tvAddBankCard, "field 'tvAddBankCard'", TextView.class);
        tvAddBankCardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBankCard, "field 'ivBankCard' and method 'onViewClicked'");
        target.ivBankCard = Utils.castView(view, R.id.ivBankCard, "field 'ivBankCard'", ImageView.class);
        ivBankCardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Last lookup; reaching the end of the constructor means every field on the activity was
        // assigned a non-null view.
        target.llayBankCardPic = Utils.findRequiredViewAsType(source, R.id.llayBankCardPic, "field 'llayBankCardPic'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so that the field can be cleared first while the nulling below still
        // has the activity to write to.
        AddStoreThreeActivity target = this.target;
        // A second call finds target already null and throws rather than dereferencing the
        // now-null click-view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so this binder stops referring to the activity even
        // though the method keeps working through the local copy.
        this.target = null;

        // Every field set in the constructor is reset here, which lets the views be collected
        // while the activity object may still be held elsewhere; a field added to the constructor
        // needs a matching line in this list.
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvOne = null;
        target.iv = null;
        target.tvTwo = null;
        target.iv00 = null;
        target.tvThree = null;
        target.llay11 = null;
        target.tv66 = null;
        target.tv667 = null;
        target.rlay667 = null;
        target.tv1 = null;
        target.etBankAccountName = null;
        target.rlay222 = null;
        target.tv444 = null;
        target.etBankNo = null;
        target.rlay444 = null;
        target.tv6 = null;
        target.tvAccountAddress = null;
        target.iv2 = null;
        target.rlayAdrs = null;
        target.tv333 = null;
        target.etBankName = null;
        target.rlay333 = null;
        target.tv334 = null;
        target.tvBankChildName = null;
        target.rlay334 = null;
        target.tvAdd = null;
        target.ivXK = null;
        target.llayXK = null;
        target.tv336 = null;
        target.tv337 = null;
        target.ivAuth = null;
        target.rlayBankAccount = null;
        target.viewLine2 = null;
        target.tv666 = null;
        target.etPointRate = null;
        target.rlayPointRate = null;
        target.viewLine3 = null;
        target.tv777 = null;
        target.etServiceFree = null;
        target.rlayServiceFree = null;
        target.checkBox = null;
        target.tvXY = null;
        target.llayXY = null;
        target.rlayStore = null;
        target.rlayApply = null;
        target.scrollView = null;
        target.tvCG = null;
        target.tvSubmit = null;
        target.llayBottom = null;
        target.tvOneAdd = null;
        target.ivOne = null;
        target.rlayOne = null;
        target.tvSixAdd = null;
        target.ivSix = null;
        target.rlaySix = null;
        target.tvAddBankCard = null;
        target.ivBankCard = null;
        target.llayBankCardPic = null;

        // Each anonymous listener captures target, so removing it from its view is what breaks the
        // view-to-activity reference; nulling the click-view field afterwards drops this binder's
        // own reference to the view.
        tvLeftClickView.setOnClickListener(null);
        tvLeftClickView = null;
        tvAccountAddressClickView.setOnClickListener(null);
        tvAccountAddressClickView = null;
        tvBankChildNameClickView.setOnClickListener(null);
        tvBankChildNameClickView = null;
        tvAddClickView.setOnClickListener(null);
        tvAddClickView = null;
        ivXKClickView.setOnClickListener(null);
        ivXKClickView = null;
        ivAuthClickView.setOnClickListener(null);
        ivAuthClickView = null;
        tvXYClickView.setOnClickListener(null);
        tvXYClickView = null;
        tvCGClickView.setOnClickListener(null);
        tvCGClickView = null;
        tvSubmitClickView.setOnClickListener(null);
        tvSubmitClickView = null;
        tvOneAddClickView.setOnClickListener(null);
        tvOneAddClickView = null;
        ivOneClickView.setOnClickListener(null);
        ivOneClickView = null;
        tvSixAddClickView.setOnClickListener(null);
        tvSixAddClickView = null;
        ivSixClickView.setOnClickListener(null);
        ivSixClickView = null;
        tvAddBankCardClickView.setOnClickListener(null);
        tvAddBankCardClickView = null;
        // Final listener removal; after this the binder holds no views and the activity holds none
        // of the bound ones, so constructing a new binder is the only way to bind again.
        ivBankCardClickView.setOnClickListener(null);
        ivBankCardClickView = null;
    }
}
