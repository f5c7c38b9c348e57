package com.android.billingclient.api;

import android.os.Binder;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the store's billing service, which does not exist under the host. Nothing in the
 * app creates one: only a test binds it (as the service for the billing intent), lists products
 * and hands over purchases. A billing flow for a product with no purchase handed over ends as
 * canceled.
 */
public final class StoreStandIn extends Binder {
    private final Map<String, ProductDetails> products = new LinkedHashMap<>();
    private final Map<String, Purchase> toDeliver = new LinkedHashMap<>();
    private final Map<String, Purchase> owned = new LinkedHashMap<>();

    public synchronized void addProduct(String json) throws JSONException {
        ProductDetails details = new ProductDetails(json);
        products.put(details.c, details);
    }

    public synchronized void deliverOnNextFlow(Purchase purchase) {
        toDeliver.put(purchase.b().get(0), purchase);
    }

    /** Whether a purchase is still owned, that is handed over and not consumed. */
    public synchronized boolean owns(String token) {
        return owned.containsKey(token);
    }

    synchronized ProductDetails details(String productId) {
        return products.get(productId);
    }

    synchronized Purchase buy(String productId) {
        Purchase purchase = toDeliver.remove(productId);
        if (purchase != null) {
            owned.put(purchase.d(), purchase);
        }
        return purchase;
    }

    synchronized List<Purchase> owned(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : owned.values()) {
            ProductDetails details = products.get(purchase.b().get(0));
            if (details == null || details.d.equals(type)) {
                list.add(purchase);
            }
        }
        return list;
    }

    synchronized boolean acknowledge(String token) {
        return owned.containsKey(token);
    }

    /** A pending (unpaid) purchase stays owned and is answered as being in an invalid state. */
    synchronized BillingResult consume(String token) {
        Purchase purchase = owned.get(token);
        if (purchase == null) {
            return c0_2.notOwned;
        }
        if (purchase.c() != 1) {
            return c0_2.pending;
        }
        owned.remove(token);
        return c0_2.i;
    }
}
