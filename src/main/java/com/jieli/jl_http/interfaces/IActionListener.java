/*
 * Callback pair for one request: onSuccess with the parsed result, or onError with a code and
 * message.
 */
package com.jieli.jl_http.interfaces;

/**
 * 请求结果回调，在主线程回调
 */
public interface IActionListener<T> {

    void onSuccess(T response);

    void onError(int code, String message);
}
