/*
 * Packs outgoing LTV attributes and unpacks the storage-device list the device reports into
 * SDCardBean objects.
 */
package com.jieli.bluetooth.utils;

import com.jieli.filebrowse.bean.SDCardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据解析工具
 */
public class ParseDataUtil {

    /**
     * 打包一个LTV属性: [len][type][value], len 为 type 与 value 的字节数
     */
    public static byte[] packLTVPacket(int type, byte[] value) {
        int valueLen = value == null ? 0 : value.length;
        byte[] data = new byte[2 + valueLen];
        // The length byte counts the type byte too: type 0x01 with value {0xAA, 0xBB} gives {0x03,
        // 0x01, 0xAA, 0xBB}, and a null value gives {0x01, type}.
        data[0] = (byte) (valueLen + 1);
        data[1] = (byte) type;
        if (valueLen > 0) {
            System.arraycopy(value, 0, data, 2, valueLen);
        }
        return data;
    }

    /**
     * 存储设备属性转存储设备列表. Each device is 6 bytes: index(1) online(1) devHandler(4, big-endian);
     * a truncated last entry is dropped.
     */
    public static List<SDCardBean> coverAttrBeanDataToSdCardBean(byte[] data) {
        List<SDCardBean> list = new ArrayList<>();
        if (data == null) return list;
        // The i + 6 bound stops before a partial entry, so 13 bytes give two devices. {0x01, 0x01,
        // 0x00, 0x00, 0x00, 0x05} gives index 1, online, devHandler 5. A null array gives an empty
        // list, never null.
        for (int i = 0; i + 6 <= data.length; i += 6) {
            SDCardBean bean = new SDCardBean();
            bean.setIndex(CHexConver.byteToInt(data[i]));
            bean.setOnline(data[i + 1] != 0);
            bean.setDevHandler(CHexConver.bytesToInt(data, i + 2, 4));
            list.add(bean);
        }
        return list;
    }
}
