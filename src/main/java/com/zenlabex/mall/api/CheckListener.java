/*
 * Callback reporting a row position together with its new checked state.
 */
package com.zenlabex.mall.api;

public interface CheckListener {
    /*
    选择条目点击事件选择
     */
    void check(int position, boolean checkStatus);
}
