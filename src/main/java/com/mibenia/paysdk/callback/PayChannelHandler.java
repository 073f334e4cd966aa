package com.mibenia.paysdk.callback;

import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.bean.PayChannelBean;
import com.mibenia.paysdk.channel.PayManager;

/**
 * Hands the channel that was picked on to PayManager, which creates the order and starts it.
 */
public class PayChannelHandler implements PayChannelCallback {

    /**
     * Created when the class loads; the private constructor makes getInstance the only way to
     * reach it.
     */
    private static final PayChannelHandler instance = new PayChannelHandler();

    private PayChannelHandler() {
    }

    public static PayChannelHandler getInstance() {
        return instance;
    }

    @Override
    public void startPay(OrderBean order, PayChannelBean payChannel) {
        PayManager.getInstance().startPay(order, payChannel);
    }
}
