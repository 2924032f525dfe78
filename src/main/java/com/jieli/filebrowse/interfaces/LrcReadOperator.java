package com.jieli.filebrowse.interfaces;

/**
 * 歌词读取操作, 由蓝牙层实现. The lyrics stream is pushed by the device (data with xmOpCode 15,
 * then a stop command the bluetooth layer answers), so the app side has nothing to request.
 */
public interface LrcReadOperator {
}
