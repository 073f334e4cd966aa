/*
 * Starts Baidu WAP payment by opening MibeNiaActivity with the gateway's cash request as its html
 * extra, started for a result under MibeNia.REQUESTCODE.
 */
package com.mibenia.paysdk.channel;

import android.content.Intent;

import com.mibenia.paysdk.MibeNia;
import com.mibenia.paysdk.app.MibeNiaActivity;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.charge.ChargeExtraBean;
import com.mibenia.paysdk.util3.Validator;

/**
 * 百度wap支付通道
 */
public class BdwapChannel extends BaseChannel implements PayChannel {

    @Override
    public boolean pay(ChargeExtraBean extra) {
        if (extra == null || Validator.isEmpty(extra.cashRequest))
            return false;

        startWapPay(extra.cashRequest);
        return true;
    }

    @Override
    public MibeNiaResult parseResult(String status, String msg) {
        // Returns null; this class never calls PayManager.sendResult.
        return null;
    }

    private void startWapPay(String orderData) {
        Intent intent = new Intent(this.manager.getActivity(), MibeNiaActivity.class);
        intent.putExtra("activity_proxy", "bdwap_proxy");
        intent.putExtra("html", orderData);
        // Uses the manager's stored activity, which must have been set and still be alive.
        this.manager.getActivity().startActivityForResult(intent, MibeNia.REQUESTCODE);
    }
}
