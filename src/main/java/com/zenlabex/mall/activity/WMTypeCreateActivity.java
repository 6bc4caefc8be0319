/*
 * Screen that either creates a new food type or renames an existing one. startActivity opens it
 * for a result and may pass a TypeBean, and init fills the edit box from that bean. On submit the
 * name is checked, then sent with food_type_add when there is no bean, or with food_type_update
 * when the name has changed. result handles the reply: on code "0" it builds or renames the bean,
 * posts MessageEvent(9), returns the bean with result code 333, and closes. The typeBean field
 * decides add or update mode and carries the outcome back to the caller.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IWM;
import com.zenlabex.mall.api.impl.WMImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.bean.TypeManage;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WMTypeCreateActivity extends BaseActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.etInfo)
    EditText etInfo;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.llayFooter)
    LinearLayout llayFooter;

    /**
     * Null means add mode. init fills it from the intent, and after a successful add it is
     * replaced by the bean the server returns.
     */
    TypeManage.TypeBean typeBean = null;

    /**
     * Request code 1. On success the caller gets result code 333 with the bean under "typeBean".
     * Passing a null bean opens the screen in add mode.
     */
    public static final void startActivity(Activity activity, TypeManage.TypeBean typeBean) {
        Intent intent = new Intent(activity, WMTypeCreateActivity.class);
        intent.putExtra("typeBean", typeBean);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wm_type_create);
        ButterKnife.bind(this);

        init();
    }

    void init() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);

        tvTitle.setText("新建分类");
        tvLeft.setVisibility(View.VISIBLE);

        // The extra is read back as Serializable. A missing extra leaves typeBean null, which
        // selects add mode.
        typeBean = (TypeManage.TypeBean) getIntent().getSerializableExtra("typeBean");

        if (typeBean != null) {
            String name = typeBean.getName();
            // The stored name is prefilled so that submitting it unchanged can be detected later.
            etInfo.setText(name);
        }
    }

    @OnClick({R.id.tvLeft, R.id.tvCancel, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvSubmit:
                // The text is not trimmed, so a name made only of spaces is not empty and gets
                // sent.
                String names = etInfo.getText().toString();
                if (TextUtils.isEmpty(names)) {
                    // The field's hint is used as the toast text for an empty name.
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), etInfo.getHint().toString());
                    break;
                }
                // The progress toast is shown before branching. The unchanged-name path hides it
                // directly, and the network paths hide it in result.
                showProgressToast(this);
                if (typeBean == null) {//add
                    food_type_add(names);
                } else {
                    String name = typeBean.getName();
                    // Example: the bean is "Drinks" and the input is "Drinks". The screen closes
                    // with no request, and since setResult is never called the caller gets
                    // RESULT_CANCELED.
                    if (name.equals(names)) {
                        hideProgressToast();
                        finish();
                    } else {
                        food_type_update(names, typeBean.getId());
                    }
                }
                break;
        }
    }

    private void food_type_add(String names) {
        IWM iWM = new WMImpl();
        LinkedHashMap<String, String> parasMap = new LinkedHashMap<>();
        parasMap.put("name", names);

        // The activity is passed both as the context and as the IHttpResult, so the reply arrives
        // in result.
        iWM.food_type_add(this, parasMap, this);
    }

    private void food_type_update(String names, String ids) {
        IWM iWM = new WMImpl();
        LinkedHashMap<String, String> parasMap = new LinkedHashMap<>();
        // LinkedHashMap keeps the parameters in insertion order: id first, then name.
        parasMap.put("id", ids);
        parasMap.put("name", names);

        iWM.food_type_update(this, parasMap, this);
    }

    @Override
    public void result(Object... response) {
        // Expected layout: [0] a success flag, [1] an int status, [2] a map holding "jsonBean".
        // Only status 4 with a non-empty map is handled; any other reply just hides the progress.
        if ((boolean) response[0]) {
            int statusCode = (int) response[1];
            Map<String, Object> data = (Map<String, Object>) response[2];
            if (statusCode == 4) {
                if (data != null && data.size() != 0) {
                    JsonBean jsonBean = (JsonBean) data.get("jsonBean");
                    String code = jsonBean.getCode();
                    // The literal comes first, so a null code simply fails the check.
                    if ("0".equals(code)) {
                        String data1;
                        if (typeBean == null) {
                            data1 = jsonBean.getData();
                            // If the reply data is empty, typeBean stays null and the caller
                            // receives a null extra.
                            if (!TextUtils.isEmpty(data1)) {
                                Gson gson = new Gson();
                                typeBean = gson.fromJson(data1, TypeManage.TypeBean.class);
                            }
                        } else {
                            String names = etInfo.getText().toString();
                            // The local bean is updated so the caller sees the new name without
                            // reloading.
                            typeBean.setName(names);
                        }
                        EventBus.getDefault().post(new MessageEvent(9));
                        Intent intent = new Intent();
                        intent.putExtra("typeBean", typeBean);
                        setResult(333, intent);
                        finish();
                    }
                    // The server message is shown on success and on failure; finish() does not
                    // return early, so this still runs after closing.
                    String msg = jsonBean.getMsg();
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + msg);
                }
            }
        }
        // Reached on every path, so the progress toast always ends here.
        hideProgressToast();
    }
}
