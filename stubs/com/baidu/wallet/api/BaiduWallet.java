package com.baidu.wallet.api;

import android.app.Activity;
import android.content.Context;

import com.baidu.android.pay.InitCallBack;
import com.baidu.android.pay.PayCallBack;

import java.util.Map;

/**
 * Stand-in for the Baidu wallet SDK (a billing service, which no registry serves). A payment
 * answers status 2 (cancelled, unpaid), or the status that a test's own call to setStatus gave for
 * the next payment.
 */
public class BaiduWallet {
    private static final BaiduWallet instance = new BaiduWallet();
    private Context walletContext;
    private Integer nextStatus;

    public static BaiduWallet getInstance() {
        return instance;
    }

    public void initWallet(Context context) {
        walletContext = context;
    }

    public boolean isStarted() {
        return walletContext != null;
    }

    public void setStatus(int status) {
        nextStatus = status;
    }

    public void init(Activity activity, Map params, InitCallBack callBack) {
        callBack.onComplete(true);
    }

    public void doPay(Activity activity, String orderInfo, PayCallBack callBack) {
        int status = nextStatus == null ? 2 : nextStatus;
        nextStatus = null;
        callBack.onPayResult(status, status == 0 ? "\u652f\u4ed8\u6210\u529f"
                : status == 1 ? "\u652f\u4ed8\u5904\u7406\u4e2d" : "\u652f\u4ed8\u53d6\u6d88");
    }
}
