/*
 * Holder pairing a name with a pNum string. Neither is validated; the accessors are getPNum and
 * setPNum.
 */
package com.jieli.JLTuringAi.wifi.json;

public class PhoneFunc {
    public String name;
    public String pNum;

    public PhoneFunc() {
    }

    public PhoneFunc(String name, String pNum) {
        this.name = name;
        this.pNum = pNum;
    }

    public String getName() {
        return name;
    }

    public String getPNum() {
        return pNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPNum(String pNum) {
        this.pNum = pNum;
    }
}
