/*
 * Holds process-wide state shared across the SDK. One part is the application Context, which must
 * be stored with setMainContext before code that reads getMainContext, such as the Bluetooth
 * queries and file paths, can use it. The other is a Handler on the main looper, created on first
 * use.
 */
package com.jieli.bluetooth.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * SDK公共工具: 主线程Handler, 应用Context
 */
public class CommonUtil {
    private static Context mainContext;
    private static Handler mainHandler;

    /**
     * Keeps the application context, so that a short-lived Activity is not held.
     */
    public static void setMainContext(Context context) {
        if (context == null) return;
        Context appContext = context.getApplicationContext();
        mainContext = appContext != null ? appContext : context;
    }

    public static Context getMainContext() {
        return mainContext;
    }

    public static Handler getMainHandler() {
        // Created once, on the first request from any thread; it always posts to the main looper,
        // whichever thread asked first.
        if (mainHandler == null) {
            synchronized (CommonUtil.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException("object is null.");
        }
        return obj;
    }
}
