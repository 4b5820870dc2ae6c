/*
 * Keeps the login token, the saved user JSON, the ad and agreement flags and per-key counters in
 * the private preferences file basis, which is opened through the application context on every
 * call. Writes use apply(), so they reach disk in the background while later reads in the process
 * already see them. Login state is just a non-empty token, and logout removes token and user
 * together.
 */
package com.yc.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.yc.basis.entity.User;
import com.yc.basis.entrance.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地保存的登录、用户与设置
 */
public class SPUtils {

    private static SharedPreferences sp() {
        return MyApplication.context.getSharedPreferences("basis", Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        return !DataUtils.isEmpty(getToken());
    }

    public static String getToken() {
        return sp().getString("token", "");
    }

    public static void setToken(String token) {
        sp().edit().putString("token", token).apply();
    }

    /**
     * The user as the server sent it, saved as JSON text.
     */
    public static void setUser(String json) {
        sp().edit().putString("user", json).apply();
    }

    public static User getUser() {
        User user = new User();
        try {
            // A missing user entry parses as an empty object, so every field takes its default,
            // with time 0 and isVip false; if the stored text is not valid JSON, the user comes
            // back with no fields set.
            JSONObject jo = new JSONObject(sp().getString("user", "{}"));
            user.name = DataUtils.getString(jo, "name");
            user.photo = DataUtils.getString(jo, "photo");
            user.vipId = DataUtils.getString(jo, "vipId");
            user.timeText = DataUtils.getString(jo, "timeText");
            user.time = jo.optLong("time");
            user.isVip = jo.optBoolean("isVip");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    public static boolean isVip() {
        return getUser().isVip;
    }

    /**
     * 退出登录
     */
    public static void logout() {
        sp().edit().remove("token").remove("user").apply();
    }

    public static boolean getAd() {
        return sp().getBoolean("ad", false);
    }

    public static void setAd(boolean ad) {
        sp().edit().putBoolean("ad", ad).apply();
    }

    public static boolean getAgree() {
        return sp().getBoolean("agree", false);
    }

    public static void setAgree(boolean agree) {
        sp().edit().putBoolean("agree", agree).apply();
    }

    public static int getNumber(String key) {
        return sp().getInt(key, 0);
    }

    /**
     * 计数加一
     */
    public static void saveNumber(String key) {
        // Reads the current count, which is 0 when the key is absent, and stores it plus one; e.g.
        // 2 becomes 3.
        sp().edit().putInt(key, getNumber(key) + 1).apply();
    }
}
