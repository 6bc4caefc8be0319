/*
 * Only forwards the activity to the parent constructor; nothing is overridden.
 */
package com.zenlabex.mall.bean.pickview;

import android.app.Activity;

/**
 * 开户行/商户地区选择：与AddressPickTask相同的数据与用法，调用方另取地区编码(areaId)
 */
public class BankAddressPickTask extends AddressPickTask {

    public BankAddressPickTask(Activity activity) {
        super(activity);
    }
}
