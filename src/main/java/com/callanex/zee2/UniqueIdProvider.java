/*
 * Exposes the stored device id to other components through a content provider whose only working
 * operation is query. Every query ignores its URI, projection, selection and sort order. It
 * returns one row with a single deviceXor column read from the default shared preferences. Insert,
 * update, delete and getType do nothing.
 */
package com.callanex.zee2;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import android.preference.PreferenceManager;

import app.logging.LogRouter;

public class UniqueIdProvider extends ContentProvider {

    @Override
    public boolean onCreate( ) {

        LogRouter.logWarn();
        // Returning true tells the system the provider loaded.
        return true;
    }

    @Override
    public String getType( Uri uri ) {
        return null;
    }

    @Override
    public Uri insert( Uri uri, ContentValues values ) {
        return null;
    }

    @Override
    public int delete( Uri uri, String selection, String[] selectionArgs ) {
        return 0;
    }

    @Override
    public Cursor query( Uri uri, String[] projection,
                         String selection, String[] selectionArgs, String sortOrder ) {

        final SharedPreferences sp = getContext().getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName( getContext() ), Context.MODE_PRIVATE);
        // The row holds null when no id has been stored yet.
        String deviceXOR = sp.getString( "deviceXor", null );
        LogRouter.logWarn();

        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"deviceXor"});

        matrixCursor.addRow(new Object[]{deviceXOR});

        return matrixCursor;
    }

    @Override
    public int update( Uri uri, ContentValues values, String selection, String[] selectionArgs ) {
        return 0;
    }
}
