/*
 * Pairs a chooser row's contact name with its phone number; both are set once in the constructor
 * and read back through the getters.
 */
package com.quavidex.cvoice2.functionmain.bean;

/**
 * One row of the voice-dial chooser: the contact name shown and spoken, and its number (may be
 * empty, then the name is dialled as it stands).
 */
public class ChoseBean {

    public String result;
    public String phone;

    public ChoseBean(String result, String phone) {
        this.result = result;
        this.phone = phone;
    }

    public String getResult() {
        return result;
    }

    public String getPhone() {
        return phone;
    }
}
