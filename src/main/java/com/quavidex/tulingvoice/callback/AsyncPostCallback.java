/*
 * Listener for one asynchronous HTTP request, reporting its lifecycle, a D result or an E failure.
 */
package com.quavidex.tulingvoice.callback;

/**
 * HTTP回调
 */
public interface AsyncPostCallback<D, E> {

    void start();

    void complete();

    void success(D info);

    void successUUID(D info, String requestId);

    void failure(E e, String info);
    void failure(E e);
}
