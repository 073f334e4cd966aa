package com.mibenia.paysdk.result.jd;

import android.net.Uri;

import com.mibenia.paysdk.constant.PayMessages;

/**
 * Reads the message that JD's success callback URL carries.
 */
public class JdResultParser {

    public static String parseMessage(String url) {
        // With no message parameter the default success text is used; "message=" with nothing
        // after it returns an empty string.
        String message = Uri.parse(url).getQueryParameter("message");
        return message == null ? PayMessages.RESULT_SUCCESS_MSG : message;
    }
}
