package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.ValueCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Tencent TBS's QbSdk: its X5 core is downloaded from the vendor at run time and
 * cannot be had here, so the core never starts and no outside reader opens a file.
 */
public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean b);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void reset(Context context) {
    }

    /**
     * -1: no reader for the file.
     */
    public static int openFileReader(Context context, String path, HashMap<String, String> params, ValueCallback<String> callback) {
        return -1;
    }
}
