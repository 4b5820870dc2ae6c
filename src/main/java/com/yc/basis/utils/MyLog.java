/*
 * Writes info messages to the Android log under tag MyLog until close() turns them off.
 */
package com.yc.basis.utils;

import android.util.Log;

public class MyLog {
    private static boolean isLog = true;

    public static void close() {
        isLog = false;
    }

    public static void i(String msg) {
        if (isLog) {
            Log.i("MyLog", msg);
        }
    }
}
