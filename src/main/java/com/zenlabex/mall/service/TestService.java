/*
 * Runs as a foreground service. While running, it posts a type-7 MessageEvent with "1" on EventBus
 * from a background thread every GET_LOCATION_TIME seconds. onCreate puts the service in the
 * foreground with a minimal notification, and each onStartCommand starts a new loop thread.
 * onDestroy posts type 7 with "0", stops the loop, then posts a type-8 event.
 */
package com.zenlabex.mall.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import com.zenlabex.mall.R;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.utils.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 *     测试service  实例
 */
public class TestService extends Service {
    /**
     * Static and shared by every instance; each loop checks it on every round.
     */
    public static volatile Boolean isStartService;
    // 线程
    volatile Thread thread = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i("onStartCommand==","\u670d\u52a1\u542f\u52a8");

        Notification.Builder builder = new Notification.Builder(this.getApplicationContext()); //获取一个Notification构造器
        // From API 26 a notification needs a channel. Its id is the stored device id; minimum
        // importance, no lights, no badge and secret lock-screen visibility keep it unobtrusive.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(SystemPreferences.getString(MyConfig.KEY_DEVICES_ID),getString(R.string.app_name),NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            builder.setChannelId(SystemPreferences.getString(MyConfig.KEY_DEVICES_ID));
        }

        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;   //默认的声音

        startForeground(1, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.isStartService = true;

        // Each start replaces thread. An older loop sees that the field no longer holds it and
        // exits after its current sleep, so only the newest loop keeps posting.
        thread = new Thread(new Runnable() {

            @Override
            public void run() {

                while (isStartService && thread == Thread.currentThread()){
                    EventBus.getDefault().post(new MessageEvent(7,"1"));
                    //定位时间
                    SystemClock.sleep(MyConfig.GET_LOCATION_TIME * 1000);
                }
            }
        });
        thread.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Subscribers get "0" on type 7 as the stop signal before the flag is cleared, then type 8
        // after the loop is told to stop.
        EventBus.getDefault().post(new MessageEvent(7,"0"));
        this.isStartService = false;
        Logger.i("onStartCommand==","\u670d\u52a1\u9500\u6bc1");
        // SystemClock.sleep ignores interrupts, so the loop stops only through the flag or the
        // thread field, up to one full interval later.
        thread.interrupt();
        thread = null;
        EventBus.getDefault().post(new MessageEvent(8));
        super.onDestroy();
    }
}
