/*
 * Binds FwsStoreRecordActivity's fields, including the tab indicator and ViewPager, to the views
 * with matching ids, and sends tvLeft clicks to onViewClicked, which goes through onBackPressed.
 * unbind nulls the fields and removes the listener, and throws if called a second time.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class FwsStoreRecordActivity_ViewBinding implements Unbinder {
	private FwsStoreRecordActivity target;

	/**
	 * The tvLeft view, held so unbind can clear its click listener.
	 */
	private View view7f08030f;

	@UiThread
	public FwsStoreRecordActivity_ViewBinding(FwsStoreRecordActivity target) {
		// Binds against the decor view, so the content view has to be set first.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FwsStoreRecordActivity_ViewBinding(final FwsStoreRecordActivity target, View source) {
		this.target = target;

		View view;
		// tvLeft is looked up once and used for both the field and the click listener.
		view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
		target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
		view7f08030f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
		// init reads these right after binding, so each lookup must succeed before it runs.
		target.moreTabIndicator = Utils.findRequiredViewAsType(source, R.id.moreTabIndicator, "field 'moreTabIndicator'", FixedIndicatorView.class);
		target.moreTabViewPager = Utils.findRequiredViewAsType(source, R.id.moreTabViewPager, "field 'moreTabViewPager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FwsStoreRecordActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvLeft = null;
		target.tvTitle = null;
		target.tvRight = null;
		target.moreTabIndicator = null;
		target.moreTabViewPager = null;

		view7f08030f.setOnClickListener(null);
		view7f08030f = null;
	}
}
