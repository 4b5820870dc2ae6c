/*
 * Sends form POSTs through one OkHttpClient owned by a lazily created singleton and hands each
 * outcome to a BaseCallbackString. A network error or a reply that is not JSON ends in failure
 * with code "-1". Delivery goes through deliver, which posts to a main-looper Handler unless the
 * caller passes false.
 */
package com.yc.basis.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST requests. Replies come as {"code":200,"msg":"","data":...}; success gets data as text, any
 * other code goes to failure with msg.
 */
public class OkhttpManager {
    private static OkhttpManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OkhttpManager getInstance() {
        if (instance == null) {
            instance = new OkhttpManager();
        }
        return instance;
    }

    public void post(String url, RequestBody body, BaseCallbackString callback) {
        post(url, body, true, callback);
    }

    /**
     * mainThread: true runs the callback on the main thread, false on OkHttp's own thread.
     */
    public void post(String url, RequestBody body, boolean mainThread, BaseCallbackString callback) {
        // enqueue runs the call off the calling thread, so post returns at once.
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(mainThread, () -> callback.failure("-1", "网络连接失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on OkHttp's thread, before any hand-off to the main
                // thread.
                String text = response.body().string();
                deliver(mainThread, () -> {
                    try {
                        JSONObject jo = new JSONObject(text);
                        // optInt gives 0 for a missing code, which counts as failure. data is
                        // turned into text, so an object or array arrives as its JSON text and a
                        // missing data field arrives as "null".
                        if (jo.optInt("code") == 200) {
                            callback.success(String.valueOf(jo.opt("data")));
                        } else {
                            callback.failure(jo.optString("code"), jo.optString("msg"));
                        }
                    } catch (JSONException e) {
                        callback.failure("-1", "数据解析失败");
                    }
                });
            }
        });
    }

    private void deliver(boolean mainThread, Runnable runnable) {
        if (mainThread) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }
}
