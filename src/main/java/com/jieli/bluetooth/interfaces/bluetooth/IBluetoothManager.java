/*
 * High-level manager interface covering setup and adapter control, listener registration,
 * scanning, connecting, history records, and sending and receiving data and commands. DataHandler
 * relies on four of its methods: getConnectedDevice picks the target of each send and the source
 * passed with received frames, sendDataToDevice writes packed frames, receiveDataFromDevice takes
 * each complete frame, and errorEventCallback gets errors for commands sent without a callback.
 */
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.interfaces.IActionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙管理接口
 */
public interface IBluetoothManager {

    void configure(BluetoothOption option);

    boolean isBluetoothEnabled();

    boolean openOrCloseBluetooth(boolean enable);

    void synchronizationBtDeviceStatus();

    boolean addEventListener(IBluetoothEventListener listener);

    boolean removeEventListener(IBluetoothEventListener listener);

    void connect(BluetoothDevice device);

    void disconnect(BluetoothDevice device);

    void disconnect();

    /**
     * The single-argument scan takes only the period; the two-argument form also picks BLE or
     * classic scanning.
     */
    int scan(int scanPeriod);

    /**
     * @param scanType   0-BLE, 1-经典蓝牙
     * @param scanPeriod 扫描时间, 单位ms
     */
    int scan(int scanType, int scanPeriod);

    int stopScan();

    ArrayList<BluetoothDevice> getFoundedBluetoothDevices();

    /**
     * DataHandler reads this on every send; a null result makes the send fail with a send-failed
     * error.
     */
    BluetoothDevice getConnectedDevice();

    String getMappedDeviceAddress(String deviceAddr);

    List<HistoryBluetoothDevice> getHistoryBluetoothDeviceList();

    void clearHistoryDeviceRecord();

    void removeHistoryDevice(HistoryBluetoothDevice device, IActionCallback<HistoryBluetoothDevice> callback);

    /**
     * 发送原始数据到设备
     */
    boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    /**
     * 发送命令, 回复或超时(ms)经callback返回
     */
    void sendCommandAsync(CommandBase command, int timeout, CommandCallback callback);

    /**
     * 回复设备的命令
     */
    void sendCommandResponse(CommandBase command);

    void sendData(CommandBase command, byte[] sourceData);

    /**
     * 数据处理过程中产生的错误
     */
    void errorEventCallback(BaseError error);

    /**
     * 设备发来的完整数据包
     */
    void receiveDataFromDevice(BluetoothDevice device, byte[] data);

    /**
     * Returns an int status, unlike disconnectByProfiles, which returns a boolean.
     */
    int unPair(BluetoothDevice device);

    boolean isConnectedByProfile(BluetoothDevice device);

    void startConnectByBreProfiles(BluetoothDevice edrDevice);

    boolean disconnectByProfiles(BluetoothDevice edrDevice);

    boolean fastConnect();

    void destroy();
}
