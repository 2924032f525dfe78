/*
 * Command with operation code 1 that carries a DataParam and is typed to a CommonResponse reply;
 * BasePacket's xmOpCode applies to frames with this code.
 */
package com.jieli.bluetooth.bean.command.data;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.parameter.DataParam;

/**
 * 数据命令, xmOpCode 为数据所属命令的操作码
 */
public class DataCmd extends CommandWithParamAndResponse<DataParam, CommonResponse> {

    public DataCmd(DataParam param) {
        super(1, "DataCmd", param);
    }
}
