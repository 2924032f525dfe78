package app.bluetooth.dispatch;

import app.bluetooth.event.EqPreset;

/**
 * Delivers an EqPreset to onEqPresetEvent; the handler argument is not kept.
 */
public class EqPresetAction extends ListenerAction {
    public final EqPreset event;

    public EqPresetAction(InfoHandler handler, EqPreset obj) {
        super();
        this.event = obj;
    }

    @Override
    public void dispatch(BluetoothEventAdapter listener) {
        listener.onEqPresetEvent(event);
    }
}
