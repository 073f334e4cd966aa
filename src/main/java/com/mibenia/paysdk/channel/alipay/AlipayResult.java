package com.mibenia.paysdk.channel.alipay;

/**
 * Alipay's reply: resultStatus={...};memo={...};result={...}
 */
public class AlipayResult {
    private String resultStatus;
    private String resultInfo;

    public AlipayResult(String rawResult) {
        resultStatus = valueOf(rawResult, "resultStatus");
        resultInfo = valueOf(rawResult, "result");
    }

    /**
     * The text between "key={" and the "}" that closes that part, which ends the reply or is
     * followed by ";".
     */
    private static String valueOf(String rawResult, String key) {
        // The leading ";" makes the first part look like the rest, so a key only matches where a
        // part begins.
        String text = ";" + rawResult;
        int at = text.indexOf(";" + key + "={");
        if (at < 0) {
            return null;
        }
        // Skips the ";", the key and "={". For ";memo={x}", memo has length 4, so start is 0+4+3 =
        // 7, the x.
        int start = at + key.length() + 3;
        // The value ends at the first "};" after start, so a value that contains "};" is cut
        // there; without one, the last "}" ends it. ";result={}" gives start 9 and end 9, an empty
        // string.
        int end = text.indexOf("};", start);
        if (end < 0) {
            end = text.lastIndexOf('}');
        }
        return end < start ? null : text.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
