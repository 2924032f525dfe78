/*
 * Names the alarm table's columns and holds the SQL that creates it, with id as an
 * auto-incremented key and date required. DROP_TABLE is only a prefix and needs a table name
 * appended.
 */
package com.jieli.ai.deepbrain.database;

public class DBConstant {
    public static final String A_ID = "id";
    public static final String A_DATE = "date";
    public static final String A_EVENT = "event";
    public static final String A_TYPE = "type";

    // ai_mate.db also holds the Turing alarm store's tab_alarm (no type column).
    public static final String TAB_ALARM_NAME = "tab_alarm_deepbrain";
    public static final String CREATE_ALARM_TABLE = "CREATE TABLE IF NOT EXISTS " +
            TAB_ALARM_NAME + "(" +
            A_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            A_DATE + " INTEGER NOT NULL, " +
            A_EVENT + " TEXT ," +
            A_TYPE + " VARCHAR(255) )";
    public static final String DROP_TABLE = "DROP TABLE IF EXISTS ";
}
