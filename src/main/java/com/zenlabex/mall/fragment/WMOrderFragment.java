/*
 * Shows a paged list of takeaway orders for the one status code passed in as "food_type", and lets
 * the shop act on each order. Each lazy start, pull-to-refresh or load-more sets page and asks
 * WMImpl for the list, passing this fragment as the IHttpResult. result() then fills or extends
 * the adapter, or reloads page 1 after a successful order action. Printer work goes through
 * EventBus: initLink and the print button post MessageEvent type 4 with a taskType. The connected
 * device comes back as a type 5 event and is kept in device for later prints.
 */
package com.zenlabex.mall.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.QSCommentActivity;
import com.zenlabex.mall.activity.SettingActivity;
import com.zenlabex.mall.activity.TabActivity;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IPermissionsCallback;
import com.zenlabex.mall.api.IWM;
import com.zenlabex.mall.api.impl.WMImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.bean.ShopFoodorderList;
import com.zenlabex.mall.bean.ShopFoodorderList.ShopFoodWarelistItem;
import com.zenlabex.mall.bean.ShopFoodorderList.ShopFoodorderItem;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.utils.Arithmetic;
import com.zenlabex.mall.utils.BluetoothUtil;
import com.zenlabex.mall.utils.CommonUtil;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.Hint2AppPopup;
import com.zenlabex.mall.view.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外卖单列表
 */
public class WMOrderFragment extends LazyFragment implements IHttpResult {

	/**
	 * Set in onAttach(Context); used to inflate the layout, build the layout manager and place
	 * phone calls.
	 */
	Context context;
	/**
	 * Cast to TabActivity for every progress toast, popup and permission request, so the host must
	 * be a TabActivity.
	 */
	Activity mActivity;

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.loading)
	LoadingLayout loading;
	@BindView(R.id.lv)
	RecyclerView lv;
	/**
	 * Built once in initialView; result() replaces its rows with page 1 and appends rows from
	 * later pages.
	 */
	BaseRecyclerAdapter<ShopFoodorderItem> mAdapter = null;

	/**
	 * One-based page sent with each list request. Start, refresh and successful actions reset it
	 * to 1, load-more raises it, and a failed list request lowers it again.
	 */
	int page = 1;
	/**
	 * Also picks which button row each item shows, and whether creation connects the printer.
	 */
	String food_type = "";// 0待审核 1待接单 2已接单 3已完成 4已取消
	/**
	 * Once true it stays true, so later starts reload the list without showing the progress toast.
	 */
	boolean isLoad = false;// 首次加载时显示进度框

	/**
	 * Set only by a type 5 event; while it is null the print button connects first instead of
	 * printing.
	 */
	BluetoothDevice device = null;
	String imageRootPath = "";
	/**
	 * The status code is kept in the arguments so onCreate can read it back when the framework
	 * recreates the fragment.
	 */
	public static WMOrderFragment newInstance(String param1) {
		WMOrderFragment fragment = new WMOrderFragment();
		Bundle args = new Bundle();
		args.putString("food_type", param1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires creation through newInstance, since getArguments() is null otherwise.
		food_type = getArguments().getString("food_type");
	}

	@Override
	public void onAttach(Context context) {
		this.context = context;
		super.onAttach(context);
	}

	/**
	 * The support Fragment's onAttach(Context) forwards to this overload when the host is an
	 * activity, so both fields are filled on attach.
	 */
	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		View view = LinearLayout.inflate(context, R.layout.fragment_wm_order_list, null);
		setContentView(view);
		// Views must be bound before initialView, which uses all three bound fields at once.
		ButterKnife.bind(this, view);
		initialView();
	}

	@Override
	protected void onFragmentStartLazy() {
		super.onFragmentStartLazy();
		Log.d("cccc", "WMOrderFragment 显示 " + this);
		if (!isLoad) {
			isLoad = true;
			((TabActivity) mActivity).showProgressToast(context);
		}
		page = 1;
		ShopFoodorderlist();
	}

	@Override
	protected void onFragmentStopLazy() {
		super.onFragmentStopLazy();
		Log.d("cccc", "WMOrderFragment 掩藏 " + this);
	}

	@Override
	public void onDestroyView() {
		// Pairs with the register call in initialView.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	/**
	 * Picks a paired printer and asks an EventBus subscriber to connect it. The reply arrives as a
	 * type 5 event in messageEventBus, which stores device and hides the toast. With no paired
	 * printer, a popup offers to open settings.
	 */
	void initLink() {
		// 连接打印机
		List<BluetoothDevice> btList = BluetoothUtil.getPairedPrinterDevices();
		if (btList.size() > 0) {
			BluetoothDevice btDevice = null;
			String macStr = SystemPreferences.getString(MyConfig.KEY_BLUETOOTH_HIS);

			if (!TextUtils.isEmpty(macStr)) {// 获取本地存储的蓝牙信息
				for (BluetoothDevice it : btList) {
					if (macStr.equals(it.getAddress())) {
						btDevice = it;
						break;
					}
				}
			}
			// If no MAC is saved, or the saved one is no longer paired, the first paired device is
			// used and its MAC replaces the saved one.
			if (btDevice == null) {// 获取列表中取一个
				btDevice = btList.get(0);
				String mac = btDevice.getAddress();
				Logger.i("mac==", mac);
				SystemPreferences.save(MyConfig.KEY_BLUETOOTH_HIS, mac);
			}
			Map<String, Object> mapB = new HashMap<>();
			mapB.put("taskType", 1);
			mapB.put("device", btDevice);
			// taskType 1 asks for a connection; the print button uses taskType 2 with the same
			// event type.
			EventBus.getDefault().post(new MessageEvent(4, mapB));

			((TabActivity) mActivity).showProgressToast(mActivity, "连接打印设备..");
		} else {
			new Hint2AppPopup(mActivity, new Hint2AppPopup.ITextPopCallBack() {
				@Override
				public void popupCallBack(String content) {
					SettingActivity.startActivity(mActivity);
				}
			}, "提示", "未找到打印设备，请设置", "取消", "去设置").showPopupWindow();
		}
	}

	private void initialView() {
		// Registered before initLink runs, so the type 5 reply to its connect request can reach
		// this fragment.
		EventBus.getDefault().register(this);
		// Only the status "1" list shows the print button, so only it connects at creation.
		if ("1".equals(food_type)) {
			initLink();
		}

		((TabActivity) mActivity).initLoadingShow(loading, "暂无订单记录");

		lv.setLayoutManager(new LinearLayoutManager(context));
		lv.setHasFixedSize(true);
		// A transparent divider dp_10 tall serves as the gap between order cards.
		lv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
				.color(getResources().getColor(android.R.color.transparent)).sizeResId(R.dimen.dp_10).build());
		// Each bind sets every listener again, so click handlers capture the order now in this
		// recycled holder.
		mAdapter = new BaseRecyclerAdapter<ShopFoodorderItem>(R.layout.item_wm_orderlist) {
			@Override
			protected void onBindViewHolder(SmartViewHolder smartViewHolder, ShopFoodorderItem model, int position) {
				// 标签
				TextView tv1 = (TextView) smartViewHolder.findViewById(R.id.tv1);
				// 送达时间
				TextView tvSDTime = (TextView) smartViewHolder.findViewById(R.id.tvSDTime);
				// 订单编号
				TextView tvFlag = (TextView) smartViewHolder.findViewById(R.id.tvFlag);

				// 商家显示
				TextView tvSJName = (TextView) smartViewHolder.findViewById(R.id.tvSJName);
				TextView tvSJPhone = (TextView) smartViewHolder.findViewById(R.id.tvSJPhone);
				TextView tvSJAddress = (TextView) smartViewHolder.findViewById(R.id.tvSJAddress);
				TextView tvTotalCost = (TextView) smartViewHolder.findViewById(R.id.tvTotalCost);
				// 骑手显示
				TextView tvQSHName = (TextView) smartViewHolder.findViewById(R.id.tvQSHName);
				ImageView ivQSHLocation = (ImageView) smartViewHolder.findViewById(R.id.ivQSHLocation);
				ImageView ivQSHTel = (ImageView) smartViewHolder.findViewById(R.id.ivQSHTel);
				RelativeLayout rlayQSH = (RelativeLayout) smartViewHolder.findViewById(R.id.rlayQSH);
				// 展开/收起商品
				CheckBox cbSXType = (CheckBox) smartViewHolder.findViewById(R.id.cbSX_Type);
				// 具体商品
				MyListView lvGoods = (MyListView) smartViewHolder.findViewById(R.id.lvGoods);
				// 取消订单
				TextView tvCancelOrder = (TextView) smartViewHolder.findViewById(R.id.tvCancelOrder);
				// 接单
				TextView tvJD = (TextView) smartViewHolder.findViewById(R.id.tvJD);
				LinearLayout llayBtn0 = (LinearLayout) smartViewHolder.findViewById(R.id.llayBtn0);
				// 打印
				TextView tvDY = (TextView) smartViewHolder.findViewById(R.id.tvDY);
				// 我已配送
				TextView tvHadCC = (TextView) smartViewHolder.findViewById(R.id.tvHadCC);
				LinearLayout llayBtn1 = (LinearLayout) smartViewHolder.findViewById(R.id.llayBtn1);
				// 评价
				TextView tvPJ = (TextView) smartViewHolder.findViewById(R.id.tvPJ);
				LinearLayout llayBtn2 = (LinearLayout) smartViewHolder.findViewById(R.id.llayBtn2);
				// 已取消
				TextView tvHadCancel = (TextView) smartViewHolder.findViewById(R.id.tvHadCancel);
				LinearLayout llayBtn3 = (LinearLayout) smartViewHolder.findViewById(R.id.llayBtn3);

				// 退款拒绝
				TextView tvJujue = (TextView) smartViewHolder.findViewById(R.id.tvJujue);
				// 退款同意
				TextView tvTy = (TextView) smartViewHolder.findViewById(R.id.tvTy);
				LinearLayout llayBtn4 = (LinearLayout) smartViewHolder.findViewById(R.id.llayBtn4);

				// 退款信息
				RelativeLayout rlayTK = (RelativeLayout) smartViewHolder.findViewById(R.id.rlayTK);
				RelativeLayout rlayNormal = (RelativeLayout) smartViewHolder.findViewById(R.id.rlayNormal);

				TextView tvTkInfo = (TextView) smartViewHolder.findViewById(R.id.tvTkInfo);
				TextView tvTKStatus = (TextView) smartViewHolder.findViewById(R.id.tvTKStatus);
				// 订单备注
				TextView tvPayremarks = (TextView) smartViewHolder.findViewById(R.id.tvPayremarks);

				// 送达时间
				tvSDTime.setText("(" + model.getService_time() + "前送达)");
				// 订单编号
				tvFlag.setText("#" + model.getOrder_number());
				// 商家显示
				tvSJName.setText(model.getOrdername());
				String remarkStr = model.getPayremarks();
				// An empty or null remark shows the placeholder text instead.
				tvPayremarks.setText(TextUtils.isEmpty(remarkStr) ? "无备注" : remarkStr);
				tvTkInfo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToastUtil.getToastUtil().showToast(mActivity, "暂不支持查看");
					}
				});
				ivQSHLocation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ToastUtil.getToastUtil().showToast(mActivity, "暂不支持查看");
					}
				});
				// The number is read from the view's tag at click time; the tag is set further
				// down from the self-pickup or delivery phone. The call is placed only after
				// CALL_PHONE is granted, and an empty tag does nothing.
				tvSJPhone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						((TabActivity) mActivity).requestPermission(mActivity, new IPermissionsCallback() {
							@Override
							public void permissionsCallBackSuc() {
								String photoStr = (String) view.getTag();
								if (!TextUtils.isEmpty(photoStr)) {
									CommonUtil.callPhone(context, photoStr);
								}
							}

							@Override
							public void permissionsCallBackFaile() {
							}
						}, Manifest.permission.CALL_PHONE);
					}
				});
				// This tag is set only when the rider row is made visible below.
				ivQSHTel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						((TabActivity) mActivity).requestPermission(mActivity, new IPermissionsCallback() {
							@Override
							public void permissionsCallBackSuc() {
								String phoneStr = (String) view.getTag();
								if (!TextUtils.isEmpty(phoneStr)) {
									CommonUtil.callPhone(context, phoneStr);
								}
							}

							@Override
							public void permissionsCallBackFaile() {
							}
						}, Manifest.permission.CALL_PHONE);
					}
				});
				tvSJAddress.setText(model.getDetailaddress());
				tvTotalCost.setText(getString(R.string.str_yuan_symbol) + model.getCost());
				cbSXType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						lvGoods.setVisibility(isChecked ? View.VISIBLE : View.GONE);
						cbSXType.setHint(isChecked ? "收起" : "展开");
					}
				});
				// All five rows are hidden first, then the one for food_type is shown. For
				// example, "2" shows llayBtn2, and an unknown code leaves every row hidden.
				llayBtn0.setVisibility(View.GONE);
				llayBtn1.setVisibility(View.GONE);
				llayBtn2.setVisibility(View.GONE);
				llayBtn3.setVisibility(View.GONE);
				llayBtn4.setVisibility(View.GONE);
				// 0待审核 1待接单 2已接单 3已完成 4已取消
				switch (food_type) {
					case "0":// 待审核
						// 取消订单 接单
						llayBtn0.setVisibility(View.VISIBLE);
						break;
					case "1":// 待接单
						// 打印
						llayBtn1.setVisibility(View.VISIBLE);
						break;
					case "2":// 已接单
						// 评价
						llayBtn2.setVisibility(View.VISIBLE);
						break;
					case "3":// 已完成
						llayBtn3.setVisibility(View.VISIBLE);
						break;
					case "4":// 已取消
						llayBtn4.setVisibility(View.VISIBLE);
						break;
				}

				// The reply arrives in result() as an order action; on success the list reloads
				// from page 1.
				tvCancelOrder.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((TabActivity) mActivity).showProgressToast(mActivity, "正在取消..");
						ordercancel(model.getOrderno());
					}
				});
				tvJD.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((TabActivity) mActivity).showProgressToast(mActivity, "正在接单..");
						// Accepting sends food_state "2"; the delivered button reuses the same
						// request with "8".
						orderReceiving(model.getOrderno(), "2");
					}
				});

				// With Bluetooth off it asks to turn it on; onActivityResult calls initLink for
				// request code 22 with RESULT_OK. With no device yet it connects instead of
				// printing, so the user taps again once connected. Otherwise a confirm popup posts
				// taskType 2 with this order.
				tvDY.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (BluetoothUtil.isBluetoothOn()) {
							if (device != null) {
								new Hint2AppPopup(mActivity, new Hint2AppPopup.ITextPopCallBack() {
									@Override
									public void popupCallBack(String content) {
										Map<String, Object> mapB = new HashMap<>();
										mapB.put("taskType", 2);
										mapB.put("device", device);
										mapB.put("model", model);
										EventBus.getDefault().post(new MessageEvent(4, mapB));
									}
								}, "提示", "是否打印订单小票", "取消", "打印").showPopupWindow();
							} else {
								initLink();
							}
						} else {
							BluetoothUtil.openBluetooth(WMOrderFragment.this);
						}
					}
				});
				tvHadCC.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((TabActivity) mActivity).showProgressToast(mActivity);
						orderReceiving(model.getOrderno(), "8");
					}
				});
				// Started from the fragment so its result reaches onActivityResult, which
				// refreshes for request code 1 with result 11 or 33.
				tvPJ.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String orderno = model.getOrderno();
						if (!TextUtils.isEmpty(orderno)) {
							QSCommentActivity.startActivity(WMOrderFragment.this, orderno);
						}
					}
				});
				tvJujue.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((TabActivity) mActivity).showProgressToast(mActivity);
						// Declining sends an empty "reject" value alongside the order number.
						OrderDecline(model.getOrderno());
					}
				});
				tvTy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((TabActivity) mActivity).showProgressToast(mActivity);
						OrderRefund(model.getOrderno());
					}
				});

				// Once the order's state is "8", the delivered button is disabled and greyed out.
				String food_state = model.getFood_state();
				// 状态已为 8 时按钮不可再点
				switch (food_state) {
					case "8":
						tvHadCC.setEnabled(false);
						tvHadCC.setBackgroundResource(R.drawable.shape_btn_cccccc_4dp);
						break;
					default:
						tvHadCC.setEnabled(true);
						tvHadCC.setBackgroundResource(R.drawable.shape_btn_ffb03b_4dp);
						break;
				}

				// 当前订单是否已评价 0 否 1 是
				if ("1".equals(model.getShop_is_comment())) {
					tvPJ.setEnabled(false);
					tvPJ.setText("已评价");
					tvPJ.setBackgroundResource(R.drawable.shape_btn_cccccc_4dp);
				} else {
					tvPJ.setEnabled(true);
					tvPJ.setText("骑手评价");
					tvPJ.setBackgroundResource(R.drawable.shape_btn_ffb03b_4dp);
				}
				// 售后状态
				String smallTitle = "";
				// 售后状态，默认为0 0，未申请 1售后申请中 2售后驳回 3商家同意售后 4售后结束
				String aftersales_state = model.getAftersales_state();
				// Codes "0" and "1" both show active refuse and agree buttons. Codes "2" to "4"
				// hide agree and turn refuse into a disabled label that gives the outcome.
				switch (aftersales_state) {
					case "0":
					case "1":
						tvJujue.setText("拒绝");
						tvJujue.setEnabled(true);
						tvJujue.setBackgroundResource(R.drawable.shape_btn_ffb03b_4dp);
						tvTy.setVisibility(View.VISIBLE);
						tvTy.setText("同意");
						tvTy.setEnabled(true);
						tvTy.setBackgroundResource(R.drawable.shape_btn_ffb03b_4dp);
						smallTitle = "售后申请中";
						break;
					case "2":
						tvTy.setVisibility(View.GONE);
						tvJujue.setText("已驳回");
						tvJujue.setEnabled(false);
						tvJujue.setBackgroundResource(R.drawable.shape_btn_cccccc_4dp);
						smallTitle = "售后驳回";
						break;
					case "3":
						tvTy.setVisibility(View.GONE);
						tvJujue.setText("已通过");
						tvJujue.setEnabled(false);
						tvJujue.setBackgroundResource(R.drawable.shape_btn_cccccc_4dp);
						smallTitle = "售后申请通过";
						break;
					case "4":
						tvTy.setVisibility(View.GONE);
						tvJujue.setText("已退款");
						tvJujue.setEnabled(false);
						tvJujue.setBackgroundResource(R.drawable.shape_btn_cccccc_4dp);
						smallTitle = "售后结束";
						break;
				}
				tvTKStatus.setText(smallTitle);
				// 到店自提 0否 1是
				if (model.getSelf_promotion() == 1) {
					tvSDTime.setVisibility(View.GONE);
					tv1.setText("到店自提");
					tvSJName.setVisibility(View.GONE);
					String phoneStr = model.getSelf_access_phone();
					tvSJPhone.setText(phoneStr);
					tvSJPhone.setTag(phoneStr);
					tvSJAddress.setVisibility(View.INVISIBLE);
					rlayQSH.setVisibility(View.GONE);
				} else {
					rlayNormal.setVisibility(View.VISIBLE);
					tvSDTime.setVisibility(View.VISIBLE);
					tv1.setText("送达时间");
					tvSJName.setVisibility(View.VISIBLE);
					String phoneStr = model.getMobile();
					tvSJPhone.setText(phoneStr);
					tvSJPhone.setTag(phoneStr);
					tvSJAddress.setVisibility(View.VISIBLE);

					String qshName = model.getNickname();
					// 骑手是否存在
					String qshLocation = model.getLongitude();
					// The rider row shows when either the name or the longitude is present. The
					// location tag joins longitude and latitude with a comma, so 120.1 and 30.2
					// give "120.1,30.2".
					if (TextUtils.isEmpty(qshName) && TextUtils.isEmpty(qshLocation)) {
						rlayQSH.setVisibility(View.GONE);
					} else {
						rlayQSH.setVisibility(View.VISIBLE);
						tvQSHName.setText("骑手：" + (TextUtils.isEmpty(qshName) ? "" : qshName));
						ivQSHLocation.setTag(qshLocation + "," + model.getLatitude());
						ivQSHTel.setTag(model.getPhone());
					}
				}

				String handle_state = model.getHandle_state();
				// Handle state "2" swaps the normal panel for the refund panel and "0" swaps it
				// back; any other value keeps the panel states set above.
				switch (handle_state) {
					case "0":
						rlayTK.setVisibility(View.GONE);
						rlayNormal.setVisibility(View.VISIBLE);
						break;
					case "2":
						rlayTK.setVisibility(View.VISIBLE);
						rlayNormal.setVisibility(View.GONE);
						break;
					default:
						break;
				}

				// The goods list is a list of bags, each an inner list of items. This adapter
				// binds one row per bag, and a third-level adapter binds each item in it.
				BaseRecyclerAdapter<ArrayList<ShopFoodWarelistItem>> adapterChild = new BaseRecyclerAdapter<ArrayList<ShopFoodWarelistItem>>(R.layout.item_wm_orderlist_child) {
					@Override
					protected void onBindViewHolder(SmartViewHolder smartViewHolderChild, ArrayList<ShopFoodWarelistItem> model, int position) {
						// 子项列表
						MyListView lvChild = (MyListView) smartViewHolderChild.findViewById(R.id.lvChild);
						// 口袋
						TextView tvKDName = (TextView) smartViewHolderChild.findViewById(R.id.tvKDName);
						// 口袋费
						TextView tvChFree = (TextView) smartViewHolderChild.findViewById(R.id.tvChFree);
						// The bag's packing fee is the sum of its items' fees via Arithmetic.add,
						// so items with 1.0 and 0.5 show 1.5 after the currency symbol.
						double packingFee = 0.0;
						for (ShopFoodWarelistItem it : model) {
							packingFee = Arithmetic.add(packingFee, it.getPackingfee());
						}
						tvChFree.setText(getString(R.string.str_yuan_symbol) + packingFee);
						// Bags are numbered from 1: position 0 is labelled as bag 1.
						tvKDName.setText("口袋" + (position + 1));

						BaseRecyclerAdapter<ShopFoodWarelistItem> adapterChildF = new BaseRecyclerAdapter<ShopFoodWarelistItem>(R.layout.item_wm_orderlist_child_food) {
							@Override
							protected void onBindViewHolder(SmartViewHolder smartViewHolderChildF, ShopFoodWarelistItem model, int position) {
								// 名字
								TextView tvName = (TextView) smartViewHolderChildF.findViewById(R.id.tvName);
								TextView tvPrice = (TextView) smartViewHolderChildF.findViewById(R.id.tvPrice);
								TextView tvSize = (TextView) smartViewHolderChildF.findViewById(R.id.tvSize);
								tvName.setText(model.getWare_name() + "  x" + model.getNum());
								tvPrice.setText(getString(R.string.str_yuan_symbol) + model.getPrice());
								tvSize.setText(model.getSizename());

							}
						};
						lvChild.setAdapter(adapterChildF);
						// Each bind builds a new item adapter for this bag's list.
						adapterChildF.refresh(model);
					}
				};
				lvGoods.setAdapter(adapterChild);
				adapterChild.refresh(model.getWarelist());
			}
		};
		lv.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
			}
		});
		// Load-more raises page before requesting; result() lowers it again if that request fails.
		refreshLayout.setEnableAutoLoadMore(true);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				page = 1;
				ShopFoodorderlist();
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				page++;
				ShopFoodorderlist();
			}
		});
	}

	/**
	 * Sends the status code and page; the reply comes back to result() with service id 1.
	 */
	private void ShopFoodorderlist() {
		IWM iwm = new WMImpl();
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("food_type", food_type);
		params.put("page", String.valueOf(page));
		iwm.ShopFoodorderlist(mActivity, params, this);
	}

	private void ordercancel(String orderno) {
		IWM iwm = new WMImpl();
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("orderno", orderno);
		iwm.ordercancel(mActivity, params, this);
	}

	/**
	 * Shared by accept ("2") and delivered ("8"); only food_state differs.
	 */
	private void orderReceiving(String orderno, String state) {
		IWM iwm = new WMImpl();
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("orderno", orderno);
		params.put("food_state", state);
		iwm.orderReceiving(mActivity, params, this);
	}

	private void OrderRefund(String orderno) {
		IWM iwm = new WMImpl();
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("orderno", orderno);
		iwm.OrderRefund(mActivity, params, this);
	}

	private void OrderDecline(String orderno) {
		IWM iwm = new WMImpl();
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("orderno", orderno);
		params.put("reject", "");
		iwm.OrderDecline(mActivity, params, this);
	}

	/**
	 * obj[0] is the success flag, obj[1] the service id and obj[2] the result map. The progress
	 * toast is hidden on every callback, including failures and service ids with no case here,
	 * except after a successful order action, where it stays until the reloaded list arrives.
	 */
	@Override
	public void result(Object... obj) {
		if ((boolean) obj[0]) {
			JsonBean jsonBean = null;
			ArrayList<ShopFoodorderItem> list = null;
			int serviceId = (int) obj[1];
			Map<String, Object> map = (Map<String, Object>) obj[2];
			switch (serviceId) {
				case 1:// 外卖订单列表
					// An empty or null map skips all list handling.
					if (map != null && map.size() != 0) {
						ShopFoodorderList foodorderList = (ShopFoodorderList) map.get("shopFoodorderList");
						list = foodorderList.getOrderlist();
						imageRootPath = foodorderList.getImageRootPath();
						// Page 1 replaces all rows and switches between the empty and content
						// views. Load-more is disabled when the list is empty, and an earlier
						// no-more-data flag is cleared.
						if (page == 1) {
							if (list == null || list.size() == 0) {
								loading.showEmpty();
								refreshLayout.setEnableLoadMore(false);
							} else {
								loading.showContent();
								refreshLayout.setEnableLoadMore(true);
							}
							mAdapter.refresh(list);
							refreshLayout.finishRefresh();
							refreshLayout.setNoMoreData(false);
						} else {
							if (list != null) {
								mAdapter.loadMore(list);
								// A page shorter than PAGE_SIZE is taken as the last one. For
								// example, if PAGE_SIZE were 10, a page of 4 rows stops further
								// load-more.
								if (list.size() < MyConfig.PAGE_SIZE) {
									refreshLayout.finishLoadMoreWithNoMoreData();
								} else {
									refreshLayout.finishLoadMore();
								}
							} else {
								refreshLayout.finishLoadMore();
							}
						}
					}
					break;
				case 2:
				case 3:
				case 4:
				case 5:// 订单操作结果
					if (map != null && map.size() != 0) {
						jsonBean = (JsonBean) map.get("jsonBean");
						String msg = jsonBean.getMsg();
						ToastUtil.getToastUtil().showToast(mActivity, "" + msg);
						// Code "0" counts as success here. The list reloads from page 1, and the
						// early return keeps the progress toast up until the list reply hides it.
						if ("0".equals(jsonBean.getCode())) {
							((TabActivity) mActivity).showProgressToast(mActivity);
							page = 1;
							ShopFoodorderlist();
							return;
						}
					}
					break;
			}
		} else {
			// On failure both refresh animations stop. If a load-more request (service id 1, page
			// above 1) failed, page is rolled back, so a failure on page 3 returns to 2 and the
			// next load-more asks for 3 again.
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadMore();
			if (page > 1 && (int) obj[1] == 1) {
				page--;
			}
		}
		((TabActivity) mActivity).hideProgressToast();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 with result 11 or 33 refreshes the list; request code 22 with RESULT_OK
		// reconnects the printer.
		if (requestCode == 1 && resultCode == 11) {
			refreshLayout.autoRefresh();
		} else if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
			initLink();
		} else if (requestCode == 1 && resultCode == 33) {
			refreshLayout.autoRefresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Delivered on the main thread so views can be changed directly. Type 1 with "type" "1"
	 * refreshes the list. Type 5 carries the connect result: a null device means the connection
	 * failed, and either way the toast from initLink is hidden.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void messageEventBus(MessageEvent event) {
		Map<String, Object> map = event.getMap();
		switch (event.getType()) {
			case 1:
				String type = (String) map.get("type");
				switch (type) {
					case "1":
						refreshLayout.autoRefresh();
						break;
				}
				break;
			case 5:// 打印机连接结果
				device = (BluetoothDevice) map.get("device");
				if (device != null) {
					ToastUtil.getToastUtil().showToast(mActivity, "已连接打印设备！");
				} else {
					ToastUtil.getToastUtil().showToast(mActivity, "打印机连接出错，请重试！");
				}
				((TabActivity) mActivity).hideProgressToast();
				break;
		}
	}
}
