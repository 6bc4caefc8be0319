/*
 * Declares the custom permission name used for JPush messages.
 */
package com.zenlabex.mall;

public final class Manifest {

    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.zenlabex.mall.permission.JPUSH_MESSAGE";
    }

}
