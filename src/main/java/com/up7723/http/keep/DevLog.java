/*
 * Wraps android.util.Log so that nothing is logged unless isDebug is on, which OkHttpDefUtil.init
 * sets from its log argument.
 */
package com.up7723.http.keep;

import android.util.Log;

/** Logs only while switched on (OkHttpDefUtil.init). */
public class DevLog {
    private static final String TAG = "DevLog";
    public static boolean isDebug;

    public static void logE(String tag, String msg) {
        if (isDebug) Log.e(tag, msg);
    }

    public static void i(String msg) {
        if (isDebug) Log.i(TAG, msg);
    }

    public static void e(String msg) {
        logE(TAG, msg);
    }
}
