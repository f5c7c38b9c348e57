/*
 * Shows one server-hosted page in a WebView. The "page" intent extra picks the page: terms and
 * policy (the default), the FAQ, a message by id, or an address the caller supplies. Every address
 * carries the device locale, Dashboard.deviceXOR and Dashboard.theme as query parameters. The
 * title goes into the action bar, and without a connection the activity closes before the WebView
 * is touched. A load error replaces the page with a short error text, and
 * AboutFragment.waitingBar(false) is called on every exit path.
 */
package com.callanex.zee2;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.logging.LogRouter;

import java.util.Locale;

/*****************************************************************************/
/* STATIC INFOS: TERMS & POLICY, FAQ, INFO MESSAGES                          */
/*****************************************************************************/

public class PrivacyPolicyActivity extends AppCompatActivity {

    WebView web;

    @Override
    public void onCreate( Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        LogRouter.logWarn();

        // These defaults cover a launch with no extras: showPage stays "terms" and falls to the
        // default case.
        String showPage = "terms";
        String url = "";
        String theTitle = "";
        String msgid = "0";

        Bundle b = getIntent().getExtras();

        if( b != null )
            showPage = b.getString( "page", "terms" );

        // The "url" and "msg" cases read b without a null check. That holds because showPage can
        // only differ from "terms" when b was non-null. Any unrecognised value also lands on the
        // terms page.
        switch( showPage ) {

            case "faq":
                theTitle = getString( R.string.frequentlyAskedQuestions );
                // toLanguageTag gives a BCP 47 tag, so a German locale for Austria yields
                // lang=de-AT.
                url ="https://portal.example/WhatsZee"+"/FAQ.php?lang="+  Locale.getDefault().toLanguageTag()
                        + "&customer="  + Dashboard.deviceXOR
                        + "&theme=" + Dashboard.theme;
                break;

            case "url":
                // provides the URL to call it
                theTitle = b.getString( "title", "URL" );
                url = b.getString( "surl", "portal.example/WhatsZee/terms_policy.php" );
                url = "https://"+ url + "?lang=" + Locale.getDefault().toLanguageTag()
                        + "&customer=" + Dashboard.deviceXOR
                        + "&theme=" + Dashboard.theme;
                break;
            case "msg":

                theTitle = b.getString( "title", getString( R.string.smessage ) );
                msgid = b.getString( "msgid", "0");
                // msgid stays "0" when the extra is missing.
                url ="https://portal.example/WhatsZee"+"/showMessage.php?lang="+  Locale.getDefault().toLanguageTag()
                        + "&customer="  + Dashboard.deviceXOR
                        + "&msgid=" + msgid
                        + "&theme=" + Dashboard.theme;
                break;

            default:
                theTitle = getString(R.string.termspolicy);
                url ="https://portal.example/WhatsZee"+"/terms_policy.php?lang="+  Locale.getDefault().toLanguageTag()
                        + "&customer="  + Dashboard.deviceXOR
                        + "&theme=" + Dashboard.theme;
                break;
        };

        ActionBar abar = getSupportActionBar();
        if( abar != null ) {
            // The title is wrapped in a font tag so it shows near-white on the bar.
            abar.setTitle( Html.fromHtml("<font color='#FDFDFD'>" + theTitle + "</font>"));
            abar.setHomeAsUpIndicator( R.drawable.ic_baseline_arrow_white_24);
            abar.setDisplayHomeAsUpEnabled(true);
        }

        // shows NO connection from caller

        if ( !DetectConnection.checkInternetConnection( this ) ) {
            MyToast.showToast( getString(R.string.scheckdataconn), getBaseContext() );
            // finish() only schedules the close, so the return below is still needed to skip the
            // WebView setup.
            finish();
            AboutFragment.waitingBar( false );
            return;
        }

        //----------------------

        web = findViewById( R.id.webViewPP );
        web.setVerticalScrollBarEnabled( true );

        // Clearing cache and history makes each opening fetch the page afresh, with no earlier
        // page to go back to.
        web.clearCache( true );
        web.clearHistory();
        web.getSettings().setJavaScriptEnabled( true );
        web.setLayerType( View.LAYER_TYPE_HARDWARE, null );
        web.setWebViewClient( new WebViewClient() {
            @Override
            public void onReceivedError( WebView view, int errorCode, String description, String failingUrl ) {

                LogRouter.logInfo();
                AboutFragment.waitingBar( false );
                // loadData swaps the failed page for a one-line error text built from the
                // WebView's own description.
                view.loadData(
                        "<html><body>Error " + description + "</body></html>",
                        "text/html", "UTF-8"
                );
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {

                // Redirect to deprecated method, so you can use it in all SDK versions; only the
                // page itself failing replaces it, not an image or script of it
                if (req.isForMainFrame())
                    onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString() );
                AboutFragment.waitingBar( false );
            }

        });

        LogRouter.logWarn();
        web.loadUrl( url );
        // This runs as soon as loading starts, not when the page has finished.
        AboutFragment.waitingBar( false );
    }
}
