/*
 * Static logging helper that writes to Android's Log, prefixing each message with the calling
 * class's simple name, method and line. Each level method creates a Throwable and hands its stack
 * trace to getMethodNames, which fills the shared static fields; createLog then reads those
 * fields, so the two calls must stay in that order.
 */
package com.quavidex.commonlibrary.log;

import android.util.Log;

import app.log.LogStringUtils;

/**
 * 便于Log的打印.
 */

public class LogPrint {
    // 日志标签
    public static final String TAG = "wch";
    /**
     * Hold only the most recent caller, set by getMethodNames just before createLog reads them.
     */
    public static String className;
    public static String methodName;
    public static int lineNumber;

    public static boolean isDebuggable()
    {
        // Always true, so the early returns in the level methods are never taken.
        return true;
    }

    public static String createLog( String log )
    {
        return LogStringUtils.newStringBuffer("[ ")
                .append(className)
                .append(".")
                .append(methodName)
                .append("(")
                .append(lineNumber)
                .append(")")
                .append(" ]   ").append( log ).toString();
    }

    /**
     * Index 0 is the level method that built the Throwable, so index 1 is the code that called it.
     */
    public static void getMethodNames(StackTraceElement[] sElements) {
        className = sElements[1].getClassName();
        // Example: "com.example.Foo" becomes "Foo"; for a name without a dot, lastIndexOf gives
        // -1, so substring(0) keeps the whole name.
        className = className.substring(className.lastIndexOf(".") + 1);
        methodName = sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
    }

    public static void e(String message)
    {
        if ( !LogPrint.isDebuggable() )
            return;

        // Throwable instance must be created before any methods
        getMethodNames(new Throwable().getStackTrace());
        Log.e(TAG, createLog( message ) );
    }

    public static void i(String message)
    {
        if ( !LogPrint.isDebuggable() )
            return;

        getMethodNames(new Throwable().getStackTrace());
        Log.i(TAG, createLog( message ) );
    }

    public static void d(String message)
    {
        if ( !LogPrint.isDebuggable() )
            return;

        getMethodNames(new Throwable().getStackTrace()); // 1为调用的父类
        Log.d(TAG, createLog( message ) );
    }

    public static void v(String message)
    {
        if ( !LogPrint.isDebuggable() )
            return;

        getMethodNames(new Throwable().getStackTrace());
        Log.v(TAG, createLog( message ) );
    }

    public static void w(String message)
    {
        if ( !LogPrint.isDebuggable() )
            return;

        getMethodNames(new Throwable().getStackTrace());
        Log.w(LogStringUtils.concatLong( "wch :", Thread.currentThread().getId() ), createLog( message ) );
    }

    public static void wtf(String message)
    {
        if ( !LogPrint.isDebuggable() )
            return;

        getMethodNames(new Throwable().getStackTrace());
        Log.wtf(TAG, createLog( message ) );
    }
}
