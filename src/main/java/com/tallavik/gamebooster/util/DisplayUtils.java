/*
 * Both methods scale a size with the context's current display metrics through
 * TypedValue.applyDimension: dp by screen density and sp by the scaled density. For example, 16 dp
 * at density 2.0 gives 32 px.
 */
package com.tallavik.gamebooster.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent sizes to pixels for the custom views' drawing code.
 */
public class DisplayUtils {
    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Text sizes are given in sp, so they follow the user's font scale.
     */
    public static float textSizeToPx(int sp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
}
