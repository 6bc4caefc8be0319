/*
 * Builds its screen in code: a title, an address field, latitude and longitude fields and a
 * confirm button. On creation it asks for one location fix, and a successful fix fills only the
 * fields the user has left empty. Confirming checks the three fields and, if they pass, hands them
 * back to the caller as the activity result and finishes.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.zenlabex.mall.R;
import com.zenlabex.mall.api.ILocation;
import com.zenlabex.mall.utils.ToastUtil;

/**
 * 选择门店位置：地址与经纬度（定位成功时预填），确定后以结果码22返回 address/lat/lng
 */
public class ChoiceLocationActivity extends BaseActivity implements ILocation {

    EditText etAddress;
    EditText etLat;
    EditText etLng;

    /**
     * Started for a result with request code 2; the caller must check for result code 22, because
     * a back press returns RESULT_CANCELED with no data.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ChoiceLocationActivity.class);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16dp converted to pixels; e.g. density 3.0 gives 48px of padding.
        int pad = (int) (getResources().getDisplayMetrics().density * 16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("门店位置");
        tvTitle.setTextSize(18);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        etAddress = addInput(root, "请输入门店地址", InputType.TYPE_CLASS_TEXT);
        // The signed decimal keyboard lets negative coordinates be typed.
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        etLat = addInput(root, "纬度", number);
        etLng = addInput(root, "经度", number);

        TextView tvSubmit = new TextView(this);
        tvSubmit.setText("确定");
        tvSubmit.setGravity(Gravity.CENTER);
        tvSubmit.setPadding(pad, pad, pad, pad);
        tvSubmit.setTextColor(getResources().getColor(R.color.white));
        tvSubmit.setBackgroundColor(getResources().getColor(R.color.main_color_bg));
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(tvSubmit);
        setContentView(root);

        // The fix arrives later through getLocation, with this activity as the listener.
        startLocation(this);
    }

    private EditText addInput(LinearLayout root, String hint, int inputType) {
        EditText et = new EditText(this);
        et.setHint(hint);
        et.setInputType(inputType);
        root.addView(et, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return et;
    }

    @Override
    public void getLocation(AMapLocation location) {
        // Failed or missing fixes leave the fields untouched.
        if (location == null || location.getErrorCode() != 0) return;
        // Prefill skips any field that already has text, so a fix arriving after the user starts
        // typing does not overwrite it.
        if (TextUtils.isEmpty(etAddress.getText()) && !TextUtils.isEmpty(location.getAddress()))
            etAddress.setText(location.getAddress());
        if (TextUtils.isEmpty(etLat.getText())) etLat.setText(String.valueOf(location.getLatitude()));
        if (TextUtils.isEmpty(etLng.getText())) etLng.setText(String.valueOf(location.getLongitude()));
    }

    private void submit() {
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.getToastUtil().showToast(this, "请输入门店地址");
            return;
        }
        double lat;
        double lng;
        try {
            // Empty fields throw NumberFormatException here and get the same message as malformed
            // numbers.
            lat = Double.parseDouble(etLat.getText().toString().trim());
            lng = Double.parseDouble(etLng.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtil.getToastUtil().showToast(this, "请输入正确的经纬度");
            return;
        }
        // Latitude must lie within ±90 and longitude within ±180; e.g. a latitude of 91 is
        // rejected while -90 passes.
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            ToastUtil.getToastUtil().showToast(this, "请输入正确的经纬度");
            return;
        }
        hideSoftInput(etAddress);
        Intent intent = new Intent();
        intent.putExtra("address", address);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        setResult(22, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops any pending fix; BaseActivity.onDestroy, called next, then destroys the client.
        stopLocation();
        super.onDestroy();
    }
}
