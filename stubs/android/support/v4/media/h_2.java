/*
 * Builds one timeout result, passes it to the client's j method, then hands it to the listener
 * that matches kind, with empty lists for both query kinds.
 */
package android.support.v4.media;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.a0_2;

import java.util.ArrayList;

/**
 * Stand-in for the billing library's shrunk timeout task: answers the request's listener with
 * SERVICE_TIMEOUT. Kinds: 11 purchases, 12 product details, 14 acknowledge.
 */
public final class h_2 implements Runnable {
    private final BillingClientImpl client;
    private final Object listener;
    private final int kind;

    public h_2(BillingClientImpl client, Object listener, int kind) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        BillingResult timeout = new BillingResult(-3, "Timeout communicating with service.");
        client.j(a0_2.a(24, kind, timeout));
        switch (kind) {
            case 11:
                ((PurchasesResponseListener) listener).onQueryPurchasesResponse(timeout, new ArrayList<>());
                break;
            case 12:
                ((ProductDetailsResponseListener) listener).onProductDetailsResponse(timeout, new ArrayList<>());
                break;
            default:
                ((AcknowledgePurchaseResponseListener) listener).onAcknowledgePurchaseResponse(timeout);
        }
    }
}
