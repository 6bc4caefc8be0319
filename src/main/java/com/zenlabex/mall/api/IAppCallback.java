/*
 * Single no-argument callback, invoked when a positive button is pressed.
 */
package com.zenlabex.mall.api;

public interface IAppCallback {
    /**
     * 进入设置页面的监听
     */
    void positiveBtnClick();
}
