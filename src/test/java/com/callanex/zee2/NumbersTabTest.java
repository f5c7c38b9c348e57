/*
 * Robolectric tests of the dashboard's numbers list. Each test first calls Host.server() and
 * Host.dashboard(), so calls are routed to AppServer and Dashboard.deviceXOR names a registered
 * device. The tests then write followed numbers, sessions, pictures or credits into that device's
 * server record and drive the UI: a reload or an add through the dialog. After waiting on the main
 * looper, they check the rows, dialogs and static Dashboard state the app derived from the
 * server's replies.
 */
package com.callanex.zee2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;

import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NumbersTabTest {

    /**
     * Stores a followed number under the key number + "/" + engine, for example "39111/1", valid
     * until the ISO date three days from today; the write is made while holding the server
     * object's lock.
     */
    static void follow(AppServer server, String device, String name, String number, String engine) {
        AppServer.Followed f = new AppServer.Followed();
        f.name = name;
        f.number = number;
        f.engine = engine;
        f.until = LocalDate.now().plusDays(3).toString();
        synchronized (server) {
            server.device(device).numbers.put(number + "/" + engine, f);
        }
    }

    /**
     * RecyclerView creates and binds view holders only after measure and layout; the fixed
     * 480x1600 size is tall enough for every row these tests read, so row() finds them.
     */
    static RecyclerView laidOut(Dashboard d, int id) {
        RecyclerView list = d.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
     * throws a NullPointerException unless laidOut ran first.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theFollowedNumbersShowWithStateTimesAndPicture() throws Exception {
        AppServer server = Host.server();
        Dashboard d = Host.dashboard().get();
        String id = Dashboard.deviceXOR;
        String today = LocalDate.now().toString();
        follow(server, id, "Anna", "39111", "1");
        follow(server, id, "Bruno", "39222", "2");
        // Anna's session has an end time and Bruno's has none, which the rows below show as
        // offline and online.
        server.feedSession(id, "39111", "1", today, "08:00:00", "08:30:00");
        server.feedSession(id, "39222", "2", today, "09:00:00", null);
        // An 8x8 opaque red PNG becomes Anna's picture, so the pixel read back from her row at
        // (4,4) must be exactly 0xFFFF0000.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.addPicture(id, "39111", "1", png.toByteArray());
        // The popup is HTML, and the dialog is expected to show it with the tags stripped, as "New
        // pictures".
        server.device(id).picturesPopup = "New <b>pictures</b>";

        ListFragment.reload();
        // The list shows three items: the two followed numbers and a closing footer row.
        Host.idleUntil(() -> ((RecyclerView) d.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);
        assertEquals("New pictures", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        RecyclerView list = laidOut(d, R.id.recycler_view);
        View anna = row(list, 0), bruno = row(list, 1), end = row(list, 2);
        assertEquals("Anna", text(anna, R.id.name));
        assertEquals("offline", text(anna, R.id.state));
        assertTrue(text(anna, R.id.last).startsWith("08:30:00"));
        assertEquals(View.VISIBLE, anna.findViewById(R.id.engine1).getVisibility());
        assertEquals(View.GONE, anna.findViewById(R.id.engine2).getVisibility());
        Bitmap shown = ((BitmapDrawable) ((ImageView) anna.findViewById(R.id.profileImage)).getDrawable()).getBitmap();
        assertEquals(0xFFFF0000, shown.getPixel(4, 4));
        assertEquals("online", text(bruno, R.id.state));
        assertEquals(View.VISIBLE, bruno.findViewById(R.id.engine2).getVisibility());
        Bitmap none = ((BitmapDrawable) ((ImageView) bruno.findViewById(R.id.profileImage)).getDrawable()).getBitmap();
        // Bruno has no picture, so the image shown for him must not be the red one at a pixel near
        // its top centre.
        assertNotEquals(0xFFFF0000, none.getPixel(none.getWidth() / 2, none.getHeight() / 4));
        // The footer row hides its divider and shows the count of followed numbers, which is 2
        // here.
        assertEquals(View.GONE, end.findViewById(R.id.llistline).getVisibility());
        assertEquals("Numbers followed: 2", text(end, R.id.tvlistlastline));

        // A tap on a row is expected to move the pager to page 1 and fill Dashboard.selection with
        // that row's number, its engine and today's date.
        bruno.performClick();
        assertEquals(1, Dashboard.viewPager.getCurrentItem());
        assertEquals("39222", Dashboard.selection.number);
        assertEquals("2", Dashboard.selection.engine);
        assertEquals(today, Dashboard.selection.date);
    }

    /**
     * The first confirm, with only a name filled in, must give the sfillall toast and leave the
     * dialog open. The second, with "333 1234" and rbGTG, must be stored as "393331234/2" (the
     * space dropped, 39 put in front, engine 2) and lower the credits from 3 to 2.
     */
    @Test
    public void aNumberAddedThroughTheDialogShowsAndCostsACredit() throws Exception {
        AppServer server = Host.server();
        Dashboard d = Host.dashboard().get();
        String id = Dashboard.deviceXOR;
        synchronized (server) {
            server.device(id).credits = 3;
        }
        d.findViewById(R.id.btAdd).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextTextPersonName)).setText("Carla");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(d.getString(R.string.sfillall), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.editTextTextPersonPhone)).setText("333 1234");
        dialog.findViewById(R.id.rbGTG).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before idleUntil starts polling; the list then holds
        // Carla's row and the footer.
        shadowOf(Looper.getMainLooper()).idle();
        Host.idleUntil(() -> ((RecyclerView) d.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        assertEquals("2", Dashboard.credits);
        assertTrue(server.device(id).numbers.containsKey("393331234/2"));
        assertEquals("Carla", text(row(laidOut(d, R.id.recycler_view), 0), R.id.name));
    }
}
