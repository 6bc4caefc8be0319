// Stand-in for the JPush SDK's JPushInterface (push service, a server): keeps the client-side state only.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode, initialized;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String value) {
        alias = value;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
