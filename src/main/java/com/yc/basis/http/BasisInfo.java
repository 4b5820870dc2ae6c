package com.yc.basis.http;

import android.content.Intent;
import android.net.Uri;

import com.yc.basis.entrance.MyApplication;

/**
 * The library server's address (system property basis.ip points it elsewhere) and the app's
 * WeChat id (basis.wxid).
 */
public class BasisInfo {
    public static final String ip = System.getProperty("basis.ip", "https://basis.sample-host.example/");

    public static String getWxId() {
        return System.getProperty("basis.wxid", "");
    }

    /**
     * 用户协议
     */
    public static void startXY() {
        start(ip + "xy.html");
    }

    /**
     * 隐私政策
     */
    public static void startZC() {
        start(ip + "zc.html");
    }

    private static void start(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.context.startActivity(intent);
    }
}
