/*
 * Result callback for a device setting: implementers must handle onFailed, while onSuccess may be
 * left as the empty default.
 */
package app.bluetooth.event;

import com.jieli.bluetooth.bean.base.BaseError;

/**
 * App-level event object delivered to BluetoothEventAdapter.onObjectEvent; SppCommandManager's
 * setAdvInfo also takes one for the result of the command.
 */
public interface ObjectEvent {
    /**
     * The setting at position was taken by the device.
     */
    default void onSuccess(int position) {
    }

    void onFailed(BaseError error);
}
