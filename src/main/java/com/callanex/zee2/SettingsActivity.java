/*
 * Hosts the preference screen and reacts to changes in the default shared preferences. A theme
 * change is applied at once. An entered email is validated, registered through Dashboard and then
 * wiped from storage. The sound, vibrate and notifyOff switches are copied into Dashboard's static
 * flags. The listener is registered in onCreate and removed in onDestroy, so it fires only while
 * this activity exists. applyTheme maps the stored value to an AppCompat night mode and works with
 * any context. The nested fragment loads the preference layout and sets the summaries of the theme
 * and email entries.
 */
package com.callanex.zee2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import android.preference.PreferenceManager;

import app.logging.LogRouter;

public class SettingsActivity extends AppCompatActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.SummaryProvider {

    final static String TAG = "SettingsActivity";

    @Override
    public void onCreate( Bundle icicle ) {

        super.onCreate( icicle );

        ActionBar abar = getSupportActionBar();
        if( abar != null ) {

            abar.setTitle( Html.fromHtml("<font color='#FDFDFD'>" + getString( R.string.ssettings ) + "</font>"));

            abar.setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_white_24);
            abar.setDisplayHomeAsUpEnabled( true ); // give an arrow to go back
        }

        // The layout is set after the action bar is configured, and the fragment below fills its
        // R.id.settings container.
        setContentView(R.layout.settings_activity);

        PreferenceFragmentCompat fragment = new SettingsFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace( R.id.settings, fragment );
        ft.commit();

        // The listener watches the same default preferences file that the fragment edits.
        getSharedPreferences( PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Unregistering here pairs with onCreate, so a destroyed activity gets no callbacks.
        getSharedPreferences( PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
            .unregisterOnSharedPreferenceChangeListener(this);

    }

    @Override
    public void onSharedPreferenceChanged( SharedPreferences spref, String key ) {

        LogRouter.logWarn();
        // A null key, which arrives when the preferences are cleared, is ignored.
        if( key == null || spref == null )
            return;

        SharedPreferences sharedPreferences
                = getSharedPreferences( PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);

        if( key.equals( "theme" ) ) {
            applyTheme( this );
        } else if (key.equals("email")) {

            String semail = sharedPreferences.getString( "email",getString(R.string.sregisterwemail))
                                             .replaceAll(" ", "")
                                             .trim();

            // Getting the hint text back, which is also the default, means nothing was entered.
            if(semail.equals(getString(R.string.sregisterwemail))) {
                return;
            }

            LogRouter.logWarn();
            // Re-entering the address that is already registered does nothing.
            if ( semail.length() > 0 && !semail.equals( Dashboard.email ) ) {

                if ( Dashboard.validateEMail( semail ) ) {
                    // The dashboard pager, when it exists, is moved to its first page before
                    // registering.
                    if ( Dashboard.viewPager != null)
                        Dashboard.viewPager.setCurrentItem( 0 );
                    Dashboard.registeringEmailToDB( semail, true, getBaseContext() ,false);
                } else {
                    MyToast.showToast( getString( R.string.sinvalidemail ), getBaseContext() );
                }
                // empty SP's email to not save it to the preference screen!!!!
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString( "email", "" );
                // commit writes at once, and the change it causes comes back here with an empty
                // value, which the length check above skips.
                editor.commit();

                finish();
            }
        } else if ( key.equals( "sound" ) ) {

            Dashboard.notificationSound = spref.getBoolean( "sound", true );

            // Refreshing the options menu lets its sound and vibrate items show the new flag.
            if( null != Dashboard.instance )
                Dashboard.instance.invalidateOptionsMenu();
            LogRouter.logWarn();
        } else if ( key.equals( "vibrate" ) ) {

            Dashboard.notificationVibrate = spref.getBoolean( "vibrate", true );
            if( null != Dashboard.instance )
                Dashboard.instance.invalidateOptionsMenu();
            LogRouter.logWarn();
        } else if ( key.equals( "notifyOff" ) ) {

            Dashboard.notificationOnOffline = spref.getBoolean( "notifyOff", true );
            LogRouter.logWarn();
        }
    }

    /** Applies the saved theme (the dashboard does at its start) and keeps it in Dashboard.theme. */
    static void applyTheme( Context context ) {
            final String[] themeValues = context.getResources().getStringArray(R.array.theme_values);
            SharedPreferences sp = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), MODE_PRIVATE);
            // When nothing is stored, night mode is assumed. Dashboard.theme is what the page
            // addresses in PrivacyPolicyActivity send as their theme parameter.
            String originTheme = sp.getString( "theme", "MODE_NIGHT_YES" );
            Dashboard.theme = originTheme;

            LogRouter.logWarn();
            // The first, second and fourth entries select follow-system, light and battery-saver.
            // Every other value, unknown ones included, selects night mode, so theme_values needs
            // at least four entries.
            if(originTheme.equals( themeValues[ 0 ] ) )
                AppCompatDelegate.setDefaultNightMode( AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM );
            else if (originTheme.equals( themeValues[ 1 ] ) )
                AppCompatDelegate.setDefaultNightMode( AppCompatDelegate.MODE_NIGHT_NO );
            else
            if (originTheme.equals( themeValues[ 2 ] ) || !originTheme.equals( themeValues[ 3 ] ) )
                AppCompatDelegate.setDefaultNightMode( AppCompatDelegate.MODE_NIGHT_YES );
            else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
            }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat
            implements Preference.OnPreferenceClickListener  {

        @Override
        public void onCreatePreferences( Bundle savedInstanceState, String rootKey ) {

            setPreferencesFromResource( R.xml.root_preferences, rootKey );
            // The email summary comes from Dashboard.email, not from the stored value.
            Preference editEmail = findPreference("email");
            editEmail.setOnPreferenceClickListener( this );
            // The stored "email" is emptied after every attempt: show the registered one
            editEmail.setSummaryProvider( p -> Dashboard.email.isEmpty() ? getString( R.string.not_set ) : Dashboard.email );
            // The activity is cast from getActivity to serve as the theme summary provider, so it
            // must be a SettingsActivity.
            findPreference( "theme" ).setSummaryProvider( (SettingsActivity) getActivity() );

            try {

                // Dashboard.instance is null when no dashboard is running. The
                // NullPointerException that follows is reported through postHealth with the device
                // id instead of ending the screen.
                Context context = Dashboard.instance.getApplicationContext();

                if ( context.getSharedPreferences( PreferenceManager.getDefaultSharedPreferencesName( context ), MODE_PRIVATE)
                        .getString( "email", "" ).length() == 0) {

                    Preference signin = findPreference("email");
                    // With no stored email, the entry is made selectable so an address can be
                    // entered.
                    if (!signin.isSelectable()) {
                        signin.setSelectable( true );

                    }
                }
            } catch(NullPointerException e) {

                AboutFragment.postHealth(
                        null,
                        "AUTO: SettingsFragment: " + Dashboard.deviceXOR + " msg=" + e.getMessage(),
                        "", null);
            }
        }

        @Override
        public boolean onPreferenceClick( Preference preference ) {
            LogRouter.logWarn();
            // Returning true reports the click as handled.
            return true;
        }
    }

    public CharSequence provideSummary( ListPreference preference ) {

        // Returns the chosen list entry for the theme and email keys. It returns null when nothing
        // is selected, when the key is another one, or when there is no key.
        CharSequence entry = null;
        if( preference.getKey() != null ) {
            String key = preference.getKey();
            if ( key.equals("theme" )) {

                entry = preference.getEntry();
            } else if (key.equals("email")) {

                entry = preference.getEntry();
            }

            return entry;
        }

        return null;
    }


    @Override
    public CharSequence provideSummary( Preference preference ) {
        // Any preference given this provider must be a ListPreference, since it is cast here.
        return provideSummary( (ListPreference ) preference );
    }
}
