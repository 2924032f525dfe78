/*
 * Gives every AsyncPostCallback method an empty body and fixes results to String and failures to
 * Exception, so a subclass overrides only the events it handles.
 */
package com.quavidex.tulingvoice.callback;

public abstract class AbstractAsyncPostCallback implements AsyncPostCallback<String, Exception> {
    @Override
    public void start() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void success(String info) {
    }

    @Override
    public void successUUID(String info, String requestId) {
    }

    @Override
    public void failure(Exception e, String info) {
    }

    @Override
    public void failure(Exception e) {
    }

}
