/*
 * One storage device as decoded from the device's attribute data: its slot index, whether it is
 * online, and its devHandler.
 */
package com.jieli.filebrowse.bean;

/**
 * 存储设备: index 0-USB, 1-SD0, 2-SD1, 4-Flash
 */
public class SDCardBean {
    public int index;
    /**
     * Set to true by ParseDataUtil from any nonzero status byte.
     */
    public boolean online;
    public int devHandler;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setDevHandler(int devHandler) {
        this.devHandler = devHandler;
    }

    @Override
    public String toString() {
        return "SDCardBean{" +
                "index=" + index +
                ", online=" + online +
                ", devHandler=" + devHandler +
                '}';
    }
}
