package com.yc.basis.http.response;

import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.HttpBody;

public class WeChatHttp {

    /**
     * Trades WeChat's auth code for the user, saved like a phone login.
     */
    public static void login(String code, BaseHttpListener l) {
        HttpCommon.post("login/wechat", new HttpBody().add("code", code), l, HttpCommon::saveLogin);
    }
}
