/*
 * Runs the "my" tab of the store app as a lazily built fragment. ButterKnife binds its views, and
 * they are refilled from fields on the BaseApplication singleton each time the tab starts. One
 * click handler routes each row to another screen, a popup or a network call. The invitation-code
 * and feedback submissions go through StoreImpl with this fragment as the IHttpResult callback.
 * result() then writes the shared fuwushangid field and the rlayCode tag, the same state
 * onFragmentStartLazy sets. The host must be a TabActivity, because progress toasts, their hiding
 * and permission requests all cast to it.
 */
package com.zenlabex.mall.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.AddStoreActivity;
import com.zenlabex.mall.activity.CommentListActivity;
import com.zenlabex.mall.activity.FwsApplayActivity;
import com.zenlabex.mall.activity.MsgListActivity;
import com.zenlabex.mall.activity.SettingActivity;
import com.zenlabex.mall.activity.StoreInfoNewActivity;
import com.zenlabex.mall.activity.StorePicsActivity;
import com.zenlabex.mall.activity.StoreTSPicsActivity;
import com.zenlabex.mall.activity.TabActivity;
import com.zenlabex.mall.activity.UserInfoActivity;
import com.zenlabex.mall.activity.WebLoadStrPublicActivity;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IPermissionsCallback;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.AppWork;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.utils.CommonUtil;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.StringUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.FwsCodeAppPopup;
import com.zenlabex.mall.view.HintAppPopup;
import com.zenlabex.mall.view.InputFeedBackPopup;
import com.shizhefei.fragment.LazyFragment;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FourFragment extends LazyFragment implements IHttpResult {

    /**
     * Set in onAttach(Context). It is used for inflating, Glide, StringUtil.velStatus and the
     * TabActivity casts, so it must be attached before the view is built.
     */
    private Context context;

    protected ImmersionBar mImmersionBar;
    /**
     * Set by the Activity overload of onAttach. It hosts every popup, activity start and StoreImpl
     * request made from this fragment.
     */
    private Activity mActivity;
    @BindView(R.id.rllayTool)
    RelativeLayout rllayTool;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    /**
     * Visible only when employeeinfo reports getRead_sysmessage() == 1. The message-row click
     * reads this visibility to decide whether to post an event.
     */
    @BindView(R.id.ivRedPoint)
    ImageView ivRedPoint;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.rllayHead)
    RelativeLayout rllayHead;
    @BindView(R.id.llayPJ)
    LinearLayout llayPJ;
    @BindView(R.id.llayStoreInfo)
    LinearLayout llayStoreInfo;
    @BindView(R.id.llayStorePic)
    LinearLayout llayStorePic;
    @BindView(R.id.llayTSPic)
    LinearLayout llayTSPic;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rlayFws)
    RelativeLayout rlayFws;// 服务商
    @BindView(R.id.tvRightValue1)
    TextView tvRightValue1;
    @BindView(R.id.tvRightValue6)
    TextView tvRightValue6;
    @BindView(R.id.iv2)
    ImageView iv2;
    /**
     * Its tag holds the stored invitation id, or null when none is stored. The click handler
     * relies on that null to choose between the "already filled" hint and the code entry popup.
     */
    @BindView(R.id.rlayCode)
    RelativeLayout rlayCode;// 服务商邀请码
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.rlayFeedback)
    RelativeLayout rlayFeedback; // 意见反馈
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.tvRightValue3)
    TextView tvRightValue3;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.rlayWT)
    RelativeLayout rlayWT; // 问题
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.rlayHT)
    RelativeLayout rlayHT; // 协议
    @BindView(R.id.iv7)
    ImageView iv7;
    @BindView(R.id.rlaySetting)
    RelativeLayout rlaySetting; // 设置
    /**
     * Its tag holds the platform phone number once a non-empty one has been seen. The click
     * handler dials only when this tag is non-null.
     */
    @BindView(R.id.rlayPT)
    RelativeLayout rlayPT; // 平台
    @BindView(R.id.tvRightValue2)
    TextView tvRightValue2;
    @BindView(R.id.tvRightValue4)
    TextView tvRightValue4;
    @BindView(R.id.tvRightValue5)
    TextView tvRightValue5;
    @BindView(R.id.tvRightValue7)
    TextView tvRightValue7;


    /**
     * Takes no arguments bundle. Everything shown comes from the application singleton when the
     * tab starts.
     */
    public static FourFragment newInstance() {
        FourFragment fourFragment = new FourFragment();
        return fourFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Uses the context stored in onAttach, so attachment must precede this lazy creation. The
        // root is inflated without a parent and handed to LazyFragment through setContentView.
        View root = LinearLayout.inflate(context, R.layout.fragment_four, null);
        setContentView(root);

        // Binding fills every @BindView field and wires onViewClicked to this root. Any view
        // access before this line would see null fields.
        ButterKnife.bind(this, root);
        initView(root);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    /**
     * Runs on every lazy start rather than once. Values that other screens changed on the
     * singleton are therefore re-read each time the tab reappears.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d("cccc", "FourFragment 显示 " + this);
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, android.R.color.transparent, false, true);
        // Written only for a non-empty number. On an empty value the text and tag keep their
        // previous state, so on a first display the tag stays null and the platform row ignores
        // clicks.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().platformphone)) {
            tvRightValue6.setText("" + BaseApplication.getInstance().platformphone);
            rlayPT.setTag(BaseApplication.getInstance().platformphone);
        }

        String fs = BaseApplication.getInstance().fuwushangid;
        if (!TextUtils.isEmpty(fs)) {
            tvRightValue3.setText("已填写");
        } else {
            tvRightValue3.setText("未填写");
        }
        // An empty id is stored as a null tag, so a single null check in the click handler covers
        // both null and empty. For example, fs "" shows the unfilled label and gives tag null.
        rlayCode.setTag(TextUtils.isEmpty(fs) ? null : fs);

        // Any non-null record counts as opened here, whatever its status. The click handler is
        // what tells the status values apart.
        if (BaseApplication.getInstance().fuwushang != null) {
            tvRightValue1.setText("已开通");
        } else {
            tvRightValue1.setText("未申请");
        }


        // These defaults apply when employeeinfo is null. In that case the red point's visibility
        // is left as it was.
        String headurl = "";
        String name = "未知";
        if (BaseApplication.getInstance().employeeinfo != null) {
            headurl = BaseApplication.getInstance().employeeinfo.getHeadimgurl();
            name = BaseApplication.getInstance().employeeinfo.getUsername();
            // A user with no username is shown by phone number instead.
            if (TextUtils.isEmpty(name)) {
                name = BaseApplication.getInstance().employeeinfo.getPhone();
            }

            if (BaseApplication.getInstance().employeeinfo.getRead_sysmessage() == 1) {
                ivRedPoint.setVisibility(View.VISIBLE);
            } else {
                ivRedPoint.setVisibility(View.GONE);
            }
        }

        GlideUtils.getGlideUtils().loadGlide(context, headurl, R.mipmap.touxinag_wo, ivHead);
        tvName.setText(name);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        Log.d("cccc", "FourFragment 掩藏 " + this);
    }


    /**
     * 提交服务商邀请码
     */
    private void app_fuwushang(String fsnumber) {
        // Sends the typed code under the key "code", with this fragment as the callback. The type
        // 1 branch of result() stores the returned data as the new invitation id and refreshes the
        // code row.
        IStore iStore = new StoreImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("code", fsnumber);
        iStore.app_fuwushang(mActivity, map, this);
    }


    /**
     * 意见反馈
     */
    private void app_feedback(String remark) {
        // Sends the feedback text under the key "remark". The caller has already shown the
        // progress toast, and result() hides it whatever the outcome.
        IStore iStore = new StoreImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("remark", remark);
        iStore.app_feedback(mActivity, map, this);
    }

    /**
     * objects[0] is read as the success flag, objects[1] as the request type (unboxed to int), and
     * objects[2] as a map holding a "jsonBean" entry. The map is read only on success.
     */
    @Override
    public void result(Object... objects) {
        boolean suc = (Boolean) objects[0];
        int type = (int) objects[1];
        if (suc) {
            Map<String, Object> map = (Map<String, Object>) objects[2];
            switch (type) {
                case 1:
                    // A null or empty map skips both the state update and the toast. Control still
                    // reaches the progress hide after the switch.
                    if (map == null || map.size() == 0) break;
                    JsonBean jsonBean = (JsonBean) map.get("jsonBean");
                    String msg = jsonBean.getMsg();
                    // Code "0" marks acceptance. The returned data then replaces fuwushangid, and
                    // the label and tag are refreshed exactly as onFragmentStartLazy does. The
                    // server message is toasted whether or not the code was accepted.
                    if ("0".equals(jsonBean.getCode())) {
                        String fs = jsonBean.getData();
                        Logger.i("sssss", fs);
                        BaseApplication.getInstance().fuwushangid = fs;
                        if (!TextUtils.isEmpty(fs)) {
                            tvRightValue3.setText("已填写");
                        } else {
                            tvRightValue3.setText("未填写");
                        }
                        rlayCode.setTag(TextUtils.isEmpty(fs) ? null : fs);
                    }
                    ToastUtil.getToastUtil().showToast(mActivity, "" + msg);
                    break;
                case 2:
                    break;
                case 3:
                    if (map == null || map.size() == 0) break;
                    JsonBean jsonBean1 = (JsonBean) map.get("jsonBean");
                    String msg1 = jsonBean1.getMsg();
                    ToastUtil.getToastUtil().showToast(mActivity, "" + msg1);
                    break;
            }
        }
        ((TabActivity) context).hideProgressToast();
    }

    /**
     * Every listed id is handled below. Rows tied to the shop are gated on the shop being present;
     * a null shop makes those clicks do nothing.
     */
    @OnClick({R.id.rlayMsg, R.id.ivHead, R.id.tvName, R.id.llayPJ, R.id.llayStoreInfo, R.id.llayStorePic,
            R.id.llayTSPic, R.id.rlayFws, R.id.rlayCode, R.id.rlayFeedback, R.id.rlayWT, R.id.rlayHT,
            R.id.rlaySetting, R.id.rlayPT})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayMsg:
                MsgListActivity.startActivity(mActivity);
                // The event is posted only while the red point shows unread system messages. It is
                // the same MessageEvent(2, "") that onActivityResult posts after a provider
                // application.
                if (ivRedPoint.getVisibility() == View.VISIBLE) {
                    EventBus.getDefault().post(new MessageEvent(2, ""));
                }
                break;
            case R.id.ivHead:
            case R.id.tvName:
                UserInfoActivity.startActivity(mActivity);
                break;
            case R.id.llayPJ:
                // velStatus maps the raw shop status. Status 1 opens the comment list, 0 and 2 do
                // nothing, and 3 shows a hint popup whose callback opens AddStoreActivity. Any
                // other value falls through silently.
                if (BaseApplication.getInstance().shop != null) {
                    int status = StringUtil.velStatus(BaseApplication.getInstance().shop.getStatus(), context);
                    switch (status) {
                        case 1:
                            CommentListActivity.startActivity(mActivity);
                            break;
                        case 0:
                            break;
                        case 2:
                            break;
                        case 3:
                            HintAppPopup hintAppPopup1 = new HintAppPopup(mActivity,
                                    new HintAppPopup.ITextPopCallBack() {
                                        @Override
                                        public void popupCallBack(String ss) {
                                            AddStoreActivity.startActivity(mActivity);
                                        }
                                    }, "提示", "你还没有完成入住流程，入住成功后才能使用该功能。", "取消", "去入驻");
                            hintAppPopup1.showPopupWindow();
                            break;
                    }
                }
                break;
            case R.id.llayStoreInfo:
                if (BaseApplication.getInstance().shop != null) {

                    // Same status gate as the comment row; only status 1 opens the store info
                    // screen.
                    int status = StringUtil.velStatus(BaseApplication.getInstance().shop.getStatus(), context);
                    switch (status) {
                        case 1:
                            StoreInfoNewActivity.startActivity(mActivity);
                            break;
                        case 0:
                            break;
                        case 2:
                            break;
                        case 3:
                            HintAppPopup hintAppPopup1 = new HintAppPopup(mActivity,
                                    new HintAppPopup.ITextPopCallBack() {
                                        @Override
                                        public void popupCallBack(String ss) {
                                            AddStoreActivity.startActivity(mActivity);
                                        }
                                    }, "提示", "你还没有完成入住流程，入住成功后才能使用该功能。", "取消", "去入驻");
                            hintAppPopup1.showPopupWindow();
                            break;
                    }
                }
                break;
            case R.id.llayStorePic:
                if (BaseApplication.getInstance().shop != null) {
                    // Same status gate; only status 1 opens the store pictures screen.
                    int status = StringUtil.velStatus(BaseApplication.getInstance().shop.getStatus(), context);
                    switch (status) {
                        case 1:
                            StorePicsActivity.startActivity(mActivity);
                            break;
                        case 0:
                            break;
                        case 2:
                            break;
                        case 3:
                            HintAppPopup hintAppPopup1 = new HintAppPopup(mActivity,
                                    new HintAppPopup.ITextPopCallBack() {
                                        @Override
                                        public void popupCallBack(String ss) {
                                            AddStoreActivity.startActivity(mActivity);
                                        }
                                    }, "提示", "你还没有完成入住流程，入住成功后才能使用该功能。", "取消", "去入驻");
                            hintAppPopup1.showPopupWindow();
                            break;
                    }
                }
                break;
            case R.id.llayTSPic:
                if (BaseApplication.getInstance().shop != null) {

                    // Same status gate; only status 1 opens StoreTSPicsActivity.
                    int status = StringUtil.velStatus(BaseApplication.getInstance().shop.getStatus(), context);
                    switch (status) {
                        case 1:
                            StoreTSPicsActivity.startActivity(mActivity);
                            break;
                        case 0:
                            break;
                        case 2:
                            break;
                        case 3:
                            HintAppPopup hintAppPopup1 = new HintAppPopup(mActivity,
                                    new HintAppPopup.ITextPopCallBack() {
                                        @Override
                                        public void popupCallBack(String ss) {
                                            AddStoreActivity.startActivity(mActivity);
                                        }
                                    }, "提示", "你还没有完成入住流程，入住成功后才能使用该功能。", "取消", "去入驻");
                            hintAppPopup1.showPopupWindow();
                            break;
                    }
                }
                break;
            case R.id.rlayFws:
                // With no provider record, the application form is started for request code 1, and
                // onActivityResult reacts to its result code 11. With a record, status 0 reopens
                // the form with that record, 1 does nothing, 2 toasts the refusal cause, and 3
                // toasts that the provider was cancelled.
                if (BaseApplication.getInstance().fuwushang == null) {
                    Intent intent = new Intent(context, FwsApplayActivity.class);
                    // The cast picks the putExtra(String, Serializable) overload. A bare null
                    // would be ambiguous among the putExtra overloads and would not compile.
                    intent.putExtra("fuwushang", (Serializable) null);
                    startActivityForResult(intent, 1);
                } else {
                    AppWork.Fws fws = BaseApplication.getInstance().fuwushang;
                    switch (fws.getStatus()) {
                        case 0:
                            FwsApplayActivity.startActivity(mActivity, fws);
                            break;
                        case 1:
                            break;
                        case 2: // 审核拒绝
                            ToastUtil.getToastUtil().showToast(mActivity, "申请被拒绝:" + fws.getCause());
                            break;
                        case 3: // 注销
                            ToastUtil.getToastUtil().showToast(mActivity, "该服务商已被注销！");
                            break;
                    }
                }
                break;

            case R.id.rlayCode:
                if (BaseApplication.getInstance().shop != null) {

                    int status = StringUtil.velStatus(BaseApplication.getInstance().shop.getStatus(), context);
                    // For status 1, a non-null tag shows a hint whose callback does nothing, so a
                    // stored code cannot be re-entered. A null tag opens code entry. Every other
                    // status opens code entry without checking the tag.
                    switch (status) {
                        case 1:
                            if (rlayCode.getTag() != null) {
                                HintAppPopup hintAppPopup = new HintAppPopup(mActivity,
                                        new HintAppPopup.ITextPopCallBack() {
                                            @Override
                                            public void popupCallBack(String ss) {

                                            }
                                        }, "提示", "您的服务商邀请码已填写 ，如需修改请联系示例平台", null, "知道了");
                                hintAppPopup.showPopupWindow();
                            } else {
                                FwsCodeAppPopup fwsCodeAppPopup = new FwsCodeAppPopup(mActivity,
                                        new FwsCodeAppPopup.ITextPopCallBack() {
                                            @Override
                                            public void popupCallBack(String ss) {
                                                ((TabActivity) context).showProgressToast(context);
                                                app_fuwushang(ss);
                                            }
                                        }, "取消", "确认");
                                fwsCodeAppPopup.showPopupWindow();
                            }
                            break;
                        default:
                            FwsCodeAppPopup fwsCodeAppPopup = new FwsCodeAppPopup(mActivity,
                                    new FwsCodeAppPopup.ITextPopCallBack() {
                                        @Override
                                        public void popupCallBack(String ss) {
                                            ((TabActivity) context).showProgressToast(context);
                                            app_fuwushang(ss);
                                        }
                                    }, "取消", "确认");
                            fwsCodeAppPopup.showPopupWindow();
                            break;
                    }
                }
                break;
            case R.id.rlayFeedback:
                InputFeedBackPopup inputFeedBackPopup = new InputFeedBackPopup(mActivity,
                        new InputFeedBackPopup.IFeedBackClickBack() {
                            @Override
                            public void backData(String fsyao) {
                                ((TabActivity) context).showProgressToast(context);
                                app_feedback(fsyao);
                            }
                        });
                // Outside touches do not close this popup, so the typed feedback is not lost by a
                // stray tap.
                inputFeedBackPopup.setAllowDismissWhenTouchOutside(false);
                inputFeedBackPopup.showPopupWindow();
                break;
            case R.id.rlayWT:
                // Opens the web page screen with mode 2, while the agreement row passes mode 0 to
                // the same activity.
                WebLoadStrPublicActivity.startActivity(mActivity, 2, "常见问题");
                break;
            case R.id.rlayHT:
                if (BaseApplication.getInstance().shop != null) {

                    // Same status gate as the store rows. Status 1 opens the agreement page,
                    // started with the stored context rather than mActivity.
                    int status = StringUtil.velStatus(BaseApplication.getInstance().shop.getStatus(), context);
                    switch (status) {
                        case 1:
                            WebLoadStrPublicActivity.startActivity(context, 0, "合同协议");
                            break;
                        case 0:
                            break;
                        case 2:
                            break;
                        case 3:
                            HintAppPopup hintAppPopup1 = new HintAppPopup(mActivity,
                                    new HintAppPopup.ITextPopCallBack() {
                                        @Override
                                        public void popupCallBack(String ss) {
                                            AddStoreActivity.startActivity(mActivity);
                                        }
                                    }, "提示", "你还没有完成入住流程，入住成功后才能使用该功能。", "取消", "去入驻");
                            hintAppPopup1.showPopupWindow();
                            break;
                    }
                }
                break;
            case R.id.rlayPT:
                // The tag is non-null only after onFragmentStartLazy has seen a non-empty platform
                // phone. The host asks for CALL_PHONE, dials the tag's number only when permission
                // is granted, and does nothing when it is denied.
                if (rlayPT.getTag() != null) {
                    ((TabActivity) mActivity).requestPermission(mActivity, new IPermissionsCallback() {
                        @Override
                        public void permissionsCallBackSuc() {
                            String tel = (String) rlayPT.getTag();
                            CommonUtil.callPhone(context, tel);
                        }

                        @Override
                        public void permissionsCallBackFaile() {

                        }
                    }, Manifest.permission.CALL_PHONE);
                }

                break;
            case R.id.rlaySetting:
                SettingActivity.startActivity(mActivity);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the provider application started from the provider row. Result code 11
        // from it posts MessageEvent(2, ""). The super call runs afterwards for every request and
        // result code.
        if (requestCode == 1 && resultCode == 11) {
            EventBus.getDefault().post(new MessageEvent(2, ""));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called right after binding with the inflated root. It currently sets nothing, so all view
     * filling happens in onFragmentStartLazy.
     */
    private void initView(View root) {
    }

}
