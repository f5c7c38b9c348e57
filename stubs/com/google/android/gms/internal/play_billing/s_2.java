package com.google.android.gms.internal.play_billing;

import android.util.Log;

/**
 * Stand-in for the billing library's shrunk logger: d logs debug, e logs a warning.
 */
public final class s_2 {
    private s_2() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
