/*
 * Holder for the history list. Its toString builds a new Gson on every call and serialises the
 * whole object under a single "list" key.
 */
package com.jieli.bluetooth.bean.history;

import com.google.gson.GsonBuilder;

import java.util.List;

/**
 * 历史连接设备列表, toString() 为其JSON形式(存入SharedPreferences)
 */
public class HistoryBtDeviceList {
    public List<HistoryBluetoothDevice> list;

    public List<HistoryBluetoothDevice> getList() {
        return list;
    }

    public void setList(List<HistoryBluetoothDevice> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Default Gson skips null fields, so a holder whose list was never set serialises as {}.
        return new GsonBuilder().create().toJson(this);
    }
}
