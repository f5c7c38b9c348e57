package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * One request to the store, by kind: 1 product details, 2 purchases owned, 4 acknowledge. Its
 * listener is answered on the client's main-thread handler.
 */
public final class w_2 implements Callable<Object> {
    private final BillingClientImpl client;
    private final Object params;
    private final Object listener;
    private final int kind;

    public w_2(BillingClientImpl client, Object params, Object listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() {
        StoreStandIn store = client.store;
        switch (kind) {
            case 1: {
                List<ProductDetails> found = new ArrayList<>();
                for (u_2 product : ((QueryProductDetailsParams) params).products) {
                    ProductDetails details = store.details(product.a);
                    if (details != null && details.d.equals(product.b)) {
                        found.add(details);
                    }
                }
                client.e().post(() -> ((ProductDetailsResponseListener) listener).onProductDetailsResponse(c0_2.i, found));
                break;
            }
            case 2: {
                List<Purchase> owned = store.owned((String) params);
                client.e().post(() -> ((PurchasesResponseListener) listener).onQueryPurchasesResponse(c0_2.i, owned));
                break;
            }
            case 4: {
                BillingResult result = store.acknowledge(((AcknowledgePurchaseParams) params).a) ? c0_2.i : c0_2.notOwned;
                client.e().post(() -> ((AcknowledgePurchaseResponseListener) listener).onAcknowledgePurchaseResponse(result));
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown request kind " + kind);
        }
        return null;
    }
}
