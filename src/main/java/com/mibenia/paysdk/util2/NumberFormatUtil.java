/*
 * Formats a double with exactly two decimals, using DecimalFormat's default half-even rounding and
 * default-locale symbols: 1.5 gives "1.50" and 0.125 gives "0.12".
 */
package com.mibenia.paysdk.util2;

import java.text.DecimalFormat;

public class NumberFormatUtil {

    public static String formatTwoDecimals(double value) {
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(value);
    }

}
