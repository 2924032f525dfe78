/*
 * Builds the start-transfer payload as a fixed five-byte header followed by the encoded file name.
 * The total length is 5 plus the name's byte count.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

import java.nio.charset.StandardCharsets;

/**
 * 开始文件传输参数: 文件大小(4) 是否带校验(1) 文件名(UTF-8)
 */
public class StartFileTransferParam extends BaseParameter {
    public String fileName;
    public int fileSize;
    public boolean withChecksum;

    public StartFileTransferParam(String fileName, int fileSize, boolean withChecksum) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.withChecksum = withChecksum;
    }

    @Override
    public byte[] getParamData() {
        // A null name becomes zero bytes, which leaves only the five-byte header.
        byte[] name = fileName == null ? new byte[0] : fileName.getBytes(StandardCharsets.UTF_8);
        // The size counts UTF-8 bytes, not characters. "a.mp3" gives 5 + 5 = 10 bytes, while a
        // two-character Chinese name takes 6 bytes, giving 11.
        byte[] data = new byte[5 + name.length];
        System.arraycopy(CHexConver.intToBigBytes(fileSize), 0, data, 0, 4);
        data[4] = (byte) (withChecksum ? 1 : 0);
        System.arraycopy(name, 0, data, 5, name.length);
        return data;
    }

    @Override
    public String toString() {
        return "StartFileTransferParam{" +
                "fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", withChecksum=" + withChecksum +
                '}';
    }
}
