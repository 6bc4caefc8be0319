/*
 * Connects the views of OrderInfoActivity's layout to that activity's fields with ButterKnife.
 * tvLeft, tvReturn and tvSubmit each get a debouncing listener that passes the clicked view to
 * onViewClicked(View). All other fields are filled by lookups that both find and cast the view.
 * unbind() nulls every field, detaches the three listeners, and throws if it is called a second
 * time.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
    private OrderInfoActivity target;

    /**
     * The clickable views are kept here, apart from the target's fields, because unbind() needs
     * them to remove listeners after the target reference is dropped.
     */
    private View tvLeftClickable;
    private View tvReturnClickable;
    private View tvSubmitClickable;

    @UiThread
    public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
        // Uses the window's decor view as the root, so ids are found anywhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with this description in the message, if the id is absent from
        // the layout, so a layout change that drops a view fails at bind time.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view p0, which lets the activity's switch on view.getId()
                // tell the three buttons apart.
                target.onViewClicked(p0);
            }
        });
        // These lookups combine finding and casting. A view of the wrong class raises an error
        // that names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.rlay1 = Utils.findRequiredViewAsType(source, R.id.rlay1, "field 'rlay1'", RelativeLayout.class);
        target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.rlay2 = Utils.findRequiredViewAsType(source, R.id.rlay2, "field 'rlay2'", RelativeLayout.class);
        target.tv44 = Utils.findRequiredViewAsType(source, R.id.tv44, "field 'tv44'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
        target.rlay3 = Utils.findRequiredViewAsType(source, R.id.rlay3, "field 'rlay3'", RelativeLayout.class);
        target.tv55 = Utils.findRequiredViewAsType(source, R.id.tv55, "field 'tv55'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
        target.rlay4 = Utils.findRequiredViewAsType(source, R.id.rlay4, "field 'rlay4'", RelativeLayout.class);
        target.tv66 = Utils.findRequiredViewAsType(source, R.id.tv66, "field 'tv66'", TextView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
        target.rlay5 = Utils.findRequiredViewAsType(source, R.id.rlay5, "field 'rlay5'", RelativeLayout.class);
        target.tv77 = Utils.findRequiredViewAsType(source, R.id.tv77, "field 'tv77'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
        target.rlay6 = Utils.findRequiredViewAsType(source, R.id.rlay6, "field 'rlay6'", RelativeLayout.class);
        // tvReturn and tvSubmit are wired the same way as tvLeft. All three share one handler
        // method and differ only by view id.
        view = Utils.findRequiredView(source, R.id.tvReturn, "field 'tvReturn' and method 'onViewClicked'");
        target.tvReturn = Utils.castView(view, R.id.tvReturn, "field 'tvReturn'", TextView.class);
        tvReturnClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlayBottom is bound as a LinearLayout, which must match the field type declared in
        // OrderInfoActivity.
        target.rlayBottom = Utils.findRequiredViewAsType(source, R.id.rlayBottom, "field 'rlayBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoActivity target = this.target;
        // Clearing target before the fields makes any later unbind() fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the view references from the activity, so the views are no
        // longer held through it.
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvStatus = null;
        target.tv = null;
        target.tv22 = null;
        target.tvOrderNo = null;
        target.rlay1 = null;
        target.tv33 = null;
        target.tvPhone = null;
        target.rlay2 = null;
        target.tv44 = null;
        target.tvOrderTime = null;
        target.rlay3 = null;
        target.tv55 = null;
        target.tvDiscount = null;
        target.rlay4 = null;
        target.tv66 = null;
        target.tvPoint = null;
        target.rlay5 = null;
        target.tv77 = null;
        target.tvPayMoney = null;
        target.rlay6 = null;
        target.tvReturn = null;
        target.tvSubmit = null;
        target.rlayBottom = null;

        // The listeners are removed from the stored views because the anonymous listeners hold the
        // activity as target.
        tvLeftClickable.setOnClickListener(null);
        tvLeftClickable = null;
        tvReturnClickable.setOnClickListener(null);
        tvReturnClickable = null;
        tvSubmitClickable.setOnClickListener(null);
        tvSubmitClickable = null;
    }
}
