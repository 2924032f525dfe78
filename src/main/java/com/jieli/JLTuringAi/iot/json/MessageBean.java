/*
 * Payload of an IoT MQTT message, carried inside IotMqttResult: integer category, operate and
 * mediaId, plus string arg, tip and url. The getters and setters wrap public fields. The
 * no-argument constructor leaves the ints at 0 and the strings null. The six-argument constructor
 * fills every field in the order the fields are declared.
 */
package com.jieli.JLTuringAi.iot.json;

public class MessageBean {
    public final static int TYPE_ = 0;

    public int category;
    public int operate;
    public String arg;
    public int mediaId;
    public String tip;
    public String url;

    public MessageBean(){

    }

    public MessageBean(int category, int operate, String arg, int mediaId, String tip, String url) {
        this.category = category;
        this.operate = operate;
        this.arg = arg;
        this.mediaId = mediaId;
        this.tip = tip;
        this.url = url;
    }

    public String getArg() {
        return arg;
    }

    public int getCategory() {
        return category;
    }

    public int getMediaId() {
        return mediaId;
    }

    public int getOperate() {
        return operate;
    }

    public String getTip() {
        return tip;
    }

    public String getUrl() {
        return url;
    }

    public void setArg(String arg) {
        this.arg = arg;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
