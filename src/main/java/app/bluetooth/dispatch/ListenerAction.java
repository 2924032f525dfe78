/*
 * One event delivery, which ListenerNotifier applies to each registered adapter.
 */
package app.bluetooth.dispatch;

public abstract class ListenerAction {
    public abstract void dispatch(BluetoothEventAdapter listener);
}
