/*
 * Single shared holder of the file-browse state for one device connection. It keeps the storage
 * devices reported online, a buffer that accumulates browse data packets, a buffer for lyrics
 * data, and whether a browse read is in progress. The bluetooth layer registers the operators and
 * feeds events in. Received data is appended until a stop or failure event clears its buffer, and
 * a disconnect resets everything at once.
 */
package com.jieli.filebrowse;

import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.filebrowse.bean.SDCardBean;
import com.jieli.filebrowse.interfaces.FileBrowseOperator;
import com.jieli.filebrowse.interfaces.LrcReadOperator;
import com.jieli.jl_lib_set.JL_Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件浏览管理: 记录设备的存储设备, 接收浏览与歌词数据. All event methods are called on the
 * main thread by the bluetooth layer.
 */
public class FileBrowseManager {
    private static final String TAG = "FileBrowseManager";
    /**
     * volatile makes the instance published by the double-checked getInstance visible to all
     * threads once it is constructed.
     */
    private static volatile FileBrowseManager instance;

    public FileBrowseOperator fileBrowseOperator;
    public LrcReadOperator lrcReadOperator;
    public final List<SDCardBean> onlineSdCards = new ArrayList<>();
    public final ByteArrayOutputStream fileData = new ByteArrayOutputStream();
    public final ByteArrayOutputStream lrcData = new ByteArrayOutputStream();
    /**
     * True from the first received packet until a stop, failure, play result or disconnect.
     */
    public boolean reading;

    public static FileBrowseManager getInstance() {
        if (instance == null) {
            synchronized (FileBrowseManager.class) {
                if (instance == null) {
                    instance = new FileBrowseManager();
                }
            }
        }
        return instance;
    }

    public void setFileBrowseOperator(FileBrowseOperator operator) {
        this.fileBrowseOperator = operator;
    }

    public void setLrcReadOperator(LrcReadOperator operator) {
        this.lrcReadOperator = operator;
    }

    /**
     * 连接状态变化: 不是已连接(1)时清空存储设备和未完成的数据
     */
    public void onBluetoothConnectionChange(int status) {
        JL_Log.i(TAG, "-onBluetoothConnectionChange- status : " + status);
        // Any status other than 1 counts as a lost connection, so leftover packets from a previous
        // connection are not mixed into the next read.
        if (status != 1) {
            onlineSdCards.clear();
            fileData.reset();
            lrcData.reset();
            reading = false;
        }
    }

    public void onSdCardChange(List<SDCardBean> sdCards) {
        JL_Log.i(TAG, "-onSdCardChange- " + sdCards);
        // The list is replaced, not merged, so a null argument leaves no storage device online.
        // Element references are copied, so later changes to the caller's list do not affect this
        // one.
        onlineSdCards.clear();
        if (sdCards != null) {
            onlineSdCards.addAll(sdCards);
        }
    }

    public void onFileDataReceive(byte[] data) {
        if (data == null) return;
        reading = true;
        // Packets are appended in arrival order; the buffer grows until onFileReadStop,
        // onFileReadFailed or a disconnect resets it.
        fileData.write(data, 0, data.length);
        JL_Log.d(TAG, "-onFileDataReceive- " + CHexConver.byte2HexStr(data, data.length));
    }

    /**
     * 设备停止读取
     *
     * @param isEnd true when the directory was read to its end
     */
    public void onFileReadStop(boolean isEnd) {
        JL_Log.i(TAG, "-onFileReadStop- isEnd : " + isEnd + ", data size : " + fileData.size());
        reading = false;
        // The buffer is emptied whether or not isEnd is true; only its size is logged first.
        fileData.reset();
    }

    public void onFileReadFailed(int reason) {
        JL_Log.w(TAG, "-onFileReadFailed- reason : " + reason);
        reading = false;
        fileData.reset();
    }

    /**
     * 设备开始播放所选文件
     */
    public void OnFlayCallback(boolean success) {
        JL_Log.i(TAG, "-OnFlayCallback- success : " + success);
        // Only the reading flag is cleared; any buffered browse data stays until the next stop,
        // failure or disconnect.
        reading = false;
    }

    public void onLrcDataReceive(byte[] data) {
        if (data == null) return;
        // Lyrics packets accumulate the same way and are cleared here only by a read failure or a
        // disconnect.
        lrcData.write(data, 0, data.length);
    }

    public void onLrcReadFailed(int reason) {
        JL_Log.w(TAG, "-onLrcReadFailed- reason : " + reason);
        lrcData.reset();
    }
}
