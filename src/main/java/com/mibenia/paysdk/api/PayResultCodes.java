package com.mibenia.paysdk.api;

/**
 * 设置返回码
 */
public class PayResultCodes {

    // 支付結果 SUCCESS
    public static final String SUCCESS_CODE = "9000";
}
