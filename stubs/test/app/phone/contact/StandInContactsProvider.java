/*
 * Stands in for the phone's contacts provider (authority com.android.contacts), which Robolectric
 * does not have: every query (the app asks for phone rows) answers its rows as display name and
 * number. install() registers it with the given name, number pairs.
 */
package app.phone.contact;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

public class StandInContactsProvider extends ContentProvider {

    public String[] rows = {};

    public static StandInContactsProvider install(String... nameNumberPairs) {
        StandInContactsProvider provider = Robolectric.setupContentProvider(StandInContactsProvider.class, ContactsContract.AUTHORITY);
        provider.rows = nameNumberPairs;
        return provider;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Unlike Android's contacts provider, every query ignores its uri, projection, selection
        // and sort order and answers all rows as display name and number.
        MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER});
        for (int i = 0; i + 1 < rows.length; i += 2) {
            cursor.addRow(new Object[]{rows[i], rows[i + 1]});
        }
        return cursor;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
