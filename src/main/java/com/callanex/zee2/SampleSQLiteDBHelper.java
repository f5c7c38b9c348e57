/*
 * Opens one shared SQLite database through a lazily created SQLiteOpenHelper singleton and defines
 * its schema. The person table holds name, number, host, engine, a show flag and an image blob,
 * and the oids table holds text results. Callers get the helper from getInstance, and any version
 * change wipes and rebuilds both tables.
 */
package com.callanex.zee2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SampleSQLiteDBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "images_database";
    /**
     * Raising this number triggers onUpgrade, which discards all stored rows.
     */
    private static final int DATABASE_VERSION = 3;

    public static final String PERSON_TABLE_NAME = "person";

    /**
     * _id is the key column name that Android's CursorAdapter expects.
     */
    public static final String PERSON_COLUMN_ID = "_id";
    public static final String PERSON_COLUMN_NAME = "name";
    public static final String PERSON_COLUMN_NUM = "number";
    public static final String PERSON_COLUMN_HOST = "host";
    public static final String PERSON_COLUMN_ENGINE = "engine";
    public static final String PERSON_COLUMN_SHOW = "show";
    public static final String PERSON_COLUMN_IMAGE = "image";

    public static final String OID_TABLE_NAME = "oids";
    public static final String OID_COLUMN_ID = "_id";
    public static final String OID_COLUMN_RESULT = "result";

    //----------------------------------------

    private static SampleSQLiteDBHelper mInstance;

    //----------------------------------------

    private SampleSQLiteDBHelper( Context context ){
        super( context, DATABASE_NAME, null, DATABASE_VERSION );
    }

    /**
     * mInstance stays set, so a later getInstance returns this same helper, and it reopens the
     * database on its next getReadableDatabase or getWritableDatabase call.
     */
    public static void Close() {
        if( mInstance != null )
            mInstance.close();
    }

    /**
     * The first call builds the helper and every later call returns that same one, whatever
     * context is passed.
     */
    public static SampleSQLiteDBHelper getInstance( Context ctx ) {

        // Use the application context, which will ensure that you
        // don't accidentally leak an Activity's context.

        if (mInstance == null)
            mInstance = new SampleSQLiteDBHelper(ctx.getApplicationContext());

        return mInstance;
    }
    //----------------------------------------

    @Override
    public void onCreate( SQLiteDatabase db ) {
        // AUTOINCREMENT keeps ids from being reused after deletes, and show becomes 1 when an
        // insert leaves it out.
        db.execSQL("CREATE TABLE "+ PERSON_TABLE_NAME
                +" ("+ PERSON_COLUMN_ID +" INTEGER PRIMARY KEY AUTOINCREMENT"
                +", "+ PERSON_COLUMN_NAME +" TEXT "
                +", "+ PERSON_COLUMN_NUM +" TEXT "
                +", "+ PERSON_COLUMN_HOST +" TEXT "
                +", "+ PERSON_COLUMN_ENGINE +" TEXT "
                +", "+ PERSON_COLUMN_SHOW +" INTEGER DEFAULT 1 "
                +", "+ PERSON_COLUMN_IMAGE +" BLOB)"
        );

        // oids table

        db.execSQL("CREATE TABLE " + OID_TABLE_NAME
                + " ("    + OID_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                + ", "    + OID_COLUMN_RESULT + " TEXT)"
        );
    }

    @Override
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {

        // The drops must come before onCreate, because its CREATE TABLE has no IF NOT EXISTS and
        // would fail on a table that already exists.
        db.execSQL( "DROP TABLE IF EXISTS "+ PERSON_TABLE_NAME );
        db.execSQL( "DROP TABLE IF EXISTS "+ OID_TABLE_NAME );
        onCreate( db );
    }
}
