/*
 * Holds three strings, en_type, zh_type and img_url, in public fields with a getter and setter for
 * each; it carries the same two type fields as MusicGener plus img_url.
 */
package com.quavidex.cvoice2.functionmain.bean;

public class MusicContent {

    public String en_type;
    public String zh_type;
    public String img_url;

    public String getEn_type() {
        return en_type;
    }

    public String getZh_type() {
        return zh_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setEn_type(String en_type) {
        this.en_type = en_type;
    }

    public void setZh_type(String zh_type) {
        this.zh_type = zh_type;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
