/*
 * Builds a bottom dialog's content in code: a scrolling column with one text row per item and a
 * thin divider after each, then a grey gap and a cancel row. Tapping an item passes its text to
 * the callback, when there is one, and dismisses the dialog; cancel only dismisses it. Sizes are
 * converted from dp by multiplying by the screen density.
 */
package com.zenlabex.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 底部文字列表选择框，点击条目回传该条目文字
 */
public class ChoiceListTextDialog extends Dialog {

    /**
     * Receives the tapped item's text exactly as given in items.
     */
    public interface IChoiceListItem {
        void backValue(String value);
    }

    private final IChoiceListItem callBack;
    /**
     * Must not be null, because onCreate iterates over it.
     */
    private final String[] items;

    public ChoiceListTextDialog(Context context, int themeResId, IChoiceListItem callBack, String[] items) {
        super(context, themeResId);
        this.callBack = callBack;
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Rows follow array order; duplicate strings become separate rows that return the same
        // text.
        for (final String item : items) {
            list.addView(row(item, density, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) callBack.backValue(item);
                    dismiss();
                }
            }));
            View line = new View(getContext());
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            // The divider is half a dp tall but at least 1 pixel, e.g. density 1.5 gives (int)
            // 0.75 = 0, raised to 1, and density 3 gives 1.
            list.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) (density / 2))));
        }
        ScrollView scrollView = new ScrollView(getContext());
        // The cancel row sits outside the ScrollView, after the gap.
        scrollView.addView(list);
        root.addView(scrollView);

        View gap = new View(getContext());
        gap.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // An 8 dp grey gap separates the items from the cancel row.
        root.addView(gap, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (8 * density)));
        root.addView(row("取消", density, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(root);
        // BOTTOM gravity places the dialog window at the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private TextView row(String text, float density, View.OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        // Text size 15 is in sp, and the padding adds 14 dp above and below the text.
        tv.setTextSize(15);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, (int) (14 * density), 0, (int) (14 * density));
        tv.setOnClickListener(listener);
        return tv;
    }
}
