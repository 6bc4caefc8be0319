/*
 * Main screen that holds four fragment tabs in a pager that cannot be swiped, driven by a fixed
 * indicator bar. onCreate calls startTestService and then init. init wires the indicator to the
 * pager through MyAdapter and asks the server for version information. The reply (code 10) reaches
 * result, which may show an update popup; once storage permissions are granted, that popup starts
 * a download. The field checkIndex is shared: the indicator click listener writes it, and
 * onActivityResult reads it to restore the tab. onNewIntent can also switch tabs using a string
 * extra. A back-press handler moves the task to the background only on a second press.
 */
package com.zenlabex.mall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IPermissionsCallback;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.Version;
import com.zenlabex.mall.fragment.FourFragment;
import com.zenlabex.mall.fragment.OneFragment;
import com.zenlabex.mall.fragment.ThreeFragment;
import com.zenlabex.mall.fragment.TwoFragment;
import com.zenlabex.mall.utils.AppManager;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.UpdateAppPopup;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.LinkedHashMap;
import java.util.Map;

public class TabActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tabMainViewPager)
    SViewPager tabMainViewPager;
    @BindView(R.id.tabMainIndicator)
    FixedIndicatorView tabMainIndicator;

    /**
     * Time of the last counted back press, in milliseconds. Starting at 0 makes the first press
     * always show the toast.
     */
    private long firstTime = 0;

    /**
     * Set in init. onNewIntent and onActivityResult switch tabs through it.
     */
    public IndicatorViewPager indicatorViewPager;

    public MyAdapter adapter;

    /**
     * Request code 1 matches the code that onActivityResult checks.
     */
    public static final void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, TabActivity.class), 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        ButterKnife.bind(this);
        // startTestService runs before the views are wired by init.
        startTestService();
        init();
    }

    private void init() {
        // transtionTextListener is a field initializer, so it already exists when init uses it.
        // The two colors set the tab text color for the tab states.
        tabMainIndicator.setOnTransitionListener(transtionTextListener.setColor(getResources().getColor(R.color.color_f55755), getResources().getColor(R.color.color_989898)));
        indicatorViewPager = new IndicatorViewPager(tabMainIndicator, tabMainViewPager);
        adapter = new MyAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        // Swiping is disabled, so pages change only through the indicator or setCurrentItem.
        tabMainViewPager.setCanScroll(false);
        // A limit of 4 is at least the three off-screen neighbors that four tabs can have, so
        // every tab fragment stays alive.
        tabMainViewPager.setOffscreenPageLimit(4);
        tabMainIndicator.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // Records the tapped tab for onActivityResult. Returning false lets the indicator
                // go on handling the click and switch the page.
                checkIndex = position;
                return false;
            }
        });
        updateVersion();
    }
    private void updateVersion() {
        IStore iStore = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Sends no parameters. The reply is handled under code 10 in result.
        iStore.updateVersion(TabActivity.this, params, TabActivity.this);
    }

    /**
     * Index of the last tapped tab, defaulting to tab 0.
     */
    int checkIndex = 0;
    OnTransitionTextListener transtionTextListener = new OnTransitionTextListener() {
        @Override
        public TextView getTextView(View tabItemView, int position) {
            // Each tab item layout must contain a tab_text view for the color transition to apply.
            TextView textView = (TextView)tabItemView.findViewById(R.id.tab_text);
            return textView;
        }
    };

    // A second back press within 3 seconds moves the app to the background
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            // For example, a press at 10000 ms with firstTime at 0 differs by more than 3000 ms,
            // so the toast is shown and firstTime becomes 10000. A press at 12000 ms then differs
            // by 2000 ms and backgrounds the app.
            if (secondTime - firstTime > 3000) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), "再按一次回到后台运行");
                firstTime = secondTime;
                return true;
            } else {
                // The event is consumed here, so it does not go on to
                // super.dispatchKeyEvent.
                TabActivity.this.moveTaskToBack(true);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            int currIndex = 0;
            // The extra under key "0" carries the tab index as a string. If it is absent or empty,
            // tab 0 is used; a non-numeric value makes parseInt throw.
            if (!TextUtils.isEmpty(intent.getStringExtra("0"))) {
                currIndex = Integer.parseInt(intent.getStringExtra("0"));
            }
            // Passing false switches the tab without a smooth-scroll animation.
            indicatorViewPager.setCurrentItem(currIndex, false);
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a screen started with request code 1 returns result code 11, the last tapped tab is
        // restored.
        if (requestCode == 1 && resultCode == 11) {
            indicatorViewPager.setCurrentItem(checkIndex, false);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void result(Object... args) {
        // args holds, in order, a success flag, a request code and a result map.
        boolean isSuc = (boolean) args[0];
        if (isSuc) {
            int code = (int) args[1];
            Map<String, Object> params = (Map<String, Object>) args[2];
            switch (code) {
                case 10:
                    // An empty map skips the popup but still reaches hideProgressToast. A null
                    // version returns early and skips it.
                    if (params == null || params.size() == 0) {
                        break;
                    }
                    Version mVersion = (Version) params.get("version");
                    if (mVersion == null) {
                        return;
                    }
                    int versionCode = mVersion.getVersionCode();// 服务器版本
                    int isShowTip = mVersion.getIsShowTip();
                    // The popup appears only when the server's version code is greater than the
                    // installed one and isShowTip is 1.
                    if (versionCode > AppManager.getVersionCode(TabActivity.this) && isShowTip == 1) {
                        String title = "发现一个新版本：" + mVersion.getVersion();
                        String desc = mVersion.getUpdateContent();
                        // isForced == 1 marks a forced update. That flag goes to both the popup
                        // and the download.
                        final int isForced = mVersion.getIsMustUpdate();
                        final String url = mVersion.getDownloadUrl();
                        final UpdateAppPopup pop = new UpdateAppPopup(TabActivity.this, new UpdateAppPopup.ITextPopCallBack() {
                            @Override
                            public void popupCallBack(String redId) {
                                // The argument passed to the popup callback is not read. Only the
                                // captured download URL matters.
                                if (!TextUtils.isEmpty(url)) {
                                    // Both storage permissions must be granted before the download
                                    // starts. Otherwise a toast is shown.
                                    requestPermission(TabActivity.this, new IPermissionsCallback() {
                                        @Override
                                        public void permissionsCallBackSuc() {
                                            AppManager.getAppManager().onlyDownload(TabActivity.this, url, isForced == 1);
                                        }

                                        @Override
                                        public void permissionsCallBackFaile() {
                                            ToastUtil.getToastUtil().showToast(TabActivity.this, "授权后才可以升级版本");
                                        }
                                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                } else {
                                    ToastUtil.getToastUtil().showToast(TabActivity.this, "出错啦，更新地址不存在");
                                }
                            }
                        }, title, desc, isForced == 1);
                        pop.showPopupWindow();
                    }
                    break;
                default:
                    break;
            }
        }
        // Reached after the switch ends normally or through break, but not after the early return
        // on a null version.
        hideProgressToast();
    }

    /**
     * Fragments are created once in the constructor and returned by index. getCount follows
     * tabNames, so tabNames, tabIcons and fragments must keep the same length (four each), or an
     * index will go out of range.
     */
    public class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public String[] tabNames;
        private    int[] tabIcons   = {
                R.drawable.selector_main_tab_1,
                R.drawable.selector_main_tab_2,
                R.drawable.selector_main_tab_3,
                R.drawable.selector_main_tab_4,
        };
        private Fragment[] fragments;
        private LayoutInflater inflater;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            tabNames = new String[] {"工作台", "订单", "外卖", "我的"};
            fragments = new Fragment[] {
                    OneFragment.newInstance(),
                    TwoFragment.newInstance(),
                    ThreeFragment.newInstance(),
                    FourFragment.newInstance(),
            };
            // Uses the application context for inflating tab item views.
            inflater = LayoutInflater.from(getApplicationContext());
        }

        public Fragment[] getFragments() {
            return fragments;
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates a tab view only when the indicator offers no view to reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_tab, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.tab_iv);
            textView.setText(tabNames[position]);
            // Sets the tab name as the content description and makes the tab focusable, so the tab
            // can be announced and focused.
            textView.setContentDescription(tabNames[position]);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
            imageView.setImageResource(tabIcons[position]);
            Logger.i("getViewForTab", position);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments[position];
        }

    }
}
