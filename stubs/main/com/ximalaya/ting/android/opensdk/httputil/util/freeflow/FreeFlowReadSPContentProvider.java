/*
 * Stand-in for the Ximalaya open SDK's provider that lets other processes read the free-flow
 * preferences (not served by any registry). It answers FreeFlowDataUtil's query
 * ("type=?&name=?" with type "int" or "string") with one row in column "cursor_value", read from
 * SharedPreferencesUtil; nothing else is served. Other processes reach it only when the manifest
 * declares it under AUTHORITY.
 */
package com.ximalaya.ting.android.opensdk.httputil.util.freeflow;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;

public class FreeFlowReadSPContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.ximalaya.ting.android.freeflow.sp";
    public static final Uri freeFlowUri = Uri.parse("content://" + AUTHORITY + "/freeflow");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (getContext() == null || selectionArgs == null || selectionArgs.length < 2) return null;
        String type = selectionArgs[0];
        String name = selectionArgs[1];
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance(getContext());
        MatrixCursor cursor = new MatrixCursor(new String[]{"cursor_value"});
        if ("int".equals(type)) {
            cursor.addRow(new Object[]{preferences.getInt(name, 0)});
        } else if ("string".equals(type)) {
            cursor.addRow(new Object[]{preferences.getString(name)});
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
