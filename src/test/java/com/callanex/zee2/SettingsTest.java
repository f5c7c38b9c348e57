/*
 * Robolectric tests of the settings screen, which is always opened through the dashboard's
 * settings menu item. Each change to a preference is expected to reach the app at once: static
 * Dashboard flags, AppCompat's night mode and the check marks of the dashboard's menu. The menu's
 * sound and vibrate items must in turn change what the preferences show. An email entered in the
 * preferences must be checked and sent to AppServer. openFromMenu destroys any settings activity
 * it opened earlier, so only one is live at a time.
 */
package com.callanex.zee2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private ActivityController<SettingsActivity> open;

    private SettingsActivity openFromMenu(Dashboard dashboard) {
        if (open != null)
            open.destroy();
        // The click only records the started intent; the activity is built from that intent by
        // hand.
        shadowOf(dashboard).clickMenuItem(R.id.menuSettings);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        open = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        return open.get();
    }

    private static PreferenceFragmentCompat fragment(SettingsActivity settings) {
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /**
     * A fresh menu that has gone through both create and prepare shows check marks matching the
     * current static flags.
     */
    private static Menu menuOf(Dashboard dashboard) {
        Menu menu = new MenuBuilder(dashboard);
        dashboard.onCreateOptionsMenu(menu);
        dashboard.onPrepareOptionsMenu(menu);
        return menu;
    }

    @Test
    public void eachPreferenceChangeActsOnTheApp() throws Exception {
        Dashboard dashboard = Host.dashboard().get();
        PreferenceFragmentCompat prefs = fragment(openFromMenu(dashboard));
        dashboard = Dashboard.instance;

        SwitchPreferenceCompat sound = prefs.findPreference("sound");
        // setChecked runs the preference's change listener directly, so its effects can be
        // asserted with no idling.
        sound.setChecked(false);
        assertFalse(Dashboard.notificationSound);
        assertFalse(menuOf(dashboard).findItem(R.id.menuSound).isChecked());
        ((SwitchPreferenceCompat) prefs.findPreference("vibrate")).setChecked(false);
        assertFalse(Dashboard.notificationVibrate);
        ((SwitchPreferenceCompat) prefs.findPreference("notifyOff")).setChecked(false);
        assertFalse(Dashboard.notificationOnOffline);
        sound.setChecked(true);
        ((SwitchPreferenceCompat) prefs.findPreference("vibrate")).setChecked(true);
        ((SwitchPreferenceCompat) prefs.findPreference("notifyOff")).setChecked(true);
        assertTrue(menuOf(dashboard).findItem(R.id.menuVibrate).isChecked());
        ListPreference theme = prefs.findPreference("theme");
        // Each theme value names an AppCompatDelegate mode. MODE_NIGHT_NO is shown as "Light", and
        // Dashboard.theme keeps the raw value text.
        theme.setValue("MODE_NIGHT_NO");
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Light", theme.getSummary().toString());
        theme.setValue("MODE_NIGHT_AUTO_BATTERY");
        assertEquals(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY, AppCompatDelegate.getDefaultNightMode());
        assertEquals("MODE_NIGHT_AUTO_BATTERY", Dashboard.theme);
        theme.setValue("MODE_NIGHT_FOLLOW_SYSTEM");
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());

    }

    @Test
    public void theMenusSoundAndVibrateItemsFlipTheirSettings() throws Exception {
        Dashboard dashboard = Host.dashboard().get();
        // Consumes the permission request that the dashboard started during setup, so that the
        // null check that follows proves the menu click started nothing.
        shadowOf(dashboard).getNextStartedActivity(); // the notification permission's request
        Menu menu = menuOf(dashboard);
        dashboard.onOptionsItemSelected(menu.findItem(R.id.menuSound));
        assertFalse(menu.findItem(R.id.menuSound).isChecked());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        dashboard.onOptionsItemSelected(menu.findItem(R.id.menuVibrate));
        assertFalse(Dashboard.notificationSound || Dashboard.notificationVibrate);
        PreferenceFragmentCompat prefs = fragment(openFromMenu(dashboard));
        assertFalse(((SwitchPreferenceCompat) prefs.findPreference("sound")).isChecked());
        assertFalse(((SwitchPreferenceCompat) prefs.findPreference("vibrate")).isChecked());
    }

    @Test
    public void aValidEmailReachesTheServerAndAnInvalidOneIsRefused() throws Exception {
        AppServer server = Host.server();
        Dashboard dashboard = Host.dashboard().get();
        // The pager starts on page 3, so its move to page 0 after a valid email can be seen.
        Dashboard.viewPager.setCurrentItem(3);
        SettingsActivity settings = openFromMenu(dashboard);
        EditTextPreference email = fragment(settings).findPreference("email");

        // An invalid address must give the sinvalidemail toast and close the settings screen.
        email.setText("not-an-email");
        assertEquals(settings.getString(R.string.sinvalidemail), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());

        settings = openFromMenu(dashboard);
        email = fragment(settings).findPreference("email");
        email.setText("me@mail.example");
        assertEquals(0, Dashboard.viewPager.getCurrentItem());
        assertTrue(settings.isFinishing());
        String id = Dashboard.deviceXOR;
        Host.idleUntil(() -> "me@mail.example".equals(Dashboard.email));
        assertEquals("me@mail.example", server.device(id).email);

        ((EditTextPreference) fragment(openFromMenu(dashboard)).findPreference("email")).setText("not-an-email");
        email = fragment(openFromMenu(dashboard)).findPreference("email");
        assertEquals("me@mail.example", email.getSummary().toString());
    }
}
