/*
 * Acts on the device's reply to the communication-way command and chooses the next connection step
 * from two facts: whether a GATT link is still open and whether the mandatory-update flag is set.
 * A success on a device that does not use the BLE protocol leads to a delayed upgrade reconnect, a
 * delayed SPP connect, or an immediate status report; both failure paths call
 * callbackConnectFailedAndReason with op code 11. The delayed tasks get this callback, so they
 * read the same operation, device and address.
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
 * Callback for the communication-way command; its outcome is acted on only when the device does
 * not use the BLE protocol.
 */
public class CommunicationWayCallback implements CommandCallback {
    /**
     * Set once at construction; UpgradeReconnectTask and SppConnectTask read these through the
     * callback they are given.
     */
    public final BluetoothOperationImpl operation;
    public final BluetoothDevice device;
    public final boolean isMandatoryUpdate;
    /**
     * The SPP path marks the device looked up from this address as connecting, not the device
     * field.
     */
    public final String address;

    public CommunicationWayCallback(BluetoothOperationImpl operation, BluetoothDevice device, boolean isMandatoryUpdate, String address) {
        this.operation = operation;
        this.device = device;
        this.isMandatoryUpdate = isMandatoryUpdate;
        this.address = address;
    }

    @Override
    public void onCommandResponse(CommandBase commandBase) {
        // Status 0 means success; any other status reports a connect failure with op code 11.
        if (commandBase.getStatus() == 0) {
            // A non-null GATT means a BLE link is still open, so switching to SPP has to go
            // through a delayed handoff.
            boolean isConnectBle = this.operation.getDeviceGatt(this.device) != null;
            // When the BLE protocol is used, a success response ends here with nothing further to
            // do.
            boolean useBleProtocol = this.operation.isUseBle(this.device);
            JL_Log.i(this.operation.TAG, "-notifyDeviceCommunicationWay- isUseBleProtocol : " + useBleProtocol + " :>:>:> isMandatoryUpdate : " + this.isMandatoryUpdate);
            if (!useBleProtocol) {
                // A mandatory update with BLE open reconnects for OTA; without BLE it only reports
                // status 1.
                if (this.isMandatoryUpdate) {
                    if (isConnectBle) {
                        CommonUtil.getMainHandler().postDelayed(new UpgradeReconnectTask(this), 500);
                        return;
                    }
                    this.operation.notifyConnectionStatus(this.device, 1);
                } else if (isConnectBle) {
                    // Marks the classic device as connecting right away, before the 500 ms delay,
                    // so state reflects the pending SPP connection.
                    this.operation.setConnectingDevice(this.operation.getRemoteDevice(this.address));
                    this.operation.setConnectingSppDevice(this.operation.getRemoteDevice(this.address));
                    CommonUtil.getMainHandler().postDelayed(new SppConnectTask(this), 500);
                } else {
                    // With no GATT link open there is nothing to hand off, so SPP status 1 is
                    // reported at once.
                    this.operation.onSppStatus(this.device, 1);
                }
            }
        } else {
            JL_Log.i(this.operation.TAG, "-notifyDeviceCommunicationWay- status : " + commandBase.getStatus());
            this.operation.callbackConnectFailedAndReason(this.device, new BaseError(3, 12296, "response is error.").setOpCode(11));
        }
    }

    @Override
    public void onErrCode(BaseError baseError) {
        JL_Log.w(this.operation.TAG, "-notifyDeviceCommunicationWay- onErrCode >>>>> " + baseError);
        // A send failure uses a different code, 12290, from a bad response, 12296; both carry op
        // code 11.
        this.operation.callbackConnectFailedAndReason(this.device, new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_SEND_FAILED, "send cmd failed.").setOpCode(11));
    }
}
