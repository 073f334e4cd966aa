package com.paygate;

import com.mibenia.paysdk.util.PayParams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * Stand-in for the payment gateway (a billing service, which can't be had here): an HTTP server
 * on 127.0.0.1 that answers POST create_pay. It checks the request's sign_info, answers a charge
 * for the order with the parameters that the order's channel needs, and signs the reply with a
 * key pair of its own. Point the settings mibenia.gateway and mibenia.gateway.key at
 * getBaseUrl() and getPublicKey(). Nothing is paid: each channel's own stand-in decides that.
 */
public class GatewayServer {
    private static final List<String> ORDER_FIELDS = Arrays.asList("merch_id", "order_no", "channel",
            "amount", "notify_url", "subject", "body");
    private static final List<String> CHANNELS = Arrays.asList("ali_pay_app", "wx_pay_app", "bd_pay_api",
            "yl_pay_api", "jd_pay_api", "bd_pay_wap", "yb_pay_api");

    private final KeyPair keys;
    private final PublicKey merchantKey;
    private final HttpServer server;

    /**
     * @param merchantPublicKey the merchant's X.509 public key in Base64, which checks 2.1
     *                          requests; null when no merchant uses the 2.1 interface
     */
    public GatewayServer(String merchantPublicKey) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        merchantKey = merchantPublicKey == null ? null : KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(merchantPublicKey)));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/create_pay", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String getPublicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject reply;
        try {
            reply = answer(new JSONObject(request));
        } catch (Exception e) {
            reply = error("1000", "bad request: " + e.getMessage());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(JSONObject request) throws Exception {
        if (!signedByCaller(request)) {
            return error("1003", "sign_info is wrong");
        }
        JSONObject charge = request.optJSONObject("charge");
        for (String field : ORDER_FIELDS) {
            if (charge == null || charge.optString(field).isEmpty()) {
                return error("1001", field + " is missing");
            }
        }
        String channel = charge.getString("channel");
        if (!CHANNELS.contains(channel)) {
            return error("1002", "channel " + channel + " is unknown");
        }
        String chargeId = String.valueOf(System.nanoTime());
        JSONObject order = new JSONObject();
        order.put("charge_id", chargeId);
        order.put("order_no", charge.getString("order_no"));
        order.put("merch_id", charge.getString("merch_id"));
        order.put("channel", channel);
        order.put("currency", charge.optString("currency", "cny"));
        order.put("amount", charge.getString("amount"));
        order.put("subject", charge.getString("subject"));
        order.put("body", charge.getString("body"));
        order.put("create_time", System.currentTimeMillis());
        JSONObject channelExtra = new JSONObject().put("parmMap", channelParams(channel, charge, chargeId));
        order.put("extra", new JSONObject().put(channel, channelExtra));

        JSONObject reply = new JSONObject();
        reply.put("charset", "UTF-8");
        reply.put("app_id", request.optString("app_id"));
        reply.put("version", request.optString("version"));
        reply.put("live_mode", request.optBoolean("live_mode"));
        reply.put("sign_type", "RSA");
        reply.put("charge", order);
        reply.put("sign_info", sign(canonical(reply)));
        return reply;
    }

    /**
     * 2.1 requests carry the merchant's SHA1withRSA signature; 2.0 requests carry the SHA-1 digest
     * of the same canonical string, encrypted with this gateway's public key.
     */
    private boolean signedByCaller(JSONObject request) {
        try {
            byte[] content = canonical(request).getBytes(StandardCharsets.UTF_8);
            byte[] signInfo = Base64.getMimeDecoder().decode(request.getString("sign_info"));
            if ("V2.1.0".equals(request.optString("version"))) {
                Signature signature = Signature.getInstance("SHA1withRSA");
                signature.initVerify(merchantKey);
                signature.update(content);
                return signature.verify(signInfo);
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return MessageDigest.isEqual(cipher.doFinal(signInfo),
                    MessageDigest.getInstance("SHA-1").digest(content));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * What each channel's pay2 needs, made from the order.
     */
    private JSONObject channelParams(String channel, JSONObject charge, String chargeId) throws Exception {
        JSONObject params = new JSONObject();
        String merchId = charge.getString("merch_id");
        String orderNo = charge.getString("order_no");
        switch (channel) {
            case "ali_pay_app":
                params.put("partner", merchId);
                params.put("seller_id", merchId);
                params.put("out_trade_no", orderNo);
                params.put("subject", charge.getString("subject"));
                params.put("body", charge.getString("body"));
                params.put("total_fee", charge.getString("amount"));
                params.put("notify_url", charge.getString("notify_url"));
                params.put("service", "mobile.securitypay.pay");
                params.put("payment_type", "1");
                params.put("_input_charset", "utf-8");
                params.put("sign", sign(canonical(params)));
                params.put("sign_type", "RSA");
                break;
            case "wx_pay_app":
                params.put("wxAppId", "wx" + merchId);
                params.put("partner", merchId);
                params.put("prepayId", "wx" + chargeId);
                params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                params.put("packageValue", "Sign=WXPay");
                params.put("sign", sign(canonical(params)));
                break;
            case "bd_pay_api":
                String baiduOrder = "order_no=" + orderNo + "&total_amount=" + fen(charge) + "&sp_no=" + merchId;
                params.put("signedOrder", baiduOrder + "&sign=" + sign(baiduOrder));
                break;
            case "yl_pay_api":
                params.put("tn", chargeId);
                break;
            case "jd_pay_api":
                params.put("version", "V2.0");
                params.put("merchantNum", merchId);
                params.put("merchantRemark", "");
                params.put("tradeNum", orderNo);
                params.put("tradeName", charge.getString("subject"));
                params.put("tradeDescription", charge.getString("body"));
                params.put("tradeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                params.put("tradeAmount", fen(charge));
                params.put("currency", "CNY");
                params.put("notifyUrl", charge.getString("notify_url"));
                params.put("successCallbackUrl", getBaseUrl() + "jd/successCallbackUrl?tradeNum=" + orderNo);
                params.put("failCallbackUrl", getBaseUrl() + "jd/failCallbackUrl?tradeNum=" + orderNo);
                params.put("merchantSign", sign(canonical(params)));
                break;
            case "bd_pay_wap":
                params.put("cashRequest", getBaseUrl() + "bdwap/cashier?order_no=" + orderNo);
                break;
            default:
                break;
        }
        return params;
    }

    private static String fen(JSONObject charge) throws Exception {
        return new BigDecimal(charge.getString("amount")).movePointRight(2).toBigInteger().toString();
    }

    private static String canonical(JSONObject json) {
        return PayParams.toQueryString(PayParams.toMap(json));
    }

    private String sign(String content) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    private static JSONObject error(String code, String info) {
        try {
            return new JSONObject().put("ret_code", code).put("ret_info", info);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
