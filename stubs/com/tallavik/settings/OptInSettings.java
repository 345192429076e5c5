/*
 * Reads an opt-in flag from the app's private preferences; a missing flag reads as not opted in.
 */
package com.tallavik.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's shared opt-in settings, which are not served: the record lives in this
 * app's "opt_in_settings" preferences under "opted_in". Nothing writes it, so by default there is
 * no record and nothing is tracked.
 */
public class OptInSettings {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("opt_in_settings", Context.MODE_PRIVATE);
    }

    public static boolean hasOptInRecord(Context context) {
        return preferences(context).contains("opted_in");
    }

    public static boolean isOptedIn(Context context) {
        return preferences(context).getBoolean("opted_in", false);
    }
}
