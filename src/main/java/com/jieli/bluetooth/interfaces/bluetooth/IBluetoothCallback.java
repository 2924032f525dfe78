/*
 * Low-level callback that adds raw channel events to IBluetoothEventListener: GATT connection,
 * service discovery, notification enabling, notified and written data, data block changes,
 * connection parameter updates, discovered UUIDs and SPP data.
 */
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.ParcelUuid;

import java.util.List;
import java.util.UUID;

/**
 * 蓝牙底层回调, 在事件监听器的基础上加上BLE/SPP通道事件
 */
public interface IBluetoothCallback extends IBluetoothEventListener {

    void onBtDeviceConnectStatus(BluetoothDevice device, int status);

    void onBleConnection(BluetoothDevice device, int status);

    void onBleServiceDiscovery(BluetoothDevice device, int status, List<BluetoothGattService> gattServices);

    void onBleNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean isEnable);

    void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data);

    void onBleWriteStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data, int status);

    void onBleDataBlockChanged(BluetoothDevice device, int block, int status);

    /**
     * Receives the BluetoothGatt rather than a device, together with the interval, latency and
     * timeout of the updated connection and a status.
     */
    void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status);

    void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids);

    void onSppDataNotification(BluetoothDevice device, byte[] data);
}
