/*
 * A channel that never starts payment: pay always returns false, so PayManager reports 5000, and
 * parseResult returns null.
 */
package com.mibenia.paysdk.channel;

import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.charge.ChargeExtraBean;

/**
 * 未实现的支付通道，始终无法启动支付
 */
public class UnsupportedChannel extends BaseChannel implements PayChannel {
    @Override
    public boolean pay(ChargeExtraBean extra) {
        return false;
    }

    @Override
    public MibeNiaResult parseResult(String status, String msg) {
        return null;
    }
}
