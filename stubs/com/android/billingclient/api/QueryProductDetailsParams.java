package com.android.billingclient.api;

import java.util.List;

import query.QueryParamsBuilder;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * The products (u_2) whose details are asked for.
 */
public final class QueryProductDetailsParams {
    public final List<u_2> products;

    @SuppressWarnings("unchecked")
    public QueryProductDetailsParams(QueryParamsBuilder builder) {
        this.products = (List<u_2>) builder.products;
    }
}
