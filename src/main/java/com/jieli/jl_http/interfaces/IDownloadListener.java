/*
 * Reports a download's course: start with its URL, progress updates, then stop with the file path,
 * or an error.
 */
package com.jieli.jl_http.interfaces;

/**
 * 下载回调，在主线程回调
 */
public interface IDownloadListener {

    void onStart(String url);

    void onProgress(float progress);

    void onStop(String filePath);

    void onError(int code, String message);
}
