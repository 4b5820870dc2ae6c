package com.yc.basis.qq;

import android.app.Activity;

import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.utils.Toaster;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the basis library's QQ sign-in: QQ's SDK is not served, so it signs nobody in and
 * tells waiting screens so.
 */
public class QqUtils {
    private static final QqUtils instance = new QqUtils();

    public static QqUtils getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        Toaster.toast("QQ登录暂不可用");
        EventBus.getDefault().post(new LoginEventEntity("0"));
    }
}
