/*
 * Handles JPush callbacks. The registration id is saved to preferences. The JSON extras of custom
 * messages and of arriving notifications are parsed into a map and posted on EventBus as a type-1
 * MessageEvent. Tapping a notification brings TabActivity to the front. Each override does its own
 * work first and then calls the superclass method.
 */
package com.zenlabex.mall.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.zenlabex.mall.activity.TabActivity;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.utils.Logger;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义接收器
 */
public class MyReceiver extends JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Only logs the alias, error code and sequence of an alias operation; nothing else reacts
        // to it.
        Logger.i("onAliasOperatorResult=",jPushMessage.getAlias()+","+jPushMessage.getErrorCode()+","+jPushMessage.getSequence());
        super.onAliasOperatorResult(context, jPushMessage);
    }
    @Override
    public void onRegister(Context context, String s) {
        Logger.i("message_received=","[MyReceiver] regId: "+s);
        // The registration id is stored under KEY_RECEIVER_TOKEN, so it can be read back later
        // from SystemPreferences.
        SystemPreferences.save(MyConfig.KEY_RECEIVER_TOKEN,s);
        super.onRegister(context, s);
    }

    /**
     * 接收自定义消息
     * @param context
     * @param customMessage
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Logger.i("message_received=",customMessage.extra);
        Logger.i("message_received=",customMessage.toString());
        String strExtra = customMessage.extra;
        // Null or empty extras post no event; text that is not valid JSON makes Gson throw before
        // anything is posted.
        if (!TextUtils.isEmpty(strExtra)) {
            Gson gson = new Gson();
            //接收消息传递的类型
            Map<String, Object> map = gson.fromJson(strExtra, Map.class);
            EventBus.getDefault().post(new MessageEvent(1, map));
        }

        super.onMessage(context, customMessage);
    }

    /**
     * 当接收到系统通知后回調
     * @param context
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage){
        String notificationExtras = notificationMessage.notificationExtras;
        Logger.i("message_received=",notificationExtras);
        if(!TextUtils.isEmpty(notificationExtras)){
            Gson gson = new Gson();
            // Parsed the same way as in onMessage, so type-1 subscribers get the same map shape
            // from either source; with a raw Map target, Gson turns JSON numbers into Double.
            Map<String,Object> map = gson.fromJson(notificationExtras,Map.class);
            EventBus.getDefault().post(new MessageEvent(1,map));
        }
        super.onNotifyMessageArrived(context,notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Logger.i("message_received=","onNotifyMessageOpened");
        //打开自定义的Activity
        Intent i = new Intent(context, TabActivity.class);
        // NEW_TASK is needed because a receiver context has no activity task; CLEAR_TOP with
        // SINGLE_TOP reuses an existing TabActivity and finishes the activities above it instead
        // of stacking a new copy.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //点击通知返回主页面
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
        super.onNotifyMessageOpened(context, notificationMessage);
    }
}
