/*
 * Carries an error as a main code, a sub code, the op code it relates to and a message. The
 * setters return the same instance, so values can be chained after construction, as in new
 * BaseError(2, "x").setOpCode(5).
 */
package com.jieli.bluetooth.bean.base;

/**
 * 自定义错误消息
 *
 */
public class BaseError {
    /**
     * Stays 0 under the no-argument and two-argument constructors; only the three-argument
     * constructor or setCode changes it.
     */
    public int code = 0;
    public int subCode;
    public int opCode;
    public String message;

    public BaseError() {

    }

    /**
     * opCode is left at 0 by every constructor; only setOpCode assigns it.
     */
    public BaseError(int subCode, String message) {
        this.subCode = subCode;
        this.message = message;
    }

    public BaseError(int code, int subCode, String message) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getOpCode() {
        return opCode;
    }

    public int getSubCode() {
        return subCode;
    }

    public BaseError setCode(int code) {
        this.code = code;
        return this;
    }

    public BaseError setMessage(String message) {
        this.message = message;
        return this;
    }

    public BaseError setOpCode(int opCode) {
        this.opCode = opCode;
        return this;
    }

    public BaseError setSubCode(int subCode) {
        this.subCode = subCode;
        return this;
    }

    @Override
    public String toString() {
        return "BaseError{" +
                "code=" + code +
                ", subCode=" + subCode +
                ", opCode=" + opCode +
                ", message='" + message + '\'' +
                '}';
    }
}
