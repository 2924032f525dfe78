/*
 * Wraps an error code and message in a Runnable, so they can be posted to a Handler and delivered
 * to the listener's onError when run. A null listener makes run do nothing.
 */
package com.jieli.jl_http;

import com.jieli.jl_http.interfaces.IActionListener;

/**
 * 失败通知
 */
public class ErrorNotifier implements Runnable {

    public final IActionListener listener;
    public final int code;
    public final String message;
    public ErrorNotifier(HttpClient client, IActionListener listener, int code, String msg) {
        this.listener = listener;
        this.code = code;
        this.message = msg;
    }

    @Override
    public void run() {
        if (listener != null)
            listener.onError(code, message);
    }
}
