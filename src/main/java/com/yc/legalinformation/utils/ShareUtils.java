/*
 * Wraps system file sharing and gates an action behind login and VIP checks. The checks apply only
 * once the stored "one" number is nonzero, and each allowed call records it again through
 * saveNumber.
 */
package com.yc.legalinformation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.share.SystemShareUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.legalinformation.dialog.LoginDialog;
import com.yc.legalinformation.ui.VipActivity;

public class ShareUtils {

    public static void share(Context context, String path){
      SystemShareUtils.shareFile(path);

    }

    /**
     * Returns true only when the caller may proceed. A missing login is checked before a missing
     * VIP, and either case shows its dialog and returns false.
     */
    public static boolean isNext(Activity activity){
        if (SPUtils.getNumber("one") != 0 && !SPUtils.isLogin()){
            LoginDialog loginDiaLog = new LoginDialog(activity);
            loginDiaLog.myShow();
            return false;
        }else if (SPUtils.getNumber("one") != 0 && !SPUtils.isVip()){
            CommonDialog vipDiaLog = new CommonDialog(activity);
            vipDiaLog.setDesc("开通vip解锁所有功能和资源哦！么么哒~");
            vipDiaLog.setOk("开通VIP");
            vipDiaLog.setBaseDialogListener(new BaseDialogListener() {
                @Override
                public void ok(Object object) {
                    activity.startActivity(new Intent(activity, VipActivity.class));
                }
            });
            vipDiaLog.myShow();
            return false;
        }
        // Reached when "one" is still zero, or when the user is both logged in and VIP.
        SPUtils.saveNumber("one");
        return true;
    }
}
