/*
 * Hosts two fragment pages, FwsStoreRecordOneFragment and FwsStoreRecordTwoFragment, under a fixed
 * tab indicator, one title per page from the tabs array. init joins the indicator and ViewPager in
 * an IndicatorViewPager, sets the tab text colours and a bottom slide bar, then installs
 * MyAdapter, which maps each position to a title and a fragment by index. tabs and fList must keep
 * the same length and order, since getCount comes from tabs while pages come from fList. The back
 * arrow and the system back button both just finish the screen.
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
import com.zenlabex.mall.fragment.FwsStoreRecordOneFragment;
import com.zenlabex.mall.fragment.FwsStoreRecordTwoFragment;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

public class FwsStoreRecordActivity extends BaseActivity {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.moreTabIndicator)
    FixedIndicatorView moreTabIndicator;
    @BindView(R.id.moreTabViewPager)
    ViewPager moreTabViewPager;
    /**
     * Tab titles in page order; index i names the fragment at index i of fList.
     */
    String[] tabs = {"服务门店列表", "审核中门店"};
    private IndicatorViewPager indicatorViewPager;
    ArrayList<Fragment> fList;
    MyAdapter adapter;

    /**
     * Uses request code 1 so the caller receives onActivityResult when this screen finishes.
     */
    public static final void startActivity(Activity context) {
        Intent intent = new Intent(context, FwsStoreRecordActivity.class);
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fws_store_record);
        ButterKnife.bind(this);
        tvTitle.setText("门店列表");
        tvLeft.setVisibility(View.VISIBLE);
        init();
    }


    /**
     * Back only finishes this activity; tvLeft clicks are routed here too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void init() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        int selectColor = getResources().getColor(R.color.color_1f1e1a);
        int unSelectColor = getResources().getColor(R.color.color_676963);
        //设置tab选中和未选中的颜色与字号
        OnTransitionTextListener listener = new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(15, 15);
        moreTabIndicator.setOnTransitionListener(listener);
        // An offscreen limit equal to the tab count keeps both fragments alive while switching, so
        // neither page is rebuilt.
        moreTabViewPager.setOffscreenPageLimit(tabs.length);
        indicatorViewPager = new IndicatorViewPager(moreTabIndicator, moreTabViewPager);
        // Inflated once without a parent and returned by getSlideView as the bar drawn under the
        // selected tab.
        View horView = LinearLayout.inflate(this, R.layout.item_indicator_bottom, null);
        //底部指示器
        indicatorViewPager.setIndicatorScrollBar(new com.shizhefei.view.indicator.slidebar.ScrollBar() {
            @Override
            public int getHeight(int tabHeight) {
                return getResources().getDimensionPixelSize(R.dimen.dp_2);
            }

            @Override
            public int getWidth(int tabWidth) {
                return getResources().getDimensionPixelSize(R.dimen.dp_86);
            }

            /**
             * 这个可以定制化指示器,可以实现颜色,宽度,高度等等的定制
             */
            @Override
            public View getSlideView() {
                return horView;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public Gravity getGravity() {
                return  Gravity.BOTTOM_FLOAT;
            }
        });
        moreTabIndicator.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // Jumps to the tapped page without a scroll animation.
                indicatorViewPager.setCurrentItem(position, false);
                return true;
            }
        });
        fList = new ArrayList<>();
        FwsStoreRecordOneFragment mRecordOne = FwsStoreRecordOneFragment.newInstance();
        fList.add(mRecordOne);
        FwsStoreRecordTwoFragment mRecordTwo = FwsStoreRecordTwoFragment.newInstance();
        fList.add(mRecordTwo);
        // The fragments are created up front and given to the adapter as these exact instances.
        adapter = new MyAdapter(getSupportFragmentManager(),tabs,fList);
        indicatorViewPager.setAdapter(adapter);
    }


    /**
     * Serves tab views and fragments by position from the arrays passed in; the page count is the
     * number of titles.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        String[] tabs;
        ArrayList<Fragment> fList;
        /**
         * Gets each tab TextView appended as getViewForTab returns it.
         */
        public  ArrayList<TextView> tvList =new ArrayList<>();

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
            // A recycled tab view is reused and only its text replaced; the cast expects
            // item_tab_indicator's root to be a TextView.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_tab_indicator, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabs[position]);
            tvList.add(textView);
            return convertView;

        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the same fragment instance for a position every time; position must be below
            // fList's size.
            return fList.get(position);
        }

    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        onBackPressed();
    }
}
