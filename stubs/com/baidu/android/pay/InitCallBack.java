package com.baidu.android.pay;

/**
 * Stand-in for the Baidu wallet SDK's init callback (a billing service, which no registry serves).
 */
public interface InitCallBack {

    void onComplete(boolean success);
}
