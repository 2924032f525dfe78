/*
 * Sends a byte array to the connected device as a file transfer: first a start command carrying
 * the name, length and checksum flag, then data commands of at most blockSize bytes, then a stop
 * command. sentOffset also holds the state: -1 means idle, and any other value is the count of
 * bytes already put into data commands. Each block is sent only from the previous block's reply,
 * so blocks go out in order. The constructor registers the helper as a Bluetooth event listener,
 * so a connection event or a device-sent stop aborts a running transfer, and a BLE block-size
 * change resizes later blocks.
 */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.ParcelUuid;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.data.DataCmd;
import com.jieli.bluetooth.bean.command.file_op.StopFileTransferCmd;
import com.jieli.bluetooth.bean.parameter.DataParam;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.bluetooth.utils.CommonUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

public class FileTranslateHelper implements IBluetoothCallback {

    /**
     * Default chunk length in bytes, replaced whenever onBleDataBlockChanged reports a new value.
     */
    public int blockSize = 256;
    public String fileName;
    public boolean withChecksum;
    public JL_BluetoothManager bluetoothManager;
    public TranslateCallback translateCallback;
    /**
     * Must be set through setData or setFilePath before startFileTranslate, which reads its
     * length.
     */
    public byte[] fileData;
    public int sentOffset;

    public FileTranslateHelper(boolean withChecksum, String fileName) {
        this.withChecksum = withChecksum;
        this.fileName = fileName;
        // Starts idle, so isSending is false until the device accepts the start command.
        resetTransferState();
        this.bluetoothManager = JL_BluetoothManager.getInstance(CommonUtil.getMainContext());
        this.bluetoothManager.addEventListener(this);
    }

    public final void abortTransfer(int reason) {
        // State is cleared before the callback runs, so a callback that checks isSending already
        // sees false.
        resetTransferState();
        if (translateCallback != null) {
            translateCallback.onFail(reason, "文件传输失败");
        }
    }

    /**
     * Chains itself through the command reply, so at most one data block is in flight at a time.
     * After the last block the stop command (reason 0) ends the transfer.
     */
    public final void sendNextBlock() {
        // Without data, or once the transfer is idle or aborted, the chain ends here, so a reply
        // that arrives after an abort sends nothing more.
        if (fileData == null || sentOffset == -1) {
            return;
        }
        // Every byte has been sent and the last block's reply has arrived.
        if (sentOffset == fileData.length) {
            stopFileTranslate(0);
            return;
        }
        byte data[];
        // Example: 600 bytes with blockSize 256 give blocks of 256, 256 and 88; an exact fit also
        // takes this branch and yields the same size.
        if ((sentOffset + blockSize) >= fileData.length) {
            data = new byte[fileData.length - sentOffset];
        } else {
            data = new byte[blockSize];
        }
        System.arraycopy(fileData, sentOffset, data, 0, data.length);
        // Progress is the fraction sent before this block, so the 600-byte example reports 0,
        // about 0.43 and about 0.85; completion is signalled by onFinish.
        float progress =(float) sentOffset / (float) fileData.length;
        if (translateCallback != null) translateCallback.onProgress(progress);
        // The offset moves on before the send, so the reply handler continues from the next block.
        sentOffset += data.length;
        DataParam dataParam = new DataParam(data);
        DataCmd obj = new DataCmd(dataParam);
        bluetoothManager.sendCommandAsync(obj, 3000, new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase command) {
                // The reply's status is not read; any reply moves on to the next block.
                sendNextBlock();
            }
            @Override
            public void onErrCode(BaseError error) {
                abortTransfer(error.getCode());
            }
        });
    }

    public boolean isSending() {
        // True from an accepted start until resetTransferState or abortTransfer runs.
        return sentOffset != -1;
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
        if (isSending()) {
            // Any connection event during a transfer aborts it with code -1, whatever the status.
            abortTransfer(-1);
        }
    }

    @Override
    public void onBtDeviceConnectStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
        int cmdId = command.getId();
        // 设备主动停止文件传输 (only a transfer of this helper's is stopped)
        if (cmdId == Command.CMD_STOP_FILE_TRANSFER && isSending()) {
            // The stop reason sent by the device becomes the failure code.
            abortTransfer(((StopFileTransferCmd) command).getParam().getReason());
        }
    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
    }

    @Override
    public void onDeviceData(BluetoothDevice device, byte[] data) {
    }

    @Override
    public void onDeviceVadEnd(BluetoothDevice device) {
    }

    @Override
    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
        // Applies from the next block built; the block already in flight keeps its size.
        blockSize = block;
    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onSppDataNotification(BluetoothDevice device, byte[] data) {
    }

    @Override
    public void onBleConnection(BluetoothDevice device, int status) {
    }

    @Override
    public void onBleWriteStatus(BluetoothDevice device, UUID serviceUUid, UUID characteristicsUUid, byte[] data, int state) {
    }

    @Override
    public void onBleDataNotification(BluetoothDevice device, UUID serviceUUid, UUID characteristicsUUid, byte[] data) {
    }

    @Override
    public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUUId, UUID characteristicsUUid, boolean isEnabled) {
    }

    @Override
    public void onBleServiceDiscovery(BluetoothDevice device, int status, List<BluetoothGattService> gattServices) {
    }

    @Override
    public void onAdapterStatus(boolean enable, boolean hasBle) {
    }

    @Override
    public void onDiscovery(BluetoothDevice device) {
    }

    @Override
    public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
    }

    @Override
    public void onDiscoveryStatus(boolean isBle, boolean start) {
    }

    @Override
    public void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids) {
    }

    @Override
    public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onSppStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onBondStatus(BluetoothDevice device, int bondStatus) {
    }

    @Override
    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
    }

    @Override
    public void onError(BaseError error) {
    }

    public void setTranslateCallback(TranslateCallback translateCallback) {
        this.translateCallback = translateCallback;
    }

    public void setData(byte[] data) {
        this.fileData = data;
    }

    public boolean setFilePath(String path) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            // The buffer is sized from available() and filled by a single read call.
            byte[] lastData = new byte[inputStream.available()];
            inputStream.read(lastData);
            setData(lastData);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception returns false, and previously set data stays as it was, because
            // setData runs only after the read.
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                    inputStream = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void resetTransferState() {
        // -1 is the idle marker tested by isSending and sendNextBlock.
        sentOffset = -1;
    }

    /**
     * onStarted follows an accepted start, onProgress comes before each block, onFinish follows a
     * stop answered with status 0, and onFail carries a device status or error code.
     */
    public interface TranslateCallback {
        void onStarted();

        void onFinish();

        void onFail(int errorCode, String message);

        void onProgress(float progress);
    }

    /**
     * 开始传输文件
     */
    public void startFileTranslate() {
        // fileData must be non-null here, and its length is announced to the device before any
        // block is sent.
        CommandBase startCmd = CommandBuilder.buildStartFileTransferCmd(fileName, fileData.length, withChecksum);
        bluetoothManager.sendCommandAsync(startCmd, 2000, new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase command) {
                if (command.getStatus() == 0) {
                    // Offset 0 marks the transfer active before the first block goes out.
                    sentOffset = 0;
                    if (translateCallback != null) {
                        translateCallback.onStarted();
                    }
                    sendNextBlock();
                } else if (command.getStatus() == 3) {
                    // The start command is resent at once, with no delay or retry counter.
                    startFileTranslate();   //试着再次开始。
                } else {
                    int errorCode = command.getStatus();
                    // Any other status becomes the failure code after the state is cleared.
                    resetTransferState();
                    if (translateCallback != null) {
                        translateCallback.onFail(errorCode, "文件传输失败");
                    }
                }
            }

            @Override
            public void onErrCode(BaseError error) {
                int errorCode = error.getCode();
                // A start that gets no answer clears the state and fails with the transport code.
                resetTransferState();
                if (translateCallback != null) {
                    translateCallback.onFail(errorCode, "文件传输失败");
                }
            }
        });
    }

    /**
     * 停止传输文件
     */
    public void stopFileTranslate(int reason) {
        // sendNextBlock uses reason 0 after the last block, and callers may pass other reasons.
        CommandBase stopCmd = CommandBuilder.buildStopFileTransferCmd(reason);
        bluetoothManager.sendCommandAsync(stopCmd, 2000, new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase command) {
                if (command.getStatus() == 0) {
                    // The transfer is only reported finished once the device answers the stop with
                    // status 0.
                    resetTransferState();
                    if (translateCallback != null) {
                        translateCallback.onFinish();
                    }
                } else {
                    // A refused stop resends the stop command with the same reason until status 0
                    // is returned.
                    stopFileTranslate(reason);      //试着再次停止。
                }
            }

            @Override
            public void onErrCode(BaseError error) {
                // No answer (e.g. the link dropped): the transfer ends as failed.
                abortTransfer(error.getCode());
            }
        });
    }
}
