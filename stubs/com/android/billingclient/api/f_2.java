package com.android.billingclient.api;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * The billing flow's builder: a personalized offer flag, account (b) and profile (c) ids, the
 * product parameters (d), the older SKU list (e) and the update parameters (f).
 */
public final class f_2 {
    public boolean a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f = new h_2();
}
