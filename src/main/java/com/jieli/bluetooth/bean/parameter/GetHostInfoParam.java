/*
 * Describes the host info command: it reuses the mask of GetTargetInfoParam, adds a fast-mode
 * flag, and hands byte layout to CommandResponseBuilder.covertHostInfo instead of the parent's
 * five-byte format.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.utils.CommandResponseBuilder;

/**
 * 获取终端信息命令
 *
 * @see GetTargetInfoParam
 */

public class GetHostInfoParam extends GetTargetInfoParam {

    public final static int FLAG_SUPPORT_FAST_MODE = 1;//支持
    public final static int FLAG_NO_SUPPORT_FAST_MODE = 0;//不支持

    /**
     * Starts as not supported until setFastModeFlag is called; the setter accepts any int, not
     * only the two constants.
     */
    public int fastModeFlag = FLAG_NO_SUPPORT_FAST_MODE;

    public GetHostInfoParam(int mask) {
        super(mask);
    }

    /**
     * 获取快速模式标记
     *
     * @return {@link #FLAG_NO_SUPPORT_FAST_MODE} OR {@link #FLAG_SUPPORT_FAST_MODE}
     */
    public int getFastModeFlag() {
        return fastModeFlag;
    }

    /**
     * 设置快速模式标记
     *
     * @param fastModeFlag 是否支持快速模式的标记
     * @return this GetHostInfoParam
     */
    public GetHostInfoParam setFastModeFlag(int fastModeFlag) {
        this.fastModeFlag = fastModeFlag;
        return this;
    }

    @Override
    public byte[] getParamData() {
        // The builder receives this whole object, so the bytes reflect the field values at the
        // time of the call.
        return CommandResponseBuilder.covertHostInfo(this);
    }

    @Override
    public String toString() {
        // Reads the parent's mask through getMask(); platform is not printed.
        return "GetHostInfoParam{" +
                "mask=" + getMask() + "," +
                "fastModeFlag=" + fastModeFlag +
                '}';
    }
}
