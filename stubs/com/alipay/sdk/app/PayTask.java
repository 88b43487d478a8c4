package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's SDK (a payment service, not rebuilt). payV2 answers unpaid ("4000") unless
 * a test sets nextResultStatus; lastOrderInfo keeps the order string it was asked to pay.
 */
public class PayTask {

    /** The next payment's resultStatus; set back to unpaid once it is given. */
    public static String nextResultStatus = "4000";
    public static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /**
     * Unlike Alipay's SDK, which runs the payment, this returns the set status without paying.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextResultStatus);
        result.put("result", "");
        result.put("memo", "");
        nextResultStatus = "4000";
        return result;
    }
}
