/*
 * Hosts two FwsMoneyRecordFragment pages, created with arguments 0 and 1, under a fixed tab strip
 * labelled from tabs. init sets the tab text colours, attaches a bottom slide bar, and links the
 * indicator to the ViewPager through MyAdapter, which maps each position to a label and its
 * fragment. The offscreen limit keeps every page in memory. Both the back key and the left title
 * button simply finish the activity.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.fragment.FwsMoneyRecordFragment;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

/**
 * 服务佣金记录（服务商账户的）
 */
public class FwsJdRecordActivity extends BaseActivity {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;//标题
    /**
     * Public, unlike the other bound fields, so code outside this package can reach it.
     */
    @BindView(R.id.tvAllPoint)
    public TextView tvAllPoint;//总的提成点数

    private IndicatorViewPager indicatorViewPager;
    @BindView(R.id.moreTabIndicator)
    FixedIndicatorView moreTabIndicator;
    @BindView(R.id.moreTabViewPager)
    ViewPager moreTabViewPager;

    /**
     * Tab order must match fList order; getCount uses this array's length, so fList needs at least
     * as many fragments.
     */
    String[] tabs = {"未结算", "已结算"};
    MyAdapter adapter;
    ArrayList<Fragment> fList;

    /**
     * Launches for a result with request code 1.
     */
    public static final void startActivity(Activity mActivity){
        Intent intent = new Intent(mActivity, FwsJdRecordActivity.class);
        mActivity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fws_jd_record);
        ButterKnife.bind(this);

        tvTitle.setText("服务佣金");
        tvLeft.setVisibility(View.VISIBLE);

        init();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than calling the superclass handler.
        FwsJdRecordActivity.this.finish();
    }

    private void init(){
        //初始化沉浸式状态栏
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(FwsJdRecordActivity.this, R.color.color_ffffff, true, true);
        int bgSelColor = getResources().getColor(R.color.color_1f1e1a);
        int bgNorColor = getResources().getColor(R.color.color_676963);
        // Selected and normal tabs differ only in colour; both sizes are 15, so the text does not
        // grow when a tab is selected.
        moreTabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(bgSelColor, bgNorColor).setSize(15, 15));
        // A limit equal to the tab count (2) keeps both fragments alive while the user switches
        // tabs.
        moreTabViewPager.setOffscreenPageLimit(tabs.length);
        indicatorViewPager = new IndicatorViewPager(moreTabIndicator, moreTabViewPager);

        // Inflated once and returned by the scroll bar each time it asks for its slide view.
        final View horView = LinearLayout.inflate(this, R.layout.item_indicator_bottom, null);
        indicatorViewPager.setIndicatorScrollBar(new ScrollBar() {
            @Override
            public int getHeight(int tabHeight) {
                return getResources().getDimensionPixelSize(R.dimen.dp_2);
            }

            @Override
            public int getWidth(int tabWidth) {
                // The bar has a fixed width of dp_86 regardless of tabWidth, and a height of dp_2
                // floating at the bottom.
                int w =  getResources().getDimensionPixelSize(R.dimen.dp_86);
                return w;
            }

            @Override
            public View getSlideView() {
                return horView;
            }

            @Override
            public Gravity getGravity() {
                return Gravity.BOTTOM_FLOAT;
            }

            // Left empty; the bar needs no extra work per scroll step.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        moreTabIndicator.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // A tab click jumps to its page without animation, and returning true marks the
                // click as handled.
                indicatorViewPager.setCurrentItem(position, false);
                return true;
            }
        });
        fList = new ArrayList<>();
        FwsMoneyRecordFragment allOrder = FwsMoneyRecordFragment.newInstance(0);
        fList.add(allOrder);
        FwsMoneyRecordFragment waitPay = FwsMoneyRecordFragment.newInstance(1);
        fList.add(waitPay);

        adapter = new MyAdapter(getSupportFragmentManager(), tabs, fList);
        indicatorViewPager.setAdapter(adapter);
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
        String[] tabs;
        ArrayList<Fragment> fList;

        public MyAdapter(FragmentManager fragmentManager,String[] tabs, ArrayList<Fragment> fList) {
            super(fragmentManager);
            this.tabs = tabs;
            this.fList = fList;
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        /**
         * Collects each TextView that getViewForTab returns; a reused convertView is added again
         * on every call.
         */
        public ArrayList<TextView> tvList = new ArrayList<>();
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses convertView when one is given, otherwise inflates item_tab_indicator, whose
            // root must be a TextView for the cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(FwsJdRecordActivity.this.getApplicationContext()).inflate(R.layout.item_tab_indicator, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabs[position]);
            tvList.add(textView);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // position comes from the range 0 to getCount() - 1, so fList must hold a fragment for
            // each tab.
            return fList.get(position);
        }
    }

    /**
     * Sends the left title button through onBackPressed so both exits behave the same.
     */
    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        onBackPressed();
    }
}
