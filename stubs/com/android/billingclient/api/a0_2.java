package com.android.billingclient.api;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * One entry of the client's log: why (reason) a request (type) ended with its result.
 */
public final class a0_2 {
    public final int reason;
    public final int type;
    public final BillingResult result;

    private a0_2(int reason, int type, BillingResult result) {
        this.reason = reason;
        this.type = type;
        this.result = result;
    }

    public static a0_2 a(int reason, int type, BillingResult result) {
        return new a0_2(reason, type, result);
    }

    public static a0_2 b(int type) {
        return new a0_2(0, type, c0_2.i);
    }

    @Override
    public String toString() {
        return "type=" + type + " reason=" + reason + " code=" + result.a + " " + result.b;
    }
}
