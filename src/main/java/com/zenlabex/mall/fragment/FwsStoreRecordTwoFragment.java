/*
 * Shows store records grouped by day: each outer row has a date label and a nested list of that
 * day's stores. On the first view creation, initialView sets up the outer RecyclerView and sends a
 * single request with type 1 and an empty day, with no filter. result saves the image root path,
 * fills the outer adapter from the grouped list or shows the empty state, and then hides the host
 * activity's progress toast.
 */
package com.zenlabex.mall.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.FwsStoreRecordActivity;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IUser;
import com.zenlabex.mall.api.impl.UserImpl;
import com.zenlabex.mall.bean.FwsStore;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.view.MyListView;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FwsStoreRecordTwoFragment extends Fragment implements IHttpResult {
    Context context;
    Activity mActivity;
    View view;

    public static FwsStoreRecordTwoFragment newInstance() {
        FwsStoreRecordTwoFragment fragment = new FwsStoreRecordTwoFragment();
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
     * mActivity is cast to FwsStoreRecordActivity for the progress toast calls and is also passed
     * to Glide as the load context.
     */
    @Override
    public void onAttach(Activity activity) {
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view means initialView and its request run only on first creation, not each
        // time the view is returned again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_fws_store_record_two, container, false);
            ButterKnife.bind(this, view);
            view.setFocusable(true);
            initialView();
        }
        // The view is detached from any earlier parent, because adding a child that still has a
        // parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.rv)
    RecyclerView rv;
    private BaseRecyclerAdapter<FwsStore.ReFwsStore> mAdapter;

    private void initialView() {
        loading.setEmptyImage(R.mipmap.data_kong);
        loading.setEmptyText("暂无门店");
        loading.showEmpty();

        // A RecyclerView lays out no items until it has a layout manager. setHasFixedSize tells it
        // that adapter changes do not change its own size.
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setHasFixedSize(true);
        // The same BaseRecyclerAdapter type is used with ListView elsewhere, so it serves both as
        // a list adapter and as a RecyclerView adapter.
        rv.setAdapter(mAdapter = new BaseRecyclerAdapter<FwsStore.ReFwsStore>(R.layout.item_fws_store_two) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, FwsStore.ReFwsStore model, int position) {
                TextView tvDate = (TextView) holder.findViewById(R.id.tvDate);
                MyListView lv = (MyListView) holder.findViewById(R.id.lv);

                tvDate.setText("" + model.getDay());

                ArrayList<FwsStore.ItemBean> list = model.getList();
                // A new child adapter is built on every bind. It is attached to the nested list
                // first and then given that group's stores.
                BaseRecyclerAdapter<FwsStore.ItemBean> adapter = new BaseRecyclerAdapter<FwsStore.ItemBean>(R.layout.item_fws_store_two_child) {
                    @Override
                    protected void onBindViewHolder(SmartViewHolder holder, FwsStore.ItemBean model, int position) {
                        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
                        TextView tvAddress = (TextView) holder.findViewById(R.id.tvAddress);
                        ImageView iv = (ImageView) holder.findViewById(R.id.iv);

                        tvTitle.setText("" + model.getStore_name());
                        tvAddress.setText(model.getProvince() + model.getCity() + model.getDistrict());
                        // imageRootPath is read when each child row is bound, so these rows use
                        // the root path saved by the latest result.
                        String url = imageRootPath + model.getLogo();
                        GlideUtils.getGlideUtils().loadGlide(mActivity, url, R.drawable.shape_default_bg_gray, iv);
                    }
                };
                lv.setAdapter(adapter);
                adapter.refresh(list);
            }
        });
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        ((FwsStoreRecordActivity) mActivity).showProgressToast(mActivity);
        app_fuwushang_shop();
    }

    private void app_fuwushang_shop() {
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // type is 1 here, where the single-list fragment sends 0, and day is always sent empty.
        params.put("type", String.valueOf(1));
        params.put("day", "");
        iUser.app_fuwushang_shop(mActivity, params, this);
    }

    String imageRootPath = "";

    /**
     * Same contract as the other fragment: the success flag, then an int type, then a map. Only a
     * successful type 1 reply with a non-empty map touches the list, and the toast is hidden in
     * every case.
     */
    @Override
    public void result(Object... args) {
        boolean successful = (boolean) args[0];
        if (successful) {
            int type = (int) args[1];
            Map<String, Object> map = (Map<String, Object>) args[2];
            if (type == 1) {
                if (null != map && 0 != map.size()) {
                    FwsStore fws = (FwsStore) map.get("fwsStore");
                    // The root path is set before refresh so the nested rows created by that
                    // refresh build their logo URLs with it.
                    imageRootPath = fws.getImageRootPath();
                    ArrayList<FwsStore.ReFwsStore> retlist = fws.getRetlist();
                    if (null != retlist && 0 != retlist.size()) {
                        loading.showContent();
                        mAdapter.refresh(retlist);
                    } else {
                        loading.showEmpty();
                    }
                }
            }
        }
        ((FwsStoreRecordActivity) mActivity).hideProgressToast();
    }
}
