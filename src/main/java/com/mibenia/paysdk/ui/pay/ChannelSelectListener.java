/*
 * Forwards the channel picked in the channel dialog, with the order fixed when the listener was
 * made, to the activity's presenter, whose startPay hands both to the payment callback.
 */
package com.mibenia.paysdk.ui.pay;

import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.bean.PayChannelBean;
import com.mibenia.paysdk.dialog.OnChannelSelectedListener;

class ChannelSelectListener implements OnChannelSelectedListener {

    final OrderBean orderInfo;

    final TransparentProxyActivity activity;

    ChannelSelectListener(TransparentProxyActivity activity, OrderBean orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onChannelSelected(PayChannelBean payChannel) {
        activity.presenter.startPay(orderInfo, payChannel);
    }

}
