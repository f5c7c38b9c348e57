package com.android.billingclient.api;

import android.support.v4.media.l_2;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * One product of a billing flow: its details (a) and offer token (b).
 */
public final class g_2 {
    public final ProductDetails a;
    public final String b;

    public g_2(l_2 builder) {
        this.a = (ProductDetails) builder.f;
        this.b = (String) builder.g;
    }
}
