/*
 * Every call posts a form to BasisInfo.ip plus a path through the main-thread overload of
 * OkhttpManager.post, so parsers, toasts and listeners all run on the main thread. Login replies
 * store the token and user via SPUtils before the listener hears of them, and a phone login also
 * announces itself on EventBus.
 */
package com.yc.basis.http.response;

import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.http.BaseCallbackString;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.http.HttpBody;
import com.yc.basis.http.OkhttpManager;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码、手机登录与用户信息
 */
public class HttpCommon {

    interface Parser {
        Object parse(String data) throws JSONException;
    }

    /**
     * Posts to the library's server; the reply's data goes through parser to the listener, a
     * failure is toasted.
     */
    static void post(String path, HttpBody body, BaseHttpListener l, Parser parser) {
        OkhttpManager.getInstance().post(BasisInfo.ip + path, body.build(), new BaseCallbackString() {
            @Override
            public void success(String response) throws JSONException {
                // A JSONException from the parser propagates back to OkhttpManager, which turns it
                // into the failure call below, so bad data is toasted and reaches error as well.
                l.success(parser.parse(response));
            }

            @Override
            public void failure(String code, String message) {
                Toaster.toast(message);
                l.error(message);
            }
        });
    }

    /**
     * Saves the token and user of a login reply.
     */
    static Object saveLogin(String data) throws JSONException {
        JSONObject jo = new JSONObject(data);
        // The token is stored before the user is read, so a reply that has a token but no user
        // object still leaves the token saved.
        SPUtils.setToken(jo.getString("token"));
        SPUtils.setUser(jo.getJSONObject("user").toString());
        return SPUtils.getUser();
    }

    public static void sms(String phone, BaseHttpListener l) {
        post("sms", new HttpBody().add("phone", phone), l, data -> data);
    }

    public static void mobileLogin(String phone, String code, BaseHttpListener l) {
        post("login/mobile", new HttpBody().add("phone", phone).add("code", code), l, data -> {
            Object user = saveLogin(data);
            // The login event goes out only after the save succeeded, and before the listener gets
            // the user.
            EventBus.getDefault().post(new LoginEventEntity("1"));
            return user;
        });
    }

    public static void getUserInfo(BaseHttpListener l) {
        post("user/info", new HttpBody().add("token", SPUtils.getToken()), l, data -> {
            SPUtils.setUser(data);
            return SPUtils.getUser();
        });
    }
}
