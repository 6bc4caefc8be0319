/*
 * Connects FwsApplayActivity's annotated fields to the views in its layout and routes the five
 * clickable views to its onViewClicked. The constructor looks up each id under the source view and
 * casts it to the field's declared type. For click targets it also keeps the view so unbind can
 * later remove the listener. unbind clears the target, every bound field and every listener, and
 * may be called only once per binding.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

/**
 * Implements Unbinder so the caller can release the views when the activity is done with them.
 */
public class FwsApplayActivity_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and nulled by unbind; a null value marks the binding as already
	 * released.
	 */
	private FwsApplayActivity target;

	/**
	 * Click targets kept only so unbind can detach their listeners; tvXY has no field in the
	 * activity, so this is its only reference here.
	 */
	private View viewTvLeft;
	private View viewEt44;
	private View viewEt66;
	private View viewTvApply;
	private View viewTvXY;

	@UiThread
	public FwsApplayActivity_ViewBinding(FwsApplayActivity target) {
		// The activity's decor view is the root searched for every id, so the content view must
		// already be set before this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FwsApplayActivity_ViewBinding(final FwsApplayActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout; the description string
		// names the field and method in that error.
		view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
		target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
		viewTvLeft = view;
		// DebouncingOnClickListener ignores further clicks until the main thread has handled the
		// current one, so a quick double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Views with no click binding are found and cast in one call; a view of a different type
		// than the field throws.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
		target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
		target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
		target.et11 = Utils.findRequiredViewAsType(source, R.id.et11, "field 'et11'", EditText.class);
		target.rlay1 = Utils.findRequiredViewAsType(source, R.id.rlay1, "field 'rlay1'", RelativeLayout.class);
		target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
		target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
		target.et22 = Utils.findRequiredViewAsType(source, R.id.et22, "field 'et22'", EditText.class);
		target.rlay2 = Utils.findRequiredViewAsType(source, R.id.rlay2, "field 'rlay2'", RelativeLayout.class);
		target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
		target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
		target.et33 = Utils.findRequiredViewAsType(source, R.id.et33, "field 'et33'", EditText.class);
		target.rlay3 = Utils.findRequiredViewAsType(source, R.id.rlay3, "field 'rlay3'", RelativeLayout.class);
		target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
		target.tv44 = Utils.findRequiredViewAsType(source, R.id.tv44, "field 'tv44'", TextView.class);
		view = Utils.findRequiredView(source, R.id.et44, "field 'et44' and method 'onViewClicked'");
		// et44 is cast to TextView, matching its field type, so the region is a tappable display
		// filled by the picker.
		target.et44 = Utils.castView(view, R.id.et44, "field 'et44'", TextView.class);
		viewEt44 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.rlay4 = Utils.findRequiredViewAsType(source, R.id.rlay4, "field 'rlay4'", RelativeLayout.class);
		target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
		target.tv55 = Utils.findRequiredViewAsType(source, R.id.tv55, "field 'tv55'", TextView.class);
		target.et55 = Utils.findRequiredViewAsType(source, R.id.et55, "field 'et55'", EditText.class);
		target.rlay5 = Utils.findRequiredViewAsType(source, R.id.rlay5, "field 'rlay5'", RelativeLayout.class);
		target.tv66 = Utils.findRequiredViewAsType(source, R.id.tv66, "field 'tv66'", TextView.class);
		view = Utils.findRequiredView(source, R.id.et66, "field 'et66' and method 'onViewClicked'");
		target.et66 = Utils.castView(view, R.id.et66, "field 'et66'", TextView.class);
		viewEt66 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.rlay6 = Utils.findRequiredViewAsType(source, R.id.rlay6, "field 'rlay6'", RelativeLayout.class);
		target.tv77 = Utils.findRequiredViewAsType(source, R.id.tv77, "field 'tv77'", TextView.class);
		target.et77 = Utils.findRequiredViewAsType(source, R.id.et77, "field 'et77'", EditText.class);
		target.rlay7 = Utils.findRequiredViewAsType(source, R.id.rlay7, "field 'rlay7'", RelativeLayout.class);
		target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onViewClicked'");
		target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
		viewTvApply = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.llayXY = Utils.findRequiredViewAsType(source, R.id.llayXY, "field 'llayXY'", LinearLayout.class);
		// tvXY is only a click source; no field receives it, so only the listener is attached.
		view = Utils.findRequiredView(source, R.id.tvXY, "method 'onViewClicked'");
		viewTvXY = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		FwsApplayActivity target = this.target;
		// A second unbind fails fast instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling fields drops the activity's view references; any later access to them in the
		// activity gets null.
		target.tvLeft = null;
		target.tvTitle = null;
		target.tv = null;
		target.tv1 = null;
		target.tv11 = null;
		target.et11 = null;
		target.rlay1 = null;
		target.tv2 = null;
		target.tv22 = null;
		target.et22 = null;
		target.rlay2 = null;
		target.tv3 = null;
		target.tv33 = null;
		target.et33 = null;
		target.rlay3 = null;
		target.tv4 = null;
		target.tv44 = null;
		target.et44 = null;
		target.rlay4 = null;
		target.tv5 = null;
		target.tv55 = null;
		target.et55 = null;
		target.rlay5 = null;
		target.tv66 = null;
		target.et66 = null;
		target.rlay6 = null;
		target.tv77 = null;
		target.et77 = null;
		target.rlay7 = null;
		target.checkBox = null;
		target.tvApply = null;
		target.llayXY = null;

		// Listeners are removed so the views no longer hold the anonymous listeners that reference
		// the activity.
		viewTvLeft.setOnClickListener(null);
		viewTvLeft = null;
		viewEt44.setOnClickListener(null);
		viewEt44 = null;
		viewEt66.setOnClickListener(null);
		viewEt66 = null;
		viewTvApply.setOnClickListener(null);
		viewTvApply = null;
		viewTvXY.setOnClickListener(null);
		viewTvXY = null;
	}
}
