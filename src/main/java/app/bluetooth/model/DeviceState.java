/*
 * Keeps only the latest data per attribute. A newer report for the same key replaces the older
 * one, and attributes that a report omits keep their old value.
 */
package app.bluetooth.model;

import com.jieli.bluetooth.bean.base.AttrBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The connected device's system information as it last reported it: the data of each attribute,
 * keyed by function (high byte) and attribute type (low byte).
 */
public class DeviceState {
    public final Map<Integer, byte[]> attributes = new ConcurrentHashMap<>();

    public void update(byte function, List<AttrBean> attrs) {
        if (attrs == null) return;
        for (AttrBean attr : attrs) {
            if (attr == null || attr.getAttrData() == null) continue;
            // Masking keeps both halves positive: function 1 and type 4 give (1 << 8) | 4 = 260,
            // and a type byte of -1 still counts as 255.
            attributes.put(((function & 0xFF) << 8) | (attr.getType() & 0xFF), attr.getAttrData());
        }
    }
}
