package com.android.billingclient.api;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * A response code (a) and its debug message (b).
 */
public final class BillingResult {
    public final int a;
    public final String b;

    public BillingResult(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
