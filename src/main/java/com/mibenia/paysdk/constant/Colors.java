/*
 * Holds the SDK's ARGB color ints for text, backgrounds and dividers, computed once when the class
 * loads.
 */
package com.mibenia.paysdk.constant;

import android.graphics.Color;

public class Colors {

    public static final int COLOR_RED = Color.parseColor("#FF4848");
    /**
     * Given as a literal ARGB int rather than parsed; Color.parseColor on a six-digit string also
     * yields full alpha.
     */
    public static final int COLOR_WHITE = 0xFFFFFFFF;
    public static final int COLOR_GRAY_TEXT = Color.parseColor("#999999");
    public static final int COLOR_LIGHT_GRAY_BG = Color.parseColor("#F5F5F5");
    public static final int COLOR_DIVIDER = Color.parseColor("#E7E9F3");
    public static final int COLOR_PAGE_BG = Color.parseColor("#F5F6FA");
    public static final int COLOR_DARK_TEXT = Color.parseColor("#1D1D26");

}
