/*
 * Carries the StatusEvent that InfoHandler.onSysInfo builds for each reply to onStatusEvent of
 * every adapter it is dispatched to.
 */
package app.bluetooth.dispatch;

import app.bluetooth.event.StatusEvent;

/**
 * Delivers a StatusEvent to onStatusEvent; the handler argument is not kept.
 */
public class StatusEventAction extends ListenerAction {
    public final StatusEvent event;

    public StatusEventAction(InfoHandler handler, StatusEvent ev) {
        super();
        this.event = ev;
    }

    @Override
    public void dispatch(BluetoothEventAdapter listener) {
        listener.onStatusEvent(event);
    }
}
