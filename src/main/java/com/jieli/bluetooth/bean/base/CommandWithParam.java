/*
 * A CommandBase that its constructor marks as type 1 and that carries a BaseParameter subtype,
 * with no response field. toString prints only the parameter, not the CommandBase fields.
 */
package com.jieli.bluetooth.bean.base;

/**
 * 用于不需要响应的命令
 *
 * @param <P> 通过自定义的参数来封装为实体Command
 */
public class CommandWithParam<P extends BaseParameter> extends CommandBase {
    public P param;

    public CommandWithParam(int opCode, String tag, P param) {
        super(opCode, tag);
        setType(1);
        this.param = param;
    }

    public P getParam() {
        return param;
    }

    public CommandWithParam setParam(P param) {
        this.param = param;
        return this;
    }

    @Override
    public String toString() {
        return "CommandWithParam{" +
                "param=" + param +
                '}';
    }
}
