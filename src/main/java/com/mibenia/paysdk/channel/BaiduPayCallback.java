/*
 * Relays the Baidu wallet's pay result: the numeric status becomes a string,
 * BaiduChannel.parseResult maps it, and PayManager delivers it on the main thread.
 */
package com.mibenia.paysdk.channel;

import com.baidu.android.pay.PayCallBack;

class BaiduPayCallback implements PayCallBack {
    final BaiduChannel channel;

    BaiduPayCallback(BaiduChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onPayResult(int status, String msg) {
        channel.manager.sendResult(channel.parseResult(String.valueOf(status), msg));
    }

    @Override
    public boolean isHideLoadingDialog() {
        return true;
    }
}
