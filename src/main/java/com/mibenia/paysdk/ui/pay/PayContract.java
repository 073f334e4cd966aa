/*
 * Groups the two package-private interfaces of the payment screen: the presenter starts a payment
 * by channel name or by channel bean and relays channel lists, which the view displays.
 */
package com.mibenia.paysdk.ui.pay;

import com.mibenia.paysdk.app.ActivityCallback;
import com.mibenia.paysdk.app.BasePresenter;
import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.bean.PayChannelBean;

import java.util.ArrayList;

public class PayContract {

    interface PayPresenter extends BasePresenter {

        void startPayByChannel(String channel, OrderBean orderInfo);

        void startPay(OrderBean orderInfo, PayChannelBean payChannel);

        void showChannels(ArrayList payChannels, OrderBean orderInfo);
    }

    interface PayView extends ActivityCallback {

        void showChannels(ArrayList payChannels, OrderBean orderInfo);
    }

}
