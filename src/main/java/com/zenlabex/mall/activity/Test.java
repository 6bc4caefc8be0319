/*
 * Activity that only shows the pop_set_stock_item layout and runs Butterknife binding, with no
 * fields or handlers of its own.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.zenlabex.mall.R;

public class Test extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_set_stock_item);
        ButterKnife.bind(this);
    }
}
