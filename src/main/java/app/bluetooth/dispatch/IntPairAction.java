/*
 * Carries two ints and delivers them, in order, to onIntPairEvent; the handler argument is not
 * kept.
 */
package app.bluetooth.dispatch;

public class IntPairAction extends ListenerAction {
    public final int first;
    public final int second;

    public IntPairAction(InfoHandler handler, int first, int second) {
        super();
        this.first = first;
        this.second = second;
    }

    @Override
    public void dispatch(BluetoothEventAdapter listener) {
        listener.onIntPairEvent(first, second);
    }
}
