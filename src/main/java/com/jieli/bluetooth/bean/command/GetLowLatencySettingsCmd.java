/*
 * Command with operation code 213 that takes no parameter; its reply is typed as
 * GetLowLatencySettingsResponse.
 */
package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithResponse;
import com.jieli.bluetooth.bean.response.GetLowLatencySettingsResponse;

/**
 * 获取低延时模式设置命令
 */
public class GetLowLatencySettingsCmd extends CommandWithResponse<GetLowLatencySettingsResponse> {

    public GetLowLatencySettingsCmd() {
        super(213, "GetLowLatencySettingsCmd");
    }
}
