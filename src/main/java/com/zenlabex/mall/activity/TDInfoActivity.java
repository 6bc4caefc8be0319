/*
 * Shows the detail screen for one ShopFoodorderList.ShopFoodorderItem that the caller passes in
 * the launch Intent. The static starter puts the item under the "model" extra, and init() reads it
 * back by that same key. onCreate must inflate the layout before ButterKnife.bind, because
 * TDInfoActivity_ViewBinding looks up every annotated view in the window and then routes the bound
 * clicks to onViewClicked.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.bean.ShopFoodorderList;
import com.zenlabex.mall.view.MyGridView;
import com.zenlabex.mall.view.MyListView;

public class TDInfoActivity extends BaseActivity {

	/**
	 * The item travels as a Serializable extra under "model", the key init() reads. Starting for
	 * result with request code 1 means the caller's onActivityResult receives requestCode 1 when
	 * this screen closes.
	 */
	public static final void startActivity(Activity activity, ShopFoodorderList.ShopFoodorderItem model) {
		Intent intent = new Intent(activity, TDInfoActivity.class);
		intent.putExtra("model", model);
		activity.startActivityForResult(intent, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_td_info);
		// Binding has to follow setContentView: each view is required, so a lookup made before the
		// layout is inflated throws instead of returning null.
		ButterKnife.bind(this);
		init();
	}

	/**
	 * The bound fields are package-private because TDInfoActivity_ViewBinding, in the same
	 * package, assigns them directly and clears them again in unbind().
	 */
	@BindView(R.id.tvLeft)
	TextView tvLeft;

	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvTKStatus)
	TextView tvTKStatus;
	@BindView(R.id.rlayTK)
	RelativeLayout rlayTK;
	@BindView(R.id.llayTitle)
	LinearLayout llayTitle;
	@BindView(R.id.tvSJName)
	TextView tvSJName;
	@BindView(R.id.tvSJPhone)
	TextView tvSJPhone;
	@BindView(R.id.llaySJR)
	LinearLayout llaySJR;
	@BindView(R.id.tvSJAddress)
	TextView tvSJAddress;
	@BindView(R.id.tvTotalCost)
	TextView tvTotalCost;
	@BindView(R.id.tv2)
	TextView tv2;
	@BindView(R.id.tvQSHName)
	TextView tvQSHName;
	@BindView(R.id.ivQSHLocation)
	ImageView ivQSHLocation;
	@BindView(R.id.ivQSHTel)
	ImageView ivQSHTel;
	@BindView(R.id.rlayQSH)
	RelativeLayout rlayQSH;
	@BindView(R.id.tv3)
	TextView tv3;
	@BindView(R.id.cbSX_Type)
	CheckBox cbSXType;
	@BindView(R.id.lvGoods)
	MyListView lvGoods;
	@BindView(R.id.tvReason)
	TextView tvReason;
	@BindView(R.id.tvInfo)
	TextView tvInfo;
	@BindView(R.id.gv)
	MyGridView gv;
	@BindView(R.id.tvJujue)
	TextView tvJujue;
	@BindView(R.id.tvTy)
	TextView tvTy;

	void init() {
		ShopFoodorderList.ShopFoodorderItem model = (ShopFoodorderList.ShopFoodorderItem) getIntent().getSerializableExtra("model");
	}

	@OnClick({R.id.tvLeft, R.id.tvSJPhone, R.id.ivQSHLocation, R.id.ivQSHTel, R.id.tvJujue, R.id.tvTy})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tvLeft:
				// The back view only closes the screen, which returns control to the activity that
				// started it for result.
				finish();
				break;
		}
	}
}
