/*
 * Shows a swipeable series of full-screen guide images with one indicator dot per image and a
 * start button on the last page. The adapter builds pages and dots from the images array, and
 * onPageSelected highlights the matching dot and toggles tvStart. The user leaves by tapping
 * tvStart or by dragging past the last page, which onPageScrolled detects from the isLastPage and
 * isDragPage flags. Both paths go through JumpToNext, which picks the next screen by whether a
 * token is stored and marks the guide as seen.
 */
package com.zenlabex.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.zenlabex.mall.R;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.Logger;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.guide_viewPager)
    ViewPager guideViewPager;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.guide_indicator)
    FixedIndicatorView guideIndicator;
    /**
     * Dots in tab order, filled as getViewForTab inflates them; onPageSelected indexes into it by
     * page position.
     */
    ArrayList<ImageView> pointViewList = null;
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    private boolean isLastPage = false;
    private boolean isDragPage = false;
    /**
     * Cleared on the first overscroll exit so repeated scroll callbacks do not start the next
     * screen again.
     */
    private boolean canJumpPage = true;

    private int[] images = {R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Hides the system bars while the guide shows.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
        pointViewList = new ArrayList<>();
        indicatorViewPager = new IndicatorViewPager(guideIndicator, guideViewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(adapter);
        guideViewPager.setOnPageChangeListener(this);
        // Sets the dot, button and isLastPage state for page 0 directly rather than waiting for a
        // page change.
        onPageSelected(0);
    }

    IndicatorViewPager.IndicatorViewPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
        @Override
        public int getCount() {
            // The number of images sets both the page count and the dot count.
            return images.length;
        }

        @Override
        public View getViewForTab(int position, View tabHolderView, ViewGroup viewGroup) {
            // A dot is added only when newly inflated and only if the layout root is an ImageView,
            // so a reused view is not added twice.
            if (tabHolderView == null) {
                tabHolderView = inflate.inflate(R.layout.item_guide_point, viewGroup, false);
                if (tabHolderView instanceof ImageView) {
                    pointViewList.add((ImageView) tabHolderView);
                }
            }
            Logger.i("getViewForTab", position);
            return tabHolderView;
        }

        @Override
        public View getViewForPage(int position, View contentHolderView, ViewGroup viewGroup) {
            if (contentHolderView == null) {
                contentHolderView = inflate.inflate(R.layout.item_guide, viewGroup, false);
            }
            ImageView iv = contentHolderView.findViewById(R.id.iv);
            // Each page loads the image at the same position in images.
            GlideUtils.getGlideUtils().loadGlide(GuideActivity.this, images[position], iv);

            Logger.i("getViewForPage", position);
            return contentHolderView;

        }
    };

    /**
     * A non-empty stored token leads to TabActivity, otherwise to LoginActivity; either way the
     * screen finishes and KEY_IS_FIRST is saved as false, so the guide counts as seen.
     */
    private void JumpToNext() {
        if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
            Intent intent = new Intent(this, TabActivity.class);
            startActivity(intent);
        } else {//否则登录页面
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        finish();
        SystemPreferences.save(MyConfig.KEY_IS_FIRST, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // True when the user drags on the last page and the page does not move (offset 0), that is
        // a drag past the end.
        if (isLastPage && isDragPage && positionOffsetPixels == 0) {
            if (canJumpPage) {
                canJumpPage = false;
                JumpToNext();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < pointViewList.size(); i++) {
            ImageView pointView = pointViewList.get(i);
            if (position == i) {
                pointView.setImageResource(R.drawable.shape_guide_point_click);
            } else {
                pointView.setImageResource(R.drawable.shape_guide_point_normal);
            }
        }
        // tvStart shows only on the last dot; with four dots that is position 3.
        if (position == pointViewList.size() - 1) {
            tvStart.setVisibility(View.VISIBLE);
        } else {
            tvStart.setVisibility(View.GONE);
        }

        // True only at images.length - 1, which is 3 for the four images here.
        isLastPage = position == images.length - 1 ? true : false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so this holds only while the user is
        // dragging.
        isDragPage = state == 1 ? true : false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tvStart)
    public void onViewClicked() {
        // Tapping start leaves through the same JumpToNext path as the overscroll.
        JumpToNext();
    }
}
