/*
 * Shows the app version and turns off logging by clearing the LogRouter trees. A background thread
 * then looks up the country and base API address, starts Dashboard with them as extras, and
 * finishes the splash.
 */
package com.callanex.zee2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.logging.LogRouter;

import java.util.ArrayList;

public class Splash extends AppCompatActivity {

    @Override
    public void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_splash );

        ((TextView)findViewById( R.id.appVersion ))
                .setText( getString(R.string.sversion)+"1.5.1512" );

        // Clearing the list and swapping in EMPTY_TREES under the list's lock keeps both changes
        // together for any code that locks the same list.
        ArrayList trees = LogRouter.plantedTrees;
        synchronized( trees ) {
            trees.clear();
            LogRouter.activeTrees = LogRouter.EMPTY_TREES;
        }

        // The lookups run off the main thread. Any exception is swallowed, and the splash screen
        // then stays open.
        new Thread() {
            @Override
            public void run() {

                try {

                    String countryEN = Utils.getCountry();
                    String api = Utils.getBaseAPI( countryEN );
                    Intent intent = new Intent( Splash.this, Dashboard.class );

                    intent.putExtra( "country",countryEN );
                    intent.putExtra( "baseapi",api );

                    // SINGLE_TOP with CLEAR_TOP reuses a running Dashboard and closes anything
                    // above it instead of stacking a new one.
                    intent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    LogRouter.logWarn();

                    sleep(100);

                    startActivity( intent );
                    finish();
                } catch (Exception ignored) {
                }
            }
        }.start();

        try {
            Thread.sleep(100);
        } catch (Exception ignored) {}
    }
}
