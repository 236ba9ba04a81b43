/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel. For
 * example, 50 dp at density 2.75 gives 137.5 + 0.5, which is cut to 138.
 */
package com.belbezo.baselibs.utils;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * This is read once, when the class loads, so a later change of screen width is not seen.
     */
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /** The vertical distance a floating gift moves in and out by: 50 dp. */
    public static final int offsetPx = dp2px(50);

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
