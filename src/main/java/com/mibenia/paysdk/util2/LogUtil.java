/*
 * Thin wrappers over android.util.Log at info and error level. The tag is either a fixed string or
 * the calling class's simple name. DEBUG is a compile-time true constant, so every call logs.
 */
package com.mibenia.paysdk.util2;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "MibeNia";

    private static final boolean DEBUG = true;

    public static void logInfo(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void logInfoWithClass(@SuppressWarnings("rawtypes") Class clazz, String msg) {
        if (DEBUG) {
            // clazz must not be null; passing ItemView.class would log under the tag "ItemView".
            Log.i(clazz.getSimpleName(), msg);
        }
    }

    public static void logError(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void logErrorWithClass(@SuppressWarnings("rawtypes") Class clazz, String msg) {
        if (DEBUG) {
            Log.e(clazz.getSimpleName(), msg);
        }
    }

}
