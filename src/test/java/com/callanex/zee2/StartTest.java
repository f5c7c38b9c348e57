/*
 * Robolectric tests of the start path. Splash is expected to find a country and a base URL through
 * the hosts that Host routes, and to pass them in the intent that starts the dashboard. Other
 * tests check that the saved theme is applied at start, and that the device id and the last token
 * reach both AppServer and UniqueIdProvider.
 */
package com.callanex.zee2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Checks the version label, waits until Splash starts its next activity, and returns that
     * intent without launching it.
     */
    static Intent splashToDashboard() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals("Version 1.5.1512", ((TextView) splash.findViewById(R.id.appVersion)).getText().toString());
        Host.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensTheDashboardWithTheCountryAndBaseUrlItFound() throws Exception {
        AppServer server = Host.server();
        Intent next = splashToDashboard();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("IT", next.getStringExtra("country"));
        assertEquals(server.baseUrl(), next.getStringExtra("baseapi"));
    }

    @Test
    public void withNoServerSplashFallsBackToUsAndTheDefaultBase() {
        // With the setting cleared, every routed request fails with an IOException, so Splash must
        // use "US" and the default base URL.
        Host.routeTo(null);
        Intent next = splashToDashboard();
        assertEquals("US", next.getStringExtra("country"));
        assertEquals("https://api.backend.example/", next.getStringExtra("baseapi"));
    }

    @Test
    public void theSavedThemeIsAppliedAtStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(app), Context.MODE_PRIVATE)
                .edit().putString("theme", "MODE_NIGHT_YES").commit();
        // The default mode is set to NO first, so reaching YES proves that the saved value was
        // applied during start.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        Dashboard d = Host.dashboard().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, d.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void aRestartRegistersWithTheLastTokenTheSystemHandedOver() throws Exception {
        AppServer server = Host.server();
        Host.dashboard();
        String id = Dashboard.deviceXOR;
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-2");
        Host.idleUntil(() -> "token-2".equals(server.device(id).token));
        // The token is cleared in both Dashboard.fcmToken and the server's record, so the token
        // that comes back at the next registration must come from a place other than that static
        // field.
        Dashboard.fcmToken = "";
        synchronized (server) {
            server.device(id).token = null;
            server.device(id).hw = null;
        }
        Host.dashboard();
        assertEquals("token-2", server.device(id).token);
    }

    @Test
    public void theDashboardsDeviceIdReachesTheServerAndTheContentProvider() throws Exception {
        AppServer server = Host.server();
        // Built straight from Splash's intent, without Host.dashboard, and then it waits until the
        // server has received the hardware field.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, splashToDashboard()).setup().get();
        String id = Dashboard.deviceXOR;
        Host.idleUntil(() -> server.device(id).hw != null);
        assertTrue(server.device(id).hw.length() > 0);

        // The provider must return the dashboard's device id as the first column of the row at the
        // path /id.
        Robolectric.setupContentProvider(UniqueIdProvider.class, "com.callanex.zee2.uniqueid");
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.callanex.zee2.uniqueid/id"), null, null, null, null)) {
            assertNotNull(c);
            c.moveToFirst();
            assertEquals(id, c.getString(0));
        }
        assertEquals(dashboard, Dashboard.instance);
    }
}
