/*
 * Mutable record of a previously connected device, made of public fields plus setters. Identity
 * rests on the address alone. Two records with different names, ids, coordinates or times still
 * count as equal, so sets and maps holding these records deduplicate by address.
 * HistoryBtDeviceList turns a list of these records into JSON.
 */
package com.jieli.bluetooth.bean.history;

/**
 * 历史连接设备记录
 */
public class HistoryBluetoothDevice {
    public String name;
    /**
     * 连接方式: 0-BLE, 1-SPP
     */
    public int type;
    public String address;
    public int chipType;
    public int vid;
    public int uid;
    public int pid;
    /**
     * Latitude and longitude are plain doubles that stay 0.0 until set, so an unset position
     * cannot be told apart from a real 0.0.
     */
    public double latitude;
    public double longitude;
    /**
     * Defaults to 0 until setUpdateTime is called. The unit is whatever the caller passes.
     */
    public long updateTime;

    public String getName() {
        return name;
    }

    /**
     * Every setter returns this, so a record can be built in one expression, e.g. new
     * HistoryBluetoothDevice().setName(n).setAddress(a).setType(1).
     */
    public HistoryBluetoothDevice setName(String name) {
        this.name = name;
        return this;
    }

    public int getType() {
        return type;
    }

    public HistoryBluetoothDevice setType(int type) {
        this.type = type;
        return this;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Changing the address changes equals and hashCode. Do not re-address a record while it sits
     * in a HashSet or serves as a HashMap key, or later lookups will miss it.
     */
    public HistoryBluetoothDevice setAddress(String address) {
        this.address = address;
        return this;
    }

    public HistoryBluetoothDevice setChipType(int chipType) {
        this.chipType = chipType;
        return this;
    }

    public int getVid() {
        return vid;
    }

    public HistoryBluetoothDevice setVid(int vid) {
        this.vid = vid;
        return this;
    }

    public int getUid() {
        return uid;
    }

    public HistoryBluetoothDevice setUid(int uid) {
        this.uid = uid;
        return this;
    }

    public int getPid() {
        return pid;
    }

    public HistoryBluetoothDevice setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public HistoryBluetoothDevice setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public HistoryBluetoothDevice setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public HistoryBluetoothDevice setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    /**
     * Records are the same device when their addresses are equal.
     */
    @Override
    public boolean equals(Object obj) {
        // The identity check comes first, so a record always equals itself, even when its address
        // is null.
        if (this == obj) return true;
        // instanceof is false for null, so equals(null) returns false. Subclass instances pass
        // this check.
        if (!(obj instanceof HistoryBluetoothDevice)) return false;
        String other = ((HistoryBluetoothDevice) obj).address;
        // Null-safe comparison: two fresh records that both have a null address are equal.
        return address == null ? other == null : address.equals(other);
    }

    @Override
    public int hashCode() {
        // Hashes only the address, matching equals, so records that are equal by address share a
        // hash. A null address hashes to 0.
        return address == null ? 0 : address.hashCode();
    }

    @Override
    public String toString() {
        return "HistoryBluetoothDevice{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", address='" + address + '\'' +
                ", chipType=" + chipType +
                ", vid=" + vid +
                ", uid=" + uid +
                ", pid=" + pid +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", updateTime=" + updateTime +
                '}';
    }
}
