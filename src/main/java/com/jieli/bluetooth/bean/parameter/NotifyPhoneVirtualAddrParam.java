/*
 * Builds the phone virtual address notify command: the parent's custom op byte followed by the
 * address bytes in order.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.constant.PrivateCommand;

/**
 * 手机虚拟地址参数
 */

public class NotifyPhoneVirtualAddrParam extends CustomCommonParam {
    public NotifyPhoneVirtualAddrParam(byte[] virtualAddr) {
        super(PrivateCommand.PRIVATE_CMD_NOTIFY_PHONE_VIRTUAL_ADDR);
        // The address array is kept by reference, so later changes to it show up in the payload.
        this.virtualAddr = virtualAddr;
    }

    public byte[] virtualAddr;

    @Override
    public byte[] getParamData() {
        int customOp = getCustomOp();
        // A null address counts as length zero, leaving just the op byte; a 6-byte address gives a
        // 7-byte array.
        int addrLength = (null == virtualAddr) ? 0 : virtualAddr.length;
        byte[] data = new byte[1 + addrLength];
        data[0] = (byte) customOp;
        if (addrLength > 0) {
            System.arraycopy(virtualAddr, 0, data, 1, addrLength);
        }
        return data;
    }

    public byte[] getVirtualAddr() {
        return virtualAddr;
    }
}
