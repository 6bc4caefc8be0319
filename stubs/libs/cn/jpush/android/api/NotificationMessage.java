// Stand-in for the JPush SDK's NotificationMessage (notification text and JSON extras).
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationContent;
    public String notificationExtras;
}
