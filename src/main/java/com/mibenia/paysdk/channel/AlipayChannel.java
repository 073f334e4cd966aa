/*
 * Starts an Alipay payment from the charge extras returned by the gateway. pay checks the required
 * fields, and submitOrder builds the parameter string, appends the URL-encoded sign and a fixed
 * sign_type, and runs PayTask on a new thread. That thread splits the SDK's answer into status and
 * info and passes it through parseResult to PayManager, which delivers it on the main thread.
 */
package com.mibenia.paysdk.channel;

import com.alipay.sdk.app.PayTask;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.channel.alipay.AlipayResult;
import com.mibenia.paysdk.charge.ChargeExtraBean;
import com.mibenia.paysdk.util3.Validator;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

/**
 * 支付宝 支付通道
 */
public class AlipayChannel extends BaseChannel implements PayChannel {
    @Override
    public boolean pay(ChargeExtraBean extra) {
        // A null extra or any of these eleven fields empty returns false before any thread starts,
        // and the caller then reports the failure.
        if (extra == null || Validator.isEmpty(extra.outTradeNo)
                || Validator.isEmpty(extra.subject) || Validator.isEmpty(extra.body)
                || Validator.isEmpty(extra.totalFee) || Validator.isEmpty(extra.partner)
                || Validator.isEmpty(extra.sellerId) || Validator.isEmpty(extra.sign)
                || Validator.isEmpty(extra.notifyUrl) || Validator.isEmpty(extra.inputCharset)
                || Validator.isEmpty(extra.service) || Validator.isEmpty(extra.paymentType))
            return false;

        submitOrder(extra);
        return true;
    }

    private void submitOrder(ChargeExtraBean orderData) {
        String orderParams = buildOrderString(orderData);
        String encodedSign = null;
        try {
            // Only the sign value is URL-encoded; every other value goes into the string as it is.
            encodedSign = URLEncoder.encode(orderData.sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String orderStr = new StringBuilder(orderParams).append("&sign=")
                .append(encodedSign).append("&sign_type=RSA").toString();
        new Thread(new PayRunnable(this, orderStr)).start();
    }

    private String buildOrderString(ChargeExtraBean orderData) {
        StringBuilder sb = new StringBuilder();
        // The parameter order is fixed with _input_charset last, and submitOrder appends sign and
        // sign_type after it.
        sb.append("partner=").append(orderData.partner).append("&seller_id=").append(orderData.sellerId)
                .append("&out_trade_no=").append(orderData.outTradeNo).append("&subject=")
                .append(orderData.subject).append("&body=").append(orderData.body)
                .append("&total_fee=").append(orderData.totalFee).append("&notify_url=")
                .append(orderData.notifyUrl).append("&service=").append(orderData.service)
                .append("&payment_type=").append(orderData.paymentType).append("&_input_charset=")
                .append(orderData.inputCharset);
        return sb.toString();
    }

    @Override
    public MibeNiaResult parseResult(String status, String result) {
        return new MibeNiaResult(status, result);
    }

    /**
     * Static, with only a weak reference to the channel, so the thread does not keep it alive; if
     * the channel is gone when run starts, nothing is paid and no result is sent.
     */
    private static class PayRunnable implements Runnable {
        private final WeakReference channelRef;
        private final String payInfo;

        private PayRunnable(AlipayChannel channel, String payInfo) {
            this.channelRef = new WeakReference(channel);
            this.payInfo = payInfo;
        }

        @Override
        public void run() {
            AlipayChannel channel = (AlipayChannel) this.channelRef.get();
            if (channel != null) {
                PayTask aliPay = new PayTask(channel.manager.getActivity());
                // PayTask.pay blocks until the Alipay flow ends, which is why this runs off the
                // main thread.
                String result = aliPay.pay(payInfo);
                AlipayResult payResult = new AlipayResult(result);
                String resultInfo = payResult.getResultInfo();
                String resultStatus = payResult.getResultStatus();
                channel.manager.sendResult(channel.parseResult(resultStatus, resultInfo));
            }
        }
    }
}
