/*
 * Fixed pool of ten worker threads with an unbounded queue, shared through one instance created
 * when the class loads.
 */
package com.jieli.JLTuringAi.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class ThreadPool extends ThreadPoolExecutor{
    public static ThreadPool mInstance = new ThreadPool();

    public ThreadPool(){
        // Core and maximum sizes are equal, so extra tasks wait in the queue instead of adding
        // threads.
        super(10, 10, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public static ThreadPool getInstance() {
        return mInstance;
    }
}
