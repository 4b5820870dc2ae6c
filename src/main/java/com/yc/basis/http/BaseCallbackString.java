/*
 * OkhttpManager reports a JSONException thrown from success through failure.
 */
package com.yc.basis.http;

import org.json.JSONException;

public interface BaseCallbackString {
    void success(String response) throws JSONException;

    void failure(String code, String message);
}
