/*
 * Builds a function command payload laid out as the function byte, the cmd byte, then any extend
 * bytes; fields come from the constructors or the chained setters.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

/**
 * 功能命令参数
 */

public class FunctionParam extends BaseParameter {

    public byte function;
    public byte cmd;
    public byte[] extend;

    public byte getCmd() {
        return cmd;
    }

    public byte[] getExtend() {
        return extend;
    }

    public byte getFunction() {
        return function;
    }

    public FunctionParam setCmd(byte cmd) {
        this.cmd = cmd;
        return this;
    }

    public FunctionParam setExtend(byte[] extend) {
        this.extend = extend;
        return this;
    }

    public FunctionParam setFunction(byte function) {
        this.function = function;
        return this;
    }

    public FunctionParam() {
    }

    public FunctionParam(byte function, byte cmd) {
        this.function = function;
        this.cmd = cmd;
    }

    @Override
    public byte[] getParamData() {
        byte[] paramData;
        // The array is sized 2 when extend is null or empty, otherwise 2 plus its length; for
        // example a 3-byte extend gives 5 bytes.
        if (null == extend || extend.length == 0) {
            paramData = new byte[2];
        } else {
            paramData = new byte[2 + extend.length];
        }
        paramData[0] = function;
        paramData[1] = cmd;
        // The same null-and-empty check guards the copy, so extend is written at offset 2 only
        // when its length was counted in the size.
        if (null != extend && extend.length != 0) {
            System.arraycopy(extend, 0, paramData, 2, extend.length);
        }

        return paramData;
    }
}
