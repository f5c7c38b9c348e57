package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.s_2;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * State a: 0 disconnected, 1 connecting, 2 connected, 3 closed. Requests (i) run on a worker
 * thread against the bound store and answer on the main thread.
 */
public final class BillingClientImpl extends BillingClient {
    public int a;
    public final String b = "stand-in";
    public final Context e;
    public z_2 h;
    public boolean l;
    public boolean p;
    final PurchasesUpdatedListener listener;
    StoreStandIn store;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The pending-purchase options are ignored here, while the Play billing client keeps the
     * options it is built with.
     */
    public BillingClientImpl(m_2 pendingOptions, Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public boolean c() {
        return a == 2 && store != null;
    }

    @Override
    public void b() {
        a = 3;
        if (h != null) {
            e.unbindService(h);
            h = null;
        }
        store = null;
        executor.shutdownNow();
    }

    public Handler e() {
        return handler;
    }

    public BillingResult g() {
        return a == 0 || a == 3 ? c0_2.j : c0_2.error;
    }

    public Future<?> i(Callable<?> request, long timeoutMillis, Runnable onTimeout, Handler answer) {
        final Future<?> future;
        try {
            future = executor.submit(request);
        } catch (RuntimeException rejected) {
            return null;
        }
        answer.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    public void j(a0_2 failure) {
        s_2.e("BillingClient", "Failed: " + failure);
    }

    public void k(a0_2 success) {
        s_2.d("BillingClient", "Done: " + success);
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!c()) {
            return c0_2.j;
        }
        final ProductDetails details = ((g_2) params.e.get(0)).a;
        i(() -> {
            Purchase bought = store.buy(details.c);
            BillingResult result = bought != null ? c0_2.i : c0_2.canceled;
            handler.post(() -> listener.onPurchasesUpdated(result, bought != null ? List.of(bought) : null));
            return null;
        }, 30000L, () -> listener.onPurchasesUpdated(c0_2.timeout, null), handler);
        return c0_2.i;
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumer) {
        if (!c()) {
            consumer.onConsumeResponse(c0_2.j, params.a);
            return;
        }
        i(() -> {
            BillingResult result = store.consume(params.a);
            handler.post(() -> consumer.onConsumeResponse(result, params.a));
            return null;
        }, 30000L, () -> consumer.onConsumeResponse(c0_2.timeout, params.a), handler);
    }

    void connected(StoreStandIn bound) {
        store = bound;
        a = bound != null ? 2 : 0;
        l = p = bound != null;
    }
}
