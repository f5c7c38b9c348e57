/*
 * Robolectric tests of how MyFirebaseMessagingService handles pushes and new tokens. While the
 * dashboard is resumed, a message is only stored in static Dashboard fields, and a later looper
 * pass of the dashboard shows it. Once the dashboard is paused or destroyed, messages become a
 * single posted notification instead. Ping messages post comments to AppServer, and a new token is
 * registered there with the reply applied to the app. start() must run before each test, because
 * the service's combining state and the notification permission are static or app-wide and would
 * otherwise carry over from the previous test.
 */
package com.callanex.zee2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private AppServer server;
    private ActivityController<Dashboard> controller;
    private MyFirebaseMessagingService service;
    private NotificationManager notifications;

    @Before
    public void start() throws Exception {
        server = Host.server();
        controller = Host.dashboard();
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // totalBody and notificationsQuantity are static and accumulate across messages, so they
        // are reset here; two messages in one test then give a notification number of 2.
        MyFirebaseMessagingService.totalBody.clear();
        MyFirebaseMessagingService.notificationsQuantity = 1;
        // Posting is granted by default; offlineMessagesAndMissingPermissionPostNothing revokes it
        // to check that nothing is posted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Builds a data-only message with just title and body; without the gcm.n.e key, the message is
     * not a notification payload like the one built in
     * aNotificationPayloadRefreshesTheUserPageOfItsNumber.
     */
    private static RemoteMessage data(String title, String body) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("body", body);
        return new RemoteMessage(b);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void inForegroundAKeptMessageIsShownOnceByTheDashboard() {
        // In the foreground, onMessageReceived only records the message, with otfdone false; the
        // dashboard shows it on a later pass and sets otfdone.
        service.onMessageReceived(data("Anna", "is online"));
        assertEquals("Anna", Dashboard.otfMessage[0]);
        assertFalse(Dashboard.otfdone);
        Host.idleUntil(() -> Dashboard.otfdone);
        AlertDialog shown = latestDialog();
        assertTrue(shown.isShowing());
        shown.dismiss();
        // Setting dataChanged to 0 and waiting for -1 forces one more dashboard pass; the latest
        // dialog staying the dismissed one proves the message was not shown again, and no
        // notification was posted.
        Dashboard.dataChanged = 0;
        Host.idleUntil(() -> Dashboard.dataChanged == -1);
        assertEquals(shown, latestDialog());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void inForegroundAServiceMessageIsShown() {
        // The "ServiceMessage:" prefix is removed before the title is stored in serviceMessage[0].
        service.onMessageReceived(data("ServiceMessage:Maintenance", "back at 10"));
        assertEquals("Maintenance", Dashboard.serviceMessage[0]);
        Host.idleUntil(() -> Dashboard.dataChanged == -1 && latestDialog() != null);
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void inBackgroundMessagesAreCombinedIntoOneNotificationEvenWithTheDashboardClosed() {
        // With the dashboard destroyed, the service must post the notification by itself.
        controller.pause().stop().destroy();
        service.onMessageReceived(data("Anna", "online"));
        service.onMessageReceived(data("Bruno", "is back"));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Both messages go into one notification: its title is the newest title and body joined by
        // a space, and its big text ends with the older message.
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals(MyFirebaseMessagingService.NOTIFICATION_CHANNEL_SOUND_VIBRA, n.getChannelId());
        assertEquals(2, n.number);
        assertEquals("Bruno is back", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().endsWith("Anna online"));

        // With sound off, the mute channel is used; the flag is static, so it is restored for
        // later tests.
        Dashboard.notificationSound = false;
        service.onMessageReceived(data("Carla", "hello"));
        assertEquals(MyFirebaseMessagingService.NOTIFICATION_CHANNEL_MUTE_VIBRA,
                shadowOf(notifications).getAllNotifications().get(0).getChannelId());
        Dashboard.notificationSound = true;
    }

    @Test
    public void theCreditsAndListBalancesAgreeAfterAnAddFollowedByAPush() throws Exception {
        synchronized (server) {
            server.device(Dashboard.deviceXOR).credits = 3;
        }
        Dashboard d = controller.get();
        ListFragment.addNumber(d, "Anna", "39111", "1");
        // Polls for up to about five seconds (500 rounds of 10 ms) until the add's reply has
        // lowered the credits from 3 to 2.
        for (int i = 0; i < 500 && !"2".equals(Dashboard.credits); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle(); // the add's reply, with no watcher pass after it
        }
        service.onMessageReceived(data("Anna", "online"));
        Host.idleUntil(() -> Dashboard.dataChanged == -1 && Dashboard.otfdone);
        // After the push's refresh, both credit labels must show the same balance.
        String credits = ((TextView) d.findViewById(R.id.ggCreditsLeft)).getText().toString();
        assertEquals("You have 2 credits left", credits);
        assertEquals(credits, ((TextView) d.findViewById(R.id.tvSubs)).getText().toString());
    }

    @Test
    public void offlineMessagesAndMissingPermissionPostNothing() {
        // A pause is enough to take the background path. The first message is dropped because
        // offline notifications are off; the second is dropped only because the permission is
        // denied.
        controller.pause();
        Dashboard.notificationOnOffline = false;
        service.onMessageReceived(data("Anna", "offline"));
        Dashboard.notificationOnOffline = true;
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        service.onMessageReceived(data("Bruno", "online"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void pingsAreAnsweredWithPongsExceptAcks() {
        String id = Dashboard.deviceXOR;
        // "Ping:Check" must be answered with a Pong comment and "Ping:Ack" with none, so that with
        // the PongFCM comment the device has exactly two. The [1512] in each comment matches the
        // version code shown on the splash screen.
        service.onMessageReceived(data("Ping:Check", ""));
        service.onMessageReceived(data("Ping:Ack", ""));
        Dashboard.fcmToken = "ping-token";
        service.onMessageReceived(data("PingFCM:", ""));
        Host.idleUntil(() -> server.device(id).comments.size() == 2 && "ping-token".equals(server.device(id).token));
        assertTrue(server.device(id).comments.contains("Pong (Foreground): " + id + " [1512]"));
        assertTrue(server.device(id).comments.contains("PongFCM (Foreground): " + id + " [1512]"));
    }

    @Test
    public void aNotificationPayloadRefreshesTheUserPageOfItsNumber() {
        // With the user page selected and showing Anna, a notification payload for Anna must set
        // dataChanged to 1 synchronously, without any idling.
        Dashboard.viewPager.setCurrentItem(1);
        UserFragment.tvUsernameHidden.setText("Anna");
        Bundle b = new Bundle();
        b.putString("gcm.n.e", "1");
        b.putString("gcm.notification.title", "Anna");
        b.putString("gcm.notification.body", "online");
        service.onMessageReceived(new RemoteMessage(b));
        assertEquals(1, Dashboard.dataChanged);
    }

    @Test
    public void aNewTokenIsRegisteredAndTheReplyApplied() {
        String id = Dashboard.deviceXOR;
        // The registration reply is expected to carry these values back: the credits and email
        // into Dashboard fields, and the popup as a dialog with its HTML removed.
        synchronized (server) {
            server.device(id).credits = 5;
            server.device(id).email = "me@mail.example";
            server.device(id).popup = "Welcome <b>back</b>";
        }
        service.onNewToken("token-1");
        Host.idleUntil(() -> "5".equals(Dashboard.credits) && latestDialog() != null);
        assertEquals("token-1", server.device(id).token);
        assertEquals("me@mail.example", Dashboard.email);
        assertEquals("Welcome back", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void permissions99ClosesTheDashboardAndNewVersionOffersTheStore() throws Exception {
        String id = Dashboard.deviceXOR;
        synchronized (server) {
            // A "New version" message makes the popup's positive button open a VIEW intent for the
            // app's store page.
            server.device(id).message = "New version 1.6";
            server.device(id).popup = "Please update";
        }
        service.onNewToken("t");
        Host.idleUntil(() -> latestDialog() != null);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith("id=com.callanex.zee2"));

        // A fresh dashboard is started for the second half. ShadowDialog.reset clears the earlier
        // dialog, so the wait that follows stops only at the new "Blocked" popup, whose positive
        // button must finish the dashboard.
        controller = Host.dashboard();
        synchronized (server) {
            server.device(Dashboard.deviceXOR).permissions = 99;
            server.device(Dashboard.deviceXOR).popup = "Blocked";
        }
        ShadowDialog.reset();
        service.onNewToken("t");
        Host.idleUntil(() -> latestDialog() != null);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }
}
