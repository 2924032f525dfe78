package app.bluetooth.dispatch;

import app.bluetooth.event.EqBandSetting;

/**
 * Delivers an EqBandSetting to onEqBandEvent; the handler argument is not kept.
 */
public class EqBandAction extends ListenerAction {
    public final EqBandSetting event;

    public EqBandAction(InfoHandler handler, EqBandSetting obj) {
        super();
        this.event = obj;
    }

    @Override
    public void dispatch(BluetoothEventAdapter listener) {
        listener.onEqBandEvent(event);
    }
}
