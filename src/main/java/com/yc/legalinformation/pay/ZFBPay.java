/*
 * Runs an Alipay payment off the main thread and reports the outcome through EventBus. startAlipay
 * stores the activity and order string in static fields, then starts a new thread that runs
 * payRunnable. That runnable calls the blocking payV2 and passes the result map to mHandler, which
 * turns it into a PayEntity event. Because the state is static, a second call made before the
 * first thread reads it overwrites the activity and order.
 */
package com.yc.legalinformation.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.yc.basis.entity.PayEntity;
import com.yc.basis.utils.Toaster;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZFBPay {
    private static Activity myActivity;
    private static String orderInfo = "";
    private static final int SDK_PAY_FLAG = 1001;//支付宝回调标记
    private static Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(myActivity);
            // payV2 blocks until the payment flow ends, which is why it runs on the worker thread.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Built when the class loads with the no-argument Handler constructor, so it binds to the
     * looper of the thread that first touches ZFBPay.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" posts the success PayEntity. Every other status,
                    // including a null one, posts the failure PayEntity and also shows a toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PayEntity("支付成功"));
                    } else {
                        EventBus.getDefault().post(new PayEntity("支付失败"));
                        Toaster.toast("支付失败");
                    }
                    break;
                }
            }
        }
    };

    /**
     * 支付宝支付
     */
    public static void startAlipay(Activity activity, String orderInfo) {
        myActivity = activity;
        ZFBPay.orderInfo = orderInfo;
        new Thread(payRunnable).start();
    }
}
