/*
 * Base for every command object. It keeps the operation code as id, plus a readable name, the
 * command kind, the sequence number and the device's reply status. Subclasses fix id and name in
 * their constructors, and type, opCodeSn and status are filled in later through setters.
 */
package com.jieli.bluetooth.bean.base;

/**
 * 命令基类
 * <p>
 * type: 1-只带参数(无需回复), 2-带参数和回复, 3-只有回复.
 * status: 设备回复的状态, 0 为成功.
 */
public class CommandBase {
    public int id;
    public String name;
    public int type;
    public int opCodeSn;
    public int status;

    public CommandBase(int opCode, String name) {
        // The opCode argument becomes id, so getId returns the operation code; for example
        // GetSysInfoCmd gives 7.
        this.id = opCode;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOpCodeSn() {
        return opCodeSn;
    }

    /**
     * Returns this so that a parsed command can be built in one chained expression.
     */
    public CommandBase setOpCodeSn(int opCodeSn) {
        this.opCodeSn = opCodeSn;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "CommandBase{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", opCodeSn=" + opCodeSn +
                ", status=" + status +
                '}';
    }
}
