/*
 * Tests the in-app purchase path of the buy screen against a store service bound in Robolectric
 * and against AppServer. bindStore registers a service for the billing bind intent and lists three
 * products. ownKey makes a fresh RSA pair and puts its public key both in IAPSecurity and on the
 * server, and purchase signs purchase JSON with the private key. Each test opens the buy screen,
 * queues a purchase for the next purchase flow and clicks a buy button. It then waits on the
 * server's pre-order results, its orders list and Dashboard.credits. restoreKey runs after every
 * test because IAPSecurity keeps the key in a static field.
 */
package com.callanex.zee2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StoreStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * The key as it was before any test changed it, kept so that restoreKey can put it back.
     */
    private static final String PLACEHOLDER = IAPSecurity.BASE_64_ENCODED_PUBLIC_KEY;

    @After
    public void restoreKey() throws Exception {
        IAPSecurity.BASE_64_ENCODED_PUBLIC_KEY = PLACEHOLDER;
        Host.server().purchaseKey = null;
    }

    /** Binds a store for the intent that IAPHelper.startConnection resolves, listing the three products. */
    private static StoreStandIn bindStore() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The ResolveInfo makes the package manager resolve this bind intent to a service; the
        // second registration returns the store object when that component is bound.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "StoreService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        StoreStandIn store = new StoreStandIn();
        ComponentName component = new ComponentName("com.android.vending", "StoreService");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(bind).setComponent(component), component, store);
        // Lists products 1011, 1012 and 1013 as in-app products priced 1.00; buyScreenWithStore
        // waits until all three have arrived.
        for (String id : new String[]{"1011", "1012", "1013"})
            store.addProduct("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"title\":\"credits\","
                    + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"1.00\"}}");
        return store;
    }

    /** The test's own store key, set in the app and on the server. */
    private static KeyPair ownKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key keeps generation quick; signatures made with the private key verify
        // against the Base64 public key set in the app and on the server.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        IAPSecurity.BASE_64_ENCODED_PUBLIC_KEY = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        Host.server().purchaseKey = IAPSecurity.BASE_64_ENCODED_PUBLIC_KEY;
        return pair;
    }

    /** state: 0 purchased, 4 pending. */
    private static Purchase purchase(KeyPair key, String order, String product, int state) throws Exception {
        // The purchase token is "token-" plus the order id, so each order gets its own token; the
        // signature covers the UTF-8 bytes of this exact string, so any change to the JSON breaks
        // verification.
        String json = "{\"orderId\":\"" + order + "\",\"packageName\":\"com.callanex.zee2\",\"productId\":\"" + product
                + "\",\"purchaseState\":" + state + ",\"purchaseToken\":\"token-" + order + "\",\"acknowledged\":false}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(key.getPrivate());
        signer.update(json.getBytes(StandardCharsets.UTF_8));
        return new Purchase(json, Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
    }

    private static AddDurationOrCredsActivity buyScreen(Dashboard d) {
        Dashboard.viewPager.setCurrentItem(2);
        d.findViewById(R.id.btFBuyCredits).performClick();
        return Robolectric.buildActivity(AddDurationOrCredsActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
    }

    /** The buy screen of a dashboard whose bound store has listed its products. */
    private static AddDurationOrCredsActivity buyScreenWithStore() throws Exception {
        // Empties the static product map before the dashboard starts, so the wait counts only
        // products from this test's store.
        AddDurationOrCredsActivity.productDetailsHashMap = new HashMap<>();
        Dashboard d = Host.dashboard().get();
        Host.idleUntil(() -> AddDurationOrCredsActivity.productDetailsHashMap.size() == 3);
        return buyScreen(d);
    }

    /**
     * Collects field 2 of each pre-order record, the result such as "preorder", "canceled",
     * "completed", "notconsumed" or "invalidstate"; the copy is made while holding the server's
     * monitor.
     */
    private static List<String> results(AppServer server, String id) {
        List<String> r = new ArrayList<>();
        synchronized (server) {
            for (String[] p : server.device(id).preOrders)
                r.add(p[2]);
        }
        return r;
    }

    @Test
    public void withNoStoreBillingIsUnavailableAndNothingIsCredited() throws Exception {
        AppServer server = Host.server();
        Dashboard d = Host.dashboard().get();
        String id = Dashboard.deviceXOR;
        synchronized (server) {
            server.device(id).credits = 4;
        }
        MyFirebaseMessagingService.sendRegistrationToServer("t", d);
        // With no store bound, the app reports "Billing service unavailable" to the server's
        // health log; the wait also needs the credit count from the server's reply.
        Host.idleUntil(() -> "4".equals(Dashboard.credits) && !server.device(id).health.isEmpty());
        assertTrue(server.device(id).health.get(0).contains("Billing service unavailable"));

        AddDurationOrCredsActivity buy = buyScreen(d);
        assertEquals("You have 4 credits left", ((TextView) buy.findViewById(R.id.tvCreditsLeft0)).getText().toString());
        buy.findViewById(R.id.btBuyy2).performClick();
        // Waits on a condition that already holds, so queued work gets its turn before the test
        // checks that no order or pre-order was recorded.
        Host.idleUntil(() -> true);
        assertTrue(server.device(id).orders.isEmpty());
        assertTrue(server.device(id).preOrders.isEmpty());
    }

    @Test
    public void withAStoreButNoPurchaseABuyEndsCanceled() throws Exception {
        bindStore();
        AppServer server = Host.server();
        buyScreenWithStore().findViewById(R.id.btBuyy1).performClick();
        String id = Dashboard.deviceXOR;
        // With no purchase queued the flow ends without one, so the server receives two results:
        // "preorder" before the flow and "canceled" after it.
        Host.idleUntil(() -> results(server, id).size() == 2);
        assertTrue(results(server, id).containsAll(List.of("preorder", "canceled")));
        assertTrue(server.device(id).orders.isEmpty());
    }

    @Test
    public void aSignedPurchaseIsConsumedAndCreditedOnce() throws Exception {
        StoreStandIn store = bindStore();
        KeyPair key = ownKey();
        AppServer server = Host.server();
        AddDurationOrCredsActivity buy = buyScreenWithStore();
        String id = Dashboard.deviceXOR;
        // System.nanoTime makes the order id differ from run to run.
        Purchase bought = purchase(key, "GPA.1000-2000-3000-" + System.nanoTime(), "1012", 0);
        store.deliverOnNextFlow(bought);
        buy.findViewById(R.id.btBuyy2).performClick();
        // The wait needs both the credited count and the "completed" result before the orders list
        // is compared.
        Host.idleUntil(() -> "7".equals(Dashboard.credits) && results(server, id).contains("completed"));
        assertEquals(List.of(bought.a()), server.device(id).orders);
        // Waits until the store no longer owns the purchase, which shows it was consumed.
        Host.idleUntil(() -> !store.owns(bought.d()));
        Host.idleUntil(() -> ((TextView) buy.findViewById(R.id.tvCreditsLeft0)).getText().toString().equals("You have 7 credits left"));

        // Delivering the same signed purchase a second time must not credit again: orders stays at
        // one entry and credits at 7.
        store.deliverOnNextFlow(bought);
        buy.findViewById(R.id.btBuyy2).performClick();
        Host.idleUntil(() -> true);
        assertEquals(1, server.device(id).orders.size());
        assertEquals("7", Dashboard.credits);
    }

    @Test
    public void forgedAndPendingPurchasesAreNotConsumedNorCreditedAtTheNextStart() throws Exception {
        StoreStandIn store = bindStore();
        KeyPair key = ownKey();
        AppServer server = Host.server();
        AddDurationOrCredsActivity buy = buyScreenWithStore();
        String id = Dashboard.deviceXOR;
        Purchase good = purchase(key, "GPA.5-6-7-" + System.nanoTime(), "1013", 0);
        // Builds a purchase whose signature comes from a different, freshly generated RSA key, so
        // it cannot verify against the key from ownKey.
        Purchase forged = new Purchase(good.a, purchase(KeyPairGenerator.getInstance("RSA").generateKeyPair(), "x", "1013", 0).b);
        store.deliverOnNextFlow(forged);
        buy.findViewById(R.id.btBuyy3).performClick();
        Host.idleUntil(() -> results(server, id).contains("notconsumed"));
        // An unverified purchase stays owned in the store and is not credited; its product's
        // frame, frBuyy3, turns colorProblem, while frBuyy1 keeps no background.
        assertTrue(store.owns(forged.d()));
        assertTrue(server.device(id).orders.isEmpty());
        assertEquals(ContextCompat.getColor(buy, R.color.colorProblem),
                ((ColorDrawable) buy.findViewById(R.id.frBuyy3).getBackground()).getColor());
        assertNull(buy.findViewById(R.id.frBuyy1).getBackground());

        // A pending purchase (state 4) also ends as "notconsumed", so the wait needs a second
        // occurrence of that result.
        Purchase pending = purchase(key, "GPA.8-9-10-" + System.nanoTime(), "1012", 4);
        store.deliverOnNextFlow(pending);
        buy.findViewById(R.id.btBuyy2).performClick();
        Host.idleUntil(() -> results(server, id).lastIndexOf("notconsumed") > results(server, id).indexOf("notconsumed"));
        Purchase paid = purchase(key, "GPA.11-12-13-" + System.nanoTime(), "1011", 0);
        store.deliverOnNextFlow(paid);
        buy.findViewById(R.id.btBuyy1).performClick();
        Host.idleUntil(() -> "1".equals(Dashboard.credits) && !store.owns(paid.d()));

        // Builds a new dashboard to stand for the next start; the wait needs "invalidstate" from
        // the server and the signature toast, after which the pending purchase is still owned and
        // no second credit has been made.
        Host.dashboard();
        Host.idleUntil(() -> results(server, id).contains("invalidstate")
                && "The purchase's signature is not valid".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.owns(pending.d()));
        assertEquals(List.of(paid.a()), server.device(id).orders);
        assertEquals("1", Dashboard.credits);
    }
}
