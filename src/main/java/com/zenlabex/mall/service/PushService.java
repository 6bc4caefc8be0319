/*
 * Registers the app's JPush common service without adding behavior.
 */
package com.zenlabex.mall.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
