/*
 * Holds device details taken from a BLE advertisement: vendor and product ids, an action, a
 * sequence number, a dialog flag and the signal strength. toString prints every field.
 */
package com.jieli.bluetooth.bean;

/**
 * BLE广播中携带的设备信息
 */
public class BleScanMessage {
    public int vid;
    public int pid;
    public int action;
    public int seq;
    public boolean showDialog;
    public int rssi;

    public int getVid() {
        return vid;
    }

    /**
     * Each setter returns this, so a message can be filled in one chain, as in new
     * BleScanMessage().setVid(v).setPid(p).setRssi(r).
     */
    public BleScanMessage setVid(int vid) {
        this.vid = vid;
        return this;
    }

    public BleScanMessage setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public BleScanMessage setAction(int action) {
        this.action = action;
        return this;
    }

    public BleScanMessage setSeq(int seq) {
        this.seq = seq;
        return this;
    }

    public BleScanMessage setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public BleScanMessage setRssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    @Override
    public String toString() {
        return "BleScanMessage{" +
                "vid=" + vid +
                ", pid=" + pid +
                ", action=" + action +
                ", seq=" + seq +
                ", showDialog=" + showDialog +
                ", rssi=" + rssi +
                '}';
    }
}
