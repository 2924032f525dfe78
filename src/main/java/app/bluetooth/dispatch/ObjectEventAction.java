/*
 * Delivers the stored ObjectEvent, even a null one, to onObjectEvent of each adapter; the handler
 * argument is ignored.
 */
package app.bluetooth.dispatch;

import app.bluetooth.event.ObjectEvent;

public class ObjectEventAction extends ListenerAction {
    public final ObjectEvent event;

    public ObjectEventAction(InfoHandler handler, ObjectEvent obj) {
        super();
        this.event = obj;
    }

    @Override
    public void dispatch(BluetoothEventAdapter listener) {
        listener.onObjectEvent(event);
    }
}
