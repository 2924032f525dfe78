/*
 * Carries a result object to the listener's onSuccess as a Runnable, so it can be posted to a
 * Handler. A null listener makes run do nothing.
 */
package com.jieli.jl_http;

import com.jieli.jl_http.interfaces.IActionListener;

/**
 * 成功通知
 */
public class SuccessNotifier implements Runnable{
    public final IActionListener listener;
    public final Object data;

    public SuccessNotifier(HttpClient client, IActionListener listener, Object data) {
        this.listener = listener;
        this.data = data;
    }
    @Override
    public void run() {
        if (listener != null)
            listener.onSuccess(data);
    }
}
