package com.android.billingclient.api;

import android.app.Activity;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * c() tells whether the client is connected, b() ends the connection.
 */
public abstract class BillingClient {
    public abstract boolean c();

    public abstract void b();

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);
}
