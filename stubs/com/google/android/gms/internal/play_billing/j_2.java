package com.google.android.gms.internal.play_billing;

import java.util.Collections;

/**
 * Stand-in for the billing library's shrunk empty immutable list (i).
 */
public final class j_2<E> extends f_2<E> {
    public static final j_2 i = new j_2<Object>();

    private j_2() {
        super(Collections.emptyList());
    }
}
