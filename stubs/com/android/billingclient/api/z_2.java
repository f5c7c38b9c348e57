package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for the Play billing client (not served under these shrunk names); no store is
 * reached unless a test binds a StoreStandIn.
 * The connection that startConnection binds: a StoreStandIn makes the client ready; anything
 * else leaves billing unavailable.
 */
public final class z_2 implements ServiceConnection {
    private final BillingClientImpl client;
    private final BillingClientStateListener listener;

    public z_2(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service instanceof StoreStandIn) {
            client.connected((StoreStandIn) service);
            client.k(a0_2.b(6));
            listener.onBillingSetupFinished(c0_2.i);
        } else {
            client.connected(null);
            client.j(a0_2.a(42, 6, c0_2.c));
            listener.onBillingSetupFinished(c0_2.c);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.connected(null);
        listener.onBillingServiceDisconnected();
    }
}
