/*
 * One background thread shared through the static instance, created when the class loads but
 * started only when ensureHandler first runs. Posts go through that single Handler, so tasks run
 * one at a time in posting order.
 */
package com.jieli.audio.media_player;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 任务处理线程
 *
 */
public class TaskHandleThread extends HandlerThread {
    public Handler handler;
    public static TaskHandleThread instance;

    public TaskHandleThread() {
        super("TaskHandleThread");
    }

    static {
        instance = new TaskHandleThread();
    }

    public void post(Runnable r) {
        ensureHandler();
        handler.post(r);
    }

    public void removeTask(Runnable r) {
        ensureHandler();
        handler.removeCallbacks(r);
    }

    /**
     * delay is in milliseconds, counted from this call.
     */
    public void postDelayed(Runnable r, int delay) {
        ensureHandler();
        handler.postDelayed(r, delay);
    }

    /**
     * Starts the thread and binds a Handler to its looper on first use; getLooper waits until the
     * started thread has prepared its looper.
     */
    public final void ensureHandler() {
        if (null == handler) {
            start();
            handler = new Handler(getLooper());
        }
    }
}
