// Stand-in for the JPush SDK's JPushMessageReceiver: turns ACTION broadcasts (extra "type") into the callbacks.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Action {@link #ACTION}; extra "type": "register" (extra "regId"), "message" ("message", "extra"),
 * "notify_arrived" / "notify_opened" ("notificationContent", "notificationExtras"),
 * "alias" ("alias", int "errorCode", int "sequence").
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if (type == null) return;
        switch (type) {
            case "register":
                onRegister(context, intent.getStringExtra("regId"));
                break;
            case "message":
                CustomMessage m = new CustomMessage();
                m.message = intent.getStringExtra("message");
                m.extra = intent.getStringExtra("extra");
                onMessage(context, m);
                break;
            case "notify_arrived":
                onNotifyMessageArrived(context, notification(intent));
                break;
            case "notify_opened":
                onNotifyMessageOpened(context, notification(intent));
                break;
            case "alias":
                onAliasOperatorResult(context, new JPushMessage(intent.getStringExtra("alias"),
                        intent.getIntExtra("errorCode", 0), intent.getIntExtra("sequence", 0)));
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage n = new NotificationMessage();
        n.notificationContent = intent.getStringExtra("notificationContent");
        n.notificationExtras = intent.getStringExtra("notificationExtras");
        return n;
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
