/*
 * Shows layout activity_main11 and passes its ScrollView to the inherited initKeyBoardListener;
 * the cast fails if that id is not a ScrollView.
 */
package com.zenlabex.mall.activity;

import android.os.Bundle;
import android.widget.ScrollView;

import com.zenlabex.mall.R;

public class TextBorActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main11);
        initKeyBoardListener((ScrollView) findViewById(R.id.scrollView));
    }
}
