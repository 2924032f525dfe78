/*
 * Pairs a one-byte attribute type with its payload and builds a length-prefixed record from them
 * in getData. toString prints the payload as hex, so both methods need attrData to be non-null.
 */
package com.jieli.bluetooth.bean.base;

import com.jieli.bluetooth.utils.CHexConver;

public class AttrBean {
    public byte type;
    public byte[] attrData;

    public byte[] getAttrData() {
        return attrData;
    }

    public byte[] getData() {
        byte[] data = new byte[2 + attrData.length];
        // The leading byte counts the type byte plus the payload but not itself, so a 3-byte
        // payload gives a 5-byte array starting with 4.
        data[0] = (byte) (data.length - 1);
        data[1] = type;
        System.arraycopy(attrData, 0, data, 2, attrData.length);
        return data;
    }

    public byte getType() {
        return type;
    }

    public void setAttrData(byte[] attrData) {
        this.attrData = attrData;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AttrBean{" +
                "type=" + type +
                ", attrData=" + CHexConver.byte2HexStr(attrData, attrData.length) +
                '}';
    }
}
