/*
 * Posts runnables onto the main thread's message queue through one shared handler; a null runnable
 * is dropped silently.
 */
package com.jieli.jl_http.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程投递
 */
public class HandlerUtil {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        if (runnable == null) return;
        mainHandler.post(runnable);
    }
}
