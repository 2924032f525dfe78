/*
 * Adds a parameter object to CommandWithResponse and sets the type to 2, replacing the 3 the
 * parent constructor sets first. toString prints the id and op code sequence number from
 * CommandBase, then the parent's text.
 */
package com.jieli.bluetooth.bean.base;

/**
 * 用于命令及响应
 *
 * @param <P> 通过自定义的参数来封装为实体Param
 * @param <R> 通过自定义的响应为封装成实体Response
 */
public class CommandWithParamAndResponse<P extends BaseParameter, R extends CommonResponse> extends CommandWithResponse<R> {
    public P param;
    /**
     * Shadows the inherited response field; the overridden getResponse and setResponse use this
     * one, so the parent's field stays null through them.
     */
    public R response;

    public CommandWithParamAndResponse(int opCode, String tag, P param) {
        super(opCode, tag);
        setType(2);
        this.param = param;
    }

    public P getParam() {
        return param;
    }

    @Override
    public R getResponse() {
        return response;
    }

    public void setParam(P param) {
        this.param = param;
    }

    @Override
    public void setResponse(R response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "CommandWithParamAndResponse{" +
                "opCode : " + getId() +
                "sn : " + getOpCodeSn() +
                ", param=" + param +
                ", response=" + response +
                '}' + "\n" + super.toString();
    }
}
