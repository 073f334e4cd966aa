/*
 * Fills one order's charge object and picks the envelope version by whether a private key was
 * given. It posts the body to create_pay through the shared ChargeClient and gives the reply,
 * channel and key to ResponseParser.
 */
package com.mibenia.paysdk.api;

import com.mibenia.paysdk.charge.ChargeRootBean;
import com.mibenia.paysdk.util3.Validator;
import com.mibenia.paysdk.util2.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单创建接口
 */
public class OrderCreator {
    private ChargeClient gateway;

    public OrderCreator() {
        this.gateway = ChargeClient.getInstance();
    }

    public ChargeRootBean createOrder(String merchId, String orderNo,
                                      String tradeType, String amount, String notifyUrl, String subject,
                                      String body, String rsaPrivateKey) throws JSONException {

        JSONObject chargeData = new JSONObject();
        chargeData.put("merch_id", merchId);
        chargeData.put("order_no", orderNo);
        chargeData.put("channel", tradeType);
        chargeData.put("amount", amount);
        chargeData.put("notify_url", notifyUrl);
        chargeData.put("subject", subject);
        chargeData.put("body", body);
        chargeData.put("currency", "cny");

        String jsonData = null;
        // 判断是否是京东支付,京东需要特殊参数
        if (tradeType.equals("jd_pay_api")) {
            JSONObject extra = new JSONObject();
            extra.put("return_url", "http://paygate.example/");
            chargeData.put("extra", extra);
        }
        //百度wap特殊参数
        if (tradeType.equals("bd_pay_wap")) {
            JSONObject extra = new JSONObject();
            extra.put("return_url", "http://m.paygate.example/");
            extra.put("wap_isRedirect", false);
            chargeData.put("extra", extra);
        }

        // 签名
        if (Validator.isEmpty(rsaPrivateKey)) {
            // 2.0接口：使用内置公钥
            jsonData = this.gateway.buildRequest(chargeData);
            LogUtil.logErrorWithClass(getClass(), "执行2.0接口");
        } else {
            // 2.1接口：使用传入的密钥加签
            jsonData = this.gateway.buildSignedRequest(chargeData, rsaPrivateKey);
            LogUtil.logErrorWithClass(getClass(), "执行2.1接口");
        }

        // jsonData is null when the builder caught an exception, and it is posted unchanged.
        String json = this.gateway.postRequest("create_pay", jsonData);
        LogUtil.logErrorWithClass(getClass(), "JSON = " + json);
        return new ResponseParser().parse(json, tradeType, rsaPrivateKey);
    }
}
