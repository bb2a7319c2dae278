// Billing stand-in (stubs/pay): the payment SDK's PayTask, which never pays.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask, holding only what the app calls. No payment is made:
 * payV2 answers "cancelled" (6001) unless a test sets resultStatus/result itself.
 */
public class PayTask {
    public static String resultStatus = "6001";
    public static String result = "";

    public PayTask(Activity activity) {
    }

    /**
     * Both arguments are ignored; the real SDK runs the payment for orderInfo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        map.put("memo", "");
        return map;
    }
}
