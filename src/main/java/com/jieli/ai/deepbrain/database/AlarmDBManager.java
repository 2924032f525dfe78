/*
 * Wraps the alarm table in the shared SQLite database. One instance opens the database writable
 * when it is built, then inserts, updates, deletes and reads AlarmEvent rows by date range. A read
 * goes from queryAlarmList through queryAlarmTab, which picks an open-ended or a bounded date
 * filter, and each cursor row is then mapped back to an AlarmEvent. closeDB drops the shared
 * instance, so the next getInstance call builds a fresh one and reopens the database.
 */
package com.jieli.ai.deepbrain.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.jieli.ai.deepbrain.bean.AlarmEvent;

import java.util.ArrayList;
import java.util.List;

public class AlarmDBManager {
    public SQLiteDatabase database;
    public DataBaseHelper dbHelper;
    public static AlarmDBManager instance;

    /**
     * Opens the database at once, so the helper's onCreate and onOpen run here and the table
     * exists before any other method is called.
     */
    public AlarmDBManager(@NonNull Context context) {
        dbHelper = new DataBaseHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Creates the shared instance on the first call. Later calls return that instance and ignore
     * the context passed in.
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
     * Closes the database and the helper and clears the shared instance. After this, the write
     * methods on a reference someone still holds do nothing because database is null, so callers
     * should get a new instance through getInstance.
     */
    public void closeDB() {
        if (database != null) {
            database.close();
            database = null;
        }
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
        instance = null;
    }

    /**
     * Removes the row whose id matches. An unknown id deletes nothing and raises no error.
     */
    public synchronized void deleteAlarm(int id) throws SQLException {
        if (database != null)
            database.delete(DBConstant.TAB_ALARM_NAME, "id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized void insertAlarm(AlarmEvent alarm) throws SQLException {
        if (alarm == null) {
            return;
        }
        // The id is left out, so the table's AUTOINCREMENT key assigns it and any id on the passed
        // event is ignored.
        ContentValues values = new ContentValues();
        values.put(DBConstant.A_DATE, alarm.getDate());
        values.put(DBConstant.A_EVENT, alarm.getEvent());
        values.put(DBConstant.A_TYPE, alarm.getType());
        if (database != null)
            database.insert(DBConstant.TAB_ALARM_NAME, null, values);
    }

    /**
     * Returns the matching events in ascending date order. It returns null, never an empty list,
     * when there is no cursor or no rows, so callers must check for null.
     */
    public List<AlarmEvent> queryAlarmList(long start, long end) throws SQLException {
        Cursor cursor = queryAlarmTab(start, end);
        if (cursor != null) {
            List<AlarmEvent> alarms = new ArrayList<>();
            while (cursor.moveToNext()) {
                AlarmEvent alarm = new AlarmEvent();
                alarm.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DBConstant.A_ID)))
                        .setDate(cursor.getLong(cursor.getColumnIndexOrThrow(DBConstant.A_DATE)))
                        .setEvent(cursor.getString(cursor.getColumnIndexOrThrow(DBConstant.A_EVENT)))
                        .setType(cursor.getString(cursor.getColumnIndexOrThrow(DBConstant.A_TYPE)));
                alarms.add(alarm);
            }
            cursor.moveToFirst();
            cursor.close();
            if (alarms.size() > 0) {
                return alarms;
            }
        }
        return null;
    }

    /**
     * If only the helper is still present, this first opens a readable database. End 0, or end
     * equal to start, gives every row dated at or after start; end greater than start gives the
     * half-open range from start up to but not including end. For example, start 1000 and end 2000
     * return dates 1000 through 1999, while start 2000 and end 1000 match neither branch and
     * return null. The caller owns the returned cursor and must close it.
     */
    public Cursor queryAlarmTab(long start, long end) throws SQLException {
        if (database == null && dbHelper != null) {
            database = dbHelper.getReadableDatabase();
        }
        Cursor cursor = null;
        if (database != null) {
            if (end == 0 || start == end) {
                cursor = database.query(DBConstant.TAB_ALARM_NAME, null, DBConstant.A_DATE + " >= ?"
                        , new String[]{String.valueOf(start)}, null, null, DBConstant.A_DATE + " asc");
            } else if (end > start) {
                cursor = database.query(DBConstant.TAB_ALARM_NAME, null, DBConstant.A_DATE + " >= ? and " + DBConstant.A_DATE + " < ?"
                        , new String[]{String.valueOf(start), String.valueOf(end)}, null, null, DBConstant.A_DATE + " asc");
            }
        }
        return cursor;
    }

    /**
     * Rewrites the date, event and type of the row that has the event's id. If no row has that id,
     * nothing changes.
     */
    public synchronized void updateAlarm(AlarmEvent alarm) throws SQLException {
        if (alarm == null) {
            return;
        }
        int id = alarm.getId();
        ContentValues values = new ContentValues();
        values.put(DBConstant.A_DATE, alarm.getDate());
        values.put(DBConstant.A_EVENT, alarm.getEvent());
        values.put(DBConstant.A_TYPE, alarm.getType());

        if (database != null)
            database.update(DBConstant.TAB_ALARM_NAME, values, DBConstant.A_ID + " = ?", new String[]{String.valueOf(id)});
    }
}
