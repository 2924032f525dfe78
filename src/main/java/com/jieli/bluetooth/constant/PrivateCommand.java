/*
 * Numbers the sub-commands carried in the first parameter byte of the private command, and exposes
 * a fixed list of those a device may start. The list is built once and wrapped as unmodifiable, so
 * callers share one instance and any add or remove throws UnsupportedOperationException.
 */
package com.jieli.bluetooth.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 私有命令(opCode 240)的命令号, 参数的第一个字节
 */
public class PrivateCommand {
    public static final int PRIVATE_CMD_CUSTOM_DATA = 1;
    public static final int PRIVATE_CMD_DEVICE_PRIVATE_DATA = 2;
    public static final int PRIVATE_CMD_NOTIFY_COMMUNICATION_WAY = 3;
    public static final int PRIVATE_CMD_NOTIFY_SPP_STATUS = 4;
    public static final int PRIVATE_CMD_DEVICE_BLUETOOTH_NOTIFY = 5;
    public static final int PRIVATE_CMD_NOTIFY_DEVICE_UPDATE_MODE = 6;
    public static final int PRIVATE_CMD_NOTIFY_CANCEL_PAIR = 8;
    public static final int PRIVATE_CMD_NOTIFY_PHONE_VIRTUAL_ADDR = 9;

    /**
     * Only six of the eight constants are listed. Values 6 and 9 are left out, so a contains check
     * on this list returns false for them.
     */
    private static final List<Integer> PRIVATE_COMMANDS = Collections.unmodifiableList(Arrays.asList(
            PRIVATE_CMD_CUSTOM_DATA, PRIVATE_CMD_DEVICE_PRIVATE_DATA, PRIVATE_CMD_NOTIFY_COMMUNICATION_WAY,
            PRIVATE_CMD_NOTIFY_SPP_STATUS, PRIVATE_CMD_DEVICE_BLUETOOTH_NOTIFY, PRIVATE_CMD_NOTIFY_CANCEL_PAIR));

    /**
     * 设备可以发起的私有命令
     */
    public static List<Integer> getPrivateCommandList() {
        return PRIVATE_COMMANDS;
    }
}
