/*
 * Immutable pair of a function byte and its attribute list. InfoHandler builds one even for a null
 * list, so attrs may be null.
 */
package app.bluetooth.event;

import com.jieli.bluetooth.bean.base.AttrBean;

import java.util.List;

/**
 * The device's system information of one function, as delivered to
 * BluetoothEventAdapter.onStatusEvent after each system info reply.
 */
public class StatusEvent {
    public final byte function;
    public final List<AttrBean> attrs;

    public StatusEvent(byte function, List<AttrBean> attrs) {
        this.function = function;
        this.attrs = attrs;
    }
}
