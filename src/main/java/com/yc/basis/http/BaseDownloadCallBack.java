/*
 * Reports a saved file's path, a failure or a progress value.
 */
package com.yc.basis.http;

public interface BaseDownloadCallBack {
    void success(String path);

    void failed();

    void progress(int progress);
}
