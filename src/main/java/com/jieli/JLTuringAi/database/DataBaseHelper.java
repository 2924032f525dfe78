/*
 * Opens the ai_mate.db SQLite file, version 1 unless a caller passes another, and makes sure the
 * alarm table exists.
 */
package com.jieli.JLTuringAi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public DataBaseHelper(Context context) {
        this(context, 1);
    }

    public DataBaseHelper(Context context, int version) {
        super(context, "ai_mate.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBConstant.CREATE_ALARM_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the alarm table with all its rows and then recreates it empty.
        db.execSQL(DBConstant.DROP_TABLE +
                DBConstant.TAB_ALARM_NAME);
        onCreate(db);
    }

    /**
     * The other alarm store may have created ai_mate.db first, without this store's table.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        // Runs on every open. CREATE TABLE IF NOT EXISTS makes this a no-op when the table is
        // already there.
        onCreate(db);
    }
}
