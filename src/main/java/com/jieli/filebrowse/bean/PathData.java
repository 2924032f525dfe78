/*
 * Describes one browse request: which storage device, which directory and which slice of entries
 * to read. It serializes these into the parameter bytes sent to the device. repeatTimes is
 * bookkeeping for resends and is not part of those bytes.
 */
package com.jieli.filebrowse.bean;

import com.jieli.bluetooth.utils.CHexConver;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件浏览路径: 在哪个存储设备的哪个目录下, 从第几项起读多少项
 */
public class PathData {
    public int type;
    public int readNum;
    public int startIndex;
    public int devHandler;
    /**
     * 目录路径, 每一级为目录的簇号
     */
    public List<Integer> path = new ArrayList<>();
    /**
     * 设备忙(状态3)时还可重发的次数
     */
    public int repeatTimes = 3;

    public int getRepeatTimes() {
        return repeatTimes;
    }

    public void setRepeatTimes(int repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    /**
     * type(1) readNum(1) startIndex(2) devHandler(4) then each path cluster(4), all big-endian
     */
    public byte[] toParamData() {
        int size = path == null ? 0 : path.size();
        byte[] data = new byte[8 + size * 4];
        data[0] = (byte) type;
        data[1] = (byte) readNum;
        // Only the low 16 bits of startIndex are sent.
        System.arraycopy(CHexConver.int2byte2(startIndex), 0, data, 2, 2);
        System.arraycopy(CHexConver.intToBigBytes(devHandler), 0, data, 4, 4);
        // Example: type 1, readNum 10, startIndex 1, devHandler 0x12345678 and path [0x10] give 12
        // bytes, 01 0A 00 01 12 34 56 78 00 00 00 10. A null or empty path gives just the 8-byte
        // header.
        for (int i = 0; i < size; i++) {
            System.arraycopy(CHexConver.intToBigBytes(path.get(i)), 0, data, 8 + i * 4, 4);
        }
        return data;
    }

    @Override
    public String toString() {
        return "PathData{" +
                "type=" + type +
                ", readNum=" + readNum +
                ", startIndex=" + startIndex +
                ", devHandler=" + devHandler +
                ", path=" + path +
                ", repeatTimes=" + repeatTimes +
                '}';
    }
}
