package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK (a billing service, which no registry serves). It checks that the
 * order string has what Alipay needs, and answers unpaid unless a test's own call to setPaid says
 * that the next payment goes through.
 */
public class PayTask {
    private static final String[] REQUIRED = {"partner", "seller_id", "out_trade_no", "total_fee",
            "notify_url", "sign", "sign_type"};
    private static boolean paidNext;

    /**
     * This stub ignores the activity, unlike the Alipay SDK, whose PayTask uses it to open its pay
     * screen.
     */
    public PayTask(Activity activity) {
    }

    public static void setPaid(boolean paid) {
        paidNext = paid;
    }

    public String pay(String orderInfo) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        for (String name : REQUIRED) {
            String value = fields.get(name);
            if (value == null || value.isEmpty() || ("sign_type".equals(name) && !"RSA".equals(value))) {
                return "resultStatus={4000};memo={" + name + " is wrong};result={}";
            }
        }
        boolean paid = paidNext;
        paidNext = false;
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={\u7528\u6237\u4e2d\u9014\u53d6\u6d88};result={}";
    }
}
