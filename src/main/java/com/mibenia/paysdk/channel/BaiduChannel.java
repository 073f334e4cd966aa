/*
 * Hands the gateway's signed order string to the Baidu wallet SDK and maps its numeric results
 * onto the SDK's common status codes.
 */
package com.mibenia.paysdk.channel;

import com.baidu.wallet.api.BaiduWallet;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.charge.ChargeExtraBean;
import com.mibenia.paysdk.util3.Validator;

import java.util.HashMap;

/**
 * 百度支付通道
 */
public class BaiduChannel extends BaseChannel implements PayChannel {

    @Override
    public boolean pay(ChargeExtraBean extra) {
        if (extra == null || Validator.isEmpty(extra.signedOrder))
            return false;

        startBaiduPay(extra.signedOrder);
        return true;
    }


    @Override
    public MibeNiaResult parseResult(String status, String msg) {
        // Baidu status 0 becomes 9000 and 1 becomes 8000; any other value, for example 2, stays
        // 6001. status must be non-null.
        String payStatus = "6001";
        if (status.equals("0")) {
            //0:支付成功
            payStatus = "9000";
        } else if (status.equals("1")) {
            //1:支付处理中
            payStatus = "8000";
        }
        return new MibeNiaResult(payStatus, msg);
    }


    private void startBaiduPay(String orderData) {
        HashMap initData = new HashMap<>();
        // init and doPay are called back to back with an empty init map, so doPay starts without
        // waiting for the init callback.
        BaiduWallet.getInstance().init(manager.getActivity(), initData, new BaiduInitCallback(this));
        BaiduWallet.getInstance().doPay(manager.getActivity(), orderData, new BaiduPayCallback(this));
    }
}
