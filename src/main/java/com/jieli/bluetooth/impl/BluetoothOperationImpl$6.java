package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

/**
 * Callback for the communication-way command; its outcome is acted on only when the device does
 * not use the BLE protocol.
 */
public class BluetoothOperationImpl$6 implements CommandCallback {
    public final BluetoothOperationImpl this$0;
    public final BluetoothDevice val$device;
    public final boolean val$isMandatoryUpdate;
    public final String val$address;

    public BluetoothOperationImpl$6(BluetoothOperationImpl this$0, BluetoothDevice bluetoothDevice, boolean z, String str) {
        this.this$0 = this$0;
        this.val$device = bluetoothDevice;
        this.val$isMandatoryUpdate = z;
        this.val$address = str;
    }

    @Override
    public void onCommandResponse(CommandBase commandBase) {
        // Status 0 means success; any other status reports a connect failure with op code 11.
        if (commandBase.getStatus() == 0) {
            // A non-null GATT means a BLE link is still open, so switching to SPP has to go
            // through a delayed handoff.
            boolean isConnectBle = this.this$0.getDeviceGatt(this.val$device) != null;
            boolean useBleProtocol = this.this$0.isUseBle(this.val$device);
            JL_Log.i(this.this$0.TAG, "-notifyDeviceCommunicationWay- isUseBleProtocol : " + useBleProtocol + " :>:>:> isMandatoryUpdate : " + this.val$isMandatoryUpdate);
            if (!useBleProtocol) {
                // A mandatory update with BLE open reconnects for OTA; without BLE it only reports
                // status 1.
                if (this.val$isMandatoryUpdate) {
                    if (isConnectBle) {
                        CommonUtil.getMainHandler().postDelayed(new BluetoothOperationImpl$6$1(this), 500);
                        return;
                    }
                    this.this$0.notifyConnectionStatus(this.val$device, 1);
                } else if (isConnectBle) {
                    // Marks the classic device as connecting right away, before the 500 ms delay,
                    // so state reflects the pending SPP connection.
                    this.this$0.setConnectingDevice(this.this$0.getRemoteDevice(this.val$address));
                    this.this$0.setConnectingSppDevice(this.this$0.getRemoteDevice(this.val$address));
                    CommonUtil.getMainHandler().postDelayed(new BluetoothOperationImpl$6$2(this), 500);
                } else {
                    this.this$0.onSppStatus(this.val$device, 1);
                }
            }
        } else {
            JL_Log.i(this.this$0.TAG, "-notifyDeviceCommunicationWay- status : " + commandBase.getStatus());
            this.this$0.callbackConnectFailedAndReason(this.val$device, new BaseError(3, 12296, "response is error.").setOpCode(11));
        }
    }

    @Override
    public void onErrCode(BaseError baseError) {
        JL_Log.w(this.this$0.TAG, "-notifyDeviceCommunicationWay- onErrCode >>>>> " + baseError);
        // A send failure uses a different code, 12290, from a bad response, 12296; both carry op
        // code 11.
        this.this$0.callbackConnectFailedAndReason(this.val$device, new BaseError(3, 12290, "send cmd failed.").setOpCode(11));
    }
}
