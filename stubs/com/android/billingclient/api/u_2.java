package com.android.billingclient.api;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * One product to query: its id (a) and type (b).
 */
public final class u_2 {
    public final String a;
    public final String b;

    public u_2(String productId, String productType) {
        this.a = productId;
        this.b = productType;
    }
}
