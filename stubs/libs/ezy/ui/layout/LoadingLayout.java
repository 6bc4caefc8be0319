// Stand-in for ezy.ui.layout.LoadingLayout (not served): shows its content, or an empty view (image and text) in its place.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hides its inflated children and shows a centred image-and-text panel in their place, or the
 * reverse. The panel is added in onFinishInflate after the children are recorded, so children
 * added later in code are never toggled.
 */
public class LoadingLayout extends FrameLayout {
    private final List<View> mContents = new ArrayList<>();
    private final LinearLayout mEmptyView;
    private final ImageView mEmptyImage;
    private final TextView mEmptyText;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEmptyView = new LinearLayout(context);
        mEmptyView.setOrientation(LinearLayout.VERTICAL);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(GONE);
        mEmptyImage = new ImageView(context);
        mEmptyView.addView(mEmptyImage);
        mEmptyText = new TextView(context);
        mEmptyText.setText("暂无数据");
        mEmptyText.setTextSize(14);
        mEmptyText.setTextColor(0xff999999);
        mEmptyText.setPadding(0, 20, 0, 0);
        mEmptyView.addView(mEmptyText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) mContents.add(getChildAt(i));
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LoadingLayout setEmptyText(String text) {
        mEmptyText.setText(text);
        return this;
    }

    public LoadingLayout setEmptyImage(int resId) {
        mEmptyImage.setImageResource(resId);
        return this;
    }

    public void showContent() {
        show(false);
    }

    public void showEmpty() {
        show(true);
    }

    private void show(boolean empty) {
        for (View v : mContents) v.setVisibility(empty ? GONE : VISIBLE);
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
    }
}
