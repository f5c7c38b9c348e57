/*
 * Receives Firebase Cloud Messaging pushes and token refreshes, turns data messages into one
 * grouped status-bar notification while the dashboard is in the background, and passes message
 * details to static Dashboard fields so its views can refresh. onMessageReceived uses the
 * notification payload only to set Dashboard.dataChanged, then hands data payloads whose title
 * does not start with "Params:" to showMessageV82. That method answers ping titles with a Pong
 * post, stacks recent lines in the static totalBody list for the expanded text, and clears that
 * list and the counter whenever a message arrives while the app is in the foreground. onNewToken
 * stores the token and calls sendRegistrationToServer, which sends device details and copies the
 * reply into Dashboard fields and popups.
 */
package com.callanex.zee2;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.logging.LogRouter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService{

    private static final String TAG = "FCM MyFirebase";
    /**
     * Passed to the builder in showMessageV82; on Android O and later setChannelId replaces it
     * with one of the four ids below.
     */
    private static final String default_notification_channel_id = "default";
    /**
     * One channel id for each combination of Dashboard.notificationSound and notificationVibrate,
     * because a channel's sound and vibration cannot be changed once it exists, so each setting
     * combination needs its own channel.
     */
    public static final String NOTIFICATION_CHANNEL_SOUND_VIBRA = "14001";
    public static final String NOTIFICATION_CHANNEL_SOUND_NOVIB = "14003";
    public static final String NOTIFICATION_CHANNEL_MUTE_VIBRA = "14002";
    public static final String NOTIFICATION_CHANNEL_MUTE_NOVIB = "14004";
    /**
     * Badge count for the next background notification: starts at 1, rises by one after each
     * posted notification, and goes back to 1 when a message arrives in the foreground.
     */
    public static int notificationsQuantity = 1;
    /**
     * Earlier background notification lines, newest first, shown as the expanded text; static so
     * it survives between service instances in the same process.
     */
    public static List<String> totalBody = new ArrayList<>();

    //Called when message is received.
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Guards against a null message before any payload is read.
        if (remoteMessage == null)
            return;

        LogRouter.logWarn();

        // Check if message contains a notification payload.
        try{
            // The notification payload is not displayed here; it only decides whether the
            // dashboard should refresh.
            if (remoteMessage.getNotification() != null) {
                // Notification title
                String notificationTitle = remoteMessage.getNotification().getTitle();
                // Notification message
                String notificationBody = remoteMessage.getNotification().getBody();

                LogRouter.logWarn();

                // Dashboard and UserFragment views are static and may not exist yet, so a
                // NullPointerException here is expected and swallowed.
                try {
                    //If on app tab2, refresh tab2, otherwise tells tab2 to refresh if come back to it
                    if (Dashboard.viewPager.getCurrentItem() == 1) {
                        // On tab index 1, the refresh flag is set to 1 only when the hidden
                        // username text contains the sender title; on any other tab the flag is
                        // set to 0.
                        if (((String) UserFragment.tvUsernameHidden.getText()).contains(notificationTitle))//FIXME: Find a logic to differentiate between current user and sender
                            Dashboard.dataChanged = 1;
                    } else
                        Dashboard.dataChanged = 0;
                } catch (NullPointerException ne) {
                    // Ignored: the dashboard views may not exist
                }
            }

            // Check if message contains a data payload.
            if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
                // A data payload without "title" or "body" throws here, and the outer catch drops
                // the whole message after logging.
                String title = remoteMessage.getData().get("title").toString();
                String body = remoteMessage.getData().get("body").toString();

                LogRouter.logWarn();

                // Titles starting with "Params:" are consumed silently and never shown.
                if (!title.startsWith("Params:"))
                    showMessageV82(title, body);
            }

        } catch (Exception e){
            // Any failure while handling the message is logged and otherwise ignored, so one bad
            // payload does not crash the service.
            LogRouter.logInfo();
        }

    }

    @Override
    public void onNewToken(String fcmToken) {
        // The token is kept in memory for later re-registration (see the PingFCM branch),
        // persisted in the default shared preferences, and then sent to the server.
        LogRouter.logWarn();
        Dashboard.fcmToken = fcmToken;
        getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
                .edit().putString("fcmToken", fcmToken).apply();
        sendRegistrationToServer(fcmToken, getBaseContext());
    }

    public void showMessage(final String title, final String message) {
        // A notification is posted only while Dashboard is in the background; the refresh-flag
        // update at the end runs in both states.
        if (Dashboard.isInBackground()) {
            // Messages equal to "offline" (any case) are dropped entirely unless
            // Dashboard.notificationOnOffline is set.
            if (!Dashboard.notificationOnOffline && message.equalsIgnoreCase("offline"))
                return;

            Uri sound = null;
            if (Dashboard.notificationSound)
                sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Vibrate pattern: wait 0 ms, then vibrate 100 ms; a null pattern means no vibration.
            long[] vibrationPattern = {0, 100};
            if (!Dashboard.notificationVibrate)
                vibrationPattern = null;

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getBaseContext());
            builder.setSmallIcon(R.drawable.ic_logo_bn2);
            builder.setContentTitle(title);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            builder.setStyle(bigTextStyle);
            builder.setSound(sound);
            builder.setVibrate(vibrationPattern);
            builder.setContentIntent(PendingIntent.getActivity(this.getBaseContext(), 0,
                    new Intent(getBaseContext(), Dashboard.class), PendingIntent.FLAG_IMMUTABLE));

            android.app.Notification notification = builder.build();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // Without POST_NOTIFICATIONS permission a help popup is shown and the method returns,
            // so the dashboard refresh flag below is not updated either.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                LogRouter.logInfo();
                popup(R.drawable.ic_baseline_error_outline_24, getString(R.string.spermissionrequired), "<br>+" + getString(R.string.spermissionhelp), getString(R.string.scancel), "", null);
                return;
            }

            // Each call uses the next id (12345, then 12346, ...), so earlier notifications stay
            // instead of being replaced.
            final int notID = 12345 + incr; //+1 per message
            incr+=1;
            notificationManager.notify(null, notID, notification);
        }

        try {
            if (Dashboard.viewPager.getCurrentItem() == 1) {
                if (((String) UserFragment.tvUsernameHidden.getText()).contains(title))//FIXME: Find a logic to differentiate between current user and sender
                    Dashboard.dataChanged = 1;
            } else
                Dashboard.dataChanged = 0;
        } catch (NullPointerException ne) {
            // Ignored: the dashboard views may not exist
        }
    }

    /**
     * Counter shared by all showMessage calls to keep their notification ids distinct.
     */
    static int incr = 0;
    public void showMessageV82(String title, final String message) {
        String msg;

        // A "PingFCM:" title posts a Pong that reports whether the app is in the foreground, and
        // re-sends the stored token to the server.
        if (title.startsWith("PingFCM:")) {
            AboutFragment.postComments(null, "PongFCM (" + ((!Dashboard.isInBackground()) ? "Foreground" : "Background") + "): "+ Dashboard.deviceXOR, "1512", null);
            sendRegistrationToServer(Dashboard.fcmToken, getBaseContext());
            msg = message;
        }else if(title.startsWith("Ping:")){
            // Answer every ping with a Pong, except acknowledgements
            boolean pingAck = false;
            msg = message;
            try {
                // The word after the first colon selects the action; a bare "Ping:" splits into
                // one element, so this index throws, the catch logs it, and no Pong is sent.
                switch (title.split(":")[1]){
                    // The message text becomes the title and the body is emptied, so the rewritten
                    // title usually no longer starts with "Ping:" and is shown as a notification
                    // below.
                    case "NewMessage":
                        msg = "";
                        title = message;
                        LogRouter.logWarn();
                        break;
                    case "Ack":
                        pingAck = true;
                        break;
                }
                // Every other ping subtype, including unknown ones, is answered with a Pong.
                if (!pingAck) {
                    LogRouter.logWarn();
                    AboutFragment.postComments(null, "Pong (" + ((!Dashboard.isInBackground()) ? "Foreground" : "Background") + "): "+ Dashboard.deviceXOR, "1512", null);
                }
            } catch (Exception e) {
                LogRouter.logInfo();
            }
        } else {
            msg = message;
        }

        // Any title still starting with "Ping:" skips the notification and falls into the reset
        // branch below.
        if (Dashboard.isInBackground() && !title.startsWith("Ping:")) {

            // Status lines containing "offline" in any case are suppressed unless
            // notificationOnOffline is set.
            if (!msg.toLowerCase().contains("offline") || Dashboard.notificationOnOffline) {
                // Without notification permission the method returns here, which also skips the
                // dashboard update at the end.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                        PackageManager.PERMISSION_GRANTED) {
                    LogRouter.logInfo();
                    return;
                }
                LogRouter.logWarn();

                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                intent.putExtra("NotificationMessage", "I am from Notification");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setAction(Intent.ACTION_MAIN);
                // SINGLE_TOP together with CLEAR_TOP brings an existing Dashboard to the front
                // instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                        PendingIntent.FLAG_IMMUTABLE);

                Uri sound = null;
                if (Dashboard.notificationSound)
                    sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                long[] vibrationPattern = {0, 100};
                // An all-zero pattern is used when vibration is off, since setVibrate and the
                // channel both receive a pattern in every case.
                long[] vibrationPatternEnd = {0, 0};

                String timePrefix = "";
                // Only messages containing "online" or "offline" (case-sensitive here) get a clock
                // prefix, e.g. "14:05 <b>title</b> online".
                if (msg.contains("online") || msg.contains("offline"))
                    timePrefix = new SimpleDateFormat("HH:mm ",
                        Locale.getDefault()).format(new Date());

                String strEndTitle;
                if (title.startsWith("ServiceMessage:")) {
                    // A "ServiceMessage:Update" title shows just "Update"; with nothing after the
                    // colon this index throws, and the exception reaches the catch in
                    // onMessageReceived.
                    strEndTitle = title.split(":")[1];
                } else {
                    strEndTitle = timePrefix + "<b>" + title + "</b> " + msg;
                }

                CharSequence finalTitleTxt = null;
                CharSequence finalMsgTxt = null;
                // From N on, the HTML strings are rendered by Html.fromHtml. Below N, the raw strings,
                // including "<b>" markup, are used unchanged.
                boolean isAndroidN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
                if (isAndroidN) {
                    finalTitleTxt = Html.fromHtml(strEndTitle, Html.FROM_HTML_MODE_LEGACY);
                    // The expanded text holds only earlier lines, because the current line is
                    // added to totalBody after the notification is posted; the current line
                    // appears in the title.
                    String txt = String.join("<br>", totalBody);
                    finalMsgTxt = Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY);
                }

                NotificationCompat.Builder anotherBuilder = new NotificationCompat.Builder(this,
                        default_notification_channel_id);
                anotherBuilder.setSmallIcon(R.drawable.ic_logo_bn2);
                anotherBuilder.setContentTitle(isAndroidN ? finalTitleTxt : strEndTitle);
                anotherBuilder.setSound(sound);
                anotherBuilder.setVibrate(Dashboard.notificationVibrate ? vibrationPattern : vibrationPatternEnd);
                anotherBuilder.setContentIntent(pendingIntent);

                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                // Below N, the lines are joined with no separator and any markup stays as literal
                // text.
                String finalMsgTxt1 = isAndroidN ? null : String.join("", totalBody);
                bigTextStyle.bigText(isAndroidN ?
                        finalMsgTxt : finalMsgTxt1);

                anotherBuilder.setStyle(bigTextStyle);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String id;
                    // Channel chosen from the two settings: sound without vibration gives
                    // SOUND_NOVIB, vibration without sound MUTE_VIBRA, neither MUTE_NOVIB, both
                    // SOUND_VIBRA.
                    if (Dashboard.notificationSound && !Dashboard.notificationVibrate)
                        id = NOTIFICATION_CHANNEL_SOUND_NOVIB;
                    else
                        id = NOTIFICATION_CHANNEL_SOUND_VIBRA;
                    if (!Dashboard.notificationSound && Dashboard.notificationVibrate)
                        id = NOTIFICATION_CHANNEL_MUTE_VIBRA;
                    if (!Dashboard.notificationSound && !Dashboard.notificationVibrate)
                        id = NOTIFICATION_CHANNEL_MUTE_NOVIB;

                    // Audio attributes are only built when sound is on; otherwise both the sound
                    // and its attributes stay null.
                    AudioAttributes audioAttributes = null;
                    if (Dashboard.notificationSound) {
                        audioAttributes = new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_ALARM)
                                .build();
                    }
                    NotificationChannel notificationChannel =
                            new NotificationChannel(id, "Messages " + id, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(true);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setVibrationPattern(Dashboard.notificationVibrate ? vibrationPattern : vibrationPatternEnd);
                    notificationChannel.enableVibration(Dashboard.notificationVibrate);
                    notificationChannel.setSound(sound, audioAttributes);

                    anotherBuilder.setChannelId(id);

                    try {
                        // Creating a channel whose id already exists does not change its sound or
                        // vibration, so repeated calls are harmless; failures are only logged.
                        notificationManager.createNotificationChannel(notificationChannel);
                    } catch (Exception e) {
                        LogRouter.logInfo();
                    }
                }

                try {
                    StatusBarNotification[] noNotifications = new StatusBarNotification[0];
                    // Before Android M active notifications cannot be queried and are treated as
                    // none; from M on, any showing notification is cancelled so only the newest
                    // one stays visible.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? notificationManager.getActiveNotifications() : noNotifications).length > 0)
                        notificationManager.cancelAll();//close previous notifications

                    anotherBuilder.setNumber(notificationsQuantity);
                    // The millisecond clock cut to an int gives each post a new id.
                    notificationManager.notify((int) System.currentTimeMillis(), anotherBuilder.build());

                    // Counter and list are updated only after a successful post.
                    notificationsQuantity +=1;

                    totalBody.add(0, strEndTitle);
                    // Once the count passes 8, the two oldest entries are dropped and "..." is
                    // appended: after the 8th post the list holds 8, trimmed to 6 plus "..." = 7;
                    // each later post adds one at the front, removes the "..." and one more, and
                    // appends "..." again, keeping 7.
                    if (notificationsQuantity > 8){
                        totalBody.remove(totalBody.size()-1);
                        totalBody.remove(totalBody.size()-1);
                        totalBody.add("...");
                    }

                } catch (Exception e) {
                    LogRouter.logInfo();
                }
            }
        } else {
            // A message that arrives in the foreground, or a ping title, restarts the grouping so
            // the next background notification starts from count 1 with no earlier lines.
            notificationsQuantity = 1;
            totalBody.clear();
        }

        try {
            // Service messages are shown only as a notification when in the background; in the
            // foreground their name and text go to Dashboard.serviceMessage with refresh flag 2.
            if (title.startsWith("ServiceMessage:")) {
                if (Dashboard.isInBackground())
                    return;
                else {
                    Dashboard.serviceMessage[0] = title.split(":")[1];
                    Dashboard.serviceMessage[1] = msg;
                    Dashboard.dataChanged = 2;
                }
                //If on app tab2, refresh tab2, otherwise tells tab2 to refresh if come back to it
            } else if (Dashboard.viewPager.getCurrentItem() == 1) {
                if (((String) UserFragment.tvUsernameHidden.getText()).contains(title)) {
                    Dashboard.dataChanged = 1;
                }else {
                    return;
                }
            } else {
                // On other tabs the message is parked in otfMessage with otfdone cleared,
                // presumably for the dashboard to pick up when it next checks.
                Dashboard.otfMessage[0] = title;
                Dashboard.otfMessage[1] = msg;
                Dashboard.dataChanged = 0;
                Dashboard.otfdone = false;

            }
        } catch (NullPointerException ne) {
            // Ignored: the dashboard views may not exist
        }

    }

    /**
     * Enqueues a single run of MyWorker with no constraints or input data.
     */
    private void scheduleJob() {
        // [START dispatch_job]
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        WorkManager.getInstance().beginWith(Collections.singletonList(work)).enqueue();
        // [END dispatch_job]
    }


    /**
     * Only logs; no work is done here.
     */
    private void handleNow() {
        LogRouter.logWarn();
    }

    /**
     * Posts a fixed-title notification on the "Weather" channel; the fixed id 0 means each call
     * replaces the previous one, and FLAG_ONE_SHOT lets its tap intent fire only once.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, Dashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "Weather")
                        .setContentTitle("FCM Message")
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Weather", "Weather", NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Shows an alert dialog whose message is rendered as HTML; a null positive listener is
     * replaced by one that only logs.
     */
    public void popup(int icon, String title, String message, String sPositiveButton, String sNegativeButton, DialogInterface.OnClickListener btnPositive) {
        if (btnPositive == null) {
            btnPositive = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    LogRouter.logWarn();
                }
            };
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setIcon(icon);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setNegativeButton(sNegativeButton, null);
        dialogBuilder.setPositiveButton(sPositiveButton, btnPositive);
        AlertDialog alertDialog = dialogBuilder.create();

        // The button and message views are looked up after show(), once the dialog's views exist.
        alertDialog.show();
        // INVISIBLE hides the button but keeps its space.
        int visibility = sNegativeButton.length() > 0 ? View.VISIBLE : View.INVISIBLE;//if hasNegative false, hide the button
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(visibility);
        // The positive button is always enabled, whatever its label.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);

        TextView text = alertDialog.findViewById(android.R.id.message);
        text.setTextSize(16);
        // From N on the explicit legacy HTML mode is used; older versions use the single-argument
        // form.
        text.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(message));
    }

    public static void sendRegistrationToServer(String token, Context context) {
        // Fallback value kept if reading Dashboard.deviceHW fails.
        String hwb64 = android.util.Base64.encodeToString("undef".getBytes(), android.util.Base64.URL_SAFE);
        ClientApi service = BaseAPI.getClient().create(ClientApi.class);
        try {
            // URL_SAFE output already uses '-' and '_', so the replacements mainly turn '='
            // padding into '-' and strip the line break: "ab" encodes to "YWI=\n" and is sent as
            // "YWI-".
            hwb64 = android.util.Base64.encodeToString(Dashboard.deviceHW.
                    getBytes(),
                    android.util.Base64.URL_SAFE).replaceAll("\\+","\\.").replaceAll("/","\\_").
                    replaceAll("=","\\-").replaceAll("\n","");
        }catch (Exception ex){}
        LogRouter.logWarn();
        // Asynchronous request carrying the device value, token, device language tag, the fixed
        // "1512" value and the encoded hardware string.
        Call<ApiRegisterResponse> call = service.setFCM(Dashboard.deviceXOR, token, Locale.getDefault().toLanguageTag(), "1512", hwb64);
        call.enqueue(new Callback<ApiRegisterResponse>() {
            @Override
            public void onResponse(Call<ApiRegisterResponse> call, Response<ApiRegisterResponse> response) {
                if (response.isSuccessful()) {
                    // The response body is an ApiRegisterResponse
                    ApiRegisterResponse r = response.body();

                    DialogInterface.OnClickListener updateButton;
                    LogRouter.logWarn();

                    // Every field of the reply is copied into static Dashboard state before any
                    // popup is chosen.
                    Dashboard.updatePreferenceEmail(r.getEmail(), context);
                    Dashboard.credits = r.getCredits();
                    Dashboard.permissions = r.getPermissions();
                    // Any value other than "0" counts as reviewed.
                    Dashboard.reviewed = !r.getValues().equals("0");
                    Dashboard.fcfr = r.getFcfr();
                    Dashboard.bVer = r.getBver();
                    Dashboard.checkCert = r.isCheckCert();
                    Dashboard.reviewEnabled = r.getEnaRew();
                    Dashboard.captchaRequired = r.getCaptchaRequired();
                    Dashboard.confirmToBuy = r.isConfirmToBuy();

                    // Permission level 99 shows a popup whose button finishes the dashboard; the
                    // update and captcha checks below are skipped in that case.
                    if (Dashboard.permissions == 99) {
                        updateButton = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LogRouter.logWarn();
                                Dashboard.instance.finish();
                            }
                        };
                        Dashboard.popup(R.drawable.ic_whatszee02, "", r.getPopup(), context.getString(R.string.scancel), null, updateButton, true);

                    } else {
                        // A message starting "New version" offers a store button that opens this
                        // app's store page and closes the dashboard task, but only when the server
                        // sent popup text.
                        if (r.getMessage().startsWith("New version")) {
                            updateButton = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    LogRouter.logWarn();
                                    final String appPackageName = context.getPackageName();
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    Dashboard.instance.finishAndRemoveTask();
                                    if(Dashboard.instance!=null)Dashboard.instance.finishAndRemoveTask();
                                }
                            };
                            if (r.getPopup().length() > 0)
                                Dashboard.popup(R.drawable.ic_whatszee02, context.getString(R.string.shello), r.getPopup(), "PlayStore", context.getString(R.string.scancel), updateButton, false);

                        } else if (r.getPopup().length() > 0) {
                            Dashboard.popup(R.drawable.ic_whatszee02, context.getString(R.string.shello), r.getPopup(), "Ok", null);
                        }
                        // Any captcha value of 0 or more sets refresh flag 4.
                        if (Dashboard.captchaRequired >= 0) {
                            Dashboard.dataChanged = 4;
                            LogRouter.logWarn();
                        }
                    }
                } else {
                    // A non-success HTTP status is only logged; nothing is retried.
                    LogRouter.logWarn();
                }
            }

            @Override
            public void onFailure(Call<ApiRegisterResponse> call, Throwable t) {
                // Network failures are only logged; registration is retried only when the next
                // token or PingFCM message arrives.
                LogRouter.logWarn();
                LogRouter.logWarn();
            }
        });
    }
}
