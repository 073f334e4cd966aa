/*
 * Starts UnionPay payment through UPPayAssistEx from the manager's activity, using the gateway's
 * tn and a fixed mode.
 */
package com.mibenia.paysdk.channel;

import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.charge.ChargeExtraBean;
import com.mibenia.paysdk.util3.Validator;
import com.unionpay.UPPayAssistEx;

/**
 * 银联支付通道
 */
public class UnionpayChannel extends BaseChannel implements PayChannel {

    /**
     * Passed as the server mode on every payment.
     */
    private final String payMode = "00";

    @Override
    public boolean pay(ChargeExtraBean extra) {
        if (extra == null || Validator.isEmpty(extra.tn))
            return false;

        startUnionPay(extra.tn, payMode);
        return true;
    }

    @Override
    public MibeNiaResult parseResult(String status, String msg) {
        // Returns null; this class sends no result to PayManager.
        return null;
    }


    /**
     * @param tn       交易流水号
     * @param serverMode 接入模式
     */
    private void startUnionPay(String tn, String serverMode) {
        UPPayAssistEx.startPay(this.manager.getActivity(), null, null, tn, serverMode);
    }
}
