/*
 * Lower-level operation interface, grouped by section markers into basics, scanning, pairing and
 * classic profiles, SPP, BLE, overall connection state with certification, and history records.
 * Results come back two ways: synchronous return values, either boolean success or int codes, and
 * events delivered to IBluetoothCallback objects added through registerBluetoothCallback.
 */
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.interfaces.IActionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙操作接口
 */
public interface IBluetoothOperation {

    // ------------------------------ 基础 ------------------------------
    BluetoothOption getBluetoothOption();

    void setBluetoothOption(BluetoothOption option);

    boolean registerBluetoothCallback(IBluetoothCallback callback);

    boolean unregisterBluetoothCallback(IBluetoothCallback callback);

    boolean isBluetoothEnabled();

    boolean enableBluetooth();

    boolean disableBluetooth();

    /**
     * Builds a BluetoothDevice from a stored address string.
     */
    BluetoothDevice getRemoteDevice(String address);

    BluetoothDevice getCacheEdrDevice(BluetoothDevice device);

    void destroy();

    // ------------------------------ 搜索 ------------------------------
    int startBLEScan(long timeout);

    int stopBLEScan();

    int startDeviceScan(long timeout);

    int stopDeviceScan();

    boolean isScanning();

    boolean isBleScanning();

    boolean isDeviceScanning();

    ArrayList<BluetoothDevice> getDiscoveredBluetoothDevices();

    // ------------------------------ 配对与经典蓝牙 ------------------------------
    boolean isPaired(BluetoothDevice device);

    boolean tryToPair(BluetoothDevice device);

    boolean tryToUnPair(BluetoothDevice device);

    int unPair(BluetoothDevice device);

    List<BluetoothDevice> getPairedDevices();

    /**
     * @return BluetoothProfile状态, -1 for a null device
     */
    int isConnectedByProfile(BluetoothDevice device);

    /**
     * Like isConnectedByProfile, this returns an int rather than a boolean.
     */
    int isConnectedByA2dp(BluetoothDevice device);

    int isConnectedByHfp(BluetoothDevice device);

    boolean deviceHasA2dp(BluetoothDevice device);

    boolean deviceHasHfp(BluetoothDevice device);

    boolean connectByProfiles(BluetoothDevice device);

    boolean disconnectByProfiles(BluetoothDevice device);

    BluetoothDevice getActivityBluetoothDevice();

    boolean setActivityBluetoothDevice(BluetoothDevice device);

    void startConnectByBreProfiles(BluetoothDevice edrDevice);

    void connectEdrDevice(BluetoothDevice device);

    // ------------------------------ SPP ------------------------------
    void connectSPPDevice(BluetoothDevice device);

    boolean disconnectSPPDevice(BluetoothDevice device);

    /**
     * SPP writes return a boolean, while the BLE write below returns an int and names the service
     * and characteristic UUIDs to write to.
     */
    boolean writeDataToSppDevice(BluetoothDevice device, byte[] data);

    // ------------------------------ BLE ------------------------------
    void connectBLEDevice(BluetoothDevice device);

    /**
     * Returns an int code, unlike the boolean disconnectSPPDevice.
     */
    int disconnectBLEDevice(BluetoothDevice device);

    boolean isConnectedBLEDevice(BluetoothDevice device);

    int writeDataToBLEDevice(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] data);

    /**
     * Takes no device argument, unlike getDeviceGatt below, which looks a GATT up for a given
     * device.
     */
    BluetoothGatt getConnectedBluetoothGatt();

    BluetoothGatt getDeviceGatt(BluetoothDevice device);

    // ------------------------------ 连接 ------------------------------
    void connectBtDevice(BluetoothDevice device);

    void disconnectBtDevice(BluetoothDevice device);

    boolean isConnecting();

    BluetoothDevice getConnectedDevice();

    BluetoothDevice getConnectingDevice();

    void checkBleIsConnected();

    /**
     * 设备是否已通过认证
     */
    boolean checkDeviceIsCertify(BluetoothDevice device);

    /**
     * Starts certification with caller-supplied authData and returns an int code;
     * checkDeviceIsCertify is the query side of the same state.
     */
    int startCertifying(BluetoothDevice device, byte[] authData);

    void synchronizationBtDeviceStatus();

    boolean fastConnect();

    // ------------------------------ 历史记录 ------------------------------
    void syncHistoryBtDeviceRecord();

    /**
     * Removal reports its outcome asynchronously through IActionCallback, with a
     * HistoryBluetoothDevice on success or a BaseError on failure.
     */
    void removeHistoryDevice(HistoryBluetoothDevice hisDevice, IActionCallback<HistoryBluetoothDevice> callback);
}
