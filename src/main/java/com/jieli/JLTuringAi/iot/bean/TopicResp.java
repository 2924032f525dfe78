/*
 * Generic holder for a service reply: a numeric status code, a typed payload and a description
 * string, with plain getters and setters. The type parameter lets one wrapper carry different
 * payload shapes.
 */
package com.jieli.JLTuringAi.iot.bean;

public class TopicResp<T> {
    public int code;
    public T payload;
    public String desc;

    public int getCode() {
        return code;
    }

    public T getPayload() {
        return payload;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "IOTResp{" +
                "code=" + code +
                ", payload=" + payload +
                ", desc='" + desc + '\'' +
                '}';
    }
}
