/*
 * Connects the views of MyVipListActivity's layout to that activity's fields with ButterKnife, and
 * makes taps on tvLeft call onViewClicked() with no arguments. The constructor finds and stores
 * every view, then unbind() clears those fields and removes the click listener. unbind() may be
 * called only once per binding.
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

public class MyVipListActivity_ViewBinding implements Unbinder {
    private MyVipListActivity target;

    /**
     * Keeps the clicked view so unbind() can detach its listener after the target's field has been
     * cleared.
     */
    private View tvLeftClickable;

    @UiThread
    public MyVipListActivity_ViewBinding(MyVipListActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyVipListActivity_ViewBinding(final MyVipListActivity target, View source) {
        this.target = target;

        View view;
        // Throws if R.id.tvLeft is missing, and the description string appears in that error; the
        // same view is then cast and given the click listener.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftClickable = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // triggers onViewClicked() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVipListActivity target = this.target;
        // Nulling target first makes a second unbind() fail here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.lv = null;
        target.loading = null;
        target.refreshLayout = null;

        tvLeftClickable.setOnClickListener(null);
        tvLeftClickable = null;
    }
}
