/*
 * Path helpers and a stream copy for app-private files; saveFile writes to the path from
 * getFilePath and reports back through a main-looper Handler.
 */
package com.yc.basis.utils;

import android.os.Handler;
import android.os.Looper;

import com.yc.basis.entrance.MyApplication;
import com.yc.basis.http.BaseDownloadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files under the app's own files folder, one folder per type.
 */
public class File10Util {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static String getBasePath(String dir) {
        File file = new File(MyApplication.context.getFilesDir(), dir);
        // mkdirs runs on every call and creates the folder on first use; once the folder exists it
        // does nothing.
        file.mkdirs();
        return file.getAbsolutePath();
    }

    public static String getFilePath(String type, String name) {
        return getBasePath(type) + "/" + name;
    }

    /**
     * Copies the stream to getFilePath(type, name); the callback runs on the main thread.
     */
    public static void saveFile(String type, String name, InputStream in, BaseDownloadCallBack callBack) {
        String path = getFilePath(type, name);
        // The copy runs on the caller's thread, and the try closes both the given stream and the
        // file whether or not the copy succeeds.
        try (InputStream input = in; OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Only success and failed are reported, both posted to the main thread.
            handler.post(() -> callBack.success(path));
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(callBack::failed);
        }
    }
}
