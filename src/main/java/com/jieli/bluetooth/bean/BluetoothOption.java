/*
 * Collects the settings for a Bluetooth device link: preferred transport, reconnect flag, BLE
 * interval, default reply timeout, MTU, scan filter and low-power flag. Setters return this so
 * options can be chained. The UUID getters return fixed constants rather than per-instance values,
 * and both file getters return the shared FileBrowseManager instance.
 */
package com.jieli.bluetooth.bean;

import com.jieli.filebrowse.FileBrowseManager;

import java.util.UUID;

/**
 * 蓝牙连接配置
 */
public class BluetoothOption {
    /**
     * Standard serial port profile.
     */
    public static final UUID UUID_SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * The service and its two characteristics share one pattern, with short ids ae00, ae01 and
     * ae02 on the Bluetooth base UUID.
     */
    public static final UUID UUID_BLE_SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_BLE_WRITE = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_BLE_NOTIFICATION = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");

    /**
     * 通讯方式优先级: 0-BLE, 1-SPP
     */
    public int priority = 0;
    public boolean reconnect;
    /**
     * BLE interval in milliseconds; it stays 0 unless set.
     */
    public int bleIntervalMs;
    public int timeoutMs;
    /**
     * Defaults to 20, the ATT payload left by the default 23-byte MTU after its 3-byte header, so
     * no MTU request is made unless a larger value is set.
     */
    public int mtu = 20;
    /**
     * Null by default, which means scan results are not filtered.
     */
    public String scanFilterData;
    /**
     * It has no setter, so it stays false unless the field is assigned directly.
     */
    public boolean enterLowPowerMode = false;

    public BluetoothOption setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
        return this;
    }

    public BluetoothOption setBleIntervalMs(int bleIntervalMs) {
        this.bleIntervalMs = bleIntervalMs;
        return this;
    }

    /**
     * 命令等待回复的默认超时(ms), 用于没有给出超时的命令
     */
    public int getTimeoutMs() {
        return timeoutMs;
    }

    public BluetoothOption setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    /**
     * 期望的BLE数据块大小(不含ATT头), 大于20时连接后请求MTU
     */
    public int getMtu() {
        return mtu;
    }

    public BluetoothOption setMtu(int mtu) {
        this.mtu = mtu;
        return this;
    }

    /**
     * 搜索过滤: 广播数据中须含有该字符串, 为空时不过滤
     */
    public String getScanFilterData() {
        return scanFilterData;
    }

    public BluetoothOption setScanFilterData(String scanFilterData) {
        this.scanFilterData = scanFilterData;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public BluetoothOption setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public boolean isEnterLowPowerMode() {
        return enterLowPowerMode;
    }

    public UUID getBleServiceUUID() {
        return UUID_BLE_SERVICE;
    }

    public UUID getBleWriteUUID() {
        return UUID_BLE_WRITE;
    }

    public UUID getBleNotificationUUID() {
        return UUID_BLE_NOTIFICATION;
    }

    public UUID getSppUUID() {
        return UUID_SPP;
    }

    /**
     * 文件浏览事件的接收者
     */
    public FileBrowseManager getFileBrowse() {
        // Returns the process-wide singleton, the same object getOnLrcCallback returns.
        return FileBrowseManager.getInstance();
    }

    /**
     * 歌词读取事件的接收者
     */
    public FileBrowseManager getOnLrcCallback() {
        // Because this is the same singleton as getFileBrowse, one object receives both
        // file-browse and lyric events.
        return FileBrowseManager.getInstance();
    }

    @Override
    public String toString() {
        return "BluetoothOption{" +
                "priority=" + priority +
                ", reconnect=" + reconnect +
                ", bleIntervalMs=" + bleIntervalMs +
                ", timeoutMs=" + timeoutMs +
                ", mtu=" + mtu +
                ", scanFilterData='" + scanFilterData + '\'' +
                ", enterLowPowerMode=" + enterLowPowerMode +
                '}';
    }
}
