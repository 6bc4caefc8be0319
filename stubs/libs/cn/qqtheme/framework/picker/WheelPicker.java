// Stand-in for AndroidPicker's wheel picker base: a bottom dialog (cancel / title / submit bar over NumberPicker wheels).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class WheelPicker {
    protected final Activity activity;
    protected boolean useWeight = true, cycleDisable = true, topLineVisible = true, canceledOnTouchOutside = true;
    protected int textPadding, height, topLineColor = 0xFFDDDDDD, cancelTextColor = Color.BLACK, submitTextColor = Color.BLACK;
    /**
     * The wheels here are platform NumberPickers, so dividerColor is never used and textColor
     * colours only the title. In the real picker both are applied to the wheel: dividers in
     * dividerColor and item text in textColor.
     */
    protected int textColor = Color.BLACK, dividerColor;
    protected CharSequence titleText = "";
    protected float[] columnWeights;
    protected Dialog dialog;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setColumnWeight(float... weights) {
        columnWeights = weights;
    }

    protected abstract void makeWheels(LinearLayout row);

    protected abstract void onSubmit();

    public void show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button("取消", cancelTextColor);
        TextView title = button(titleText, textColor);
        TextView submit = button("确定", submitTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        line.setVisibility(topLineVisible ? View.VISIBLE : View.GONE);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        makeWheels(row);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit();
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private TextView button(CharSequence text, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    protected NumberPicker wheel(LinearLayout row) {
        NumberPicker p = new NumberPicker(activity);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        p.setPadding(textPadding, 0, textPadding, 0);
        int column = row.getChildCount();
        float weight = columnWeights != null && column < columnWeights.length ? columnWeights[column] : 1f;
        row.addView(p, useWeight ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return p;
    }

    /** Shows values on the wheel and selects index (clamped); the wheel's value is the index. */
    protected void fill(NumberPicker p, String[] values, int index) {
        if (values.length == 0) values = new String[]{""};
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(values.length - 1);
        p.setDisplayedValues(values);
        p.setValue(Math.max(0, Math.min(index, values.length - 1)));
        p.setWrapSelectorWheel(!cycleDisable);
    }

    protected static String[] numbers(int from, int to) {
        String[] s = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < s.length; i++) s[i] = two(from + i);
        return s;
    }

    protected static String two(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
