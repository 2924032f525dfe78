/*
 * A Runnable that applies one ListenerAction to every non-null adapter in a shared set; a null set
 * or action makes run do nothing.
 */
package app.bluetooth.dispatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ListenerNotifier implements Runnable{
    public final Set<BluetoothEventAdapter> listeners;
    public final ListenerAction action;

    public ListenerNotifier(Set<BluetoothEventAdapter> listeners, ListenerAction action) {
        this.listeners = listeners;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == null || listeners == null) return;

        // Looping over a copy means adapters added or removed during dispatch do not disturb this
        // pass.
        final List<BluetoothEventAdapter> snapshot = new ArrayList<>(listeners);
        for (BluetoothEventAdapter l : snapshot) {
            if (l != null)
                action.dispatch(l);
        }
    }
}
