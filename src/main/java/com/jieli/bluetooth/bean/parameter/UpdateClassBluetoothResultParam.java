/*
 * Serialises a Peripherals result into a fixed-layout payload: a 4-byte class type, a 6-byte
 * address, one signal byte, one name-length byte, then the name. getParamData reads every field
 * from the held Peripherals, so it and its name must be non-null.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.Peripherals;
import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 往设备端同步APP端回连的设备结果
 */
public class UpdateClassBluetoothResultParam extends BaseParameter {

    public Peripherals peripherals;

    public UpdateClassBluetoothResultParam(Peripherals peripherals) {
        this.peripherals = peripherals;
    }

    @Override
    public byte[] getParamData() {
        // getBytes uses the platform default charset, so the byte count can exceed the character
        // count for non-ASCII names.
        byte[] nameData = peripherals.getName().getBytes();
        // 类型(4) + 地址(6) + 信号强度(1) + 名称长度(1) + 名称
        byte[] data = new byte[4 + 6 + 1 + 1 + nameData.length];
        System.arraycopy(CHexConver.intToBigBytes(peripherals.getClassType()), 0, data, 0, 4);
        // getAddressData must supply at least 6 bytes; only the first 6 are copied, to offsets 4
        // through 9.
        System.arraycopy(peripherals.getAddressData(), 0, data, 4, 6);
        data[10] = CHexConver.intToByte(peripherals.getRssi());
        // The length prefix is one byte; for example, a 5-byte name gives a 17-byte payload with
        // the name starting at offset 12.
        data[11] = CHexConver.intToByte(nameData.length);
        System.arraycopy(nameData, 0, data, 12, nameData.length);
        return data;
    }

    public Peripherals getPeripherals() {
        return peripherals;
    }

    public void setPeripherals(Peripherals peripherals) {
        this.peripherals = peripherals;
    }

    @Override
    public String toString() {
        return "UpdateClassBluetoothResultParam{" +
                "classBluetooth=" + peripherals +
                '}' + "\n" + super.toString();
    }

}
