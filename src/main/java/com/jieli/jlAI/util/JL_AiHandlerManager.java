/*
 * Lazily creates a shared holder for a Handler bound to the main Looper, so that any thread can
 * post work to run on the UI thread.
 */
package com.jieli.jlAI.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程的handler
 */
public class JL_AiHandlerManager {

    public final Handler mainHandler;
    //双重检查锁单例
    public static volatile JL_AiHandlerManager instance = null;

    public JL_AiHandlerManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static JL_AiHandlerManager getInstance() {
        if (instance == null) {
            synchronized (JL_AiHandlerManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (instance == null) {
                    instance = new JL_AiHandlerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获得主线程Handler，操作UI时候用的
     * @return handler
     */
    public Handler getMainHandler() {
        return mainHandler;
    }
}
