package com.baidu.android.pay;

/**
 * Stand-in for the Baidu wallet SDK's pay callback (a billing service, which no registry serves).
 */
public interface PayCallBack {

    void onPayResult(int status, String msg);

    boolean isHideLoadingDialog();
}
