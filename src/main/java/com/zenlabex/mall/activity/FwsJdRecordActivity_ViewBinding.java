/*
 * Connects the tab indicator, pager, title views and tvAllPoint of FwsJdRecordActivity to its
 * layout, and sends debounced clicks on tvLeft to onViewClicked; unbind clears the fields and
 * removes that listener. Each lookup is required, so a missing id or a wrong view type fails
 * during binding.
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

public class FwsJdRecordActivity_ViewBinding implements Unbinder {
    private FwsJdRecordActivity target;

    /**
     * The only clickable view, kept so unbind can remove its listener.
     */
    private View view2131231503;

    @UiThread
    public FwsJdRecordActivity_ViewBinding(FwsJdRecordActivity target) {
        // Uses the window's decor view, so setContentView must run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FwsJdRecordActivity_ViewBinding(final FwsJdRecordActivity target, View source) {
        this.target = target;

        View view;
        target.moreTabIndicator = Utils.findRequiredViewAsType(source, R.id.moreTabIndicator, "field 'moreTabIndicator'", FixedIndicatorView.class);
        target.moreTabViewPager = Utils.findRequiredViewAsType(source, R.id.moreTabViewPager, "field 'moreTabViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        view2131231503 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvAllPoint = Utils.findRequiredViewAsType(source, R.id.tvAllPoint, "field 'tvAllPoint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FwsJdRecordActivity target = this.target;
        // target is nulled just below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moreTabIndicator = null;
        target.moreTabViewPager = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvAllPoint = null;

        view2131231503.setOnClickListener(null);
        view2131231503 = null;
    }
}
