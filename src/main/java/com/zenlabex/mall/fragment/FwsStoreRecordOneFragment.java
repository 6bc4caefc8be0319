/*
 * Shows a list of store records fetched from the server, with a drop-down date filter that
 * requests the list again when a filter is picked. On the first view creation, initialView sets up
 * the store list and the filter list, then sends the first request through app_fuwushang_shop,
 * which sends type 0 and the current day value. The reply comes back in result. It saves the image
 * root path that the row binder reads, fills the list and the count label or shows the empty
 * state, and then hides the progress toast that the host activity showed before the request. The
 * cbDateSort check box opens and closes the filter panel llayTj; picking a filter or tapping the
 * panel closes it.
 */
package com.zenlabex.mall.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.FwsStoreRecordActivity;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IUser;
import com.zenlabex.mall.api.impl.UserImpl;
import com.zenlabex.mall.bean.FwsStore;
import com.zenlabex.mall.bean.SortDate;
import com.zenlabex.mall.utils.AnimationUtil;
import com.zenlabex.mall.utils.GlideUtils;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements IHttpResult so it can pass itself as the callback to iUser.app_fuwushang_shop, which
 * reports back through result.
 */
public class FwsStoreRecordOneFragment extends Fragment implements IHttpResult {
    Context context;
    Activity mActivity;
    View view;

    /**
     * Attaches an empty Bundle; this fragment reads no arguments from it.
     */
    public static FwsStoreRecordOneFragment newInstance() {
        FwsStoreRecordOneFragment fragment = new FwsStoreRecordOneFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    /**
     * mActivity is cast to FwsStoreRecordActivity before every progress toast call, so the host
     * must be that activity or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeping the inflated view in a field means binding, initialView and the first request
        // run only once; later calls return the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_fws_store_record_one, container, false);
            ButterKnife.bind(this, view);
            view.setFocusable(true);
            initialView();
        }
        // A reused view can still be attached to its old container, and adding a child that
        // already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.llayTop)
    LinearLayout llayTop;
    @BindView(R.id.tvStoreNum)
    TextView tvStoreNum;
    @BindView(R.id.lv)
    ListView lv;
    private BaseRecyclerAdapter<FwsStore.ItemBean> mAdapter;

    /**
     * Holds the id of the selected filter and is sent as the day parameter; it starts equal to the
     * id of the filter entry that is checked by default.
     */
    String day = "";
    BaseRecyclerAdapter<SortDate> tjAdapter = null;

    @BindView(R.id.lvTj)
    ListView lvTj;
    @BindView(R.id.cbDateSort)
    CheckBox cbDateSort;
    @BindView(R.id.llayTj)
    LinearLayout llayTj;

    /**
     * Needs the ButterKnife fields bound and mActivity set, which onCreateView and onAttach ensure
     * before this is called.
     */
    private void initialView() {
        loading.setEmptyImage(R.mipmap.data_kong);
        loading.setEmptyText("暂无门店");
        // Starts on the empty state; only a non-empty result switches to showContent.
        loading.showEmpty();

        lv.setAdapter(mAdapter = new BaseRecyclerAdapter<FwsStore.ItemBean>(R.layout.item_fws_store_one) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, FwsStore.ItemBean model, int position) {
                TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
                TextView tvAddress = (TextView) holder.findViewById(R.id.tvAddress);
                TextView tvMoney = (TextView) holder.findViewById(R.id.tvMoney);
                ImageView iv = (ImageView) holder.findViewById(R.id.iv);
                TextView tvServiceName = (TextView) holder.findViewById(R.id.tvServiceName);

                tvTitle.setText("" + model.getStore_name());
                // The service name comes from one object held by the application, not from the
                // row, so every row shows the same name.
                tvServiceName.setText("" + BaseApplication.getInstance().fuwushang.getName());
                // Province, city and district are joined with no separator, so for example "A",
                // "B", "C" show as "ABC".
                tvAddress.setText(model.getProvince() + model.getCity() + model.getDistrict());
                tvMoney.setText("佣金：" + getString(R.string.str_yuan_symbol) + model.getMoney());
                // imageRootPath is read when each row is bound, so rows bound before the first
                // reply use the empty starting prefix.
                String url = imageRootPath + model.getLogo();
                GlideUtils.getGlideUtils().loadGlide(mActivity, url, R.drawable.shape_default_bg_gray, iv);
            }
        });
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        lvTj.setDividerHeight(0);
        lvTj.setAdapter(tjAdapter = new BaseRecyclerAdapter<SortDate>(R.layout.item_tj) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, SortDate model, int position) {
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                tvName.setText(model.getName());
                // The check flag picks the colour: the selected entry is drawn in color_f55755 and
                // the others in color_1f1e1a.
                if (model.isCheck()) {
                    tvName.setTextColor(getResources().getColor(R.color.color_f55755));
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.color_1f1e1a));
                }
            }
        });
        tjAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // day is set before the request below, so app_fuwushang_shop sends the id of the
                // entry just picked.
                day = tjAdapter.mList.get(position).getId();
                String name = tjAdapter.mList.get(position).getName();
                // Every flag is cleared first, so exactly one entry stays checked after the pick.
                for (SortDate sort : tjAdapter.mList) {
                    sort.setCheck(false);
                }
                tjAdapter.mList.get(position).setCheck(true);
                showAnimLay(false);
                // Unchecking fires the check box listener with false, which calls
                // showAnimLay(false) again; that call returns early because the panel is already
                // GONE.
                cbDateSort.setChecked(false);

                // The hint then shows the chosen filter name in red with the icon on the right.
                cbDateSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sanjiao_hongxia, 0);
                cbDateSort.setHintTextColor(getResources().getColor(R.color.color_f55755));
                cbDateSort.setHint(name);

                ((FwsStoreRecordActivity) mActivity).showProgressToast(mActivity);
                app_fuwushang_shop();
            }
        });
        // Each entry holds the id sent as day, the name shown, and whether it starts checked; only
        // the first entry starts checked.
        ArrayList<SortDate> sortDates = new ArrayList<>();
        sortDates.add(new SortDate("", "全部", true));
        sortDates.add(new SortDate("0", "今日", false));
        sortDates.add(new SortDate("1", "本周", false));
        sortDates.add(new SortDate("2", "本月", false));
        tjAdapter.refresh(sortDates);
        cbDateSort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                showAnimLay(b);
                if (b) {
                    // On opening, the adapter is told to redraw so the text colours match the
                    // current check flags.
                    tjAdapter.notifyDataSetInvalidated();
                    tjAdapter.notifyListDataSetChanged();
                }
            }
        });

        ((FwsStoreRecordActivity) mActivity).showProgressToast(mActivity);
        app_fuwushang_shop();
    }

    /**
     * A new UserImpl is made on every call. The parameters keep their insertion order; type is
     * fixed at 0 here and day comes from the selected filter.
     */
    private void app_fuwushang_shop() {
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(0));
        params.put("day", day);
        iUser.app_fuwushang_shop(mActivity, params, this);
    }

    @OnClick({R.id.llayTj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayTj:
                showAnimLay(false);
                cbDateSort.setChecked(false);
                break;
            default:
                break;
        }
    }

    /**
     * 通过动画显隐控件
     *
     * @param HIDE true：显示；false：隐藏
     */
    private void showAnimLay(boolean HIDE) {
        if (HIDE) {
            if (llayTj.getVisibility() == View.VISIBLE) {
                return;
            }
            AnimationUtil.fadeIn(llayTj);
            llayTj.setVisibility(View.VISIBLE);
        } else {
            if (llayTj.getVisibility() == View.GONE) {
                return;
            }
            llayTj.setVisibility(View.GONE);
            AnimationUtil.fadeOut(llayTj);
        }
    }

    String imageRootPath = "";

    @Override
    public void result(Object... args) {
        boolean successful = (boolean) args[0];
        if (successful) {
            int type = (int) args[1];
            Map<String, Object> map = (Map<String, Object>) args[2];
            if (type == 1) {
                if (null != map && 0 != map.size()) {
                    FwsStore fws = (FwsStore) map.get("fwsStore");
                    // The root path is saved before mAdapter.refresh, so the rows bound by that
                    // refresh build their logo URLs with the new root.
                    imageRootPath = fws.getImageRootPath();
                    ArrayList<FwsStore.ItemBean> list = fws.getList();
                    if (null != list && 0 != list.size()) {
                        loading.showContent();
                        mAdapter.refresh(list);
                        // For example, a list of 3 stores sets the label to "共3家".
                        String str = "共" + list.size() + "家";
                        tvStoreNum.setText(str);
                    } else {
                        loading.showEmpty();
                    }
                }
            }
        }
        ((FwsStoreRecordActivity) mActivity).hideProgressToast();
    }
}
