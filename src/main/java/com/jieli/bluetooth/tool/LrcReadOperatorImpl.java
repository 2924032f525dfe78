package com.jieli.bluetooth.tool;

import com.jieli.filebrowse.interfaces.LrcReadOperator;

/**
 * <p>歌词读取实现类</p>
 * The device pushes the lyrics (JL_BluetoothManager hands them to FileBrowseManager and answers
 * the stop command), so no request is sent from here.
 */
public class LrcReadOperatorImpl implements LrcReadOperator {
}
