/*
 * Robolectric tests for the About tab of Dashboard and for PrivacyPolicyActivity, the web page
 * screen that the tab opens. A test first changes the device record on AppServer, then makes the
 * app call the server and waits with Host.idleUntil before reading views. The helpers read a
 * TextView's text, start a page from an intent captured after a click, and read the URL that the
 * page's WebView was asked to load. failLoading hands the page's WebViewClient an error the way a
 * WebView would.
 */
package com.callanex.zee2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Returns the text of the TextView with this id as a String; it throws ClassCastException if
     * that view is not a TextView.
     */
    private static String text(Dashboard d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * setup runs the activity through create, start and resume, so its WebView has already been
     * asked to load its page when this returns.
     */
    private static PrivacyPolicyActivity page(Intent intent) {
        return Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
    }

    private static String loaded(PrivacyPolicyActivity activity) {
        // The WebView shadow records the last loadUrl argument instead of fetching it, so tests
        // check the built URL without any network.
        return shadowOf((WebView) activity.findViewById(R.id.webViewPP)).getLastLoadedUrl();
    }

    /** Reports to the page's WebViewClient that loading url failed, as the WebView does. */
    private static void failLoading(WebView web, String url, boolean mainFrame) {
        // A request that carries only the values onReceivedError may read; mainFrame tells the
        // client whether the page itself failed or only a sub-resource of it.
        WebResourceRequest req = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // Calls the client that the activity set on the WebView directly, because the shadow never
        // loads anything and so never reports errors itself.
        shadowOf(web).getWebViewClient().onReceivedError(web, req, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
    }

    @Test
    public void theAboutTabShowsItsTextsAndOpensTheFaqAndTerms() throws Exception {
        AppServer server = Host.server();
        // Clears the static review flags so that the later wait passes only after the server's
        // reply has set reviewEnabled again.
        Dashboard.reviewed = false;
        Dashboard.reviewEnabled = false;
        Dashboard d = Host.dashboard().get();
        // Edits the device record while holding the server's monitor, as the other tests do
        // whenever they touch device records.
        synchronized (server) {
            server.device(Dashboard.deviceXOR).email = "me@mail.example";
            server.device(Dashboard.deviceXOR).reviewEnabled = true;
        }
        // Registering a token makes the app call the server, and that reply carries the e-mail and
        // the review flag; the wait needs reviewEnabled set and dataChanged equal to -1.
        MyFirebaseMessagingService.sendRegistrationToServer("t", d);
        Host.idleUntil(() -> Dashboard.reviewEnabled && Dashboard.dataChanged == -1);
        // Index 3 is the ViewPager's fourth page, which holds the About tab.
        Dashboard.viewPager.setCurrentItem(3);
        assertEquals("Version 1.5.1512", text(d, R.id.tvVer));
        assertEquals("Your e-mail: me@mail.example", text(d, R.id.tvCustomerEmail));
        assertEquals("support@portal.example", text(d, R.id.tvAppEmail));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tvAppReview1).getVisibility());

        // The progress bar must be visible right after the click and gone once the started page
        // has been built, so these asserts depend on their order.
        d.findViewById(R.id.tvFAQ1).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.pBarAbout).getVisibility());
        // getNextStartedActivity removes the intent it returns, so each click's launch is read
        // once and the next call sees the next launch.
        PrivacyPolicyActivity faq = page(shadowOf(d).getNextStartedActivity());
        assertTrue(loaded(faq), loaded(faq).contains("/FAQ.php?lang="));
        // The customer parameter must be the device id held in Dashboard.deviceXOR.
        assertTrue(loaded(faq).contains("&customer=" + Dashboard.deviceXOR + "&theme="));
        assertEquals(View.GONE, d.findViewById(R.id.pBarAbout).getVisibility());

        d.findViewById(R.id.tvTerms).performClick();
        assertTrue(loaded(page(shadowOf(d).getNextStartedActivity())).contains("/terms_policy.php?lang="));

        d.findViewById(R.id.tvAppReview2).performClick();
        // The review link is checked only by whether it ends with the app's package id.
        assertTrue(shadowOf(d).getNextStartedActivity().getData().toString().endsWith("id=com.callanex.zee2"));
    }

    @Test
    public void urlAndMessagePagesAndNoConnection() {
        Context app = RuntimeEnvironment.getApplication();
        Intent url = new Intent(app, PrivacyPolicyActivity.class).putExtra("page", "url").putExtra("surl", "site.example/pay.php");
        PrivacyPolicyActivity pay = page(url);
        assertTrue(loaded(pay).startsWith("https://site.example/pay.php?lang="));
        WebView web = pay.findViewById(R.id.webViewPP);
        // A failure of a sub-resource, not of the main frame, leaves the page as it was, so no
        // replacement HTML is loaded.
        failLoading(web, "https://cdn.example/logo.png", false);
        assertNull(shadowOf(web).getLastLoadData());
        // A main-frame failure replaces the page with HTML that holds the error description.
        failLoading(web, loaded(pay), true);
        assertEquals("<html><body>Error net::ERR_NAME_NOT_RESOLVED</body></html>", shadowOf(web).getLastLoadData().data);
        Intent msg = new Intent(app, PrivacyPolicyActivity.class).putExtra("page", "msg").putExtra("msgid", "42");
        // page(msg) runs twice and builds two activities; each must load showMessage.php with the
        // msgid taken from the extra.
        assertTrue(loaded(page(msg)).contains("/showMessage.php?lang=") && loaded(page(msg)).contains("&msgid=42&"));

        // With no active network the page finishes at once and shows the scheckdataconn toast
        // instead of loading.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PrivacyPolicyActivity down = page(new Intent(app, PrivacyPolicyActivity.class).putExtra("page", "faq"));
        assertTrue(down.isFinishing());
        assertEquals(app.getString(R.string.scheckdataconn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentReachesTheServerWithTheDeviceId() throws Exception {
        AppServer server = Host.server();
        Dashboard d = Host.dashboard().get();
        Dashboard.viewPager.setCurrentItem(3);
        d.findViewById(R.id.tvComments).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etComments)).setText("Nice app");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click on the main looper before the test polls the server.
        shadowOf(Looper.getMainLooper()).idle();
        String id = Dashboard.deviceXOR;
        // The server keeps the comment with the app's version number added in brackets, here "Nice
        // app [1512]".
        Host.idleUntil(() -> server.device(id).comments.contains("Nice app [1512]"));
    }
}
