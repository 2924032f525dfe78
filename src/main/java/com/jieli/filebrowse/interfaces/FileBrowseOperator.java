/*
 * Hands the app's browse requests to the bluetooth layer, which reports each outcome through the
 * given OperatCallback.
 */
package com.jieli.filebrowse.interfaces;

import com.jieli.filebrowse.bean.PathData;

/**
 * 文件浏览操作: 由蓝牙层实现, 把浏览请求发给设备
 */
public interface FileBrowseOperator {
    void sendPathDataCmd(PathData data, byte[] bytes, OperatCallback callback);

    /**
     * 浏览数据是否分多个包
     */
    boolean dataHasPacket();
}
