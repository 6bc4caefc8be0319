/*
 * Parses province, city and county data from the city.json asset off the main thread, then shows
 * an AddressPicker on the main thread. Callers set the hide flags and the Callback before execute,
 * because onPostExecute reads them only after loading finishes. Callback gets the load outcome
 * and, as the picker's listener, the picked address.
 */
package com.zenlabex.mall.bean.pickview;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * 在子线程读取assets/city.json的省市区数据，完成后弹出地址选择器
 */
public class AddressPickTask extends AsyncTask<Void, Void, ArrayList<Province>> {
    private final Activity activity;
    private boolean hideProvince = false;
    private boolean hideCounty = false;
    /**
     * Must be set before the task finishes: onPostExecute calls it without a null check.
     */
    private Callback callback;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(Void... params) {
        // try-with-resources closes the reader even when parsing fails; any exception is printed
        // and becomes null, which onPostExecute reports as a failed load.
        try (Reader reader = new InputStreamReader(activity.getAssets().open("city.json"), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // A finishing activity gets neither callback nor picker, so no dialog is attached to a
        // closing screen.
        if (activity.isFinishing()) return;
        // A read or parse error (null) and an empty list both count as failure.
        if (result == null || result.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        callback.onAddressInitSuc();
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        picker.setOnAddressPickListener(callback);
        picker.show();
    }

    /**
     * onAddressPicked中county在隐藏区县时为null
     */
    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();

        void onAddressInitSuc();
    }
}
