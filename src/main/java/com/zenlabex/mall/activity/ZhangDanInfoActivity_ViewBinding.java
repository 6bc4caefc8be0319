/*
 * Binds the activity's annotated view fields and click handlers to views in its layout, and clears
 * them again. The constructor looks up each required view by id, casts it, stores it on the
 * activity, and routes clicks on the two clickable views to the activity's onViewClicked. unbind
 * must run at most once after binding; it nulls the activity's fields and removes the click
 * listeners.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class ZhangDanInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ZhangDanInfoActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View tvLeftView;
    private View llayDateView;

    @UiThread
    public ZhangDanInfoActivity_ViewBinding(ZhangDanInfoActivity target) {
        // Uses the window's decor view as the search root, so it must run after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhangDanInfoActivity_ViewBinding(final ZhangDanInfoActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the id is missing from the layout, so every bound view must exist for binding
        // to succeed.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        // The debouncing listener ignores a click that arrives right after another, so a fast
        // double tap on the back view calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayDate, "field 'llayDate' and method 'onViewClicked'");
        target.llayDate = Utils.castView(view, R.id.llayDate, "field 'llayDate'", LinearLayout.class);
        llayDateView = view;
        // Shares onViewClicked with the back view; the handler tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
        target.tvWMNum = Utils.findRequiredViewAsType(source, R.id.tvWMNum, "field 'tvWMNum'", TextView.class);
        target.tvWMMoney = Utils.findRequiredViewAsType(source, R.id.tvWMMoney, "field 'tvWMMoney'", TextView.class);
        target.tvZTNum = Utils.findRequiredViewAsType(source, R.id.tvZTNum, "field 'tvZTNum'", TextView.class);
        target.tvZTMoney = Utils.findRequiredViewAsType(source, R.id.tvZTMoney, "field 'tvZTMoney'", TextView.class);
        target.tvTKNum = Utils.findRequiredViewAsType(source, R.id.tvTKNum, "field 'tvTKNum'", TextView.class);
        target.tvTKMoney = Utils.findRequiredViewAsType(source, R.id.tvTKMoney, "field 'tvTKMoney'", TextView.class);
        target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rvOrder, "field 'rvOrder'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ZhangDanInfoActivity target = this.target;
        // A second call throws instead of dereferencing the listener views that the first call
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.tvDate = null;
        target.llayDate = null;
        target.tvTotalMoney = null;
        target.tv11 = null;
        target.tvStatus = null;
        target.tv22 = null;
        target.tvWMNum = null;
        target.tvWMMoney = null;
        target.tvZTNum = null;
        target.tvZTMoney = null;
        target.tvTKNum = null;
        target.tvTKMoney = null;
        target.rvOrder = null;

        // Removing the listeners stops the views from holding callbacks that reach the released
        // activity.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        llayDateView.setOnClickListener(null);
        llayDateView = null;
    }
}
