package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * A product as the store lists it, from its JSON: id (c), type (d), the JSON (b), its one-time
 * offer (a()) and, for subscriptions, its offers (h).
 */
public final class ProductDetails {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final List<Object> h;
    private final Offer offer;

    public static final class Offer {
        public final String a;

        Offer(String offerToken) {
            this.a = offerToken;
        }
    }

    public ProductDetails(String json) throws JSONException {
        b = new JSONObject(json);
        c = b.getString("productId");
        d = b.getString("type");
        h = null;
        JSONObject o = b.optJSONObject("oneTimePurchaseOfferDetails");
        offer = o == null ? null : new Offer(o.optString("offerToken", null));
    }

    public Offer a() {
        return offer;
    }
}
