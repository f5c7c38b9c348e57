package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * A purchase as the store signs it: the JSON (a), its signature (b) and the parsed JSON (c);
 * a() the order id, b() the products, c() the state (1 purchased, 2 pending), d() the token.
 */
public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    public String a() {
        String id = c.optString("orderId");
        return id.isEmpty() ? null : id;
    }

    public List<String> b() {
        List<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    public int c() {
        return c.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    public String d() {
        return c.optString("token", c.optString("purchaseToken"));
    }
}
