/*
 * Opens ai_mate.db, at version 1 by default, and makes sure the alarm table exists on create, on
 * upgrade and on every open. An upgrade drops the alarm table and rebuilds it empty, so stored
 * alarms are lost whenever the version rises.
 */
package com.jieli.ai.deepbrain.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ai_mate.db";

    public DataBaseHelper(Context context) {
        this(context, 1);
    }

    public DataBaseHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The statement uses IF NOT EXISTS, so running it again from onOpen leaves an existing
        // table and its rows alone.
        db.execSQL(DBConstant.CREATE_ALARM_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DBConstant.DROP_TABLE + DBConstant.TAB_ALARM_NAME);
        onCreate(db);
    }

    /**
     * The other alarm store may have created ai_mate.db first, without this store's table.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        onCreate(db);
    }
}
