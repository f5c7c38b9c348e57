package com.android.billingclient.api;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * The billing results the client answers with.
 */
public final class c0_2 {
    public static final int SERVICE_TIMEOUT = -3;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int DEVELOPER_ERROR = 5;
    public static final int ERROR = 6;
    public static final int ITEM_NOT_OWNED = 8;

    public static final BillingResult b = new BillingResult(-2, "Client does not support acknowledging purchases.");
    public static final BillingResult c = new BillingResult(BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    public static final BillingResult d = new BillingResult(DEVELOPER_ERROR, "Client is already in the process of connecting to billing service.");
    public static final BillingResult e = new BillingResult(DEVELOPER_ERROR, "Invalid product type.");
    public static final BillingResult g = new BillingResult(DEVELOPER_ERROR, "Invalid purchase token.");
    public static final BillingResult i = new BillingResult(OK, "");
    public static final BillingResult j = new BillingResult(SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final BillingResult o = new BillingResult(-2, "Client does not support querying product details.");
    static final BillingResult timeout = new BillingResult(SERVICE_TIMEOUT, "Timeout communicating with service.");
    static final BillingResult canceled = new BillingResult(USER_CANCELED, "The user canceled the billing flow.");
    static final BillingResult error = new BillingResult(ERROR, "An internal error occurred.");
    static final BillingResult notOwned = new BillingResult(ITEM_NOT_OWNED, "Item not owned.");
    static final BillingResult pending = new BillingResult(DEVELOPER_ERROR, "The purchase is pending, not paid.");

    private c0_2() {
    }
}
