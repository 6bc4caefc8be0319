/*
 * Uploads a file with the xUtils HTTP client and reports the outcome to an IHttpResult. uploadfile
 * builds the upload URL from seven values the caller put in requestParams, plus the stored token
 * and device id and source=android. It then posts requestParams as multipart. The reply arrives
 * later: an empty body or an error gives result(false, 10), and a non-empty body is parsed by
 * StringUtil.jsonData and passed on under jsonBean.
 */
package com.zenlabex.mall.api.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IOther;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OtherImpl implements IOther {
    /**
     * The caller must first set chinaums, document_type, document_name, shopurl, filetype,
     * filename and format in requestParams, because each is read back by name. The method returns
     * at once.
     */
    @Override
    public void uploadfile(final Activity activity, RequestParams requestParams, final IHttpResult callBack) {
        String name = requestParams.getStringParameter("document_name");
        StringBuffer stringBuffer=new StringBuffer();
        // Values are appended as they come back and in this fixed order, so with filename a.jpg
        // and format json the URL continues
        // ...&filename=a.jpg&format=json&token=...&source=android&source_key=....
        stringBuffer.append(MyConfig.UPLOADFILE)
                .append("?")
                .append("chinaums=")
                .append(requestParams.getStringParameter("chinaums"))
                .append("&")
                .append("document_type=")
                .append(requestParams.getStringParameter("document_type"))
                .append("&")
                .append("document_name=")
                .append(name)
                .append("&")
                .append("shopurl=")
                .append(requestParams.getStringParameter("shopurl"))
                .append("&")
                .append("filetype=")
                .append(requestParams.getStringParameter("filetype"))
                .append("&")
                .append("filename=")
                .append(requestParams.getStringParameter("filename"))
                .append("&")
                .append("format=")
                .append(requestParams.getStringParameter("format"))
                .append("&")
                .append("token=")
                .append(SystemPreferences.getString(MyConfig.KEY_TOKEN))
                .append("&")
                .append("source=")
                .append("android")
                .append("&")
                .append("source_key=")
                .append(SystemPreferences.getString(MyConfig.KEY_DEVICES_ID));

        // setUri replaces any URI already in requestParams, and setMultipart makes the post a
        // multipart body, so both must happen before post.
        requestParams.setUri(stringBuffer.toString());
       requestParams.setMultipart(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty response is reported to callBack as a failure.
                if (TextUtils.isEmpty(result)) {
                    callBack.result(false, 10);
                    return;
                }
                // The caller finds the parsed reply in this map under the key jsonBean.
                Map<String,Object> param=new HashMap<>();
               if(!TextUtils.isEmpty(result)){
                   param.put("jsonBean", StringUtil.jsonData(activity, result, null));
               }
                Logger.i("uploadfile", result);
                callBack.result(true, 10,param);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An error reports false with no map and the same code 10 as success; the
                // exception text is only logged.
                callBack.result(false, 10);
                Logger.i("uploadfile", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
