package com.android.billingclient.api;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * Pending-purchase options: one-time products (a) are always enabled; b is prepaid plans.
 */
public final class m_2 {
    public final boolean a;
    public final boolean b;

    public m_2(boolean prepaidPlans) {
        this.a = true;
        this.b = prepaidPlans;
    }
}
