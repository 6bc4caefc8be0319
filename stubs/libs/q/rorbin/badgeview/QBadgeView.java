// Stand-in for BadgeView's QBadgeView (not served): draws a number in a rounded badge over the view it is bound to.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View {
    private final Paint mBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX, mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        mBackground.setColor(0xffe84e40);
        mText.setColor(Color.WHITE);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(dp(11));
        mOffsetX = mOffsetY = dp(1);
        setShowShadow(true);
    }

    /** Puts the target and this badge together in a FrameLayout that takes the target's place. */
    public QBadgeView bindTarget(View target) {
        // Unlike the library, which first detaches the badge from any earlier parent, reuses an
        // existing badge container and throws when the target has no parent, this stub always
        // wraps the target in a new FrameLayout, so a target without a parent fails here with a
        // NullPointerException.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout box = new FrameLayout(getContext());
        parent.addView(box, index, lp);
        box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** 0 hides the badge, a negative number shows a dot, over 99 shows "99+". */
    public QBadgeView setBadgeNumber(int number) {
        mNumber = number;
        setContentDescription(number > 0 ? text() : null);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isDpValue) {
        mText.setTextSize(isDpValue ? dp(size) : size);
        invalidate();
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        if (showShadow) mBackground.setShadowLayer(dp(1), 0, dp(1), 0x33000000);
        else mBackground.clearShadowLayer();
        invalidate();
        return this;
    }

    private String text() {
        return mNumber > 99 ? "99+" : String.valueOf(mNumber);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNumber == 0) return;
        Paint.FontMetrics fm = mText.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float h = mNumber < 0 ? dp(8) : textHeight + dp(4);
        float w = mNumber < 0 ? h : Math.max(h, mText.measureText(text()) + dp(8));
        int g = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection());
        int hg = g & Gravity.HORIZONTAL_GRAVITY_MASK, vg = g & Gravity.VERTICAL_GRAVITY_MASK;
        float left = hg == Gravity.RIGHT ? getWidth() - mOffsetX - w : hg == Gravity.LEFT ? mOffsetX : (getWidth() - w) / 2;
        float top = vg == Gravity.BOTTOM ? getHeight() - mOffsetY - h : vg == Gravity.TOP ? mOffsetY : (getHeight() - h) / 2;
        RectF r = new RectF(left, top, left + w, top + h);
        canvas.drawRoundRect(r, h / 2, h / 2, mBackground);
        if (mNumber > 0) canvas.drawText(text(), r.centerX(), r.centerY() - (fm.ascent + fm.descent) / 2, mText);
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }
}
