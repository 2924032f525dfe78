package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 搜索设备参数
 *
 */
public class SearchDevParam extends BaseParameter {
    /**
     * 搜索类型
     */
    public int type;

    /**
     * 操作
     */
    public int op;

    /**
     * 超时时间 秒
     */
    public int timeoutSec;

    /**
     * 空构造函数
     * 需要开发者直接通过 {@link SearchDevParam#setType}等方法设置相关数值
     */
    public SearchDevParam() {

    }

    /**
     * 获取操作类型
     * @return int
     */
    public int getOp() {
        return op;
    }

    @Override
    public byte[] getParamData() {
        // The layout is a fixed 4 bytes: type in byte 0, op in byte 1, and the two-byte timeout in
        // bytes 2 and 3.
        byte [] data = new byte[4];
        data[0] = CHexConver.intToByte(type);
        data[1] = CHexConver.intToByte(op);
        // The copy below assumes int2byte2 returns exactly two bytes. A longer array would overrun
        // the 4-byte buffer and make arraycopy throw.
        byte[] data2 = CHexConver.int2byte2(timeoutSec);
        System.arraycopy(data2, 0, data, 2, data2.length);
        return data;
    }

    /**
     * 获取超时时间
     *
     * @return int
     */
    public int getTimeoutSec() {
        return timeoutSec;
    }

    /**
     * 获取搜索类型
     *
     * @return int
     */
    public int getType() {
        return type;
    }

    /**
     * 设置操作类型
     * @param op int
     * @return SearchDevParam
     */
    public SearchDevParam setOp(int op) {
        this.op = op;
        return this;
    }

    /**
     * 设置超时时间
     *
     * @param timeoutSec int
     * @return SearchDevParam
     */
    public SearchDevParam setTimeoutSec(int timeoutSec) {
        this.timeoutSec = timeoutSec;
        return this;
    }

    /**
     * 设置搜索类型
     *
     * @param type int
     * @return  SearchDevParam
     */
    public SearchDevParam setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "SearchDevParam{" +
                "type=" + type +
                ", op=" + op +
                ", timeoutSec=" + timeoutSec +
                "} " + super.toString();
    }

    /**
     * 构造函数
     *
     * @param type 搜索类型
     * @param op 操作类型
     * @param timeoutSec 超时时间
     */
    public SearchDevParam(int type, int op, int timeoutSec) {
        // The constructor goes through the chained setters, so the values it stores are the same
        // as setting them one by one on an empty instance.
        this.setType(type).
                setOp(op).
                setTimeoutSec(timeoutSec);
    }
}
