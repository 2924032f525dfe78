/*
 * Wraps the alarm table in one shared instance that opens a writable database when built and keeps
 * it until closeDB. Inserts, updates and deletes are synchronized on the instance, and each does
 * nothing once the database handle is null. Queries go through queryAlarmTab, and queryAlarmList
 * turns their rows into AlarmEvent lists. closeDB clears the static instance, so the next
 * getInstance call builds a fresh helper and reopens the file.
 */
package com.jieli.JLTuringAi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.jieli.JLTuringAi.bean.AlarmEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟数据库管理
 */
public class AlarmDBManager {
    public static AlarmDBManager instance;
    public DataBaseHelper dbHelper = null;
    public SQLiteDatabase database = null;

    public AlarmDBManager(@NonNull Context context) {
        dbHelper = new DataBaseHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Creates the shared instance lazily. The context is used only on the first call after startup
     * or after closeDB.
     */
    public static AlarmDBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AlarmDBManager.class) {
                if (instance == null) {
                    instance = new AlarmDBManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Afterwards every write method on this object does nothing, and queryAlarmTab cannot reopen
     * the file because both handles are null.
     */
    public void closeDB(){
        if(database != null) {
            database.close();
            database = null;
        }
        if(dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
        instance = null;
    }

    public synchronized void deleteAlarm(int id) throws SQLException{
        if(database != null) {
            database.delete(DBConstant.TAB_ALARM_NAME, DBConstant.A_ID + " = ?", new String[]{String.valueOf(id)});
        }
    }

    public synchronized void insertAlarm(AlarmEvent event) throws SQLException {
        // Only date and event are written. The id column is filled by AUTOINCREMENT, so
        // event.getId() is ignored here.
        if (event == null) return;
        ContentValues values = new ContentValues();
        values.put(DBConstant.A_DATE, event.getDate());
        values.put(DBConstant.A_EVENT, event.getEvent());
        if(database != null) {
            database.insert(DBConstant.TAB_ALARM_NAME, null, values);
        }
    }

    /**
     * Returns rows in ascending date order. It returns null when the range is rejected or nothing
     * matches, and never returns an empty list.
     */
    public List<AlarmEvent> queryAlarmList(long start, long end) throws SQLException{
        Cursor cursor = queryAlarmTab(start, end);
        if (cursor != null) {
            List<AlarmEvent> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                AlarmEvent event = new AlarmEvent();
                event.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DBConstant.A_ID)))
                        .setDate(cursor.getLong(cursor.getColumnIndexOrThrow(DBConstant.A_DATE)))
                        .setEvent(cursor.getString(cursor.getColumnIndexOrThrow(DBConstant.A_EVENT)));
                list.add(event);
            }
            cursor.moveToFirst();
            cursor.close();
            if (list.size() > 0)
                return list;
        }
        return null;
    }

    public Cursor queryAlarmTab(long start, long end) throws SQLException{
        Cursor cursor = null;
        // A readable handle is reopened only while the helper still exists, which it no longer
        // does after closeDB.
        if (database == null && dbHelper != null) {
            database = dbHelper.getReadableDatabase();
        }
        if (database != null) {
            // Example: start=100, end=0 selects date >= 100, and start=100, end=200 selects 100 <=
            // date < 200. With start=100, end=50 neither branch matches, so the cursor stays null.
            if (end == 0 || end == start) {
                cursor = database.query(DBConstant.TAB_ALARM_NAME,
                        null,
                        DBConstant.A_DATE + " >= ?",
                        new String[]{String.valueOf(start)},
                        null,
                        null,
                        DBConstant.A_DATE + " asc");
            } else if (end > start) {
                cursor = database.query(DBConstant.TAB_ALARM_NAME,
                        null,
                        DBConstant.A_DATE + " >= ? and " + DBConstant.A_DATE + " < ?",
                        new String[]{String.valueOf(start), String.valueOf(end)},
                        null,
                        null,
                        DBConstant.A_DATE + " asc");
            }
            return cursor;
        }
        return null;
    }

    public synchronized void updateAlarm(AlarmEvent event) throws SQLException{
        if (event == null) return;
        int id = event.getId();
        ContentValues values = new ContentValues();
        values.put(DBConstant.A_DATE, event.getDate());
        values.put(DBConstant.A_EVENT, event.getEvent());
        if(database != null) {
            // Rows are matched by id alone. An id with no row updates nothing and raises no error.
            database.update(DBConstant.TAB_ALARM_NAME, values, DBConstant.A_ID + " = ?", new String[]{String.valueOf(id)});
        }
    }
}
