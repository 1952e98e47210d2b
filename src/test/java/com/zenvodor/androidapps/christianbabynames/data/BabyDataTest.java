/*
 * Robolectric tests of the content provider at BabyContract.BabyEntry.CONTENT_URI, read through
 * the application's ContentResolver. One test checks the seeded rows: no header row, nothing
 * shortlisted, and three names with their meanings and gender codes 0, 1 and -1. The other checks
 * that an update on a row URI changes exactly that row, while an update on the table URI returns
 * -1 and a query on a row URI returns null.
 */
package com.zenvodor.androidapps.christianbabynames.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BabyDataTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Selection arguments are varargs, so a call without any passes an empty array.
     */
    private Cursor query(String selection, String... args) {
        return resolver.query(BabyContract.BabyEntry.CONTENT_URI, null, selection, args, null);
    }

    @Test
    public void seedingReadsTheBundledCsv() {
        // A row named "NAME" would be the CSV header read in as data.
        Cursor header = query("NAME=?", "NAME");
        assertEquals(0, header.getCount());
        Cursor shortlisted = query("SHORLISTED<>0");
        assertEquals(0, shortlisted.getCount());

        // The loop expects Caleb, Charity and Jordan in that order, although no sort order is
        // passed.
        Cursor cursor = query("NAME IN (?,?,?)", "Caleb", "Charity", "Jordan");
        assertEquals(3, cursor.getCount());
        String[][] expected = {{"Caleb", "Faithful", "0"}, {"Charity", "Love", "1"}, {"Jordan", "Flowing down", "-1"}};
        for (String[] row : expected) {
            cursor.moveToNext();
            assertEquals(row[0], cursor.getString(cursor.getColumnIndex("NAME")));
            assertEquals(row[1], cursor.getString(cursor.getColumnIndex("MEANING")));
            assertEquals(Integer.parseInt(row[2]), cursor.getInt(cursor.getColumnIndex("GENDER")));
        }
    }

    @Test
    public void providerUpdatesOneRowByIdOnly() {
        Cursor abel = query("NAME=?", "Abel");
        abel.moveToFirst();
        long id = abel.getLong(abel.getColumnIndex(BabyContract.BabyEntry._ID));
        ContentValues values = new ContentValues();
        values.put("SHORLISTED", 1);

        // The row id is appended as the last path segment.
        Uri row = Uri.withAppendedPath(BabyContract.BabyEntry.CONTENT_URI, String.valueOf(id));
        assertEquals(1, resolver.update(row, values, null, null));
        Cursor shortlisted = query("SHORLISTED=1");
        shortlisted.moveToFirst();
        assertEquals(1, shortlisted.getCount());
        assertEquals("Abel", shortlisted.getString(shortlisted.getColumnIndex("NAME")));

        // The provider is expected to reject an update on the whole table with -1 and to return no
        // cursor for a query on a single row.
        assertEquals(-1, resolver.update(BabyContract.BabyEntry.CONTENT_URI, values, null, null));
        assertNull(resolver.query(row, null, null, null, null));
    }
}
