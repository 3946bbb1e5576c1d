/*
 * Thin wrapper that writes a debug-level message to Android's log.
 */
package com.cyvimex.common.commonutils;

import android.util.Log;

public class LogUtils {
    public static void logd(String tag, String message) {
        Log.d(tag, message);
    }
}
