/*
 * Names the operation codes a device may send and answers whether an incoming code is one of them.
 * The constants and VALID_CMDS must be kept in step: a new constant only counts for isValidCmd
 * once it is also added to the set.
 */
package com.jieli.bluetooth.constant;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 设备可以发起的命令
 */
public class Command {
    public static final int CMD_DATA = 1;
    public static final int CMD_GET_TARGET_FEATURE_MAP = 2;
    public static final int CMD_GET_TARGET_INFO = 3;
    public static final int CMD_START_SPEECH = 4;
    public static final int CMD_STOP_SPEECH = 5;
    public static final int CMD_UPDATE_SYS_INFO = 9;
    public static final int CMD_STOP_FILE_BROWSE = 13;
    public static final int CMD_FUNCTION = 14;
    public static final int CMD_STOP_LRC_GET = 16;
    public static final int CMD_START_CLASSIC_SCAN = 18;
    public static final int CMD_UPDATE_CLASSIC_SCAN_RESULT = 19;
    public static final int CMD_STOP_CLASSIC_SCAN = 20;
    public static final int CMD_STOP_FILE_TRANSFER = 22;
    public static final int CMD_SETTINGS_MTU = 209;
    public static final int CMD_CANCEL_SPEECH = 210;
    public static final int CMD_GET_LOW_LATENCY_SETTINGS = 213;
    public static final int CMD_FIRMWARE_UPDATE_BLOCK = 229;
    public static final int CMD_CUSTOM = 255;

    /**
     * Built once when the class loads. Arrays.asList boxes each int, and the HashSet then gives
     * constant-time lookups.
     */
    private static final Set<Integer> VALID_CMDS = new HashSet<>(Arrays.asList(
            CMD_DATA, CMD_GET_TARGET_FEATURE_MAP, CMD_GET_TARGET_INFO, CMD_START_SPEECH, CMD_STOP_SPEECH,
            CMD_UPDATE_SYS_INFO, CMD_STOP_FILE_BROWSE, CMD_FUNCTION, CMD_STOP_LRC_GET, CMD_START_CLASSIC_SCAN,
            CMD_UPDATE_CLASSIC_SCAN_RESULT, CMD_STOP_CLASSIC_SCAN, CMD_STOP_FILE_TRANSFER, CMD_SETTINGS_MTU,
            CMD_CANCEL_SPEECH, CMD_GET_LOW_LATENCY_SETTINGS, CMD_FIRMWARE_UPDATE_BLOCK, CMD_CUSTOM));

    /**
     * 是否为SDK认识的设备命令; 其他命令以状态2回复
     */
    public static boolean isValidCmd(int opCode) {
        // Boxes opCode before the lookup. For example, 229 returns true, while 225 returns false
        // because it is not in the set.
        return VALID_CMDS.contains(opCode);
    }
}
