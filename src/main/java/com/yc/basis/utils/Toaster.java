/*
 * Shows a short toast through the application context; the static Handler bound to the main looper
 * queues each one, so it appears only when that looper runs.
 */
package com.yc.basis.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.yc.basis.entrance.MyApplication;

public class Toaster {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 可在任意线程调用，提示总在主线程弹出
     */
    public static void toast(String msg) {
        handler.post(() -> Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT).show());
    }
}
