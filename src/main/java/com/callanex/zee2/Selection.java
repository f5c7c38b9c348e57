/*
 * Holds the currently chosen contact (user, number, display name, engine, date and state), with
 * defaults until set is called. isSet reports whether every field except state is filled.
 * isDifferent lets callers detect a change of number, date or engine. Dates are kept as yyyy-MM-dd
 * text and become today's date when Joda-Time cannot parse them.
 */
package com.callanex.zee2;

import app.logging.LogRouter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class Selection {

    static final String TAG = "Selection";

    public String user;
    public String number;
    public String tgprintname;
    public String date;
    public String state;
    public String engine;

    public Selection() {
        LogRouter.logWarn();
        user = "...";
        number = "";
        tgprintname = "";
        engine = "0";
        // The default locale can format digits that LocalDate.parse rejects; the check below then
        // rebuilds today's date with English digits.
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format( new Date());
        state = "undef";

        try {
            // The printed text is discarded; the call is only there so that a bad date makes parse
            // throw.
            DateTimeFormat.shortDate().print( LocalDate.parse(date) );
        } catch (IllegalArgumentException e) {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH ).format( new Date());
            LogRouter.logDebug();
        }

    }

    public boolean isDifferent(String number, String tgname, String engine, String date ) {
        // A null argument counts as different, since equals(null) is false.
        return    !this.number.equals( number )
                || !this.date.equals( date )
                || !this.engine.equals( engine );
    }

    public boolean isSet() {
        if(    this.number == null
                || this.date == null
                || this.user == null
                || this.tgprintname == null
                || this.engine == null )
            return false;

        // state is not checked, and the "..." default user counts as set.
        return !(    this.user.equals( "" )
                  || this.date.equals( "" )
                  || this.number.equals( "" )
                  || this.tgprintname.equals( "" )
                  || this.engine.equals( "" ) );
    }

    //*******************************************************/

    public void set( String user, String number, String tgprintname, String engine, String state, String date ) {

        LogRouter.logWarn();
        // The "(select user)" placeholder is stored as empty, so isSet returns false until a real
        // user is chosen.
        this.user  = user.equals("(select user)") ? "" : user;
        this.tgprintname = tgprintname;
        this.engine = engine;
        this.number = number;
        this.state = state;

        try {
            DateTimeFormat.shortDate().print( LocalDate.parse( date ) );
        } catch( IllegalArgumentException e ) {

            // Only the parameter is replaced, so an unparseable date, such as an empty string,
            // becomes today's date before it is stored below.
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH ).format( new Date());
            LogRouter.logDebug();
        }

        this.date = date;
    }
}
