/*
 * Runnable that, when run, tells the download listener a transfer of the given URL has begun;
 * JL_HttpClient posts it before enqueuing the download.
 */
package com.jieli.jl_http;

import com.jieli.jl_http.interfaces.IDownloadListener;

/**
 * 下载开始
 */
public class StartNotifier implements Runnable {
    public final IDownloadListener listener;
    public final String url;

    public StartNotifier(JL_HttpClient client, IDownloadListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onStart(url);
        }
    }
}
