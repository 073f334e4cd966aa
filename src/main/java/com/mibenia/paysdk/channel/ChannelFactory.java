/*
 * Turns a payment-way string into a new channel by comparing it in turn against the first entry of
 * each PayChannels array.
 */
package com.mibenia.paysdk.channel;

import com.mibenia.paysdk.constant.PayChannels;

/**
 * 支付方式工厂
 */
public class ChannelFactory {

    public static PayChannel create(String payWay) {
        PayChannel channel;

        if (PayChannels.ALIPAY_CHANNEL[0].equals(payWay)) {
            channel = new AlipayChannel();
        } else if (PayChannels.WECHAT_CHANNEL[0].equals(payWay)) {
            channel = new WechatChannel();
        } else if (PayChannels.BAIDU_CHANNEL[0].equals(payWay)) {
            channel = new BaiduChannel();
        } else if (PayChannels.UNIONPAY_CHANNEL[0].equals(payWay)) {
            channel = new UnionpayChannel();
        } else if (PayChannels.JD_CHANNEL[0].equals(payWay)) {
            channel = new JdChannel();
        } else if (PayChannels.UNIONPAY_YB_CHANNEL[0].equals(payWay)) {
            // This way is recognised but gets UnsupportedChannel, whose pay always returns false.
            channel = new UnsupportedChannel();
        } else if (PayChannels.BAIDU_WAP_CHANNEL[0].equals(payWay)) {
            channel = new BdwapChannel();
        } else {
            // Any other string, null included, ends in an unchecked exception.
            throw new RuntimeException("未适配此支付通道");
        }

        return channel;
    }
}
