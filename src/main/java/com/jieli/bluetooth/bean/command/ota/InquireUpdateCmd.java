/*
 * Sends code 226 with an InquireUpdateParam whose bytes go out unchanged as the payload. It
 * expects an InquireUpdateResponse in reply.
 */
package com.jieli.bluetooth.bean.command.ota;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.InquireUpdateParam;
import com.jieli.bluetooth.bean.response.InquireUpdateResponse;

/**
 * 查询是否可以升级命令
 */
public class InquireUpdateCmd extends CommandWithParamAndResponse<InquireUpdateParam, InquireUpdateResponse> {

    public InquireUpdateCmd(InquireUpdateParam param) {
        super(226, "InquireUpdateCmd", param);
    }
}
