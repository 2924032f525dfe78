/*
 * Holds one peripheral's class type, address bytes, signal strength and name, and packs them into
 * a byte record with toData. Equality compares only the address strings that getAddress builds
 * from addressData through BluetoothUtil, so name and rssi play no part. The fields are public and
 * also exposed through plain getters and setters. toData needs name set and addressData at least 6
 * bytes long.
 */
package com.jieli.bluetooth.bean;

import androidx.annotation.Nullable;

import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;

import java.util.Arrays;

/**
 * 用于广播集合
 *
 */
public class Peripherals {
    /**
     * 设备种类
     */
    public int classType;
    /**
     * 设备地址
     */
    public byte[] addressData;
    /**
     * 设备信号强度
     */
    public int rssi;
    /**
     * 设备名字
     */
    public String name;

    public Peripherals() {

    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // For two Peripherals, the result depends only on what BluetoothUtil.hexDataCovetToAddress
        // returns for each addressData.
        if (obj instanceof Peripherals) {
            return getAddress().equals(((Peripherals) obj).getAddress());
        }
        // For null or any other type this is Object's identity check, so it yields false.
        return super.equals(obj);
    }

    /**
     * @return 获取设备地址
     */
    public String getAddress() {
        return BluetoothUtil.hexDataCovetToAddress(addressData);
    }

    public byte[] getAddressData() {
        return addressData;
    }

    /**
     * @return 获取设备种类
     */
    public int getClassType() {
        return classType;
    }

    /**
     * @return 获取设备名字
     */
    public String getName() {
        return name;
    }

    /**
     * @return 获取设备信号强度
     */
    public int getRssi() {
        return rssi;
    }

    public void setAddressData(byte[] addressData) {
        this.addressData = addressData;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * 将Peripherals进行系列化
     */
    public byte[] toData() {
        // Record layout is 4 class-type bytes from CHexConver.intToBigBytes, 6 address bytes, 1
        // rssi byte, 1 name-length byte, then the name in the platform default charset; a 2-byte
        // name gives 4+6+1+1+2 = 14 bytes.
        int index = 0;
        byte[] byte_classType = CHexConver.intToBigBytes(getClassType());
        int nameLength = name.getBytes().length;
        byte[] byteData = new byte[4 + 6 + 1 + 1 + nameLength];

        System.arraycopy(byte_classType, 0, byteData, index, 4);
        index = index + 4;
        System.arraycopy(addressData, 0, byteData, index, 6);
        index = index + 6;
        // Only the low 8 bits of rssi are kept, so -60 is stored as the signed byte -60.
        byteData[index] = (byte) rssi;
        index = index + 1;
        byteData[index] = (byte) (name.getBytes().length);
        index = index + 1;
        // The copy length is read back from the signed length byte just written, so it equals
        // nameLength only while the name is 0 to 127 bytes.
        System.arraycopy(name.getBytes(), 0, byteData, index, byteData[index - 1]);
        return byteData;
    }

    @Override
    public String toString() {
        return "Peripherals{" +
                "classType=" + classType +
                ", addressData=" + Arrays.toString(addressData) +
                ", rssi=" + rssi +
                ", name='" + name + '\'' +
                '}';
    }
}
