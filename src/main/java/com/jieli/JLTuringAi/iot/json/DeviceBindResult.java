/*
 * Holds a device-bind reply: a description, an integer status code and an integer playload value.
 * The fields are public and mirrored by getters and setters. toString prints all three under the
 * label BindDevice for logging.
 */
package com.jieli.JLTuringAi.iot.json;

public class DeviceBindResult {
    public String desc;
    public int code;
    public int playload;

    public String getDesc() {
        return desc;
    }

    public int getCode() {
        return code;
    }

    public int getPlayload() {
        return playload;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPlayload(int playload) {
        this.playload = playload;
    }

    @Override
    public String toString() {
        return "BindDevice{" +
                "desc='" + desc + '\'' +
                ", code=" + code +
                ", playload=" + playload +
                '}';
    }
}
