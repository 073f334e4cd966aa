/*
 * Starts WeChat payment from the gateway's prepay fields. pay checks six required values.
 * sendWechatPay then builds a PayReq and sends it through the WeChat API, or reports 5001 at once
 * when WeChat is missing or too old.
 */
package com.mibenia.paysdk.channel;

import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.charge.ChargeExtraBean;
import com.mibenia.paysdk.util3.Validator;
import com.mibenia.paysdk.constant.SdkConfig;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付通道
 */
public class WechatChannel extends BaseChannel implements PayChannel {

    @Override
    public boolean pay(ChargeExtraBean extra) {
        // A null extra or any of these six fields empty returns false, and PayManager then reports
        // 5000.
        if (extra == null || Validator.isEmpty(extra.wxAppId) || Validator.isEmpty(extra.partner) || Validator.isEmpty(extra.prepayId)
                || Validator.isEmpty(extra.noncestr) || Validator.isEmpty(extra.timeStamp) || Validator.isEmpty(extra.sign))
            return false;

        sendWechatPay(extra);
        return true;
    }

    @Override
    public MibeNiaResult parseResult(String status, String msg) {
        return null;
    }

    private void sendWechatPay(ChargeExtraBean params) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this.manager.getActivity(), params.wxAppId);
        // Both checks must pass: an installed WeChat without API support is treated as unsupported
        // too.
        boolean isPaySupported = (wxapi.isWXAppInstalled()) && (wxapi.isWXAppSupportAPI());
        if (isPaySupported) {
            wxapi.registerApp(params.wxAppId);
            // Writes the app id into shared SdkConfig state before sending, replacing any earlier
            // value.
            SdkConfig.payPartner = params.wxAppId;
            PayReq request = new PayReq();
            request.appId = params.wxAppId;
            request.partnerId = params.partner;
            request.prepayId = params.prepayId;
            request.nonceStr = params.noncestr;
            request.timeStamp = params.timeStamp;
            // A fixed literal, not a field taken from the gateway's reply.
            request.packageValue = "Sign=WXPay";
            request.sign = params.sign;
            wxapi.sendReq(request);
        } else {
            this.manager.sendResult(new MibeNiaResult("5001", "微信未安装或微信版本低"));
        }
    }
}
