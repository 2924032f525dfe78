/*
 * Process-wide store of per-device state keyed by the address string, so two BluetoothDevice
 * objects with the same address share one DeviceStatus. Reads go through getDeviceStatus and only
 * look, while every update goes through obtainDeviceStatus, which creates the entry on demand. Map
 * lookups hold the instance lock; field reads and writes on the returned DeviceStatus happen after
 * that lock is released.
 */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.DeviceStatus;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.GetLowLatencySettingsResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备状态管理, 按设备地址保存
 * <p>
 * Queries about a device with no stored status answer null or false; updates create the status.
 */
public class DeviceStatusManager {
    private static volatile DeviceStatusManager instance;
    private final Map<String, DeviceStatus> statusMap = new HashMap<>();

    public static DeviceStatusManager getInstance() {
        if (instance == null) {
            synchronized (DeviceStatusManager.class) {
                if (instance == null) {
                    instance = new DeviceStatusManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in later queries.
     */
    public synchronized DeviceStatus getDeviceStatus(BluetoothDevice device) {
        if (device == null) return null;
        return statusMap.get(device.getAddress());
    }

    /**
     * Forgets every field for the device at once; later queries answer their defaults, and the
     * next update starts from a new DeviceStatus.
     */
    public synchronized void removeDeviceStatus(BluetoothDevice device) {
        if (device == null) return;
        statusMap.remove(device.getAddress());
    }

    /**
     * Callers pass a non-null device; every public updater checks for null before calling.
     */
    private synchronized DeviceStatus obtainDeviceStatus(BluetoothDevice device) {
        DeviceStatus status = statusMap.get(device.getAddress());
        if (status == null) {
            status = new DeviceStatus();
            statusMap.put(device.getAddress(), status);
        }
        return status;
    }

    // ------------------------------ 认证 ------------------------------
    public boolean isAuthBtDevice(BluetoothDevice device) {
        DeviceStatus status = getDeviceStatus(device);
        return status != null && status.isAuth;
    }

    public void updateDeviceIsAuth(BluetoothDevice device, boolean isAuth) {
        if (device == null) return;
        DeviceStatus status = obtainDeviceStatus(device);
        status.isAuth = isAuth;
        // Clearing auth also clears the progress result; setting it true leaves the progress
        // result as it was.
        if (!isAuth) {
            status.authProgressResult = false;
        }
    }

    public boolean isAuthProgressResult(BluetoothDevice device) {
        DeviceStatus status = getDeviceStatus(device);
        return status != null && status.authProgressResult;
    }

    /**
     * Sets the progress result on its own without touching isAuth.
     */
    public void updateAuthProgressResult(BluetoothDevice device, boolean result) {
        if (device == null) return;
        obtainDeviceStatus(device).authProgressResult = result;
    }

    // ------------------------------ 设备信息 ------------------------------
    public TargetInfoResponse getDeviceInfo(BluetoothDevice device) {
        // Null for an unknown device or before any target info is stored.
        DeviceStatus status = getDeviceStatus(device);
        return status == null ? null : status.targetInfo;
    }

    public void updateDeviceTargetInfo(BluetoothDevice device, TargetInfoResponse targetInfo) {
        if (device == null) return;
        obtainDeviceStatus(device).targetInfo = targetInfo;
    }

    /**
     * As with the other updaters, a null device is ignored and a missing entry is created.
     */
    public void updateDeviceAdvInfo(BluetoothDevice device, ADVInfoResponse advInfo) {
        if (device == null) return;
        obtainDeviceStatus(device).advInfo = advInfo;
    }

    public void updateDeviceMD5(BluetoothDevice device, String md5) {
        if (device == null) return;
        obtainDeviceStatus(device).md5 = md5;
    }

    /**
     * 强制升级: 设备信息中的强制升级标志不为0
     */
    public boolean isMandatoryUpgrade(BluetoothDevice device) {
        // False when the device is null or unknown, or has no target info yet.
        TargetInfoResponse targetInfo = getDeviceInfo(device);
        return targetInfo != null && targetInfo.getMandatoryUpgradeFlag() != 0;
    }

    /**
     * Reads the same target info, so it is also false until updateDeviceTargetInfo has stored
     * some.
     */
    public boolean isDoubleBackupUpgrade(BluetoothDevice device) {
        TargetInfoResponse targetInfo = getDeviceInfo(device);
        return targetInfo != null && targetInfo.isSupportDoubleBackup();
    }

    // ------------------------------ 低功耗 ------------------------------
    public boolean isEnterLowPowerMode(BluetoothDevice device) {
        // False for an unknown device, so a device counts as out of low power mode until an update
        // says otherwise.
        DeviceStatus status = getDeviceStatus(device);
        return status != null && status.enterLowPowerMode;
    }

    public void updateDeviceIsEnterLowPowerMode(BluetoothDevice device, boolean enterLowPowerMode) {
        if (device == null) return;
        obtainDeviceStatus(device).enterLowPowerMode = enterLowPowerMode;
    }

    /**
     * Returns 0 for an unknown device, the same as a stored 0.
     */
    public int getDeviceConnectStatus(BluetoothDevice device) {
        DeviceStatus status = getDeviceStatus(device);
        return status == null ? 0 : status.connectStatus;
    }

    public void updateDeviceConnectStatus(BluetoothDevice device, int connectStatus) {
        if (device == null) return;
        obtainDeviceStatus(device).connectStatus = connectStatus;
    }

    // ------------------------------ 低延时 ------------------------------
    public boolean isEnableLatencyMode(BluetoothDevice device) {
        // False until updateDeviceIsEnableLatencyMode stores true.
        DeviceStatus status = getDeviceStatus(device);
        return status != null && status.enableLatencyMode;
    }

    public void updateDeviceIsEnableLatencyMode(BluetoothDevice device, boolean enable) {
        if (device == null) return;
        obtainDeviceStatus(device).enableLatencyMode = enable;
    }

    public GetLowLatencySettingsResponse getLatencySettings(BluetoothDevice device) {
        // Null until settings are stored for this address.
        DeviceStatus status = getDeviceStatus(device);
        return status == null ? null : status.latencySettings;
    }

    public void updateDeviceLowLatencySettings(BluetoothDevice device, GetLowLatencySettingsResponse settings) {
        if (device == null) return;
        obtainDeviceStatus(device).latencySettings = settings;
    }

    // ------------------------------ 经典蓝牙回连 ------------------------------
    public String getReconnectEdrAddress(BluetoothDevice device) {
        // Null for an unknown device or when no address was stored.
        DeviceStatus status = getDeviceStatus(device);
        return status == null ? null : status.reConnectEdrAddress;
    }

    public void updateDeviceReConnectEdrAddress(BluetoothDevice device, String address) {
        if (device == null) return;
        // A null address may be stored, after which the getter again answers null.
        obtainDeviceStatus(device).reConnectEdrAddress = address;
    }
}
