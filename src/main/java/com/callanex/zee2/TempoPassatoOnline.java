/*
 * Keeps a per-minute online map of one day, 1440 flags. feed fills it from "start - end" time
 * ranges, and wasOnline queries it over a scaled slot of minutes. feed only ever sets flags, so
 * ranges accumulate.
 */
package com.callanex.zee2;

import app.logging.LogRouter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TempoPassatoOnline {

    final static String TAG = "TempoPassatoOnline";

    private boolean[] onTimes = new boolean[24*60];

    public void feed( String timeRange ) {

        int start = 0;
        int end = 0;

        try {
            String sStart = timeRange.split( "-" )[ 0 ].trim();
            // Seconds are ignored: "08:15:40" becomes minute 8*60+15 = 495.
            start =  (Integer.parseInt( sStart.split( ":" )[ 0 ] )*60)
                    +Integer.parseInt( sStart.split( ":" ) [ 1 ]
            );

            String sEnd = timeRange.split( "-" )[ 1 ].trim();

            // An end of midnight means the range runs to the end of the day. An end of "..." means
            // it is still running, so the current time is used.
            if( sEnd.equals( "00:00:00" ) )
                sEnd = "23:59:59";

            // means last when alive

            else if( sEnd.equals( "..." ) )
                sEnd = new SimpleDateFormat( "HH:mm:ss" ).format( new Date() );

            end = (Integer.parseInt( sEnd.split( ":" )[     0] )*60)
                    +Integer.parseInt( sEnd.split( ":" ) [  1] )
            ;
            // Marking start first keeps at least one minute for a range whose end comes before its
            // start, such as "23:58:00 - 00:01:00". The loop then does nothing.
            onTimes[ start ] = true;
            // Both ends are inclusive, so "08:15:00 - 08:17:30" marks minutes 495, 496 and 497.
            for( int i = start; i <= end; i++ )
                onTimes[ i ] = true;

        } catch( NumberFormatException e ) {
            LogRouter.logWarn();
        }
    }

    public void show() {

        for( int i = 0; i < 24*60; i++ )
            if( onTimes[ i ] ) {

            }
    }

    /**
     * Checks whether any minute of the slot scaled by minutesSpread was marked online.
     *
     * @param currentMinute: int
     * @param minutesSpread: scale of the slot
     */

    public boolean wasOnline( int currentMinute, float minutesSpread ) {

        // For minute 3 with spread 25, the slot starts at 100*3/25 = 12, and the loop covers
        // 100/25 = 4 flags, 12 to 15.
        int idx = (int)(100*currentMinute/minutesSpread);
        boolean state = false;

        for( int i = 0; i <100.0F/minutesSpread; i++ ) {

            if( idx+i >= onTimes.length ) {
                // Running past minute 1439 before any marked flag is found reports offline.
                return false;
            } else if( onTimes[ idx+i ] ) {

                state = true;
                break;
            }
        }
        return state?state:onTimes[ idx ];
    }
}
