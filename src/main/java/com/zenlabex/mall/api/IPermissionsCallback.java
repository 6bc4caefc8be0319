/*
 * Two-way callback: one method for permission success, one for failure.
 */
package com.zenlabex.mall.api;

public interface  IPermissionsCallback {
//权限成功回调
    void permissionsCallBackSuc();

    //权限失败回调
    void permissionsCallBackFaile();
}
