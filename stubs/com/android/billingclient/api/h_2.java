package com.android.billingclient.api;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * Subscription update parameters of a billing flow; a is true while none were given.
 */
public final class h_2 {
    public boolean a = true;
    public int b;
    public Object c;
    public Object d;
}
