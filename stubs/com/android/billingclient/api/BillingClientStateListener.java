package com.android.billingclient.api;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
