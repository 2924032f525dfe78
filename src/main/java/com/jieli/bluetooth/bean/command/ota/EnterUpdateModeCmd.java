/*
 * Parameterless command built with the fixed code 227 and a name, and answered by an
 * EnterUpdateModeResponse.
 */
package com.jieli.bluetooth.bean.command.ota;

import com.jieli.bluetooth.bean.base.CommandWithResponse;
import com.jieli.bluetooth.bean.response.EnterUpdateModeResponse;

/**
 * 进入升级模式命令
 */
public class EnterUpdateModeCmd extends CommandWithResponse<EnterUpdateModeResponse> {

    public EnterUpdateModeCmd() {
        super(227, "EnterUpdateModeCmd");
    }
}
