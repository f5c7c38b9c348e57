package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for a shrunk helper class of the billing library: null-safe equality and a non-null
 * check with its message.
 */
public final class j0_2 {
    private j0_2() {
    }

    public static boolean m(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static Object H(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
