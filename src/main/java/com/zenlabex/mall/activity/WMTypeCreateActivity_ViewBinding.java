/*
 * Connects a WMTypeCreateActivity to its layout using ButterKnife. Seven views are looked up by id
 * and stored in the activity's fields. tvLeft, tvCancel and tvSubmit also get listeners that call
 * onViewClicked, matching the ids handled there. unbind clears the fields and listeners exactly
 * once.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;

public class WMTypeCreateActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind fail.
     */
    private WMTypeCreateActivity target;

    /**
     * This field and the next two keep the three clickable views only so that unbind can remove
     * their listeners.
     */
    private View view2131231503;

    private View view2131231452;

    private View view2131231587;

    @UiThread
    public WMTypeCreateActivity_ViewBinding(WMTypeCreateActivity target) {
        // The decor view is the lookup root for every id below.
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public WMTypeCreateActivity_ViewBinding(final WMTypeCreateActivity target, View source) {
        this.target = target;

        View view;
        // The description text names both the field and the method, for the error raised when the
        // view is absent.
        view = Utils.findRequiredView(source,
                R.id.tvLeft,
                "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        view2131231503 = view;
        // The listener captures target and forwards the clicked view, so one handler can tell the
        // three views apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tvTitle,
                "field 'tvTitle'",
                TextView.class);
        // tv, tvTitle, etInfo and llayFooter are bound as fields only, with no listener.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.etInfo = Utils.findRequiredViewAsType(source,
                R.id.etInfo,
                "field 'etInfo'",
                EditText.class);
        view = Utils.findRequiredView(source,
                R.id.tvCancel,
                "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        view2131231452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.tvSubmit,
                "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        view2131231587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llayFooter = Utils.findRequiredViewAsType(source,
                R.id.llayFooter,
                "field 'llayFooter'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so the guard rejects any later call.
        WMTypeCreateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.tv = null;
        target.etInfo = null;
        target.tvCancel = null;
        target.tvSubmit = null;
        target.llayFooter = null;

        // Removing the listeners drops the views' hold on the activity through the captured
        // target.
        view2131231503.setOnClickListener(null);
        view2131231503 = null;
        view2131231452.setOnClickListener(null);
        view2131231452 = null;
        view2131231587.setOnClickListener(null);
        view2131231587 = null;
    }
}
