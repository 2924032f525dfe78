/*
 * Syncs the phone number announcement mode as a one-byte payload, with mode set by the constructor
 * or by the chained setMode.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 播报电话号码模式同步参数
 */

public class NotifyPhoneNumberPlayModeParam extends BaseParameter {

    public int mode;

    /**
     * The no-argument form leaves mode at 0, which is then what getParamData sends.
     */
    public NotifyPhoneNumberPlayModeParam() {
    }

    public NotifyPhoneNumberPlayModeParam(int mode) {
        setMode(mode);
    }

    public int getMode() {
        return mode;
    }

    public NotifyPhoneNumberPlayModeParam setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public byte[] getParamData() {
        // Whatever int mode holds, exactly one byte is produced through CHexConver.intToByte.
        return new byte[]{CHexConver.intToByte(mode)};
    }

    @Override
    public String toString() {
        return "NotifyPhoneNumberPlayModeParam{" +
                "mode=" + mode +
                "} " + super.toString();
    }
}
