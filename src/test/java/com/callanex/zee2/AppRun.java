/*
 * Drives the whole app once, end to end, under Robolectric with native graphics. Each screen's
 * visible texts are printed to stdout and to target/run/screens.txt, and the screen is drawn to a
 * PNG in the same folder. run starts Splash and follows its intent into Dashboard, seeds the
 * device on AppServer and registers a push token. It then adds two numbers through the dialog,
 * feeds sessions and a picture, and delivers a push message. Finally it visits the four tabs and
 * the settings, buy and FAQ screens, with settle or Host.idleUntil between steps so that server
 * replies are applied before each capture.
 */
package com.callanex.zee2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;

import standin.AppServer;

/**
 * The start command's run (see README): the stand-in server, Utils' URLs routed to it, the app
 * from Splash under Robolectric, a push token handed over, the four tabs and the menu's screens,
 * each printed and written as a PNG under target/run/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    /**
     * Output folder, relative to the working directory; run creates it before anything is written.
     */
    private final File dir = new File("target/run");
    private PrintStream report;

    @Test
    public void run() throws Exception {
        dir.mkdirs();
        // Autoflush is on, so each line reaches the file even if the run fails before
        // report.close.
        report = new PrintStream(new FileOutputStream(new File(dir, "screens.txt")), true, StandardCharsets.UTF_8.name());
        AppServer server = Host.server();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        show("splash", splash);
        // Splash starts Dashboard once its own work is done; peek leaves the intent in place for
        // the next line to take.
        Host.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The permission is granted after Dashboard is created, so any later check by the app
        // finds it held.
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS); // the user allows it

        String id = Dashboard.deviceXOR;
        // Waits until the app's first registration has filled hw in the device record, and only
        // then edits that record.
        Host.idleUntil(() -> server.device(id).hw != null);
        String today = LocalDate.now().toString();
        synchronized (server) {
            AppServer.Device device = server.device(id);
            device.credits = 12;
            device.email = "person@mail.example";
            device.reviewEnabled = true;
        }
        // Passes a new token to the messaging service, the path a fresh token takes; the wait
        // needs the token stored on the server and the reply's review flag and dataChanged of -1
        // applied.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("run-token");
        Host.idleUntil(() -> "run-token".equals(server.device(id).token) && Dashboard.reviewEnabled && Dashboard.dataChanged == -1);
        // Each add spends one credit, so 12 becomes 11 after Anna and 10 after Bruno; waiting
        // between the adds keeps the second dialog from opening before the first add has settled.
        addThroughTheDialog(dashboard, "Anna", "333111222", false);
        Host.idleUntil(() -> "11".equals(Dashboard.credits));
        addThroughTheDialog(dashboard, "Bruno", "333444555", true);
        Host.idleUntil(() -> "10".equals(Dashboard.credits));
        // The stored number is the typed one with 39 in front, and the second value is "1" or "2"
        // depending on the choice made in the dialog; a null end leaves the session open.
        server.feedSession(id, "39333111222", "1", today, "08:10:00", "08:40:30");
        server.feedSession(id, "39333111222", "1", today, "12:00:00", "13:15:00");
        server.feedSession(id, "39333444555", "2", today, "00:05:00", null);
        server.addPicture(id, "39333111222", "1", png());
        // A Bundle with the notification keys that RemoteMessage reads, handed to
        // onMessageReceived as if the message service had delivered it.
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.notification.title", "Anna");
        push.putString("gcm.notification.body", "online");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
        settle();
        // Clicking the first row of tab 0 switches the pager to tab 1, which is captured as
        // tab1-first-row before the loop goes on through tabs 1 to 3.
        for (int tab = 0; tab < 4; tab++) {
            Dashboard.viewPager.setCurrentItem(tab);
            settle();
            show("tab" + tab, dashboard);
            if (tab == 0) {
                RecyclerViewRow.click(dashboard, 0);
                settle();
                show("tab1-first-row", dashboard);
            }
        }

        shadowOf(dashboard).clickMenuItem(R.id.menuSettings);
        showStarted(dashboard, "settings");
        // After the settings screen, the run goes on with whatever Dashboard.instance now holds,
        // not with the earlier local.
        dashboard = Dashboard.instance;
        Dashboard.viewPager.setCurrentItem(2);
        settle();
        dashboard.findViewById(R.id.btFBuyCredits).performClick();
        showStarted(dashboard, "buy");
        Dashboard.viewPager.setCurrentItem(3);
        settle();
        dashboard.findViewById(R.id.tvFAQ1).performClick();
        showStarted(dashboard, "faq");
        report.close();
        server.stop();
    }

    /**
     * Takes the intent of the last launch, loads its target class by name and builds it with
     * setup, so any screen the app starts can be shown without naming its class here.
     */
    private void showStarted(AppCompatActivity from, String name) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends AppCompatActivity> c = (Class<? extends AppCompatActivity>) Class.forName(intent.getComponent().getClassName());
        AppCompatActivity screen = Robolectric.buildActivity(c, intent).setup().get();
        settle();
        show(name, screen);
    }

    /** Lets the app's server calls come back and its screen act on them. */
    private static void settle() throws InterruptedException {
        // Three rounds that each move the main looper's clock 500 ms and then sleep 200 ms of real
        // time, so server threads can answer and their posted results run: 1.5 s of looper time
        // and 0.6 s of real time in all.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(200);
        }
    }

    /**
     * Fills the name and phone fields; engine2 clicks rbGTG, otherwise the dialog's default choice
     * stays selected.
     */
    private static void addThroughTheDialog(Dashboard dashboard, String name, String phone, boolean engine2) {
        dashboard.findViewById(R.id.btAdd).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextTextPersonName)).setText(name);
        ((EditText) dialog.findViewById(R.id.editTextTextPersonPhone)).setText(phone);
        if (engine2)
            dialog.findViewById(R.id.rbGTG).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Draws a 48 by 48 bitmap of one colour and compresses it to PNG bytes, which are fed to the
     * server as a picture.
     */
    private static byte[] png() {
        Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF8E24AA);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private void show(String name, AppCompatActivity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        // For Dashboard only the tab strip and the current page's fragment are walked, because the
        // ViewPager also keeps neighbouring pages whose texts would otherwise be mixed in.
        if (activity instanceof Dashboard) {
            collect(activity.findViewById(R.id.tabs), text);
            collect(((Dashboard) activity).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + Dashboard.viewPager.getCurrentItem()).getView(), text);
        } else {
            collect(root, text);
        }
        String line = "== " + name + " (" + activity.getClass().getSimpleName() + ")" + text;
        System.out.println(line);
        report.println(line);
        // Math.max keeps both sizes at least 1, because createBitmap rejects a zero size when the
        // view was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View v, StringBuilder out) {
        // A view that is not visible is skipped together with all its children; non-empty TextView
        // texts are appended one per indented line, depth first in child order.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.append("\n  ").append(((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Measures and lays out the list at a fixed 480 by 800 first, because without a layout pass no
     * view holders are bound and findViewHolderForAdapterPosition would return null.
     */
    static final class RecyclerViewRow {
        static void click(Dashboard dashboard, int position) {
            androidx.recyclerview.widget.RecyclerView list = dashboard.findViewById(R.id.recycler_view);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
    }
}
