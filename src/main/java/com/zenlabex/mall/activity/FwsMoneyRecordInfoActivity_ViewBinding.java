/*
 * Binds FwsMoneyRecordInfoActivity's fields to the views with matching ids under a root view and
 * sends clicks on tvLeft to onViewClicked, which finishes the activity. unbind nulls those fields
 * and removes the listener so neither keeps the activity referenced, and it may run only once.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class FwsMoneyRecordInfoActivity_ViewBinding implements Unbinder {
	private FwsMoneyRecordInfoActivity target;

	/**
	 * The tvLeft view, held so unbind can remove the click listener set on it.
	 */
	private View view7f08030f;

	@UiThread
	public FwsMoneyRecordInfoActivity_ViewBinding(FwsMoneyRecordInfoActivity target) {
		// Uses the window's decor view as the root, so setContentView must have run before
		// binding.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FwsMoneyRecordInfoActivity_ViewBinding(final FwsMoneyRecordInfoActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is missing from the layout, naming the field in
		// its message.
		view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
		target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
		view7f08030f = view;
		// The debouncing listener ignores a click that follows too closely on one already being
		// handled, so a double tap finishes the screen once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
		target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
		target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FwsMoneyRecordInfoActivity target = this.target;
		// A second unbind throws instead of doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvLeft = null;
		target.tvTitle = null;
		target.tvRight = null;
		target.lv = null;
		target.loading = null;
		target.refreshLayout = null;

		view7f08030f.setOnClickListener(null);
		view7f08030f = null;
	}
}
