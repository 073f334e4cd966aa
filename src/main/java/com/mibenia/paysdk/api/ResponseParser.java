/*
 * Turns a JSON charge response into a ChargeRootBean. Top-level fields, the charge object, and the
 * parmMap of the extra entry keyed by the given channel are copied only when their keys are
 * present. A response carrying ret_code or ret_info is returned at once with its payment
 * parameters dropped. Any other response is returned only if its signature check passes. Empty
 * input, malformed JSON, a nested key whose value is not an object, or a failed check all yield
 * null.
 */
package com.mibenia.paysdk.api;

import com.mibenia.paysdk.charge.ChargeBean;
import com.mibenia.paysdk.charge.ChargeExtraBean;
import com.mibenia.paysdk.charge.ChargeRootBean;
import com.mibenia.paysdk.constant.SdkConfig;
import com.mibenia.paysdk.util3.Validator;
import com.mibenia.paysdk.util.PayParams;
import com.mibenia.paysdk.util.RsaSignature;
import com.mibenia.paysdk.util2.NumberFormatUtil;

import org.json.JSONObject;

/**
 * Holds no state, so one instance can parse any number of responses.
 */
public class ResponseParser {

    public ResponseParser() {

    }

    /**
     * channel must match a key under charge.extra exactly, e.g. a channel of "wx" reads
     * extra.wx.parmMap; when extra has no such key, charge.extra keeps the bean's own value.
     */
    public ChargeRootBean parse(String data, String channel, String rsaPrivateKey) {
        // Stays null on every path except the verified one; the status-reply branch returns root
        // directly instead.
        ChargeRootBean result = null;
        // Input that Validator.isEmpty accepts skips parsing and returns null.
        if (!Validator.isEmpty(data)) {
            ChargeRootBean root = new ChargeRootBean();
            JSONObject jsonRoot;
            try {// 顶层节点
                // A JSONException from malformed text, or a NullPointerException from a nested
                // lookup below, is caught at the end and turns into a null result.
                jsonRoot = new JSONObject(data);
                // Each top-level field is copied only if its key exists, so absent keys leave the
                // bean's own values unchanged; values are read as strings, so a numeric ret_code
                // such as 0 becomes "0".
                if (jsonRoot.has("ret_code")) {
                    root.retCode = jsonRoot.optString("ret_code");
                }
                if (jsonRoot.has("ex_code")) {
                    root.exCode = jsonRoot.optString("ex_code");
                }
                if (jsonRoot.has("ret_info")) {
                    root.retInfo = jsonRoot.optString("ret_info");
                }
                if (jsonRoot.has("ex_msg")) {
                    root.exMsg = jsonRoot.optString("ex_msg");
                }
                if (jsonRoot.has("charset")) {
                    root.charset = jsonRoot.optString("charset");
                }
                if (jsonRoot.has("sign_info")) {
                    root.signInfo = jsonRoot.optString("sign_info");
                }
                if (jsonRoot.has("app_id")) {
                    root.appId = jsonRoot.optString("app_id");
                }
                if (jsonRoot.has("sign_type")) {
                    root.signType = jsonRoot.optString("sign_type");
                }
                if (jsonRoot.has("version")) {
                    root.version = jsonRoot.optString("version");
                }
                if (jsonRoot.has("live_mode")) {
                    // optBoolean gives false for a value that is neither a boolean nor the text
                    // true or false, e.g. 1 becomes false.
                    root.liveMode = jsonRoot.optBoolean("live_mode");
                }
                // charge 节点
                if (jsonRoot.has("charge")) {
                    // optJSONObject returns null when charge holds anything but an object, e.g. a
                    // string, and the has call below then throws into the catch, so the whole
                    // parse returns null.
                    JSONObject jsonCharge = jsonRoot
                            .optJSONObject("charge");
                    // A ChargeBean is made whenever the key exists, even for an empty object.
                    root.charge = new ChargeBean();
                    if (jsonCharge.has("charge_id")) {
                        root.charge.chargeId = jsonCharge.optString("charge_id");
                    }
                    if (jsonCharge.has("order_no")) {
                        root.charge.orderNo = jsonCharge.optString("order_no");
                    }
                    if (jsonCharge.has("merch_id")) {
                        root.charge.merchId = jsonCharge.optString("merch_id");
                    }
                    if (jsonCharge.has("channel")) {
                        root.charge.channel = jsonCharge.optString("channel");
                    }
                    if (jsonCharge.has("currency")) {
                        root.charge.currency = jsonCharge.optString("currency");
                    }
                    if (jsonCharge.has("amount")) {
                        // optDouble turns a numeric string such as "12.5" into 12.5 but yields NaN
                        // for a non-numeric value such as "abc", and that NaN is what gets
                        // formatted.
                        root.charge.amount = NumberFormatUtil.formatTwoDecimals(jsonCharge.optDouble("amount"));
                    }
                    if (jsonCharge.has("subject")) {
                        root.charge.subject = jsonCharge.optString("subject");
                    }
                    if (jsonCharge.has("body")) {
                        root.charge.body = jsonCharge.optString("body");
                    }
                    if (jsonCharge.has("time_expire")) {
                        root.charge.timeExpire = jsonCharge.optString("time_expire");
                    }
                    if (jsonCharge.has("time_paid")) {
                        root.charge.timePaid = jsonCharge.optString("time_paid");
                    }
                    if (jsonCharge.has("ex_trans_no")) {
                        root.charge.exTransNo = jsonCharge.optString("ex_trans_no");
                    }
                    // ex_code and ex_msg also appear at the top level; each copy goes into its own
                    // bean, so the two never overwrite each other.
                    if (jsonCharge.has("ex_code")) {
                        root.charge.exCode = jsonCharge.optString("ex_code");
                    }
                    if (jsonCharge.has("ex_msg")) {
                        root.charge.exMsg = jsonCharge.optString("ex_msg");
                    }
                    if (jsonCharge.has("create_time")) {
                        root.charge.createTime = jsonCharge.optString("create_time");
                    }
                    // extra 节点
                    if (jsonCharge.has("extra")) {
                        // As with charge, an extra value that is not an object leads to a null
                        // result.
                        JSONObject jsonExtra = jsonCharge
                                .optJSONObject("extra");
                        JSONObject jsonChannel;
                        // Only the entry named by channel is read; entries for other channels are
                        // ignored.
                        if (jsonExtra.has(channel)) {
                            jsonChannel = jsonExtra.optJSONObject(channel);
                            // parmMap 节点
                            if (jsonChannel.has("parmMap")) {
                                root.charge.extra = new ChargeExtraBean();
                                JSONObject jsonParmMap = jsonChannel
                                        .optJSONObject("parmMap");
                                // Parameter names mix snake_case and camelCase exactly as listed
                                // here, and matching is case-sensitive, so a differently cased key
                                // is skipped without notice.
                                if (jsonParmMap.has("sign")) {
                                    root.charge.extra.sign = jsonParmMap.optString("sign");
                                }
                                if (jsonParmMap.has("body")) {
                                    root.charge.extra.body = jsonParmMap.optString("body");
                                }
                                if (jsonParmMap.has("_input_charset")) {
                                    root.charge.extra.inputCharset = jsonParmMap.optString("_input_charset");
                                }
                                if (jsonParmMap.has("total_fee")) {
                                    root.charge.extra.totalFee = jsonParmMap.optString("total_fee");
                                }
                                if (jsonParmMap.has("subject")) {
                                    root.charge.extra.subject = jsonParmMap.optString("subject");
                                }
                                if (jsonParmMap.has("sign_type")) {
                                    root.charge.extra.signType = jsonParmMap.optString("sign_type");
                                }
                                if (jsonParmMap.has("notify_url")) {
                                    root.charge.extra.notifyUrl = jsonParmMap
                                            .optString("notify_url");
                                }
                                if (jsonParmMap.has("service")) {
                                    root.charge.extra.service = jsonParmMap.optString("service");
                                }
                                if (jsonParmMap.has("seller_id")) {
                                    root.charge.extra.sellerId = jsonParmMap
                                            .optString("seller_id");
                                }
                                if (jsonParmMap.has("partner")) {
                                    root.charge.extra.partner = jsonParmMap.optString("partner");
                                }
                                if (jsonParmMap.has("out_trade_no")) {
                                    root.charge.extra.outTradeNo = jsonParmMap
                                            .optString("out_trade_no");
                                }
                                if (jsonParmMap.has("payment_type")) {
                                    root.charge.extra.paymentType = jsonParmMap
                                            .optString("payment_type");
                                }
                                if (jsonParmMap.has("wxAppId")) {
                                    root.charge.extra.wxAppId = jsonParmMap.optString("wxAppId");
                                }
                                if (jsonParmMap.has("timestamp")) {
                                    root.charge.extra.timeStamp = jsonParmMap
                                            .optString("timestamp");
                                }
                                if (jsonParmMap.has("noncestr")) {
                                    root.charge.extra.noncestr = jsonParmMap.optString("noncestr");
                                }
                                if (jsonParmMap.has("packageValue")) {
                                    root.charge.extra.packageValue = jsonParmMap
                                            .optString("packageValue");
                                }
                                if (jsonParmMap.has("prepayId")) {
                                    root.charge.extra.prepayId = jsonParmMap
                                            .optString("prepayId");
                                }
                                if (jsonParmMap.has("tn")) {
                                    root.charge.extra.tn = jsonParmMap.optString("tn");
                                }
                                if (jsonParmMap.has("signedOrder")) {
                                    root.charge.extra.signedOrder = jsonParmMap
                                            .optString("signedOrder");
                                }
                                if (jsonParmMap.has("cashRequest")) {
                                    root.charge.extra.cashRequest = jsonParmMap
                                            .optString("cashRequest");
                                }
                                if (jsonParmMap.has("successCallbackUrl")) {
                                    root.charge.extra.successCallbackUrl = jsonParmMap
                                            .optString("successCallbackUrl");
                                }
                                if (jsonParmMap.has("failCallbackUrl")) {
                                    root.charge.extra.failCallbackUrl = jsonParmMap
                                            .optString("failCallbackUrl");
                                }
                                // Both notify_url and notifyUrl fill the same field; this check
                                // runs later, so it wins when both are present, e.g.
                                // {"notify_url":"a","notifyUrl":"b"} leaves "b".
                                if (jsonParmMap.has("notifyUrl")) {
                                    root.charge.extra.notifyUrl = jsonParmMap.optString("notifyUrl");
                                }
                                if (jsonParmMap.has("tradeName")) {
                                    root.charge.extra.tradeName = jsonParmMap.optString("tradeName");
                                }
                                if (jsonParmMap.has("tradeDescription")) {
                                    root.charge.extra.tradeDescription = jsonParmMap
                                            .optString("tradeDescription");
                                }
                                if (jsonParmMap.has("tradeNum")) {
                                    root.charge.extra.tradeNum = jsonParmMap.optString("tradeNum");
                                }
                                if (jsonParmMap.has("tradeTime")) {
                                    root.charge.extra.tradeTime = jsonParmMap.optString("tradeTime");
                                }
                                if (jsonParmMap.has("tradeAmount")) {
                                    root.charge.extra.tradeAmount = jsonParmMap
                                            .optString("tradeAmount");
                                }
                                if (jsonParmMap.has("merchantRemark")) {
                                    root.charge.extra.merchantRemark = jsonParmMap
                                            .optString("merchantRemark");
                                }
                                if (jsonParmMap.has("merchantSign")) {
                                    root.charge.extra.merchantSign = jsonParmMap
                                            .optString("merchantSign");
                                }
                                if (jsonParmMap.has("merchantNum")) {
                                    root.charge.extra.merchantNum = jsonParmMap
                                            .optString("merchantNum");
                                }
                                if (jsonParmMap.has("version")) {
                                    root.charge.extra.version = jsonParmMap.optString("version");
                                }

                                if (jsonParmMap.has("currency")) {
                                    root.charge.extra.currency = jsonParmMap.optString("currency");
                                }
                            }
                        }

                    }
                }

                // A reply with ret_code or ret_info at the top level is returned with no signature
                // check; a signed charge must carry neither key to reach verification below.
                if (jsonRoot.has("ret_code") || jsonRoot.has("ret_info")) {
                    // 未经签名校验的结果不携带支付参数
                    if (root.charge != null) {
                        // Only extra is cleared; the charge id, order number, amount and other
                        // charge fields survive in the returned root.
                        root.charge.extra = null;
                    }
                    return root;
                }

                // The checked content is built from the whole top-level JSON object, charge
                // included, via PayParams.toMap and toQueryString, and passed with sign_info and
                // the key from SdkConfig.gatewayKey() to RsaSignature.verify.
                String content = PayParams.toQueryString(PayParams.toMap(jsonRoot));
                boolean verified;
                if (Validator.isEmpty(rsaPrivateKey)) {
                    verified = RsaSignature.verify(content, root.signInfo, SdkConfig.gatewayKey());
                } else {
                    verified = RsaSignature.verify(content, root.signInfo, SdkConfig.gatewayKey());
                }
                // Only a true result publishes root; a false one leaves result null, so callers
                // see the same null as for a parse error.
                if (verified) {
                    result = root;
                } else {
                    new SecurityException();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
