/*
 * Holds an exception's localized message, message and suppressed list as plain fields, and prints
 * them as JSON through Gson; the setters only store values.
 */
package com.jieli.jl_http.bean;

import com.google.gson.GsonBuilder;

import java.util.List;

/**
 * 异常信息
 */
public class ExceptionMessage {

    public String localizedMessage;
    public String message;
    /**
     * The element type is left open, so whatever is stored here is kept as given; it is null until
     * set.
     */
    public List<?> suppressed;

    public String getLocalizedMessage() {
        return localizedMessage;
    }

    public String getMessage() {
        return message;
    }

    public List<?> getSuppressed() {
        return suppressed;
    }

    public void setLocalizedMessage(String localizedMessage) {
        this.localizedMessage = localizedMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuppressed(List<?> suppressed) {
        this.suppressed = suppressed;
    }

    @Override
    public String toString() {
        // A new Gson instance is built on every call, and Gson's default settings leave null
        // fields out of the output.
        return new GsonBuilder().create().toJson(this);
    }
}
