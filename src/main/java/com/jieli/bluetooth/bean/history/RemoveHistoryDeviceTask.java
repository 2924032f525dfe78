/*
 * Bundle describing one removal request: the stored record, the Android device it refers to, a
 * mapped device, and the callback for the result. Every field is final and assigned once in the
 * constructor, so a task never changes after it is created. The getters simply return these
 * references.
 */
package com.jieli.bluetooth.bean.history;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.IActionCallback;

/**
 * 移除历史记录设备的任务: 记录本身, 记录的设备, 其映射设备(BLE/经典蓝牙), 结果回调
 */
public class RemoveHistoryDeviceTask {
    public final HistoryBluetoothDevice historyBluetoothDevice;
    public final BluetoothDevice historyDevice;
    public final BluetoothDevice mappedDevice;
    public final IActionCallback<HistoryBluetoothDevice> callback;

    /**
     * No argument is checked, and any of them may be null. toString copes with null for the two
     * BluetoothDevice fields and prints the record through its own toString.
     */
    public RemoveHistoryDeviceTask(HistoryBluetoothDevice historyBluetoothDevice, BluetoothDevice historyDevice,
                                   BluetoothDevice mappedDevice, IActionCallback<HistoryBluetoothDevice> callback) {
        this.historyBluetoothDevice = historyBluetoothDevice;
        this.historyDevice = historyDevice;
        this.mappedDevice = mappedDevice;
        this.callback = callback;
    }

    public HistoryBluetoothDevice getHistoryBluetoothDevice() {
        return historyBluetoothDevice;
    }

    public BluetoothDevice getHistoryDevice() {
        return historyDevice;
    }

    public BluetoothDevice getMappedDevice() {
        return mappedDevice;
    }

    public IActionCallback<HistoryBluetoothDevice> getCallback() {
        return callback;
    }

    @Override
    public String toString() {
        // Prints only the addresses of the two BluetoothDevice objects and leaves out the
        // callback.
        return "RemoveHistoryDeviceTask{" +
                "historyBluetoothDevice=" + historyBluetoothDevice +
                ", historyDevice=" + (historyDevice == null ? "null" : historyDevice.getAddress()) +
                ", mappedDevice=" + (mappedDevice == null ? "null" : mappedDevice.getAddress()) +
                '}';
    }
}
