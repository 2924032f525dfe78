/*
 * Holds the en_type and zh_type strings in public fields with a getter and setter each, with no
 * validation and no defaults beyond null.
 */
package com.quavidex.cvoice2.functionmain.bean;

public class MusicGener {

    public String en_type;
    public String zh_type;

    public String getEn_type() {
        return en_type;
    }

    public String getZh_type() {
        return zh_type;
    }

    public void setEn_type(String en_type) {
        this.en_type = en_type;
    }

    public void setZh_type(String zh_type) {
        this.zh_type = zh_type;
    }
}
