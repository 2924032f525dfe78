/*
 * Carries one int, fixed at construction, to onIntEvent of each adapter it is dispatched to.
 */
package app.bluetooth.dispatch;

/**
 * Delivers a single int to onIntEvent; the handler argument is not kept.
 */
public class IntEventAction extends ListenerAction {
    public final int value;

    public IntEventAction(InfoHandler handler, int value) {
        super();
        this.value = value;
    }

    @Override
    public void dispatch(BluetoothEventAdapter listener) {
        listener.onIntEvent(value);
    }
}
