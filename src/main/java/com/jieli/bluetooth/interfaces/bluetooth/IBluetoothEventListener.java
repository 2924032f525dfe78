/*
 * Event listener for adapter state, scanning, bonding, connection and profile status, and
 * commands, data and voice data coming from a device, plus a general error channel.
 */
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

/**
 * 蓝牙事件监听器
 */
public interface IBluetoothEventListener {
    /**
     * 蓝牙适配器状态
     *
     * @param bEnabled 是否打开
     * @param bHasBle  是否支持BLE
     */
    void onAdapterStatus(boolean bEnabled, boolean bHasBle);

    /**
     * 搜索状态
     *
     * @param isBle     是否BLE搜索
     * @param bStart    true-开始, false-结束
     */
    void onDiscoveryStatus(boolean isBle, boolean bStart);

    void onDiscovery(BluetoothDevice device);

    /**
     * Overload of onDiscovery that also carries a BleScanMessage for the found device.
     */
    void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage);

    /**
     * Takes the same arguments as the two-argument onDiscovery.
     */
    void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage);

    void onBondStatus(BluetoothDevice device, int status);

    /**
     * 连接状态: 0-已断开, 1-已连接, 2-连接失败, 3-连接中, 4-已连接(重复)
     */
    void onConnection(BluetoothDevice device, int status);

    void onA2dpStatus(BluetoothDevice device, int status);

    void onHfpStatus(BluetoothDevice device, int status);

    void onSppStatus(BluetoothDevice device, int status);

    void onDeviceCommand(BluetoothDevice device, CommandBase command);

    void onDeviceData(BluetoothDevice device, byte[] data);

    void onDeviceVoiceData(BluetoothDevice device, byte[] data);

    void onDeviceVadEnd(BluetoothDevice device);

    /**
     * Has no device parameter, so errors arrive here as a BaseError alone.
     */
    void onError(BaseError error);
}
