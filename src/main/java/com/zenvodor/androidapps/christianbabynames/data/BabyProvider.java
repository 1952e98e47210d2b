/*
 * Serves the BABY table through the content resolver, with BabyDbHelper creating the database on
 * first access. The matcher maps the baby path to the whole table (100) and baby/<number> to one
 * row (CODE_BABY_ID). query answers only the table form and tags its cursor with the URI; update
 * answers only the row form and sends a change notification for that URI, so cursors watching the
 * baby URI can reload.
 */
package com.zenvodor.androidapps.christianbabynames.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class BabyProvider extends ContentProvider {
    private BabyDbHelper dbHelper;
    private  static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final int CODE_BABY_ID = 101;

    static {

        uriMatcher.addURI("com.zenvodor.androidapps.christianbabynames", "baby", 100);
        uriMatcher.addURI("com.zenvodor.androidapps.christianbabynames", "baby/#", CODE_BABY_ID);
    }
    @Override
    public int delete(Uri uri, String whereClause, String[] whereArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;

    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }


    @Override
    public boolean onCreate() {
        dbHelper = new BabyDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
       SQLiteDatabase db = dbHelper.getReadableDatabase();
       Cursor data = null;
       int pathMatcher = uriMatcher.match(uri);
        switch (pathMatcher) {
            case 100: {
                // The fixed five-column list replaces the caller's projection, and no sort order
                // is applied.
                data = db.query("BABY", new String[]{BabyContract.BabyEntry._ID,"NAME",
                        "MEANING","GENDER","SHORLISTED"},
                        selection,selectionArgs,
                        null,
                        null,
                        null);

                // Registering the URI lets this cursor's observers hear the notifyChange that
                // update sends.
                data.setNotificationUri(getContext().getContentResolver(),uri);
                break;
            }
            default:
                break;
        }

        // Null for any URI other than the table form.
        return  data;
    }

    @Override
    public int update(Uri uri, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int pathMatcher = uriMatcher.match(uri);
        int rows = -1;
        switch (pathMatcher) {
            case CODE_BABY_ID:{
                // The row is chosen by the id parsed from the URI's last segment, so baby/42
                // updates _id 42; the caller's whereClause and whereArgs are not used.
                rows = db.update("BABY",values,BabyContract.BabyEntry._ID+"=?",
                        new String[]{String.valueOf(ContentUris.parseId(uri))});
                getContext().getContentResolver().notifyChange(uri,null);
                break;
            }
            default:
                break;
        }
        // -1 marks a URI that is not the single-row form; otherwise this is the count of updated
        // rows.
        return rows;
    }


}
