// Stand-in for razerdp BasePopup 2.x (not served): a full-window dimmed android.widget.PopupWindow holding the view from onCreateContentView().
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Wraps the view from onCreateContentView in a dimmed, full-screen FrameLayout and shows it in a
 * focusable PopupWindow over the activity's decor view. A touch that goes down and up outside the
 * content dismisses the popup when that is allowed. dismiss plays the optional dismiss animation
 * first and then closes through dismissNow. A close started by the PopupWindow itself is first
 * offered to onDispatchKeyEvent as a back key.
 */
public abstract class BasePopupWindow {
    private final Context mContext;
    private final FrameLayout mRoot;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private boolean mAllowDismissOutside = true, mDismissing, mTouchOutside;

    public BasePopupWindow(Context context) {
        mContext = context;
        mRoot = new FrameLayout(context) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                return onDispatchKeyEvent(event) || super.dispatchKeyEvent(event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect r = new Rect();
                    mContentView.getHitRect(r);
                    mTouchOutside = !r.contains((int) event.getX(), (int) event.getY());
                } else if (event.getAction() == MotionEvent.ACTION_UP && mTouchOutside && mAllowDismissOutside) {
                    BasePopupWindow.this.dismiss();
                }
                return true;
            }
        };
        mRoot.setBackgroundColor(0x8f000000);
        // Called from this constructor, so it runs before a subclass's own field initialisers.
        mContentView = onCreateContentView();
        ViewGroup.LayoutParams p = mContentView.getLayoutParams();
        FrameLayout.LayoutParams lp = p instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) p
                : p != null ? new FrameLayout.LayoutParams(p) : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (lp.gravity == -1) lp.gravity = Gravity.CENTER;
        mRoot.addView(mContentView, lp);
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                // Any dismiss not started by dismissNow() comes from the back key.
                if (mDismissing) super.dismiss();
                else if (!onDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) BasePopupWindow.this.dismiss();
            }
        };
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Returning true consumes the key (the back key then no longer dismisses the popup). */
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mRoot, false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean allow) {
        mAllowDismissOutside = allow;
        return this;
    }

    public void showPopupWindow() {
        if (isShowing()) return;
        Context c = mContext;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        View anchor = ((Activity) c).getWindow().getDecorView();
        Animation show = onCreateShowAnimation();
        if (show != null) mContentView.startAnimation(show);
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    public void dismiss() {
        if (!isShowing()) return;
        Animation anim = onCreateDismissAnimation();
        if (anim == null) {
            dismissNow();
            return;
        }
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissNow();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContentView.startAnimation(anim);
    }

    private void dismissNow() {
        mDismissing = true;
        mPopupWindow.dismiss();
        mDismissing = false;
    }

    protected Animation getDefaultAlphaAnimation() {
        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(300);
        return anim;
    }
}
