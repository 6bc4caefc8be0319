/*
 * Shows the current user's avatar, nickname and masked phone from BaseApplication's employeeinfo.
 * A picked photo is uploaded through OtherImpl, and the reply arrives in result as type 10. That
 * branch shows the new avatar and sends a member update through UserImpl, whose reply arrives as
 * type 5. The flag and value fields carry the field that update changed from mupdateuser to
 * result, so they describe only the latest request. The password and phone rows open other
 * screens, and a nickname returned from a child screen is applied in onActivityResult.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.model.TResult;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IOther;
import com.zenlabex.mall.api.IUser;
import com.zenlabex.mall.api.impl.OtherImpl;
import com.zenlabex.mall.api.impl.UserImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.StringUtil;
import com.zenlabex.mall.utils.ToastUtil;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 个人资料
 */

public class UserInfoActivity extends BaseActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tvPwd)
    TextView tvPwd;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.rlayPwd)
    RelativeLayout rlayPwd;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.rlayPhone)
    RelativeLayout rlayPhone;
    /**
     * Set by mupdateuser and read by result's type-5 branch to pick which field the server reply
     * applies to; value holds the matching new text.
     */
    String flag = "";
    String value =  "";

    /**
     * The caller receives this screen's result under request code 1.
     */
    public static final void startActivity(Activity context) {
        context.startActivityForResult(new Intent(context, UserInfoActivity.class),1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvTitle.setText("个人资料");
        tvLeft.setVisibility(View.VISIBLE);
        // These defaults stay when employeeinfo is null or its username is empty.
        String imageurl = "";
        String nickname = "未设置";
        if (BaseApplication.getInstance().employeeinfo != null) {
            imageurl = BaseApplication.getInstance().employeeinfo.getHeadimgurl();
            if (!TextUtils.isEmpty(BaseApplication.getInstance().employeeinfo.getUsername()))

                nickname = BaseApplication.getInstance().employeeinfo.getUsername();
            String mobile = BaseApplication.getInstance().employeeinfo.getPhone();
            // Only a non-empty number is passed through StringUtil.phoneHide and shown; otherwise
            // the row keeps its layout text.
            if (!TextUtils.isEmpty(mobile)) {
                String mobileHide = StringUtil.phoneHide(mobile, 4, 9, 5);
                tvPhone.setText(mobileHide);
            }
        }
        // This URL is used as stored in employeeinfo. Avatars set later in result are prefixed
        // with userInfo's image root path.
        GlideUtils.getGlideUtils().loadGlide(this, imageurl, R.mipmap.ic_logo_head, ivHead);

        tvNickName.setText(nickname);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-reads the phone and nickname when the running instance receives a new intent; the
        // avatar is not reloaded here.
        if (BaseApplication.getInstance().employeeinfo != null) {

            String mobile = BaseApplication.getInstance().employeeinfo.getPhone();
            if (!TextUtils.isEmpty(mobile)) {
                tvPhone.setText(StringUtil.phoneHide(mobile, 4, 9, 5));
            }
            String nickname =  "未设置";
                if (!TextUtils.isEmpty(BaseApplication.getInstance().employeeinfo.getUsername()))
                nickname = BaseApplication.getInstance().employeeinfo.getUsername();

            tvNickName.setText(nickname);
        }
        super.onNewIntent(intent);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uploads the compressed copy. The progress toast shown here is closed by
        // hideProgressToast at the end of result.
        String imagePath = result.getImage().getCompressPath();
        showProgressToast(this, "正在上传..");
        File file = new File(imagePath);
        uploadfile(file);
    }

    /**
     * Puts only the non-empty fields into params. flag and value end on the last non-empty field
     * in the order nickname, headimgurl, sex, so a call with all three records sex.
     */
    private void mupdateuser(String nickname, String headimgurl, String sex) {
        IUser mUser = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname);
            flag = "nickname";
            value = nickname;
        }
        if (!TextUtils.isEmpty(headimgurl)) {
            params.put("headimgurl", headimgurl);
            flag = "headimgurl";
            value = headimgurl;
        }
        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex);
            flag = "sex";
            value = sex;
        }
        mUser.mupdateuser(this, params, this);
    }

    /**
     * Sends the file as a multipart part, with fields marking it as img and jpg whatever file was
     * picked. The reply comes back through result because this activity is passed as the
     * IHttpResult.
     */
    private void uploadfile(File file) {
        IOther mOther = new OtherImpl();
        RequestParams params = new RequestParams();
        params.addBodyParameter("file", file);
        params.addParameter("filetype", "img");
        params.addParameter("filename", file.getName());
        params.addParameter("format", "jpg");
        mOther.uploadfile(this, params, this);
    }

    @OnClick({R.id.tvLeft, R.id.rlayPwd, R.id.rlayPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.rlayPwd:
                ForgetPwdActivity.startActivity(this,1);
                break;
            case R.id.rlayPhone:
                BindPhoneOneActivity.startActivity(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request code 1 with result code 11 and non-null data; type 1 carries a new
        // nickname, and other types are ignored.
        if ((requestCode == 1)&&(resultCode == 11) && (data != null)){
            int type = data.getIntExtra("type", 0);
            String value = data.getStringExtra("value");
            switch (type) {
                case 1://nickname
                    tvNickName.setText(value);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void result(Object... objs) {
        // objs[0] is the success flag and objs[1] the request type; objs[2] is read as the
        // response map only on success.
        boolean boo = (boolean) objs[0];
        int type = (int) objs[1];
        if (boo) {
            Map<String, Object> mapPram = (Map<String, Object>) objs[2];
            switch (type) {
                case 5://更新会员
                    if (mapPram != null && mapPram.size() != 0) {
                        JsonBean mJsonBean = (JsonBean) mapPram.get("jsonBean");
                        // The code is parsed as an int here, so a non-numeric code throws, while
                        // the upload branch compares the string with "0".
                        int code = Integer.parseInt(mJsonBean.getCode());
                        if (code == 0){//获取成功
                            switch (flag){
                                case "nickname"://nickname
                                    tvNickName.setText(value);
                                    BaseApplication.getInstance().userInfo.getUser().setNickname(value);
                                    tvNickName.setText(value);

                                break;
                                case "headimgurl"://head
                                    BaseApplication.getInstance().userInfo.getUser().setHeadimgurl(value);
                                    String imagePath = BaseApplication.getInstance().userInfo.getImageRootPath() + value;
                                    GlideUtils.getGlideUtils().loadGlide(this, imagePath, R.drawable.shape_default_bg_gray, ivHead);
                                    break;
                                case "sex":
                                    BaseApplication.getInstance().userInfo.getUser().setSex(value);
                                    switch (value){
                                        case "1":
                                            break;
                                        case "2":
                                            break;
                                    }
                                    break;
                            }
                        }
                        // The message is shown whether or not the code was 0; a null message
                        // appears as the text null because of the concatenation.
                        String msg = mJsonBean.getMsg();
                        ToastUtil.getToastUtil().showToast(this,msg + "");
                    }
                    break;
                case 10://上传文件
                    if (mapPram != null && mapPram.size() != 0) {
                        JsonBean mJsonBean = (JsonBean) mapPram.get("jsonBean");
                        // On success, data is the stored path of the uploaded image. It is saved
                        // on the user, shown with the image root path in front, then sent as the
                        // new headimgurl.
                        if ("0".equals(mJsonBean.getCode())) {
                            String data = mJsonBean.getData();
                            if (!TextUtils.isEmpty(data)) {
                                BaseApplication.getInstance().userInfo.getUser().setHeadimgurl(data);
                                String imagePath = BaseApplication.getInstance().userInfo.getImageRootPath() + data;
                                GlideUtils.getGlideUtils().loadGlide(this, imagePath, R.drawable.shape_default_bg_gray, ivHead);
                                // The empty nickname and sex leave flag set to headimgurl, so the
                                // type-5 reply reloads the same avatar.
                                mupdateuser("",data,"");
                            }
                        }

                    }
                    break;
            }
        }
        // Runs for every reply. After a successful upload it closes the progress before the
        // follow-up update reply arrives.
        hideProgressToast();
    }

}
