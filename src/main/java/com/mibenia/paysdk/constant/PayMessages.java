/*
 * Holds two kinds of fixed text: error and log lines, each naming the input or step that failed,
 * and result code and message pairs describing a payment's outcome, such as the cancel pair
 * ChannelDialog sends when its picker is cancelled.
 */
package com.mibenia.paysdk.constant;

public class PayMessages {

    public static final String ERR_ACTIVITY_NULL = "********** MibeNia: activity is null **********";
    public static final String ERR_PARTNER_NULL = "********** MibeNia: partner is null **********";
    public static final String ERR_ORDER_ID_NULL = "********** MibeNia: orderId is null **********";
    public static final String ERR_SUBJECT_NULL = "********** MibeNia: subject is null **********";
    public static final String ERR_BODY_NULL = "********** MibeNia: body is null **********";
    public static final String ERR_NOTIFY_URL_NULL = "********** MibeNia: notifyUrl is null **********";
    public static final String ERR_APPKEY_NULL = "********** MibeNia: appkey is null **********";
    public static final String ERR_PRIVATE_KEY_NULL = "********** MibeNia: rsaprivatekeypkcs8 is null **********";
    /**
     * The 0.01 floor is the same lower bound that Validator.isValidAmount and checkAmount enforce.
     */
    public static final String ERR_AMOUNT_TOO_LOW = "********** MibeNia: amount is less than 0.01 **********";
    public static final String ERR_CHANNELS_CLOSED = "********** MibeNia: payment channel are all closed **********";
    public static final String ERR_START_PAY_INVALID = "********** MibeNia: startPay method is error **********";
    public static final String ERR_JDTOKEN_NULL = "********** MibeNia: jdtoken is null **********";
    public static final String ERR_PROXY_ILLEGAL = "---------- MibeNia: proxy is illegal ----------";

    /**
     * The only LOG_ entry; it and ERR_PROXY_ILLEGAL are framed in dashes, while every other
     * message line is framed in stars.
     */
    public static final String LOG_TRANSPARENT_CREATE = "---------- MibeNia: transparentProxy_onCreate ----------";

    /**
     * Codes are stored as numeric strings, each paired by name with the message that follows it,
     * and a code and its message are passed together, as in new MibeNiaResult(code, msg, "") in
     * ChannelDialog.
     */
    public static final String RESULT_SUCCESS_CODE = "9000";
    public static final String RESULT_SUCCESS_MSG = "\u8ba2\u5355\u652f\u4ed8\u6210\u529f";

    public static final String RESULT_PROCESSING_CODE = "8000";
    public static final String RESULT_PROCESSING_MSG = "\u6b63\u5728\u5904\u7406\u4e2d";

    public static final String RESULT_FAIL_CODE = "4000";
    public static final String RESULT_FAIL_MSG = "\u8ba2\u5355\u652f\u4ed8\u5931\u8d25";

    public static final String RESULT_CANCEL_CODE = "6001";
    public static final String RESULT_CANCEL_MSG = "\u7528\u6237\u4e2d\u9014\u53d6\u6d88";

    public static final String RESULT_NETWORK_ERROR_CODE = "6002";
    public static final String RESULT_NETWORK_ERROR_MSG = "\u7f51\u7edc\u8fde\u63a5\u51fa\u9519";

    public static final String RESULT_START_ERROR_CODE = "5000";
    public static final String RESULT_START_ERROR_MSG = "\u65e0\u6cd5\u6b63\u5e38\u542f\u52a8\u652f\u4ed8";

}
