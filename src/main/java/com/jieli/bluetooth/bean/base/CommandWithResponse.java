/*
 * A CommandBase marked as type 3 that holds a CommonResponse subtype. The response starts null
 * until setResponse runs, and toString appends CommandBase's text on a new line.
 */
package com.jieli.bluetooth.bean.base;

/**
 * 用于纯响应命令
 *
 * @param <R> 自定义响应
 */
public class CommandWithResponse<R extends CommonResponse> extends CommandBase {

    public R response;

    public CommandWithResponse(int opCode, String tag) {
        super(opCode, tag);
        setType(3);
    }

    public R getResponse() {
        return response;
    }

    public void setResponse(R response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "CommandWithResponse{" +
                "response=" + response +
                '}' + "\n" + super.toString();
    }
}
