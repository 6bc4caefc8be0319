/*
 * Upload call taking xUtils RequestParams, reporting the outcome through IHttpResult.
 */
package com.zenlabex.mall.api;

import android.app.Activity;

import org.xutils.http.RequestParams;

public interface IOther {
    //图片上传
    void uploadfile(Activity activity, RequestParams params, IHttpResult onHttpInterface);
}
