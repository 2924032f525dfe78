/*
 * Converts between bytes, unsigned values and big-endian multi-byte numbers, and formats bytes as
 * hex text for logs and protocol packets.
 */
package com.jieli.bluetooth.utils;

/**
 * 字节与数值转换工具, 多字节数值一律为大端序
 */
public class CHexConver {

    /**
     * 字节数组转十六进制字符串, 字节间以空格分隔, 例如 {0x0A, (byte) 0xFF} 为 "0A FF"
     *
     * @param data   数据
     * @param length 转换的字节数, 超过数组长度时按数组长度
     */
    public static String byte2HexStr(byte[] data, int length) {
        // A null array or a non-positive length gives an empty string, never null.
        if (data == null || length <= 0) return "";
        int len = Math.min(length, data.length);
        StringBuilder builder = new StringBuilder(len * 3);
        for (int i = 0; i < len; i++) {
            if (i > 0) builder.append(' ');
            builder.append(String.format("%02X", data[i] & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Reads the byte as unsigned, so (byte) 0xFF gives 255, not -1.
     */
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    public static byte intToByte(int value) {
        // Keeps only the low eight bits: 300 becomes 44.
        return (byte) value;
    }

    /**
     * 最多4个字节, 按大端序转为int
     */
    public static int bytesToInt(byte[] data) {
        if (data == null) return 0;
        // Arrays longer than four bytes are read from the start, so only the first four count.
        return bytesToInt(data, 0, data.length);
    }

    /**
     * 从offset开始取len个字节(最多4个), 按大端序转为int
     */
    public static int bytesToInt(byte[] data, int offset, int len) {
        if (data == null || offset < 0 || len <= 0) return 0;
        // end is clipped to the array, so an offset past the end yields 0 and a short tail yields
        // fewer bytes. For example, {0x01, 0x02} gives 0x0102 = 258, and four bytes starting with
        // 0x80 give a negative int.
        int end = Math.min(data.length, offset + Math.min(len, 4));
        int value = 0;
        for (int i = offset; i < end; i++) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    public static short bytesToShort(byte high, byte low) {
        return (short) (((high & 0xFF) << 8) | (low & 0xFF));
    }

    /**
     * int转4字节大端序
     */
    public static byte[] intToBigBytes(int value) {
        // For example, 0x12345678 gives {0x12, 0x34, 0x56, 0x78}.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * int的低16位转2字节大端序
     */
    public static byte[] int2byte2(int value) {
        // Higher bits are dropped: 0x12345 gives {0x23, 0x45}.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] shortToBigBytes(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }
}
