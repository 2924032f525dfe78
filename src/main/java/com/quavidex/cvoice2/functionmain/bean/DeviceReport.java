/*
 * Carries code, data and msg in public fields with getters only; with no setters, values are
 * assigned to the fields directly.
 */
package com.quavidex.cvoice2.functionmain.bean;

public class DeviceReport {

    public int code;//	int	响应代码
    public int data;
    public String msg;//	string	与响应代码对应的描述


    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Example: code 0, data 1 and msg "ok" print as DeviceReport{code=0, data=1, msg='ok'}, and a
     * null msg prints as msg='null'.
     */
    @Override
    public String toString() {
        return "DeviceReport{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }
}
