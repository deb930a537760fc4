/*
 * A stand-in for the Alipay SDK's payment client (com.alipay.sdk.app.PayTask), written from the
 * app's call in mine/recharge/RechargeInfoActivity: new PayTask(activity).payV2(orderInfo, true).
 *
 * It is a billing client that never pays: the Alipay app and its servers can't be reached from
 * here, so every order comes back unpaid, with resultStatus "6001" (the payment was not made, the
 * user left it), never "9000" (paid). Nothing is charged and no Alipay screen is shown.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers the order unpaid. Called off the main thread, as the real client must be.
     *
     * @return resultStatus, memo and result (empty: there is no payment to describe)
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "Payment not made: the Alipay stand-in never pays.");
        result.put("result", "");
        return result;
    }
}
