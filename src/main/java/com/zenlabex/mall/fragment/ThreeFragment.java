/*
 * Shows a titled screen with five tabs over a ViewPager, each page being a WMOrderFragment built
 * with its tab's index as a string code. The view is built only when LazyFragment calls
 * onCreateViewLazy, so onAttach must already have stored the context used for inflation. initView
 * sets the title from the application's shop and configures the tab text transition, a fixed-size
 * bottom slide bar and tap handling that jumps without animation. It then hands the tab labels and
 * page fragments to MyAdapter. Each time the fragment becomes visible, the immersion bar is
 * applied again.
 */
package com.zenlabex.mall.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

/**
 * 支持滑动切换,但是切换tab不会滑动的Fragment
 */

public class ThreeFragment extends LazyFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.moreTabIndicator)
    FixedIndicatorView moreTabIndicator;
    @BindView(R.id.moreTabViewPager)
    ViewPager moreTabViewPager;
    private Context context;
    private IndicatorViewPager indicatorViewPager;
    MyAdapter adapter;
    ArrayList<Fragment> fList;
    /**
     * Tab order defines page order, and getCount uses this length, so fList must hold at least as
     * many fragments as there are labels here.
     */
    String[] tabs = new String[]{
            "新订单",
            "进行中",
            "已完成",
            "已取消",
            "退单",
    };
    protected ImmersionBar mImmersionBar;
    private Activity mActivity;

    public static ThreeFragment newInstance() {
        return new ThreeFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Inflation uses the context saved in onAttach and no parent, so onAttach must have run
        // before LazyFragment creates the view.
        View v = LinearLayout.inflate(context, R.layout.fragment_three, null);
        setContentView(v);
        // Binding must come before initView, which reads the bound views right away.
        ButterKnife.bind(this, v);
        initView();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d("cccc", "OneFragment 显示 " + this);
        // Reapplied on every lazy start, so returning to this tab restores the white, light-themed
        // status bar that another tab may have changed.
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        Log.d("cccc", "OneFragment 掩藏 " + this);
    }

    private void initView() {
        // With no shop loaded, the title keeps whatever text the layout gives it.
        if (BaseApplication.getInstance().shop != null) {
            tvTitle.setText(BaseApplication.getInstance().shop.getStore_name() + "");
        }
        int normalColor = getResources().getColor(R.color.color_333333);
        int selectColor = getResources().getColor(R.color.color_666666);
        //设置滚动监听,只能对头部有效果，内容区无效果
        moreTabIndicator.setOnTransitionListener(
                new OnTransitionTextListener().setColor(normalColor, selectColor).setSize(15.749999f, 15f)
        );
        //设置是否预加载,表示可以至少缓存多少个界面
        moreTabViewPager.setOffscreenPageLimit(tabs.length);
        indicatorViewPager = new IndicatorViewPager(moreTabIndicator, moreTabViewPager);
        //滚动条配置
        View slideView = LinearLayout.inflate(context, R.layout.item_indicator_bottom, null);
        // Both tab sizes are ignored, so the bar is always 2dp high and 36dp wide, floating at the
        // bottom and drawn with the inflated slideView.
        indicatorViewPager.setIndicatorScrollBar(new ScrollBar() {
            //滚动条高度
            @Override
            public int getHeight(int tabHeight) {
                return getResources().getDimensionPixelSize(R.dimen.dp_2);
            }

            //滚动条宽度
            @Override
            public int getWidth(int tabWidth) {
                return getResources().getDimensionPixelSize(R.dimen.dp_36);
            }

            @Override
            public ScrollBar.Gravity getGravity() {
                return Gravity.BOTTOM_FLOAT;
            }

            @Override
            public View getSlideView() {
                return slideView;
            }

            // Left empty: the bar needs no extra work per scroll step.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        //当点击不同tab的时候,跳转到指定位置
        moreTabIndicator.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // Passing false skips the smooth scroll, so a tap jumps straight to the page;
                // returning true marks the tap as consumed.
                indicatorViewPager.setCurrentItem(position, false);
                return true;
            }
        });

        // Page i gets code String.valueOf(i) and label tabs[i], so the "0" to "4" codes follow the
        // five labels in order.
        fList = new ArrayList<>();
        WMOrderFragment fragmentNew = WMOrderFragment.newInstance("0");
        fList.add(fragmentNew);
        WMOrderFragment fragmentProgress = WMOrderFragment.newInstance("1");
        fList.add(fragmentProgress);
        WMOrderFragment fragmentDone = WMOrderFragment.newInstance("2");
        fList.add(fragmentDone);
        WMOrderFragment fragmentCancelled = WMOrderFragment.newInstance("3");
        fList.add(fragmentCancelled);
        WMOrderFragment fragmentRefund = WMOrderFragment.newInstance("4");
        fList.add(fragmentRefund);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        adapter = new MyAdapter(getChildFragmentManager(), tabs, fList);
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setCurrentItem(0, false);
    }

    /**
     * Supplies tab views from the label array and pages from the fragment list, both indexed by
     * the same position.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        String[] tabs;
        ArrayList<Fragment> fList;

        /**
         * Grows by one on every getViewForTab call, including calls that reuse a view, so the same
         * TextView can appear more than once.
         */
        public ArrayList<TextView> tvList = new ArrayList<>();

        public MyAdapter(FragmentManager fragmentManager, String[] tabs, ArrayList<Fragment> fList) {
            super(fragmentManager);
            this.tabs = tabs;
            this.fList = fList;
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A new tab view is inflated only when none is offered for reuse; the layout's
                // root must be a TextView because of the cast below.
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_tab_indicator, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabs[position]);
            tvList.add(textView);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The position indexes fList directly, so the list must cover every position up to
            // getCount() - 1.
            return fList.get(position);
        }
    }
}
