/*
 * Table name, column names and the DDL for the alarm table that DataBaseHelper and AlarmDBManager
 * share.
 */
package com.jieli.JLTuringAi.database;

/**
 * 数据库字段
 */
public class DBConstant {
    /**
     * Refers to constants declared further down. This works because they are compile-time String
     * constants that are inlined here.
     */
    public static final String CREATE_ALARM_TABLE = "CREATE TABLE IF NOT EXISTS " +
            DBConstant.TAB_ALARM_NAME + "(" + DBConstant.A_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            DBConstant.A_DATE + " INTEGER NOT NULL, " + DBConstant.A_EVENT + " TEXT)";

    public static final String DROP_TABLE = "DROP TABLE IF EXISTS ";

    public static final String TAB_ALARM_NAME = "tab_alarm";


    public static final String A_ID = "id";
    public static final String A_DATE = "date";
    public static final String A_EVENT = "event";

}
