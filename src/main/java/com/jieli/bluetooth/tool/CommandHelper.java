/*
 * Process-wide, lazily created registry of commands keyed by opCode and sn, with every access
 * synchronized on the instance.
 */
package com.jieli.bluetooth.tool;

import com.jieli.bluetooth.bean.base.CommandBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 已发送命令的缓存, 以操作码和序号查找, 用于把回复交给原来的命令
 */
public class CommandHelper {
    private static volatile CommandHelper instance;
    private final Map<Integer, CommandBase> commandMap = new HashMap<>();

    public static CommandHelper getInstance() {
        if (instance == null) {
            synchronized (CommandHelper.class) {
                if (instance == null) {
                    instance = new CommandHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Packs the low byte of each into one int. For example, opCode 0x0B with sn 0x105 gives
     * 0x0B05, so sn values that differ only above the low byte share a key.
     */
    private static int key(int opCode, int sn) {
        return ((opCode & 0xFF) << 8) | (sn & 0xFF);
    }

    /**
     * A later command with the same opCode and sn replaces the earlier one.
     */
    public synchronized void putCommandBase(CommandBase command) {
        if (command == null) return;
        // Stored under getId(); get and remove find the command only when called with that id as
        // opCode.
        commandMap.put(key(command.getId(), command.getOpCodeSn()), command);
    }

    public synchronized CommandBase getCommand(int opCode, int sn) {
        return commandMap.get(key(opCode, sn));
    }

    public synchronized CommandBase removeCommand(int opCode, int sn) {
        return commandMap.remove(key(opCode, sn));
    }

    public synchronized void clear() {
        commandMap.clear();
    }
}
