/*
 * Defines the content URIs shared by the provider and its callers: the authority root and the baby
 * table URI, with BabyEntry adding _ID through BaseColumns.
 */
package com.zenvodor.androidapps.christianbabynames.data;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The contract class for Baby records
 */

public class BabyContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.zenvodor.androidapps.christianbabynames");

    public static class BabyEntry implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(BabyContract.CONTENT_URI, "baby");

    }
}
