package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask: the payment service cannot be had here, so every payment comes
 * back unpaid ("4000"). Only a test's own call to setResultStatus makes it answer otherwise.
 */
public class PayTask {
    private static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        return result;
    }
}
