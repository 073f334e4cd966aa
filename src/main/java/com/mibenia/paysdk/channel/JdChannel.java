/*
 * Starts a payment on the JD channel. pay checks that the charge extras hold every required field,
 * then builds an HTML page whose hidden form posts those fields by itself. It starts
 * MibeNiaActivity with the jd_proxy screen to show that page. The start goes through the manager's
 * activity with MibeNia.REQUESTCODE, so the outcome comes back to that activity.
 */
package com.mibenia.paysdk.channel;

import android.content.Intent;
import android.text.TextUtils;

import com.mibenia.paysdk.MibeNia;
import com.mibenia.paysdk.app.MibeNiaActivity;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.charge.ChargeExtraBean;
import com.mibenia.paysdk.util3.Validator;

/**
 * 京东支付通道
 */
public class JdChannel extends BaseChannel implements PayChannel {

    private static final String JD_PAY_URL = "https://m.jdpay.com/wepay/web/pay";

    @Override
    public boolean pay(ChargeExtraBean extra) {
        // A missing required field makes pay return false without starting anything;
        // merchantRemark, tradeDescription and jdToken are optional and are sent as empty values
        // when null.
        if (extra == null || Validator.isEmpty(extra.version) || Validator.isEmpty(extra.merchantNum)
                || Validator.isEmpty(extra.tradeNum) || Validator.isEmpty(extra.tradeName)
                || Validator.isEmpty(extra.tradeTime) || Validator.isEmpty(extra.tradeAmount)
                || Validator.isEmpty(extra.currency) || Validator.isEmpty(extra.notifyUrl)
                || Validator.isEmpty(extra.successCallbackUrl) || Validator.isEmpty(extra.failCallbackUrl)
                || Validator.isEmpty(extra.merchantSign))
            return false;

        startJdPay(buildPayPage(extra));
        return true;
    }

    @Override
    public MibeNiaResult parseResult(String status, String msg) {
        return null;
    }

    /**
     * A page whose form posts itself to JD's pay page as soon as it loads.
     */
    private String buildPayPage(ChargeExtraBean extra) {
        StringBuilder sb = new StringBuilder();
        // The onload handler submits the first form, so the page posts to the pay URL as soon as
        // the WebView renders it.
        sb.append("<html><body onload=\"document.forms[0].submit()\">")
                .append("<form method=\"post\" action=\"").append(JD_PAY_URL).append("\">");
        appendField(sb, "version", extra.version);
        appendField(sb, "merchantNum", extra.merchantNum);
        appendField(sb, "merchantRemark", extra.merchantRemark);
        appendField(sb, "tradeNum", extra.tradeNum);
        appendField(sb, "tradeName", extra.tradeName);
        appendField(sb, "tradeDescription", extra.tradeDescription);
        appendField(sb, "tradeTime", extra.tradeTime);
        appendField(sb, "tradeAmount", extra.tradeAmount);
        appendField(sb, "currency", extra.currency);
        appendField(sb, "notifyUrl", extra.notifyUrl);
        appendField(sb, "successCallbackUrl", extra.successCallbackUrl);
        appendField(sb, "failCallbackUrl", extra.failCallbackUrl);
        appendField(sb, "merchantSign", extra.merchantSign);
        appendField(sb, "token", extra.jdToken);
        return sb.append("</form></body></html>").toString();
    }

    private void appendField(StringBuilder sb, String name, String value) {
        // Values are HTML-escaped so a quote cannot end the value attribute; an & in a callback
        // URL, for example, comes out as &amp;.
        sb.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"")
                .append(value == null ? "" : TextUtils.htmlEncode(value)).append("\"/>");
    }

    private void startJdPay(String pageData) {
        Intent intent = new Intent(this.manager.getActivity(), MibeNiaActivity.class);
        // BaseActivity reads this extra to choose its screen; the html extra is the page that
        // screen loads.
        intent.putExtra("activity_proxy", "jd_proxy");
        intent.putExtra("html", pageData);
        this.manager.getActivity().startActivityForResult(intent, MibeNia.REQUESTCODE);
    }
}
