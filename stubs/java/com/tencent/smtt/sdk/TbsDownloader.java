package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for Tencent TBS's TbsDownloader: the X5 core comes from the vendor only, so there is
 * never anything to download here.
 */
public class TbsDownloader {

    public static boolean needDownload(Context context, boolean isAuto) {
        return false;
    }

    public static void startDownload(Context context) {
    }
}
