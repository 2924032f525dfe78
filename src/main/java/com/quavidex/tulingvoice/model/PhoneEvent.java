/*
 * Mutable holder for one phone-related voice command: a PhoneAction plus, where the command names
 * a contact, the matched local name and number.
 */
package com.quavidex.tulingvoice.model;

/**
 * Fields are public and also exposed through accessors. Nothing checks that the name or number
 * fits the action, and all three start null.
 */
public class PhoneEvent {
    /*
        Action 的枚举类型
     */
    public enum PhoneAction {
        CALL,
        YES,
        NO,
        CHOOSE,
        DOWN,
        UP,
        EXIT,
        EXPECTSPEECH,
        CALLNUMBER,
    }

    /**
     * 本地电话簿名称
     */
    public String recognizeName;

    public String getNumber() {
        return number;
    }

    public String getRecognizeName() {
        return recognizeName;
    }

    /**
     * 本地电话簿号码
     */
    public String number;

    /**
     * 枚举类型
     */
    public PhoneAction phoneAction;

    public void setRecognizeName(String recognizeName) {
        this.recognizeName = recognizeName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhoneAction(PhoneAction phoneAction) {
        this.phoneAction = phoneAction;
    }

    public PhoneAction getPhoneAction() {
        return phoneAction;
    }
}
