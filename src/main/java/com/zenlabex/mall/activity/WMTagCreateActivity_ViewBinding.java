/*
 * Connects a WMTagCreateActivity to its layout using ButterKnife. Each view is looked up by id
 * under a source view and stored in one of the activity's fields. Clicks on tvLeft, tvRight and
 * tvAdd are all sent to the activity's onViewClicked. unbind reverses this exactly once; a second
 * call throws IllegalStateException.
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

public class WMTagCreateActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; null means the bindings were already cleared.
     */
    private WMTagCreateActivity target;

    /**
     * This field and the next two keep the clickable views so that unbind can detach their
     * listeners.
     */
    private View view2131231503;

    private View view2131231553;

    private View view2131231435;

    @UiThread
    public WMTagCreateActivity_ViewBinding(WMTagCreateActivity target) {
        // The window's decor view is used as the lookup root, so any id in the activity's content
        // can be found.
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public WMTagCreateActivity_ViewBinding(final WMTagCreateActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click binding, and the description text is
        // used in the error raised if the view is missing.
        view = Utils.findRequiredView(source,
                R.id.tvLeft,
                "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        view2131231503 = view;
        // The anonymous listener captures target. It passes on the clicked view so that one
        // handler can serve all three views.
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
        view = Utils.findRequiredView(source,
                R.id.tvRight,
                "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        view2131231553 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        // tvAdd gets no field, only a listener, so this saved view is the only place it is kept.
        view = Utils.findRequiredView(source,
                R.id.tvAdd,
                "method 'onViewClicked'");
        view2131231435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is read into a local and set to null before the fields are cleared, so a
        // repeated call always hits the guard.
        WMTagCreateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tv = null;
        target.lv = null;

        // The listeners hold the activity through their captured target. Removing them stops the
        // views from keeping it reachable.
        view2131231503.setOnClickListener(null);
        view2131231503 = null;
        view2131231553.setOnClickListener(null);
        view2131231553 = null;
        view2131231435.setOnClickListener(null);
        view2131231435 = null;
    }
}
