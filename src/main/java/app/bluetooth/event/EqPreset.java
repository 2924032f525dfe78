package app.bluetooth.event;

/**
 * The device's EQ preset as delivered to BluetoothEventAdapter.onEqPresetEvent, and as
 * EqPresetStore reads it back from its saved JSON.
 */
public class EqPreset {
}
