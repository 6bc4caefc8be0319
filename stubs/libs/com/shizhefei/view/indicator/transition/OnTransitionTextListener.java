// Stand-in for shizhefei ViewPagerIndicator (not served): colours (and sizes) the text of the selected and other tabs.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

/**
 * Colours, and optionally sizes, a tab's text by blending the unselected value into the selected
 * one by selectPercent; mix interpolates each 8-bit colour channel separately.
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private int selectColor, unSelectColor;
    private boolean hasColor;
    private float selectSize, unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        hasColor = true;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    public TextView getTextView(View tabItemView, int position) {
        return (TextView) tabItemView;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView tv = getTextView(view, position);
        if (tv == null) return;
        if (hasColor) tv.setTextColor(mix(unSelectColor, selectColor, selectPercent));
        if (selectSize > 0 && unSelectSize > 0) tv.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
    }

    private static int mix(int from, int to, float p) {
        int c = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xff, b = (to >>> shift) & 0xff;
            c |= ((int) (a + (b - a) * p) & 0xff) << shift;
        }
        return c;
    }
}
