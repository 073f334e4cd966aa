/*
 * Presenter that turns a payment request into a call on the PayChannelCallback given at
 * construction. The channel comes either as a bean picked in the channel dialog or as a short name
 * mapped to a fixed bean. Requests to show channels are passed straight to the view.
 */
package com.mibenia.paysdk.ui.pay;

import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.bean.PayChannelBean;
import com.mibenia.paysdk.callback.PayChannelCallback;
import com.mibenia.paysdk.util3.Validator;
import com.mibenia.paysdk.constant.PayChannels;
import com.mibenia.paysdk.channel.PayManager;
import com.mibenia.paysdk.ui.pay.PayContract.PayPresenter;
import com.mibenia.paysdk.ui.pay.PayContract.PayView;

import java.util.ArrayList;

public class PayPresenterImpl implements PayPresenter {

    private final PayView view;
    private final PayChannelCallback payer;
    private PayManager payManager;

    /**
     * Validator.requireNonNull checks both arguments, and the presenter then registers itself with
     * the view, so creating it is what gives the view its presenter.
     */
    public PayPresenterImpl(PayView view, PayChannelCallback payer) {
        this.view = (PayView) Validator.requireNonNull(view);
        this.payer = (PayChannelCallback) Validator.requireNonNull(payer);
        this.view.attachPresenter(this);
    }

    @Override
    public void init() {
        payManager = PayManager.getInstance();
    }

    @Override
    public void detach() {

    }


    @Override
    public void showChannels(ArrayList payChannels, OrderBean orderInfo) {
        view.showChannels(payChannels, orderInfo);
    }

    @Override
    public void startPayByChannel(String channel, OrderBean orderInfo) {
        PayChannelBean payChannel;
        // Names are matched exactly, e.g. "jd" maps to PayChannels.JD_CHANNEL; any other name,
        // including "JD", throws, and a null channel throws a NullPointerException because a
        // string switch calls hashCode.
        switch (channel) {
            case "ali":
                payChannel = new PayChannelBean(PayChannels.ALIPAY_CHANNEL);
                break;
            case "wx":
                payChannel = new PayChannelBean(PayChannels.WECHAT_CHANNEL);
                break;
            case "baidu":
                payChannel = new PayChannelBean(PayChannels.BAIDU_CHANNEL);
                break;
            case "unionpay":
                payChannel = new PayChannelBean(PayChannels.UNIONPAY_CHANNEL);
                break;
            case "jd":
                payChannel = new PayChannelBean(PayChannels.JD_CHANNEL);
                break;
            default:
                throw new IllegalStateException("********** MibeNia: startPay method is error **********");
        }
        doPay(orderInfo, payChannel);
    }

    @Override
    public void startPay(OrderBean orderInfo, PayChannelBean payChannel) {
        doPay(orderInfo, payChannel);
    }


    /**
     * Both entry points end here, so every payment goes through payer.startPay.
     */
    private void doPay(OrderBean orderInfo, PayChannelBean payChannel) {
        payer.startPay(orderInfo, payChannel);
    }

}
