/*
 * A dialog pinned to the bottom of the screen that builds its content from the pop_set_stock
 * layout and reports completion through a callback. The constructor only stores the context and
 * listener. onCreate then inflates the view, moves the window to the bottom and wires two buttons:
 * complete notifies the listener with an empty string and then closes, while cancel closes without
 * notifying.
 */
package com.zenlabex.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenlabex.mall.R;

public class SetStockPop extends Dialog {


    /**
     * May be null, so each use checks it first.
     */
    IChoiceListItem api;
    private Context mContext;

    public SetStockPop(Context context, IChoiceListItem callBcak) {
        super(context, R.style.myDialog);
        this.mContext = context;
        api = callBcak;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built here rather than in the constructor, so they exist only once Dialog has
        // called onCreate on first show.
        initView(mContext);
    }

    private void initView(Context context) {
        View view = View.inflate(getContext(), R.layout.pop_set_stock, null);
        this.setContentView(view);

        // 弹窗显示在底部
        Window window = this.getWindow();
        // Gravity is changed on the window's current attributes and then written back with
        // setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvComplete = (TextView) view.findViewById(R.id.tvComplete);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);

        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (api != null) {
                    // Always passes an empty string, so the listener learns only that the user
                    // confirmed.
                    api.backValue("");
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Callback for the complete button.
     */
    public interface IChoiceListItem {
        void backValue(String text);
    }
}
