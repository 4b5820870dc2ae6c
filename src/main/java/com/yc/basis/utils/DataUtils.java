/*
 * Small static helpers for text checks, JSON reads, the clipboard, the money sign, dates and
 * numbers.
 */
package com.yc.basis.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.yc.basis.entrance.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class DataUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(String text) {
        // Uses the application context stored by MyApplication.init, so that must have run first.
        ClipboardManager manager = (ClipboardManager) MyApplication.context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * "" when the key is absent.
     */
    public static String getString(JSONObject jo, String key) {
        return jo.optString(key);
    }

    /**
     * 0 when the key is absent.
     */
    public static int getInt(JSONObject jo, String key) {
        return jo.optInt(key);
    }

    public static String getYuan() {
        return "¥";
    }

    public static String timeToData(long time, String pattern) {
        // Formats with the device's default locale and time zone; a new formatter is built on each
        // call, so calls from different threads never share one.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 0 when the text is not a number.
     */
    public static int StrToInt(String str) {
        try {
            // parseInt also throws NumberFormatException for null, so null and "12a" both give 0.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 保留两位小数
     */
    public static double roundDouble(double value) {
        // Example: 1.236 becomes 123.6, rounds to 124, and returns 1.24.
        return Math.round(value * 100) / 100.0;
    }
}
