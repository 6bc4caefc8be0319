/*
 * Binds GuideActivity's ViewPager, start button and indicator to the views with matching ids under
 * a root view, and sends clicks on tvStart to onViewClicked. unbind clears them and the listener,
 * and throws on a second call.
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

public class GuideActivity_ViewBinding implements Unbinder {
	private GuideActivity target;

	/**
	 * The tvStart view, held so unbind can detach its click listener.
	 */
	private View view7f080355;

	@UiThread
	public GuideActivity_ViewBinding(GuideActivity target) {
		// Uses the window's decor view, so setContentView must already have run, as GuideActivity
		// does just before binding.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GuideActivity_ViewBinding(final GuideActivity target, View source) {
		this.target = target;

		View view;
		target.guideViewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewPager, "field 'guideViewPager'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onViewClicked'");
		target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", TextView.class);
		view7f080355 = view;
		// Taps in quick succession are debounced, so a fast double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.guideIndicator = Utils.findRequiredViewAsType(source, R.id.guide_indicator, "field 'guideIndicator'", FixedIndicatorView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GuideActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.guideViewPager = null;
		target.tvStart = null;
		target.guideIndicator = null;

		// Removing the listener ends its reference to the activity.
		view7f080355.setOnClickListener(null);
		view7f080355 = null;
	}
}
