/*
 * Acts on the device's reply to the command that drops the classic link before a reconnect. On
 * success it posts ReconnectAfterClassicTask, which gets this callback to read the operation,
 * address and device; a failed status and a send error both go to callbackConnectFailedAndReason
 * for the device with op code 6, but with different error codes.
 */
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.constant.ErrorCode;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

/**
 * Callback for the disconnect-classic-and-reconnect command; failures report with op code 6.
 */
public class DisconnectClassicCallback implements CommandCallback {
    /**
     * Final and set once; the delayed reconnect task reads them after the command finishes.
     */
    public final BluetoothOperationImpl operation;
    public final String address;
    public final BluetoothDevice device;

    public DisconnectClassicCallback(BluetoothOperationImpl operation, String address, BluetoothDevice device) {
        this.operation = operation;
        this.address = address;
        this.device = device;
    }

    @Override
    public void onCommandResponse(CommandBase commandBase) {
        JL_Log.i(this.operation.TAG, "-disconnectClassicBluetoothDeviceAndReconnect- status : " + commandBase.getStatus());
        // On success waits 1000 ms before reconnecting, giving the classic link time to drop.
        if (commandBase.getStatus() == 0) {
            CommonUtil.getMainHandler().postDelayed(new ReconnectAfterClassicTask(this), 1000);
            return;
        }
        JL_Log.i(this.operation.TAG, "-disconnectClassicBluetoothDeviceAndReconnect- response failed. status : " + commandBase.getStatus());
        // A nonzero status is treated as the classic link still being connected, error 8197.
        this.operation.callbackConnectFailedAndReason(this.device, new BaseError(ErrorCode.ERR_BLUETOOTH, ErrorCode.SUB_ERR_CLASSIC_CONNECTED, "classic bluetooth is connected.").setOpCode(6));
    }

    @Override
    public void onErrCode(BaseError baseError) {
        JL_Log.w(this.operation.TAG, "-disconnectClassicBluetoothDeviceAndReconnect- error : " + baseError);
        // Transport failure reuses the send-failed code 12290, with op code 6 here.
        this.operation.callbackConnectFailedAndReason(this.device, new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_SEND_FAILED, "send cmd failed.").setOpCode(6));
    }
}
