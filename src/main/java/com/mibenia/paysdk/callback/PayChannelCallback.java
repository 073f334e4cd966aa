/*
 * Declares the one callback a chosen pay channel uses to start paying an order.
 */
package com.mibenia.paysdk.callback;

import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.bean.PayChannelBean;

public interface PayChannelCallback {

    void startPay(OrderBean order, PayChannelBean payChannel);

}
