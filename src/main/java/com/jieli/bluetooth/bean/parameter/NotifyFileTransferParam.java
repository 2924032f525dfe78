/*
 * Sends a file transfer operation notice as a one-byte payload, with op set either through the
 * constructor or the chained setOp.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 文件传输操作同步参数
 */

public class NotifyFileTransferParam extends BaseParameter {

    /**
     * Leaves op at 0 until setOp is called.
     */
    public NotifyFileTransferParam() {
    }

    public NotifyFileTransferParam(int op) {
        setOp(op);
    }

    public int op;

    public int getOp() {
        return op;
    }

    public NotifyFileTransferParam setOp(int op) {
        this.op = op;
        return this;
    }

    @Override
    public byte[] getParamData() {
        // The payload is exactly one byte whatever range op holds, with CHexConver.intToByte doing
        // the narrowing.
        return new byte[]{CHexConver.intToByte(op)};
    }

    @Override
    public String toString() {
        return "NotifyFileTransferParam{" +
                "op=" + op +
                "} " + super.toString();
    }
}
