/*
 * Carries a reason byte for ending recognition; the no-arg constructor leaves it at 0 until the
 * chainable setReason changes it.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

/**
 * 结束识别参数
 *
 */
public class StopSpeechParam extends BaseParameter {
    /**
     * 结束原因
     */
    public byte reason;

    public StopSpeechParam() {
    }

    @Override
    public byte[] getParamData() {
        // reason becomes the only payload byte without conversion.
        return new byte[]{reason};
    }

    public byte getReason() {
        return reason;
    }

    public StopSpeechParam setReason(byte reason) {
        this.reason = reason;
        return this;
    }
}
