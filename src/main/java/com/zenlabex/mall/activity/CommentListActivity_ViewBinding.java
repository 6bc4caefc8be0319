/*
 * Butter Knife binding for CommentListActivity. The constructor looks up each annotated view by id
 * in the source view, stores it in the activity's field, and hooks the back arrow to
 * onViewClicked. unbind() reverses this by clearing every field and the click listener, and may
 * run only once per binding.
 */
package com.zenlabex.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class CommentListActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind() sets it to null to mark the binding as cleared.
     */
    private CommentListActivity target;

    /**
     * Holds the back-arrow view so unbind() can remove its click listener.
     */
    private View view2131231503;

    @UiThread
    public CommentListActivity_ViewBinding(CommentListActivity target) {
        // Binds against the activity's decor view, so ids are searched in the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
        this.target = target;

        target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tvAverage, "field 'tvAverage'", TextView.class);
        // The back arrow is both a field and a click target, so it is found once, cast to
        // TextView, and given the listener.
        View view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        view2131231503 = view;
        // Butter Knife's debouncing listener ignores a second click that arrives before the first
        // has been processed on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Each remaining lookup requires the id to exist with the given view type; the quoted text
        // names the field in the error raised otherwise.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.llay11 = Utils.findRequiredViewAsType(source, R.id.llay11, "field 'llay11'", LinearLayout.class);
        target.tvSumNum = Utils.findRequiredViewAsType(source, R.id.tvSumNum, "field 'tvSumNum'", TextView.class);
        target.tvFiveStar = Utils.findRequiredViewAsType(source, R.id.tvFiveStar, "field 'tvFiveStar'", TextView.class);
        target.tvFiveStarRate = Utils.findRequiredViewAsType(source, R.id.tvFiveStarRate, "field 'tvFiveStarRate'", TextView.class);
        target.progressBarFiveStar = Utils.findRequiredViewAsType(source, R.id.progressBarFiveStar, "field 'progressBarFiveStar'", ProgressBar.class);
        target.tvFourStar = Utils.findRequiredViewAsType(source, R.id.tvFourStar, "field 'tvFourStar'", TextView.class);
        target.tvFourStarRate = Utils.findRequiredViewAsType(source, R.id.tvFourStarRate, "field 'tvFourStarRate'", TextView.class);
        target.progressBarFourStar = Utils.findRequiredViewAsType(source, R.id.progressBarFourStar, "field 'progressBarFourStar'", ProgressBar.class);
        target.tvOtherStar = Utils.findRequiredViewAsType(source, R.id.tvOtherStar, "field 'tvOtherStar'", TextView.class);
        target.tvOtherStarRate = Utils.findRequiredViewAsType(source, R.id.tvOtherStarRate, "field 'tvOtherStarRate'", TextView.class);
        target.progressBarOtherStar = Utils.findRequiredViewAsType(source, R.id.progressBarOtherStar, "field 'progressBarOtherStar'", ProgressBar.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListActivity target = this.target;
        // A second unbind() finds target null and throws, so each binding is released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.tvAverage = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.llay11 = null;
        target.tvSumNum = null;
        target.tvFiveStar = null;
        target.tvFiveStarRate = null;
        target.progressBarFiveStar = null;
        target.tvFourStar = null;
        target.tvFourStarRate = null;
        target.progressBarFourStar = null;
        target.tvOtherStar = null;
        target.tvOtherStarRate = null;
        target.progressBarOtherStar = null;
        target.lv = null;
        target.loading = null;
        target.refreshLayout = null;

        // Detaching the listener stops it from calling into the activity after unbinding.
        view2131231503.setOnClickListener(null);
        view2131231503 = null;
    }
}
