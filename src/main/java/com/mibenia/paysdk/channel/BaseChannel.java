/*
 * Gives each channel the process-wide PayManager, fetched once when the channel is constructed.
 */
package com.mibenia.paysdk.channel;

/**
 * 支付通道基类
 */
public abstract class BaseChannel {
    protected PayManager manager = PayManager.getInstance();
}
