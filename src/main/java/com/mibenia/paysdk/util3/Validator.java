/*
 * Static checks for null, empty text, payment amounts and string length; each check method returns
 * its input unchanged or throws.
 */
package com.mibenia.paysdk.util3;

public final class Validator {

    public static Object requireNonNull(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public static Object requireNonNull(Object object, String exceptionMessage) {
        if (object == null) {
            throw new NullPointerException(exceptionMessage);
        }
        return object;
    }

    public static boolean isEmpty(CharSequence data) {
        return data == null || data.length() == 0 || data.equals(null);
    }

    public static boolean isValidAmount(double amount) {
        // Both bounds are inclusive: 0.01 and 99999999.99 pass, while 0.009 and 100000000.0 fail.
        // checkAmount throws IllegalArgumentException for exactly the values this method rejects.
        return amount >= 0.01 && amount <= 99999999.99;
    }

    public static double checkAmount(double amount, String exceptionMessage) {
        if (amount < 0.01 || amount > 99999999.99) {
            throw new IllegalArgumentException(exceptionMessage);
        }
        return amount;
    }

    public static String checkMaxLength(String data, int maxLength) {
        if (isEmpty(data) || data.length() > maxLength) {
            throw new IllegalArgumentException("please check on " + data);
        }
        return data;
    }

    /**
     * Takes maxLength before minLength. A null or empty string always fails, even when minLength
     * is 0: checkLengthRange("abc", 5, 2) returns "abc", while checkLengthRange("abc", 2, 1)
     * throws.
     */
    public static String checkLengthRange(String data, int maxLength, int minLength) {
        if (isEmpty(data) || data.length() > maxLength || data.length() < minLength) {
            throw new IllegalArgumentException("please check on " + data);
        }
        return data;
    }

}
