package com.callanex.zee2;

import android.annotation.SuppressLint;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.billingclient.api.u_2;
import com.callanex.zee2.databinding.ActivityDashbordBinding;

import app.logging.LogRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen: tabs over the followed numbers (0), a number's day (1), credits (2) and about
 * (3). Its statics are the app's shared state; the push and billing code leave flags in them
 * (dataChanged, otfMessage, serviceMessage) that this screen acts on while it is in front.
 */
public class Dashboard extends AppCompatActivity {

    final static String TAG = "Dashboard";

    public static Dashboard instance;
    public static NonSwipeableViewPager viewPager;
    public static Selection selection = new Selection();

    public static String deviceXOR = "";
    public static String deviceHW = "";
    public static String email = "";
    public static String fcmToken = "";
    public static String theme = "MODE_NIGHT_YES";
    public static String country = "US";

    /** -1 nothing; 0 the numbers changed; 1 the user page; 2 a service message; 3 new credits;
     *  4 the registration reply arrived. One slot: a later write replaces an earlier one, so the
     *  balances and a kept message (otfdone false) are acted on whatever it says. */
    public static int dataChanged = -1;
    public static String[] serviceMessage = new String[2];
    public static String[] otfMessage = new String[2];
    public static boolean otfdone = true;

    public static String credits = "0";
    public static int permissions;
    public static boolean reviewed;
    public static int fcfr;
    public static String bVer = "";
    public static boolean checkCert;
    public static boolean reviewEnabled;
    public static int captchaRequired = -1;
    public static boolean confirmToBuy;
    public static int pendingPurchase;
    public static boolean billingOnScreen;

    public static boolean notificationSound = true;
    public static boolean notificationVibrate = true;
    public static boolean notificationOnOffline = true;

    private static boolean inForeground;

    public IAPHelper iapHelper;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable watcher = new Runnable() {
        @Override
        public void run() {
            actOnChanges();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SettingsActivity.applyTheme(this);
        super.onCreate(savedInstanceState);
        instance = this;
        ActivityDashbordBinding binding = ActivityDashbordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle b = getIntent().getExtras();
        if (b != null) {
            country = b.getString("country", country);
            BaseAPI.setBaseUrl(b.getString("baseapi"));
        }

        SharedPreferences sp = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);
        email = sp.getString("email", "");
        fcmToken = sp.getString("fcmToken", fcmToken);
        notificationSound = sp.getBoolean("sound", true);
        notificationVibrate = sp.getBoolean("vibrate", true);
        notificationOnOffline = sp.getBoolean("notifyOff", true);

        deviceXOR = sp.getString("deviceXor", null);
        if (deviceXOR == null) {
            @SuppressLint("HardwareIds")
            String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null)
                id = String.format("%015x", new Random().nextLong() & 0x0fffffffffffffffL);
            deviceXOR = StringCripto.cifra(id);
            sp.edit().putString("deviceXor", deviceXOR).apply();
        }
        deviceHW = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.HARDWARE;
        LogRouter.logWarn();

        viewPager = binding.viewpager;
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            final int[] titles = {R.string.stabnumbers, R.string.stabuser, R.string.stabcredits, R.string.stababout};

            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return new ListFragment();
                    case 1: return new UserFragment();
                    case 2: return new AddFragment();
                    default: return new AboutFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        binding.tabs.setupWithViewPager(viewPager);

        List<String> skuList = new ArrayList<>();
        for (u_2 product : AddDurationOrCredsActivity.productList)
            skuList.add(product.a);
        iapHelper = new IAPHelper(this, new IAPListener(this), skuList);

        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        MyFirebaseMessagingService.sendRegistrationToServer(fcmToken, this);
        handler.post(watcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        inForeground = true;
    }

    @Override
    protected void onPause() {
        inForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(watcher);
        if (iapHelper != null)
            iapHelper.endConnection();
        if (instance == this) {
            instance = null;
            viewPager = null;
        }
        super.onDestroy();
    }

    public static boolean isInBackground() {
        return !inForeground;
    }

    /**
     * Keeps every balance label current, shows a kept message (otfdone false) once the screen is
     * in front, and acts once on what the push and billing code left in dataChanged; a service
     * message waits for the screen to be in front.
     */
    void actOnChanges() {
        AddFragment.showCredits(this);
        AddDurationOrCredsActivity.showCredits(this);
        ListFragment.showCredits(this);
        if (!otfdone && !isInBackground()) {
            otfdone = true;
            popup(R.drawable.ic_whatszee02, otfMessage[0], otfMessage[1], "Ok", null);
        }
        int changed = dataChanged;
        if (changed == 2 && isInBackground())
            return;
        dataChanged = -1;
        switch (changed) {
            case 0:
                ListFragment.reload();
                break;
            case 1:
                UserFragment.reload();
                break;
            case 2:
                popup(R.drawable.ic_whatszee02, serviceMessage[0], serviceMessage[1], "Ok", null);
                break;
            case 4:
                AboutFragment.showRegistration();
                ListFragment.reload();
                break;
            default:
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menuSound).setChecked(notificationSound);
        menu.findItem(R.id.menuVibrate).setChecked(notificationVibrate);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuSound || id == R.id.menuVibrate) {
            boolean sound = id == R.id.menuSound, on = !(sound ? notificationSound : notificationVibrate);
            getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
                    .edit().putBoolean(sound ? "sound" : "vibrate", on).apply();
            if (sound)
                notificationSound = on;
            else
                notificationVibrate = on;
            item.setChecked(on);
            return true;
        }
        startActivity(new Intent(this, SettingsActivity.class));
        return true;
    }

    //*******************************************************/

    public static boolean validateEMail(String s) {
        return s != null && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    /**
     * Sends the e-mail to the server; once it is taken it is kept with updatePreferenceEmail.
     * showResult toasts the server's answer; popupOnRefusal shows a refusal as a popup instead.
     */
    public static void registeringEmailToDB(final String mail, final boolean showResult, final Context context,
                                            final boolean popupOnRefusal) {
        ClientApi api = BaseAPI.getClient().create(ClientApi.class);
        api.registerEmail(deviceXOR, mail).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    LogRouter.tag(TAG).w();
                    return;
                }
                ApiResponse r = response.body();
                if (r.getResult().equalsIgnoreCase("OK"))
                    updatePreferenceEmail(mail, context);
                else if (popupOnRefusal)
                    popup(R.drawable.ic_baseline_error_outline_24, r.getResult(), r.getMessage(), "Ok", null);
                if (showResult && r.getMessage().length() > 0)
                    MyToast.showToast(r.getMessage(), context);
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                LogRouter.tag(TAG).w();
            }
        });
    }

    /** A server call's answer: OK goes to ok, a refusal shows as a popup, a failure is logged. */
    static Callback<ApiResponse> whenOk(final java.util.function.Consumer<ApiResponse> ok) {
        return new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    LogRouter.tag(TAG).w();
                    return;
                }
                ApiResponse r = response.body();
                if (r.getResult().equalsIgnoreCase("OK"))
                    ok.accept(r);
                else
                    popup(R.drawable.ic_baseline_error_outline_24, r.getResult(), r.getMessage(), "Ok", null);
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                LogRouter.tag(TAG).w();
            }
        };
    }

    public static void updatePreferenceEmail(String mail, Context context) {
        email = mail == null ? "" : mail;
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), MODE_PRIVATE)
                .edit().putString("email", email).apply();
        AboutFragment.showRegistration();
    }

    public static void popup(int icon, String title, String message, String sPositiveButton, String sNegativeButton) {
        popup(icon, title, message, sPositiveButton, sNegativeButton, null, true);
    }

    public static void popup(int icon, String title, String message, String sPositiveButton, String sNegativeButton,
                             DialogInterface.OnClickListener btnPositive) {
        popup(icon, title, message, sPositiveButton, sNegativeButton, btnPositive, true);
    }

    public static void popup(int icon, String title, String message, String sPositiveButton, String sNegativeButton,
                             DialogInterface.OnClickListener btnPositive, boolean cancelable) {
        if (instance == null || instance.isFinishing()) {
            LogRouter.tag(TAG).w();
            return;
        }
        popupOn(instance, icon, title, message, sPositiveButton, sNegativeButton, btnPositive, cancelable);
    }

    /** Shows an AlertDialog with an HTML message; an empty or null negative label hides that button. */
    static AlertDialog popupOn(Context context, int icon, String title, String message, String sPositiveButton,
                               String sNegativeButton, DialogInterface.OnClickListener btnPositive, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (icon != 0)
            builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setNegativeButton(sNegativeButton, null);
        builder.setPositiveButton(sPositiveButton, btnPositive);
        AlertDialog dialog = builder.create();
        dialog.show();
        boolean hasNegative = sNegativeButton != null && sNegativeButton.length() > 0;
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(hasNegative ? TextView.VISIBLE : TextView.INVISIBLE);
        TextView text = dialog.findViewById(android.R.id.message);
        if (text != null && message != null)
            text.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        return dialog;
    }

    static String creditsText(Context context) {
        int n;
        try {
            n = Integer.parseInt(credits);
        } catch (NumberFormatException e) {
            n = 0;
        }
        return String.format(Locale.getDefault(), "%s%d%s", context.getString(R.string.syouhave), n,
                context.getString(n == 1 ? R.string.screditleft : R.string.screditsleft));
    }
}
