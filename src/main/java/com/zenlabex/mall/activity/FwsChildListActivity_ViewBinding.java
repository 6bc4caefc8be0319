/*
 * Connects the annotated fields of FwsChildListActivity to views in its layout and sends clicks on
 * tvLeft and tvRight to onViewClicked; unbind undoes both. Each lookup is required, so a missing
 * id or a wrong view type fails at bind time instead of leaving a null field.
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

public class FwsChildListActivity_ViewBinding implements Unbinder {
    private FwsChildListActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View view2131231503;
    private View view2131231553;

    @UiThread
    public FwsChildListActivity_ViewBinding(FwsChildListActivity target) {
        // Binds against the window's decor view, so the content view must already be set, as
        // onCreate does with setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FwsChildListActivity_ViewBinding(final FwsChildListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        view2131231503 = view;
        // The debouncing listener drops clicks that arrive before the main thread has run again
        // after the first one, which limits repeated launches from a rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        view2131231553 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FwsChildListActivity target = this.target;
        // target is cleared below, so a second unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.lv = null;
        target.loading = null;
        target.refreshLayout = null;

        // Removing the listeners stops these views from keeping a reference to the activity.
        view2131231503.setOnClickListener(null);
        view2131231503 = null;
        view2131231553.setOnClickListener(null);
        view2131231553 = null;
    }
}
