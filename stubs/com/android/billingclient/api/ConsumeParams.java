package com.android.billingclient.api;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * The purchase token (a) of the request.
 */
public final class ConsumeParams {
    public String a;
}
