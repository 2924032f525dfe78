/*
 * Command with operation code 2 that takes no parameter; its reply type is
 * TargetFeatureMapResponse.
 */
package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithResponse;
import com.jieli.bluetooth.bean.response.TargetFeatureMapResponse;

/**
 * 获取设备特征值命令
 */
public class GetTargetFeatureMapCmd extends CommandWithResponse<TargetFeatureMapResponse> {

    public GetTargetFeatureMapCmd() {
        super(2, "GetTargetFeatureMapCmd");
    }
}
