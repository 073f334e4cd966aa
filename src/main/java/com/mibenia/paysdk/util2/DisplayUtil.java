/*
 * Caches the screen size and density from the first non-null Context passed to init, then converts
 * between dp and px with that density. Density stays 0 until init runs, so dpToPx returns 0 before
 * then.
 */
package com.mibenia.paysdk.util2;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    private static boolean initialized = false;

    public static void init(Context context) {
        if (!initialized) {
            if (context != null) {
                // A null context leaves initialized false, so a later call can still fill the
                // fields. The values are a snapshot and are not refreshed afterwards.
                initialized = true;
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
                density = metrics.density;
            }
        }
    }

    public static int dpToPx(float value) {
        // Adding 0.5 before the cast rounds positive values to the nearest integer: 15 dp at
        // density 1.5 gives 22.5 + 0.5 = 23 px.
        return (int) (value * density + 0.5f);
    }

    public static int pxToDp(float value) {
        return (int) (value / density + 0.5f);
    }

}
