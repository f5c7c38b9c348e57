/*
 * Tests the day tab, tab 1, which opens when a followed number is clicked in the list. The tests
 * cover its session rows, the graph marks, date navigation, deletion, and extending a number
 * through the buy screen. Numbers are followed and sessions fed straight into AppServer through
 * the NumbersTabTest helpers. ListFragment.reload and Host.idleUntil then wait for the app to
 * fetch them before the views are read.
 */
package com.callanex.zee2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DayTabTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Item count of the RecyclerView's adapter; the waits poll it until the fetched data has
     * arrived.
     */
    private static int count(Dashboard d, int id) {
        return ((RecyclerView) d.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void aChosenNumbersDayShowsAsRowsAndGraphAndItCanBeDeleted() throws Exception {
        AppServer server = Host.server();
        Dashboard d = Host.dashboard().get();
        String id = Dashboard.deviceXOR;
        String today = LocalDate.now().toString(), yesterday = LocalDate.now().minusDays(1).toString();
        NumbersTabTest.follow(server, id, "Anna", "39111", "1");
        // Today gets a closed session from 00:10 to 00:20 and an open one from 00:30, and
        // yesterday gets one from 22:00 to 23:00; today's list counts 3 items: two sessions and a
        // total row.
        server.feedSession(id, "39111", "1", today, "00:10:00", "00:20:00");
        server.feedSession(id, "39111", "1", today, "00:30:00", null);
        server.feedSession(id, "39111", "1", yesterday, "22:00:00", "23:00:00");

        ListFragment.reload();
        // Waits until the list shows two items with one followed number, then clicks the first.
        Host.idleUntil(() -> count(d, R.id.recycler_view) == 2);
        NumbersTabTest.row(NumbersTabTest.laidOut(d, R.id.recycler_view), 0).performClick();
        assertEquals(1, Dashboard.viewPager.getCurrentItem());
        Host.idleUntil(() -> count(d, R.id.ress) == 3);
        assertEquals("Anna", ((TextView) d.findViewById(R.id.textView2)).getText().toString());
        assertEquals("Anna", UserFragment.tvUsernameHidden.getText().toString());
        RecyclerView rows = NumbersTabTest.laidOut(d, R.id.ress);
        View first = NumbersTabTest.row(rows, 0), online = NumbersTabTest.row(rows, 1), end = NumbersTabTest.row(rows, 2);
        assertEquals("1)", text(first, R.id.ulNumber));
        assertEquals("00:10:00 - 00:20:00", text(first, R.id.times));
        // The duration column holds the session length: 00:20:00 minus 00:10:00 gives 00:10:00.
        assertEquals("00:10:00", text(first, R.id.duration));
        // An open session shows "online" in red instead of a length.
        assertEquals("online", text(online, R.id.duration));
        assertEquals(Color.RED, ((TextView) online.findViewById(R.id.duration)).getCurrentTextColor());
        // The last row hides the session line and shows the day's total instead.
        assertEquals(View.GONE, end.findViewById(R.id.luserline).getVisibility());
        assertTrue(text(end, R.id.tvuserlastline).startsWith("Total online: "));

        // The marks match 5-minute slots: 00:10 to 00:20 marks slots 2 to 4, slot 5 (00:25) stays
        // clear, and the open session from 00:30 marks from slot 6 onward.
        boolean[] marked = ((GraphCustomView) d.findViewById(R.id.cvGraph)).online;
        assertFalse(marked[1]);
        assertTrue(marked[2] && marked[3] && marked[4]);
        assertFalse(marked[5]);
        assertTrue(marked[6] && marked[7]);

        d.findViewById(R.id.btDatePrev).performClick();
        assertEquals(yesterday, ((TextView) d.findViewById(R.id.btDate)).getText().toString());
        Host.idleUntil(() -> count(d, R.id.ress) == 2);
        assertEquals("22:00:00 - 23:00:00", text(NumbersTabTest.row(NumbersTabTest.laidOut(d, R.id.ress), 0), R.id.times));
        marked = ((GraphCustomView) d.findViewById(R.id.cvGraph)).online;
        assertFalse(marked[3]);
        // 22:00 is slot 22·12 = 264 and 23:00 is slot 276, with both ends marked; slot 277 stays
        // clear, and today's slot 3 is no longer marked.
        assertTrue(marked[264] && marked[276]);
        assertFalse(marked[277]);

        d.findViewById(R.id.btDateImg).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 1 is February; the date then shows as
        // 2024-02-29.
        picker.updateDate(2024, 1, 29);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-02-29", ((TextView) d.findViewById(R.id.btDate)).getText().toString());
        // A day with no sessions still lists one item.
        Host.idleUntil(() -> count(d, R.id.ress) == 1);

        // Confirming the delete returns the pager to tab 0 and removes the number on the server,
        // after which the list shows one item.
        d.findViewById(R.id.btDelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Host.idleUntil(() -> Dashboard.viewPager.getCurrentItem() == 0 && count(d, R.id.recycler_view) == 1);
        assertTrue(server.device(id).numbers.isEmpty());
    }

    @Test
    public void extendingSpendsCreditsOnTheSelectedNumberAndIsRefusedWithoutThem() throws Exception {
        AppServer server = Host.server();
        Dashboard d = Host.dashboard().get();
        String id = Dashboard.deviceXOR;
        NumbersTabTest.follow(server, id, "Anna", "39111", "1");
        // The number's end date on the server, under the key of the number and "1" joined by a
        // slash.
        String until = server.device(id).numbers.get("39111/1").until;
        synchronized (server) {
            server.device(id).credits = 8;
        }
        ListFragment.reload();
        Host.idleUntil(() -> count(d, R.id.recycler_view) == 2);
        NumbersTabTest.row(NumbersTabTest.laidOut(d, R.id.recycler_view), 0).performClick();
        d.findViewById(R.id.btExtend).performClick();
        AddDurationOrCredsActivity buy = Robolectric.buildActivity(AddDurationOrCredsActivity.class,
                shadowOf(d).getNextStartedActivity()).setup().get();

        // btAddd2 spends 7 of the 8 credits and moves the end date forward 7 days, leaving 8 − 7 =
        // 1 credit.
        buy.findViewById(R.id.btAddd2).performClick();
        Host.idleUntil(() -> "1".equals(Dashboard.credits));
        assertEquals(LocalDate.parse(until).plusDays(7).toString(), server.device(id).numbers.get("39111/1").until);
        assertEquals("You have 1 credit left", ((TextView) buy.findViewById(R.id.tvCreditsLeft0)).getText().toString());

        // With only 1 credit btAddd3 is refused: a dialog appears, and credits stay at 1 both in
        // the app and on the server.
        buy.findViewById(R.id.btAddd3).performClick();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("1", Dashboard.credits);
        assertEquals(1, server.device(id).credits);

        // btAddCredits starts PrivacyPolicyActivity with the "url" page.
        buy.findViewById(R.id.btAddCredits).performClick();
        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals("url", pay.getStringExtra("page"));
    }
}
