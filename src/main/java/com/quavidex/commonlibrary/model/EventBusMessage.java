/*
 * Carries an action name and an optional value between the app's parts over an event bus.
 */
package com.quavidex.commonlibrary.model;

/**
 * An EventBus event: an action name and an optional value, whose type depends on the action.
 */
public class EventBusMessage {
    public String message;
    public Object value;

    public EventBusMessage(String message) {
        this.message = message;
    }

    public EventBusMessage(String message, Object value) {
        this.message = message;
        this.value = value;
    }
}
