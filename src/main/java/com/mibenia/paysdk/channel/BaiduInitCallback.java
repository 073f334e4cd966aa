/*
 * Receives the Baidu wallet init outcome; onComplete ignores the success flag, so init failure
 * reports nothing.
 */
package com.mibenia.paysdk.channel;

import com.baidu.android.pay.InitCallBack;

class BaiduInitCallback implements InitCallBack {
    final BaiduChannel channel;

    BaiduInitCallback(BaiduChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onComplete(boolean success) {
    }
}
