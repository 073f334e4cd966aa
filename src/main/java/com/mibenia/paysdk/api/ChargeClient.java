/*
 * Builds and posts the JSON body for the gateway's create-pay call through one lazily created
 * instance. Both builders put the caller's charge object into the same envelope of app id,
 * timestamp, client IP, device, version and SDK mark. They flatten that envelope with PayParams,
 * sign the result with RsaSigner and add the signature as sign_info. The string they return is
 * then passed to postRequest. The two builders differ only in version tag and signing key.
 */
package com.mibenia.paysdk.api;

import com.mibenia.paysdk.constant.SdkConfig;
import com.mibenia.paysdk.util.PayParams;
import com.mibenia.paysdk.sign.RsaSigner;
import com.mibenia.paysdk.util2.DateUtil;
import com.mibenia.paysdk.util2.NetworkUtil;

import org.json.JSONObject;

/**
 * 支付请求接口
 */
public class ChargeClient {
    /**
     * Set once in the constructor; postRequest uses it only when the mibenia.gateway system
     * property is unset.
     */
    private final String baseUrl;

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private volatile static ChargeClient instance;

    private ChargeClient() {
        baseUrl = "https://api.paygate.example/pay-adapter/services/charge/";
    }

    public static ChargeClient getInstance() {
        if (instance == null) {
            synchronized (ChargeClient.class) {
                if (instance == null) {
                    instance = new ChargeClient();
                }
            }
        }
        return instance;
    }

    /**
     * POST 请求接口
     *
     * @param path     请求路径，用于构造完整url
     * @param jsonData 请求的JSON数据
     */
    public String postRequest(String path, String jsonData) {
        // The property is read on every call, so setting it at runtime redirects later requests.
        // path is appended with no separator, so the built-in base, which ends in a slash, plus
        // create_pay forms the full address.
        return HttpUtil.post(System.getProperty("mibenia.gateway", baseUrl) + path, jsonData);
    }

    /**
     * 构建2.1的RSA请求接口
     */
    public String buildSignedRequest(JSONObject chargeData, String privateKey) {
        String json = null;
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("app_id", SdkConfig.appKey);// 商户编号
            requestJson.put("charset", "UTF-8");//字符编码
            requestJson.put("timestamp", DateUtil.formatDate(System.currentTimeMillis(),
                    "yyyyMMddHHmmss"));//格式：yyyyMMddHHmmss
            requestJson.put("client_ip", NetworkUtil.getLocalIpAddress());
            requestJson.put("device", "android");//调用的设备
            requestJson.put("live_mode", true);//是否生产环境
            requestJson.put("version", "V2.1.0");//接口版本号
            requestJson.put("sign_type", "RSA");//签名类型
            // SDK标识
            requestJson.put("sdk_mark", SdkConfig.packageName + SdkConfig.SDK_VERSION);
            requestJson.put("charge", chargeData);

            // The signed string is built from the envelope as filled so far, so sign_info is not
            // part of it, and any field put after this point would not be covered.
            String str = PayParams.toQueryString(PayParams.toMap(requestJson));
            String sign = RsaSigner.signWithPrivateKey(str, privateKey);
            requestJson.put("sign_info", sign);

            json = requestJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 构建2.0的请求接口
     *
     * @param chargeData 请求的charge内容
     */
    public String buildRequest(JSONObject chargeData) {
        String json = null;
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("app_id", SdkConfig.appKey);// 商户编号
            requestJson.put("charset", "UTF-8");//字符编码
            requestJson.put("timestamp", DateUtil.formatDate(System.currentTimeMillis(),
                    "yyyyMMddHHmmss"));//格式：yyyyMMddHHmmss
            requestJson.put("client_ip", NetworkUtil.getLocalIpAddress());
            requestJson.put("device", "android");//调用的设备
            requestJson.put("live_mode", true);//是否生产环境
            requestJson.put("version", "V2.0.0");//接口版本号
            requestJson.put("sign_type", "RSA");//签名类型
            // SDK标识
            requestJson.put("sdk_mark", SdkConfig.packageName + SdkConfig.SDK_VERSION);
            requestJson.put("charge", chargeData);

            String str = PayParams.toQueryString(PayParams.toMap(requestJson));
            // Signs through the public-key routine with SdkConfig.gatewayKey() rather than a
            // caller's key; otherwise this matches buildSignedRequest except for the version tag.
            String sign = RsaSigner.signWithPublicKey(str, SdkConfig.gatewayKey());
            requestJson.put("sign_info", sign);

            json = requestJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


}
