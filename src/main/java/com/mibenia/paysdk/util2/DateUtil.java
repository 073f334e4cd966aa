/*
 * Formats an epoch-millisecond timestamp with a caller-given SimpleDateFormat pattern under
 * Locale.CHINA. A rejected or null pattern is caught, and the method returns an empty string.
 */
package com.mibenia.paysdk.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String formatDate(long time, String pattern) {
        Date date = new Date(time);
        String result = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            result = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
