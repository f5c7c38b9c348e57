package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import subscription.SubscriptionUpdate;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * A billing flow's parameters; e holds the products (g_2) to buy.
 */
public final class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public SubscriptionUpdate d;
    public List<?> e;
    public ArrayList<?> f;
    public boolean g;
}
