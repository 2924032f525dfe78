/*
 * Acts as the process-wide singleton between app listeners and an IBluetoothOperation transport
 * layer. It configures options and forwards scan, connect and profile calls to that layer. It
 * frames outgoing commands into packets queued on DataHandler, and parses incoming bytes into
 * commands that it answers itself or hands to listeners. Every listener event is posted to the
 * main handler and delivered to a snapshot of the listener set. The other large concern is OTA
 * reconnection: command 227 on a single-backup, non-mandatory device sets update flags on
 * DeviceReConnectManager and may switch the preferred transport. It also starts a 30 s timeout and
 * a WaitDeviceReConnect thread that holds the command until the device reconnects. Many paths read
 * bluetoothOption, which stays null until configure runs.
 */
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.ParcelUuid;

import androidx.annotation.NonNull;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.DataInfo;
import com.jieli.bluetooth.bean.DeviceStatus;
import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.GetSysInfoCmd;
import com.jieli.bluetooth.bean.command.GetTargetInfoCmd;
import com.jieli.bluetooth.bean.command.NotifyCommunicationWayCmd;
import com.jieli.bluetooth.bean.command.SettingsMtuCmd;
import com.jieli.bluetooth.bean.command.UpdateSysInfoCmd;
import com.jieli.bluetooth.bean.command.custom.CustomCmdBase;
import com.jieli.bluetooth.bean.command.custom.CustomDataCmd;
import com.jieli.bluetooth.bean.command.custom.DeviceBluetoothNotifyCmd;
import com.jieli.bluetooth.bean.command.custom.DevicePrivateDataCmd;
import com.jieli.bluetooth.bean.command.custom.NotifyCancelPairCmd;
import com.jieli.bluetooth.bean.command.custom.NotifySppStatusCmd;
import com.jieli.bluetooth.bean.command.file_op.StopFileBrowseCmd;
import com.jieli.bluetooth.bean.command.file_op.StopLrcGetCmd;
import com.jieli.bluetooth.bean.command.ota.InquireUpdateCmd;
import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.parameter.CustomCommonParam;
import com.jieli.bluetooth.bean.parameter.CustomDataParam;
import com.jieli.bluetooth.bean.parameter.DevicePrivateDataParam;
import com.jieli.bluetooth.bean.parameter.NotifyCommunicationWayParam;
import com.jieli.bluetooth.bean.parameter.SettingsMtuParam;
import com.jieli.bluetooth.bean.parameter.UpdateSysInfoParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.InquireUpdateResponse;
import com.jieli.bluetooth.bean.response.SettingsMtuResponse;
import com.jieli.bluetooth.bean.response.SysInfoResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.constant.ErrorCode;
import com.jieli.bluetooth.constant.PrivateCommand;
import com.jieli.bluetooth.interfaces.IActionCallback;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.tool.CommandHelper;
import com.jieli.bluetooth.tool.DataHandler;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceReConnectManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.tool.FileBrowseOperatorImpl;
import com.jieli.bluetooth.tool.LrcReadOperatorImpl;
import com.jieli.bluetooth.tool.ParseHelper;
import com.jieli.bluetooth.tool.VoiceManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.ParseDataUtil;
import com.jieli.filebrowse.FileBrowseManager;
import com.jieli.filebrowse.bean.SDCardBean;
import com.jieli.jl_lib_set.JL_Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙设备管理者实现类
 */
public class JL_BluetoothManager implements IBluetoothManager {
    private static final String TAG = "JL_BluetoothManager";

    /**
     * Set only by configure. During OTA preparation its priority is overwritten (0 is treated as
     * BLE, 1 as BT) and later put back by recoveryBluetoothPriority from the value cached in
     * DeviceAddrManager.
     */
    public BluetoothOption bluetoothOption;

    /**
     * Makes init a one-shot. destroy clears it, and finalize checks it so that an object already
     * destroyed is not destroyed a second time.
     */
    public volatile boolean initialized = false;
    /**
     * Created lazily by addEventListener, so it is null until the first listener is added and each
     * notify method checks for null. Notifications iterate a copy, so a listener may add or remove
     * listeners from inside a callback.
     */
    public HashSet<IBluetoothEventListener> eventListeners;

    /**
     * Created in init and set to null by destroy; nearly every public method dereferences it.
     */
    public IBluetoothOperation bluetoothOperation;
    public DeviceReConnectManager reConnectManager;
    public DeviceAddrManager deviceAddrManager;
    public DeviceStatusManager deviceStatusManager;
    /**
     * The connected device at the moment the communication-way switch was requested. The
     * command-11 response handler reads it, and startUpgradeReConnect clears it at its end.
     */
    public BluetoothDevice pendingUpdateDevice;
    /**
     * Uses the scan javadoc's meaning of 0 and 1. Read by the onDiscovery filter and by stopScan
     * to choose which scan to stop.
     */
    public int scanType = 0;
    /**
     * Counts runs of reConnectRunnable during the first-reconnect phase. It is reset to 0 when an
     * OTA wait starts, when the expected device reconnects, and when the count reaches 4.
     */
    public int retryCount;
    /**
     * Consecutive profile-reconnect attempts made by checkNeedResponse. When it reaches 3, the
     * stored EDR reconnect address is dropped and the count restarts.
     */
    public int retryConnectEdrCount;
    /**
     * Double-checked locking in getInstance; volatile so another thread never sees a partly built
     * object. destroy resets it so the next getInstance builds a new manager.
     */
    public static volatile JL_BluetoothManager instance;
    /**
     * Pending 30 s timer posted to the main handler. It is null when nothing is pending, when it
     * has been removed, or after it has fired.
     */
    public OTAReConnectTimeout otaReConnectTimeout;
    /**
     * The running wait thread, or null. sendCommandAsync starts a new one only when this is null,
     * and the thread sets it back to null as its last step.
     */
    public WaitDeviceReConnect waitDeviceReConnect;

    /**
     * File browsing and lyric reading operators are installed on the FileBrowseManager singleton
     * before init wires the transport. Calling the constructor directly creates a manager that
     * instance does not point at.
     */
    public JL_BluetoothManager(@NonNull Context context) {
        FileBrowseManager.getInstance().setFileBrowseOperator(new FileBrowseOperatorImpl());
        FileBrowseManager.getInstance().setLrcReadOperator(new LrcReadOperatorImpl());
        init(context);
    }

    /**
     * The context is only used when the first instance is created; later calls ignore it and
     * return the same object.
     */
    public static JL_BluetoothManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (JL_BluetoothManager.class) {
                if (instance == null) {
                    instance = new JL_BluetoothManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Receives all low-level events from the operation layer, registered on it in init. Events
     * that matter are re-posted to listeners through the notify methods; raw BLE and SPP data
     * events are left empty here because incoming data arrives through receiveDataFromDevice.
     */
    public IBluetoothCallback bluetoothCallback = new IBluetoothCallback() {
        @Override
        public void onAdapterStatus(boolean bEnabled, boolean bHasBle) {
            notifyAdapterStatus(bEnabled, bHasBle);
            JL_Log.i(TAG, ">>>>onAdapterStatus<<< bEnabled : " + bEnabled + " ,bHasBle : " + bHasBle);
            // When the adapter turns off while a scan runs, stopScan is called so that the scan
            // matching scanType is stopped.
            if (!bEnabled) {
                if (bluetoothOperation.isScanning()) {
                    stopScan();
                }
            }
        }

        @Override
        public void onBtDeviceConnectStatus(BluetoothDevice device, int status) {
        }

        @Override
        public void onDiscoveryStatus(boolean isBle, boolean discovery) {
            notifyDiscoveryStatus(isBle, discovery);
        }

        @Override
        public void onDiscovery(BluetoothDevice device) {
            if (null != device) {
                // With scanType 0, any device whose type is not purely classic is forwarded, so LE
                // and dual-mode devices pass. With scanType 1, only devices BluetoothUtil does not
                // treat as BLE pass. Any other scanType value forwards nothing.
                if (scanType == 0 && device.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                    notifyDiscovery(device);
                } else if (scanType == 1 && !BluetoothUtil.isBleDevice(device)) {
                    notifyDiscovery(device);
                }
            }
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage bleMessage) {
            if (null != device) {
                notifyDiscoveryWithMessage(device, bleMessage);
            }
        }

        @Override
        public void onBondStatus(BluetoothDevice device, int bondStatus) {
            notifyBondStatus(device, bondStatus);
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            JL_Log.w(TAG, "xm_bluetoothManager : onConnection >> " + BluetoothUtil.printBtDeviceInfo(device) + ",status : " + status);
            // Status 1 is handled as connected, and 0 and 2 as disconnected. Other non-1 values
            // skip the reconnect logic but can still reach listeners below.
            if (status != 1) {
                JL_Log.w(TAG, "isWaitingForUpdate :  " + reConnectManager.isWaitingForUpdate());
                //断开连接
                if (status == 2 || status == 0) {
                    // A drop while the OTA wait flag is set is expected, so it may schedule a
                    // reconnect. If only update mode was set, the mode is left and the cached
                    // transport priority is restored; recoveryBluetoothPriority requires both
                    // flags to be clear before it acts.
                    if (reConnectManager.isWaitingForUpdate()) {
                        //检查 是否需要 重连
                        checkNeedReConnect(device, 0);
                    } else if (reConnectManager.isEnterUpdateMode()) {
                        reConnectManager.setEnterUpdateMode(false);
                        recoveryBluetoothPriority();//recover priority
                    }
                }
            } else {
                boolean isWaitingForUpdate = reConnectManager.isWaitingForUpdate();
                boolean isReConnectDevice = reConnectManager.checkIsReconnectDevice(device);
                JL_Log.w(TAG, "-onConnection- ok , isWaitingForUpdate : " + isWaitingForUpdate + " , isReConnectDevice : " + isReConnectDevice);
                // The expected device came back during an OTA wait. The counter is reset, the flag
                // is cleared before waking the thread, and the thread is woken with true so it
                // resends the held command.
                if (isWaitingForUpdate && isReConnectDevice) {
                    retryCount = 0;
                    JL_Log.e(TAG, "-wait for update- continue... mWaitDeviceReConnect : " + waitDeviceReConnect);
                    reConnectManager.setWaitingForUpdate(false);
                    WaitDeviceReConnect waitThread = waitDeviceReConnect;
                    if (waitThread != null) {
                        waitThread.wakeUp(true);
                    }
                } else {
                    // Any other successful connection cancels a pending OTA timeout.
                    stopOTAReConnectTimeout();
                }
            }
            // ----------------------------- low power mode ------------------------------------------------
            boolean isEnterLowPowerMode = deviceStatusManager.isEnterLowPowerMode(device);
            JL_Log.i(TAG, "-onConnection- isEnterLowPowerMode : " + isEnterLowPowerMode);
            if (isEnterLowPowerMode) {
                int deviceConnectStatus = deviceStatusManager.getDeviceConnectStatus(device);
                JL_Log.i(TAG, "-onConnection- this is low power mode. cacheDeviceStatus : " + deviceConnectStatus + " , status : " + status);
                switch (status) {
                    case 0:
                    case 2:
                        JL_Log.i(TAG, "-onConnection- device in low power mode, device is disconnected.");
                        break;
                    case 1:
                    case 4:
                        if (deviceConnectStatus == 0) {
                            deviceStatusManager.updateDeviceConnectStatus(device, 2);
                            JL_Log.i(TAG, "-onConnection- device in low power mode, first callback connected status.");
                        } else if (deviceConnectStatus == 2) {
                            JL_Log.i(TAG, "-onConnection- device in low power mode, no need repeat callback connected status.");
                            return;
                        }
                        break;
                    default:
                        JL_Log.i(TAG, "-onConnection- device in low power mode, no need repeat callback connecting status.");
                        return;
                }
            }
            // ----------------------------- low power mode ------------------------------------------------

            if (!reConnectManager.isEnterUpdateMode()) {
                JL_Log.w(TAG, "onDeviceConnection >> status : " + status);
                if (bluetoothOption.getFileBrowse() != null) {
                    bluetoothOption.getFileBrowse().onBluetoothConnectionChange(status);
                }
                if (status == 1) {
                    JL_Log.e(TAG, "connection ok ,get DeviceOnllineStatus");
                    // Each fresh connection asks for system info so the file browser learns the
                    // storage card list.
                    queryDeviceSysInfo();
                }
                notifyConnection(device, status);
            }
        }

        @Override
        public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {

        }

        @Override
        public void onA2dpStatus(BluetoothDevice device, int status) {
            // checkNeedResponse runs even in update mode, because it drives EDR profile
            // reconnection and the OTA reconnect check.
            checkNeedResponse(device, status);
            //处于ota 升级不回调A2dp连接状态
            if (!reConnectManager.isEnterUpdateMode()) {
                notifyA2dpStatus(device, status);
            }
        }

        @Override
        public void onHfpStatus(BluetoothDevice device, int status) {
            checkNeedResponse(device, status);
            //处于ota 升级不回调HFP连接状态
            if (!reConnectManager.isEnterUpdateMode()) {
                notifyHfpStatus(device, status);
            }
        }

        @Override
        public void onSppStatus(BluetoothDevice device, int status) {
            //处于ota 升级不回调SPP连接状态
            if (!reConnectManager.isEnterUpdateMode()) {
                notifySppStatus(device, status);
            }
        }

        @Override
        public void onBleConnection(BluetoothDevice device, int status) {

        }

        @Override
        public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] value) {

        }

        @Override
        public void onBleServiceDiscovery(BluetoothDevice device, int status, List<BluetoothGattService> gattServices) {

        }

        @Override
        public void onBleWriteStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] value, int writeStatus) {

        }

        @Override
        public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, boolean isEnabled) {

        }

        @Override
        public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {

        }

        @Override
        public void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids) {

        }

        @Override
        public void onSppDataNotification(BluetoothDevice device, byte[] data) {

        }

        @Override
        public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
            notifyDeviceCommand(device, command);
        }

        @Override
        public void onDeviceData(BluetoothDevice device, byte[] data) {
            notifyDeviceData(device, data);
        }

        @Override
        public void onDeviceVoiceData(BluetoothDevice device, byte[] opusData) {
            notifyDeviceVoiceData(device, opusData);
        }

        @Override
        public void onDeviceVadEnd(BluetoothDevice device) {
            notifyDeviceVadEnd(device);
        }

        @Override
        public void onError(BaseError error) {
            // An error with code 0 and sub code 0xFF is not shown to listeners. It ends the OTA
            // wait instead.
            if (null != error && error.getCode() == 0 && error.getSubCode() == 0xFF) {
                JL_Log.i(TAG, "-onError- 释放阻塞。。。。。111");
                releaseWaitingForUpdateLock();
            } else {
                notifyError(error);
            }
        }

        @Override
        public void onShowDialog(BluetoothDevice device, BleScanMessage message) {
            notifyShowDialog(device, message);
        }
    };

    /**
     * Cancels the timeout, interrupts the reconnect task, wakes the wait thread without resending,
     * and leaves update mode. The cached transport priority is not restored here.
     */
    public final void releaseWaitingForUpdateLock() {
        JL_Log.i(TAG, "-releaseWaitingForUpdateLock-");
        stopOTAReConnectTimeout();
        if (reConnectManager.isWaitingForUpdate()) {
            reConnectManager.stopReconnectTask();//----打断重连----
            reConnectManager.setWaitingForUpdate(false);
            resumeReConnectWait(false);
        }
        if (reConnectManager.isEnterUpdateMode()) {
            reConnectManager.setEnterUpdateMode(false);
        }
    }

    /**
     * 以下处理ota升级的重连机制，APP根据设备特定CMD返回的信息进行重连
     */
    public CommandCallback commandCallback = new CommandCallback() {

        @Override
        public void onErrCode(BaseError error) {
            JL_Log.w(TAG, "mCommandCallback -onErrCode- " + error);
            failedToUpdate();
        }

        @Override
        public void onCommandResponse(CommandBase command) {
            // Only the two ids this callback is used for are handled; any other response is
            // ignored.
            switch (command.getId()) {
                case Command.CMD_GET_TARGET_INFO:
                    GetTargetInfoCmd cmd = (GetTargetInfoCmd) command;
                    JL_Log.w(TAG, "-mCommandCallback- recv ... CMD_GET_TARGET_INFO :: " + cmd);
                    if (cmd.getStatus() == 0) {
                        TargetInfoResponse response = cmd.getResponse();
                        // The target info is stored on DeviceStatusManager before it is used, so a
                        // later 227 command finds it cached and skips this request.
                        deviceStatusManager.updateDeviceTargetInfo(bluetoothOperation.getConnectedDevice(), response);
                        handleTargetInfoForUpgrade(response);
                    } else {
                        JL_Log.i(TAG, "-mCommandCallback- get target info response is error.");
                        failedToUpdate();
                    }
                    break;
                // Id 11 is the NotifyCommunicationWayCmd built in handleTargetInfoForUpgrade, so
                // the cast holds. A success status together with a remembered device starts the
                // reconnect; anything else aborts.
                case 11:
                    NotifyCommunicationWayCmd notifyCommunicationWayCmd = (NotifyCommunicationWayCmd) command;
                    JL_Log.w(TAG, "-mCommandCallback- recv ... CMD_SWITCH_DEVICE_REQUEST :: " + notifyCommunicationWayCmd);
                    if (notifyCommunicationWayCmd.getStatus() == 0) {
                        BluetoothDevice updateDevice = pendingUpdateDevice;
                        if (updateDevice != null) {
                            startUpgradeReConnect(updateDevice);
                        } else {
                            JL_Log.e(TAG, "-mCommandCallback- response is error. failedToUpdate");
                            failedToUpdate();
                        }
                    } else {
                        JL_Log.i(TAG, "-mCommandCallback- notify communication way response is error.");
                        failedToUpdate();
                    }
                    break;
            }
        }
    };

    /**
     * 处理ota升级前的设备信息；
     * 单备份且非强制升级时，根据单备份升级方式切换通信方式并通知设备。
     *
     * @param targetInfo 设备信息
     * @return true-已通知设备切换通信方式，false-无需切换
     */
    public final boolean handleTargetInfoForUpgrade(TargetInfoResponse targetInfo) {
        if (targetInfo != null) {
            // Only a single-backup device with mandatory flag 0 may need a transport switch.
            // Otherwise the else branch raises the MTU and, if an OTA wait is active, ends it with
            // a resend.
            if (!targetInfo.isSupportDoubleBackup() && targetInfo.getMandatoryUpgradeFlag() == 0) {
                JL_Log.w(TAG, "-handlerTargetInfoForUpgrade- enter update mode... 0");
                // hasBleGatt is true when a GATT object exists for the connected device. It
                // decides which transport-way value (2 or 1) is checked below.
                boolean hasBleGatt = bluetoothOperation.getDeviceGatt(bluetoothOperation.getConnectedDevice()) != null; //查看之前是否存在BLE通道
                if (hasBleGatt) {
                    // Single-backup OTA way 2 maps to 1, meaning the update goes over BT. Example:
                    // GATT present, BLE in use and way 2 give a cached priority, priority 1, and
                    // the EDR address from the target info saved to history. With another way
                    // value the priority is left as it is, but the switch command below is still
                    // sent with it.
                    int isUpdateBt = targetInfo.getSingleBackupOtaWay() == 2 ? 1 : 0;
                    if (isUseBle(bluetoothOperation.getConnectedDevice())) {//BLE通道
                        if (isUpdateBt == 1) { //升级需要通过BT来进行
                            //update over bt
                            if (deviceAddrManager.getCacheBluetoothPriority() == -1)
                                deviceAddrManager.setCacheBluetoothPriority(bluetoothOption.getPriority());//cache original priority.
                            bluetoothOption.setPriority(1);//change priority to BT.
                            deviceAddrManager.updateHistoryBtDeviceInfo(bluetoothOperation.getConnectedDevice(), 1, targetInfo.getEdrAddr());
                        }
                    } else {//BT通道
                        //update over ble
                        if (deviceAddrManager.getCacheBluetoothPriority() == -1)
                            deviceAddrManager.setCacheBluetoothPriority(bluetoothOption.getPriority());//cache original priority.
                        // Connected over BT while a GATT exists: the update is moved to BLE and
                        // the connected address is recorded as the BLE history entry.
                        bluetoothOption.setPriority(0);//change priority to BLE.
                        if (bluetoothOperation.getConnectedDevice() != null) {
                            deviceAddrManager.updateHistoryBtDeviceInfo(bluetoothOperation.getConnectedDevice(), 0, bluetoothOperation.getConnectedDevice().getAddress());
                        }
                    }
                } else { //之前是BT通道
                    // No GATT: way 1 maps to 1, meaning update over BLE. It is only acted on when
                    // BT is in use; if BLE is in use anyway, the update is forced onto BT.
                    int isUpdateBle = targetInfo.getSingleBackupOtaWay() == 1 ? 1 : 0;
                    if (!isUseBle(bluetoothOperation.getConnectedDevice())) {
                        if (isUpdateBle == 1) {
                            //update over ble
                            if (deviceAddrManager.getCacheBluetoothPriority() == -1)
                                deviceAddrManager.setCacheBluetoothPriority(bluetoothOption.getPriority());//cache original priority.
                            bluetoothOption.setPriority(0);//change priority to BLE.
                            if (bluetoothOperation.getConnectedDevice() != null) {
                                deviceAddrManager.updateHistoryBtDeviceInfo(bluetoothOperation.getConnectedDevice(), 0, bluetoothOperation.getConnectedDevice().getAddress());
                            }
                        }
                    } else {
                        //update over bt
                        if (deviceAddrManager.getCacheBluetoothPriority() == -1)
                            deviceAddrManager.setCacheBluetoothPriority(bluetoothOption.getPriority());//cache original priority.
                        bluetoothOption.setPriority(1);//change priority to BT.
                        deviceAddrManager.updateHistoryBtDeviceInfo(bluetoothOperation.getConnectedDevice(), 1, targetInfo.getEdrAddr());
                    }
                }
                // The device is remembered for the command-11 response. The parameter carries the
                // priority as it stands after any switch above.
                pendingUpdateDevice = bluetoothOperation.getConnectedDevice();
                NotifyCommunicationWayParam param = new NotifyCommunicationWayParam(bluetoothOption.getPriority());
                NotifyCommunicationWayCmd notifyCommunicationWayCmd = new NotifyCommunicationWayCmd(param);
                // The reply comes back through commandCallback. Returning true tells
                // sendCommandAsync to hold the 227 command instead of sending it now.
                sendCommandAsync(notifyCommunicationWayCmd, 2000, commandCallback);
                return true;
            } else {
                // 503 + 16 + 1 = 520, the same value the 227 response handler in
                // receiveDataFromDevice sets.
                ParseHelper.setMaxCommunicationMtu((503 + 16 + 1)); // 升级过程，修改MTU
                JL_Log.w(TAG, "-handlerTargetInfoForUpgrade- enter update mode... 1");
                if (reConnectManager.isWaitingForUpdate()) {
                    JL_Log.e(TAG, "-handlerTargetInfoForUpgrade- -强制升级- >>>>> stop reconnect -----");
                    reConnectManager.setWaitingForUpdate(false);
                    reConnectManager.stopReconnectTask();//----打断重连----
                    // A mandatory upgrade or double backup needs no reconnect. An active wait is
                    // ended with true so the wait thread sends the held command immediately.
                    resumeReConnectWait(true);
                }
            }
        }
        return false;
    }

    /**
     * The callback is registered before the singleton managers are fetched. DeviceReConnectManager
     * is bound to this operation object on first use.
     */
    public void init(@NonNull Context context) {
        if (initialized) return;
        bluetoothOperation = new BluetoothOperationImpl(context, this);
        bluetoothOperation.registerBluetoothCallback(bluetoothCallback);
        reConnectManager = DeviceReConnectManager.getInstance(bluetoothOperation);
        deviceAddrManager = DeviceAddrManager.getInstance();
        deviceStatusManager = DeviceStatusManager.getInstance();
        initialized = true;
    }

    public IBluetoothOperation getBluetoothOperation() {
        return bluetoothOperation;
    }

    public BluetoothOption getBluetoothOption() {
        return bluetoothOption;
    }

    @Override
    public void configure(BluetoothOption option) {
        JL_Log.i(TAG, "---configure--- option : " + option);
        if (option == null) {
            option = new BluetoothOption().setReconnect(true).setBleIntervalMs(500).setTimeoutMs(3000).setMtu(512)
                    .setScanFilterData("JLAISDK");
            notifyError(new BaseError(1, 4097, "BluetoothOption is null, set default value."));
        }
        bluetoothOption = option;
        bluetoothOperation.setBluetoothOption(option);
        bluetoothOperation.syncHistoryBtDeviceRecord();
        bluetoothOperation.checkBleIsConnected();
    }

    @Override
    public boolean isBluetoothEnabled() {
        return bluetoothOperation.isBluetoothEnabled();
    }

    @Override
    public boolean openOrCloseBluetooth(boolean enable) {
        if (enable) {
            return bluetoothOperation.enableBluetooth();
        } else {
            return bluetoothOperation.disableBluetooth();
        }
    }

    @Override
    public void synchronizationBtDeviceStatus() {
        JL_Log.i(TAG, "---synchronizationBtDeviceStatus---");
        bluetoothOperation.synchronizationBtDeviceStatus();
    }

    @Override
    public boolean addEventListener(IBluetoothEventListener bluetoothEventListener) {
        if (bluetoothEventListener != null) {
            if (eventListeners == null) {
                eventListeners = new HashSet<>();
            }
            return eventListeners.add(bluetoothEventListener);
        }
        return false;
    }

    @Override
    public boolean removeEventListener(IBluetoothEventListener bluetoothEventListener) {
        if (bluetoothEventListener != null) {
            HashSet<IBluetoothEventListener> listeners = eventListeners;
            if (listeners != null) {
                return listeners.remove(bluetoothEventListener);
            }
        }
        return false;
    }

    /**
     * 主动连接设备
     *
     * @param bluetoothDevice 蓝牙设备
     */
    @Override
    public void connect(BluetoothDevice bluetoothDevice) {
        JL_Log.i(TAG, "---connect--- device : " + ((null == bluetoothDevice) ? "null" : bluetoothDevice.getName()));
        bluetoothOperation.connectBtDevice(bluetoothDevice);
    }

    /**
     * 断开设备连接
     *
     * @param device 蓝牙设备
     */
    @Override
    public void disconnect(BluetoothDevice device) {
        JL_Log.i(TAG, "---disconnect--- device : " + ((null == device) ? "null" : device.getName()));
        bluetoothOperation.disconnectBtDevice(device);
    }

    /**
     * 断开已连接的设备
     */
    @Override
    public void disconnect() {
        JL_Log.i(TAG, "---disconnect--- ");
        // Disconnects whatever the operation layer reports as connected; that may be null when
        // nothing is connected.
        disconnect(bluetoothOperation.getConnectedDevice());
    }

    /**
     * 搜索BLE设备
     *
     * @param scanPeriod 扫描时间
     * @return 结果码
     */
    @Override
    public int scan(int scanPeriod) {
        JL_Log.i(TAG, "---scan--- timeout : " + scanPeriod);
        scanType = 0;
        return scan(scanType, scanPeriod);
    }

    /**
     * 搜索设备
     *
     * @param scanType   搜索方式 0 是BLE 1 是传统蓝牙
     * @param scanPeriod 扫描时间
     * @return 结果码
     */
    @Override
    public int scan(int scanType, int scanPeriod) {
        // During OTA update mode no scan starts and scanType stays unchanged; 8194 is returned
        // instead.
        if (reConnectManager.isEnterUpdateMode()) {
            JL_Log.i(TAG, "---scan--- enter update mode.");
            return 8194;
        }
        // Stored before the scan starts so that discovery filtering and stopScan see the new type.
        // Any value other than 1 starts a BLE scan but keeps the raw value.
        this.scanType = scanType;
        JL_Log.i(TAG, "---scan--- type : " + scanType + ",timeout : " + scanPeriod);
        if (scanType == 1) {
            return bluetoothOperation.startDeviceScan(scanPeriod);
        } else {
            return bluetoothOperation.startBLEScan(scanPeriod);
        }
    }

    /**
     * 停止搜索设备
     *
     * @return 结果码
     */
    @Override
    public int stopScan() {
        JL_Log.i(TAG, "---stopScan--- mScanType : " + scanType);
        // Only 0 stops the BLE scan; every other value stops the classic discovery.
        if (scanType == 0) {
            JL_Log.w(TAG, "-stopScan- >>>>>>stopBLEScan ");
            return bluetoothOperation.stopBLEScan();
        } else {
            return bluetoothOperation.stopDeviceScan();
        }
    }

    /**
     * 获取搜到的设备列表
     */
    @Override
    public ArrayList<BluetoothDevice> getFoundedBluetoothDevices() {
        JL_Log.i(TAG, "---getFoundedBluetoothDevices--- ");
        return bluetoothOperation.getDiscoveredBluetoothDevices();
    }

    /**
     * 获取已连接的设备
     */
    @Override
    public BluetoothDevice getConnectedDevice() {
        return bluetoothOperation.getConnectedDevice();
    }

    /**
     * 获取映射的设备地址
     *
     * @param deviceAddr 设备地址
     * @return 映射的设备地址
     */
    @Override
    public String getMappedDeviceAddress(String deviceAddr) {
        JL_Log.i(TAG, "---getMappedDeviceAddress--- deviceAddress : " + deviceAddr);
        // The mapping comes from DeviceAddrManager, the same table startUpgradeReConnect uses to
        // find the other transport's address.
        return deviceAddrManager.getDeviceAddr(deviceAddr);
    }

    /**
     * 获取连接历史设备列表
     */
    @Override
    public List<HistoryBluetoothDevice> getHistoryBluetoothDeviceList() {
        JL_Log.i(TAG, "---getHistoryBluetoothDeviceList--- ");
        return deviceAddrManager.getCacheBleDeviceList();
    }

    /**
     * 清除历史设备记录
     */
    @Override
    public void clearHistoryDeviceRecord() {
        JL_Log.i(TAG, "---clearHistoryDeviceRecord--- ");
        deviceAddrManager.clearHistoryDeviceList();
    }

    @Override
    public void removeHistoryDevice(HistoryBluetoothDevice device, IActionCallback<HistoryBluetoothDevice> callback) {
        JL_Log.i(TAG, "---removeHistoryDevice--- ");
        bluetoothOperation.removeHistoryDevice(device, callback);
    }

    /**
     * 通过蓝牙通道发送自定义数据到指定设备
     *
     * @param targetDevice 蓝牙设备
     * @param data         自定义数据
     * @return true-成功，false-失败
     */
    @Override
    public boolean sendDataToDevice(BluetoothDevice targetDevice, byte[] data) {
        JL_Log.d(TAG, "--sendDataToDevice-- device : " + BluetoothUtil.printBtDeviceInfo(targetDevice)
                + ", send data : " + (data == null ? "null" : CHexConver.byte2HexStr(data, data.length)));
        boolean ret = false;
        if (targetDevice != null && data != null) {
            // SPP is used only when BluetoothUtil does not see the device as BLE and no GATT
            // exists for it. Every other device is written over GATT with the configured service
            // and write UUIDs, where result 0 means success. A null device or null data returns
            // false without writing.
            if (!BluetoothUtil.isBleDevice(targetDevice) && bluetoothOperation.getDeviceGatt(targetDevice) == null) {//为SPP 设备
                ret = bluetoothOperation.writeDataToSppDevice(targetDevice, data);
            } else {//当作BLE设备来处理
                int result = bluetoothOperation.writeDataToBLEDevice(targetDevice, bluetoothOption.getBleServiceUUID(), bluetoothOption.getBleWriteUUID(), data);
                ret = result == 0;
            }
        }
        JL_Log.d(TAG, "sendDataToDevice :: " + ret);
        return ret;
    }

    /**
     * 发送自定义格式命令，带响应
     *
     * @param command 命令参数
     * @param timeout 超时时间 ,单位ms
     * @param callBack  回调
     */
    @Override
    public void sendCommandAsync(CommandBase command, int timeout, CommandCallback callBack) {
        BluetoothDevice connectedDevice = bluetoothOperation.getConnectedDevice();
        // Preconditions: a non-null command, a connected device, and a device that passed
        // certification. If any fails, the error goes to callBack only, not to listeners.
        if (null != command && null != connectedDevice && bluetoothOperation.checkDeviceIsCertify(connectedDevice)) {
            // Command 227 is intercepted only for a device that is neither double-backup nor
            // mandatory-upgrade. Both update flags are set, and at most one timeout and wait
            // thread are started. With cached target info, handleTargetInfoForUpgrade may hold the
            // command by returning. Without it, target info is requested first and the command is
            // held. Example: first call, nothing cached: flags set, 30 s timer armed, thread
            // started and waiting, get-target-info sent, return.
            if (command.getId() == 227) {
                boolean isDoubleBackUp = deviceStatusManager.isDoubleBackupUpgrade(connectedDevice);
                JL_Log.i(TAG, "-sendCommandAsync- isDoubleBackUp : " + isDoubleBackUp);
                if (!isDoubleBackUp) {
                    DeviceStatus deviceStatusModel = deviceStatusManager.getDeviceStatus(connectedDevice);
                    boolean isMandatoryUpgrade = deviceStatusManager.isMandatoryUpgrade(connectedDevice);
                    JL_Log.i(TAG, "-sendCommandAsync- isMandatoryUpgrade : " + isMandatoryUpgrade);
                    if (!isMandatoryUpgrade) {
                        //update command
                        reConnectManager.setEnterUpdateMode(true);
                        reConnectManager.setWaitingForUpdate(true);
                        retryCount = 0;

                        // 启动等待设备回连的线程
                        if (waitDeviceReConnect == null) {
                            stopOTAReConnectTimeout();
                            otaReConnectTimeout = new OTAReConnectTimeout(callBack);
                            // The timeout runs on the main handler 30 000 ms later unless
                            // stopOTAReConnectTimeout removes it first.
                            CommonUtil.getMainHandler().postDelayed(otaReConnectTimeout, 30 * 1000);
                            JL_Log.d(TAG, "startOTAReConnectTimeout >>>" + callBack + ", delay = 30000");
                            // The thread keeps this command, timeout and callback, and resends
                            // them through this method once it is woken with true.
                            waitDeviceReConnect = new WaitDeviceReConnect(command, timeout, callBack);
                            waitDeviceReConnect.start();
                        }

                        if (deviceStatusModel != null && deviceStatusModel.getTargetInfo() != null) {
                            boolean isUpgrade = handleTargetInfoForUpgrade(deviceStatusModel.getTargetInfo());
                            if (isUpgrade) return;
                        } else {
                            sendCommandAsync(CommandBuilder.buildGetTargetInfoCmd(-1), 2000, commandCallback);
                            return;
                        }
                    }
                }
            }
            // Each send takes a fresh sequence number and the command is stored in CommandHelper
            // before it is packed. Packing uses 1 here, while sendCommandResponse uses 0 for
            // replies.
            command.setOpCodeSn(BluetoothUtil.autoIncSN());
            //添加命令缓存
            CommandHelper.getInstance().putCommandBase(command);
            BasePacket basePacket = ParseHelper.convert2BasePacket(command, 1);
            if (null != basePacket) {
                DataInfo dataInfo = new DataInfo()
                        .setType(0)
                        .setBasePacket(basePacket)
                        .setTimeoutMs(timeout)
                        .setCallback(callBack);
                DataHandler.getInstance(this).addSendData(dataInfo);
            } else {
                JL_Log.e(TAG, "-sendCommandAsync- basePacket is null...");
                BaseError error = new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_PARAMETER, "parameter error..");
                error.setOpCode(command.getId());
                notifyError(error);
            }
        } else {
            // The log is read again here, and certification is queried a second time just for the
            // message.
            JL_Log.e("BluetoothOperationImpl", "-sendCommandAsync- send command failed, mConnectedDevice : " +
                    connectedDevice + ", checkDeviceIsCertify : " + bluetoothOperation.checkDeviceIsCertify(connectedDevice));
            if (null != callBack) {
                BaseError error = new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_SEND_FAILED, "send command failed.");
                if (command != null) {
                    error.setOpCode(command.getId());
                }
                callBack.onErrCode(error);
            }
        }
    }


    /**
     * 回复设备命令
     *
     * @param command 回复的命令
     */
    @Override
    public void sendCommandResponse(CommandBase command) {
        // Replies use the same preconditions as sendCommandAsync. They take no new sequence
        // number, timeout or callback, and every failure is reported to listeners.
        BluetoothDevice connectedDevice = bluetoothOperation.getConnectedDevice();
        if (null != command && null != connectedDevice && bluetoothOperation.checkDeviceIsCertify(connectedDevice)) {
            BasePacket basePacket = ParseHelper.convert2BasePacket(command, 0);
            if (basePacket != null) {
                JL_Log.i(TAG, "=====sendCommandResponse====== response cmd : " + basePacket.toString());
                // Every outgoing reply is shown to VoiceManager before it is queued.
                VoiceManager.getInstance().parseVoiceCmd(basePacket);
                DataInfo dataInfo = new DataInfo();
                dataInfo.setBasePacket(basePacket);
                DataHandler.getInstance(this).addSendData(dataInfo);
            } else {
                JL_Log.i(TAG, "-sendCommandResponse- basePacket is null");
                // Error 3/12293 marks a reply that could not be packed.
                BaseError error = new BaseError(3, 12293, "command format is error..");
                error.setOpCode(command.getId());
                notifyError(error);
            }
        } else {
            BaseError error = new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_SEND_FAILED, "send command failed.");
            if (command != null) {
                error.setOpCode(command.getId());
            }
            notifyError(error);
        }

    }

    /**
     * 发送数据命令
     *
     * @param command    命令参数
     * @param sourceData 数据
     */
    @Override
    public void sendData(CommandBase command, byte[] sourceData) {
        BluetoothDevice connectedDevice = bluetoothOperation.getConnectedDevice();
        if (null != command && null != connectedDevice && bluetoothOperation.checkDeviceIsCertify(connectedDevice)) {
            // CommandBuilder wraps the source data into a data command. It gets its own sequence
            // number and is cached like any request, then queued without a callback or timeout.
            CommandBase dataCmd = CommandBuilder.buildDataCmd(command, sourceData);
            if (null != dataCmd) {
                dataCmd.setOpCodeSn(BluetoothUtil.autoIncSN());
                CommandHelper.getInstance().putCommandBase(dataCmd);
                BasePacket dataPacket = ParseHelper.convert2BasePacket(dataCmd, 1);
                if (null != dataPacket) {
                    DataInfo dataInfo = new DataInfo().setType(0).setBasePacket(dataPacket);
                    DataHandler.getInstance(this).addSendData(dataInfo);
                } else {
                    JL_Log.i(TAG, "basePacket is null 22222 ...");
                    BaseError error = new BaseError(3, 12293, "command format is error..");
                    error.setOpCode(command.getId());
                    notifyError(error);
                }
            } else {
                JL_Log.i(TAG, "dataCmd is null 33333 ...");
                BaseError error = new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_PARAMETER, "parameter error..");
                error.setOpCode(command.getId());
                notifyError(error);
            }
        } else {
            BaseError error = new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_SEND_FAILED, "send command failed.");
            if (command != null) {
                error.setOpCode(command.getId());
            }
            notifyError(error);
        }
    }

    /**
     * 蓝牙指令事件回调接口方法,当产生蓝牙错误等异常时，返回错误信息
     *
     * @param error 错误信息
     */
    @Override
    public void errorEventCallback(BaseError error) {
        JL_Log.w(TAG, "receiveDataFromDevice -errorEventCallback- " + error);
        notifyError(error);
    }

    /**
     * 设备连接发送的数据通过蓝牙通道传递给该SDK，用以分析何种蓝牙数据指令；并通过蓝牙事件监听器回调接口返回解析结果
     *
     * @param targengDevice 蓝牙设备
     * @param data          响应数据
     */
    @Override
    public void receiveDataFromDevice(final BluetoothDevice targengDevice, final byte[] data) {
        // Data is dropped when nothing is connected. One buffer may hold several packets; a packet
        // that cannot be converted is reported and the loop continues with the next.
        final BluetoothDevice mConnectedDevice = getConnectedDevice();
        if (mConnectedDevice == null) {
            return; //未连接设备时不处理
        }
        final ArrayList<BasePacket> packets = ParseHelper.findPacketData(data);
        if (null == packets || packets.size() <= 0) {
            return;
        }
        for (BasePacket packet : packets) {
            final CommandBase command = ParseHelper.convert2Command(packet);
            if (null == command) {
                errorEventCallback(new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_PARSE_DATA, "parse data error"));
                continue;
            }
            final int opCode = packet.getOpCode();
            switch (opCode) {
                // Data packets are routed by sub opcode: 4 goes to the voice manager, 12 to the
                // file browser, and 15 to the lyric callback. Anything else, including 12 or 15
                // with no handler configured, goes to listeners as raw data.
                case Command.CMD_DATA:
                    JL_Log.i(TAG, "-receiveDataFromDevice- packet.getXmOpCode() : " + packet.getXmOpCode());
                    //蓝牙回复语音数据
                    if (packet.getXmOpCode() == 4) {
                        JL_Log.i(TAG, "--------handler speex-----data ");
                        VoiceManager.getInstance().onSpeexDataReceive(packet.getParamData());
                    } else if (bluetoothOption.getFileBrowse() != null && packet.getXmOpCode() == 12) {
                        //流式文件数据回复
                        final byte[] fileData = packet.getParamData();
                        // The payload is captured in a final local and delivered on the main
                        // thread.
                        CommonUtil.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                bluetoothOption.getFileBrowse().onFileDataReceive(fileData);
                            }
                        });
                    } else if (bluetoothOption.getOnLrcCallback() != null && packet.getXmOpCode() == 15) {
                        final byte[] lrcData = packet.getParamData();
                        CommonUtil.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                bluetoothOption.getOnLrcCallback().onLrcDataReceive(lrcData);
                            }
                        });
                    } else {
                        notifyDeviceData(targengDevice, packet.getParamData());
                    }
                    break;
                // Opcode 240 carries the private command set, parsed by handleCustomCmdData.
                case 240:
                    handleCustomCmdData(packet);
                    break;
                default:
                    // Type 1 packets are handled as requests from the device that may need a
                    // reply. Other types are handled as replies to commands this side sent.
                    if (packet.getType() == 1) {
                        if (Command.isValidCmd(opCode)) {
                            // The device's MTU request is adopted and echoed back with status 0.
                            // Without a parameter the reply still carries status 0 but no response
                            // body.
                            if (opCode == Command.CMD_SETTINGS_MTU) {
                                SettingsMtuCmd settingsMtuCmd = (SettingsMtuCmd) command;
                                SettingsMtuParam mtuParam = settingsMtuCmd.getParam();
                                if (mtuParam != null) {
                                    int mtu = mtuParam.getMtu();
                                    ParseHelper.setMaxCommunicationMtu(mtu);//设置通信MTU
                                    settingsMtuCmd.setResponse(new SettingsMtuResponse(mtu));
                                }
                                settingsMtuCmd.setStatus(0);
                                sendCommandResponse(settingsMtuCmd);
                            } else if (opCode == Command.CMD_FIRMWARE_UPDATE_BLOCK) {
                                // The firmware update block clears the OTA flags but does not stop
                                // the command from being dispatched below.
                                clearUpdateFlags();
                            }
                            // Reason 0 or 1 reports a read stop, passing true only for 1; reason 2
                            // calls OnFlayCallback; any reason above 2 reports a failure with that
                            // code. The reason is a signed byte, so negative values trigger none
                            // of them. The acknowledgement is posted after these callbacks and so
                            // runs after them on the main thread.
                            if (command.getId() == Command.CMD_STOP_FILE_BROWSE) {
                                final StopFileBrowseCmd stopBrowseCmd = (StopFileBrowseCmd) command;
                                final byte reason = stopBrowseCmd.getParam().getReason();
                                if (reason == 0 || reason == 1) {
                                    CommonUtil.getMainHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            bluetoothOption.getFileBrowse().onFileReadStop(reason == 1);
                                        }
                                    });
                                } else if (reason == 2) {
                                    CommonUtil.getMainHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            bluetoothOption.getFileBrowse().OnFlayCallback(true);
                                        }
                                    });
                                } else if (reason > 2) {
                                    CommonUtil.getMainHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            bluetoothOption.getFileBrowse().onFileReadFailed(reason);
                                        }
                                    });
                                }
                                CommonUtil.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        stopBrowseCmd.setStatus(0);
                                        sendCommandResponse(stopBrowseCmd);
                                    }
                                });
                            } else if (command.getId() == Command.CMD_STOP_LRC_GET) {
                                StopLrcGetCmd stopLrcCmd = (StopLrcGetCmd) command;
                                command.setStatus(0);
                                sendCommandResponse(stopLrcCmd);
                            } else if (command.getId() == Command.CMD_UPDATE_SYS_INFO) {
                                UpdateSysInfoCmd updateSysInfoCmd = (UpdateSysInfoCmd) command;
                                UpdateSysInfoParam param = updateSysInfoCmd.getParam();
                                if ((param.getFunction() & 0xFF) == 0xFF) {
                                    List<AttrBean> attrBeans = param.getAttrBeanList();
                                    for (AttrBean attrBean : attrBeans) {
                                        if ((attrBean.getType() & 0xFF) == 2) {
                                            List<SDCardBean> sdCardBeans = ParseDataUtil.coverAttrBeanDataToSdCardBean(attrBean.getAttrData());
                                            final TargetInfoResponse targetInfo = DeviceStatusManager.getInstance().getDeviceInfo(getConnectedDevice());
                                            if (targetInfo == null) {
                                                break;
                                            }
                                            final List<SDCardBean> filterSdCardBean = new ArrayList<>();
                                            for (SDCardBean sdCardBean : sdCardBeans) {
                                                if (sdCardBean.getIndex() == 0 && targetInfo.isSupportUsb()) {
                                                    filterSdCardBean.add(sdCardBean);
                                                } else if (sdCardBean.getIndex() == 1 && targetInfo.isSupportSd0()) {
                                                    filterSdCardBean.add(sdCardBean);
                                                } else if (sdCardBean.getIndex() == 2 && targetInfo.isSupportSd1()) {
                                                    filterSdCardBean.add(sdCardBean);
                                                } else if (sdCardBean.getIndex() == 4 && (targetInfo.getFunctionMask() & 0x8) == 0x8) {
                                                    filterSdCardBean.add(sdCardBean);
                                                }
                                            }
                                            if (bluetoothOption.getFileBrowse() != null) {
                                                bluetoothOption.getFileBrowse().onSdCardChange(filterSdCardBean);
                                            }
                                        }
                                    }
                                }
                            }

                            //分发给监听器
                            notifyDeviceCommand(targengDevice, command);
                        } else {
                            // An opcode this side does not know is answered with status 2 under
                            // the device's own sequence number, but only when the device asked for
                            // a reply.
                            if (packet.getHasResponse() == 1) {
                                CommandBase responseCmd = new CommandBase(opCode, "unknownCommand");
                                responseCmd.setOpCodeSn(packet.getOpCodeSn());
                                responseCmd.setStatus(2);
                                sendCommandResponse(responseCmd);
                            }
                        }
                    } else {
                        switch (opCode) {
                            case Command.CMD_START_SPEECH:
                            case Command.CMD_STOP_SPEECH:
                            case Command.CMD_CANCEL_SPEECH:
                                VoiceManager.getInstance().parseVoiceCmd(packet);
                                break;
                            case Command.CMD_STOP_LRC_GET: {
                                final int status = command.getStatus();
                                if (status != 0) {
                                    CommonUtil.getMainHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            bluetoothOption.getOnLrcCallback().onLrcReadFailed(status);
                                        }
                                    });
                                }
                                break;
                            }
                            // A successful reply to 193 saves vid, uid and pid into history. The
                            // full info is stored only when the request mask was -1, meaning every
                            // bit was set.
                            case 193:
                                if (command.getStatus() == 0) {
                                    GetADVInfoCmd advInfoCmd = (GetADVInfoCmd) command;
                                    ADVInfoResponse advInfo = advInfoCmd.getResponse();
                                    if (advInfo != null) {
                                        deviceAddrManager.updateHistoryBtDeviceInfo(getConnectedDevice(), advInfo.getVid(),
                                                advInfo.getUid(), advInfo.getPid());
                                        if (advInfoCmd.getParam() != null
                                                && advInfoCmd.getParam().getMask() == -1) {
                                            deviceStatusManager.updateDeviceAdvInfo(targengDevice, advInfo);
                                        }
                                    }
                                }
                                break;
                            // This case checks the packet status rather than the command status.
                            // On success the cached priority is restored before the current link
                            // is disconnected.
                            case 231:
                                if (packet.getStatus() == 0) {
                                    recoveryBluetoothPriority();
                                    bluetoothOperation.disconnectBtDevice(bluetoothOperation.getConnectedDevice());
                                }
                                break;
                            // Adopts the MTU the device actually accepted, which may differ from
                            // the one requested.
                            case Command.CMD_SETTINGS_MTU: {
                                SettingsMtuCmd settingsMtuCmd = (SettingsMtuCmd) command;
                                if (settingsMtuCmd.getStatus() == 0) {
                                    SettingsMtuResponse response = settingsMtuCmd.getResponse();
                                    if (response != null) {
                                        ParseHelper.setMaxCommunicationMtu(response.getRealMtu());
                                    }
                                }
                                break;
                            }
                            // Can-update flag 0 releases the OTA wait, the same release the 0/0xFF
                            // error triggers.
                            case 226: {
                                InquireUpdateCmd inquireUpdateCmd = (InquireUpdateCmd) command;
                                if (inquireUpdateCmd.getStatus() == 0) {
                                    InquireUpdateResponse response = inquireUpdateCmd.getResponse();
                                    if (response != null && response.getCanUpdateFlag() == 0) {
                                        JL_Log.i(TAG, "-releaseWaitingForUpdateLock- >>>> ");
                                        releaseWaitingForUpdateLock();
                                    }
                                }
                                break;
                            }
                            // Applied to any 227 reply, whatever its status.
                            case 227://修改升级的MTU
                                ParseHelper.setMaxCommunicationMtu(520);
                                break;
                            case Command.CMD_FIRMWARE_UPDATE_BLOCK:
                                clearUpdateFlags();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
            }
        }

    }

    /**
     * 处理私有命令数据
     *
     * @param packet 数据包
     */
    private void handleCustomCmdData(BasePacket packet) {
        // The first parameter byte is the private command id, and length counts that byte too.
        int type = packet.getType();
        int hasResponse = packet.getHasResponse();
        byte[] paramData = packet.getParamData();
        JL_Log.i(TAG, "-handleCustomCmdData- pack : " + packet.toString());
        if (paramData == null || paramData.length <= 0) {
            return;
        }
        int length = paramData.length;
        int cmdId = CHexConver.byteToInt(paramData[0]);
        if (type == 1) {
            if (PrivateCommand.getPrivateCommandList().contains(cmdId)) {
                switch (cmdId) {
                    // The second byte is the data type and the rest is the payload. Example: 6
                    // bytes give the type at index 1 and a 4-byte payload copied from index 2.
                    // Length 2 gives an empty payload, and length 1 sends nothing.
                    case PrivateCommand.PRIVATE_CMD_CUSTOM_DATA:
                        if (length > 1) {
                            int dataType = CHexConver.byteToInt(paramData[1]);
                            byte[] customData = new byte[0];
                            if (length > 2) {
                                length -= 2;
                                customData = new byte[length];
                                if (paramData.length >= customData.length + 2) {
                                    System.arraycopy(paramData, 2, customData, 0, customData.length);
                                }
                            }
                            CustomDataParam param = new CustomDataParam(dataType, customData);
                            notifyDeviceCommand(bluetoothOperation.getConnectedDevice(), new CustomDataCmd(param).setOpCodeSn(packet.getOpCodeSn()));
                        }
                        break;
                    case PrivateCommand.PRIVATE_CMD_DEVICE_PRIVATE_DATA:
                        // Only exactly 5 bytes are accepted: the id plus a 4-byte value. The value
                        // is echoed back with status 1 when a reply was asked for; other lengths
                        // are ignored.
                        if (length == 5) {
                            byte[] valueData = new byte[4];
                            System.arraycopy(paramData, 1, valueData, 0, 4);
                            int value = CHexConver.bytesToInt(valueData);
                            if (hasResponse == 1) {
                                DevicePrivateDataParam param = new DevicePrivateDataParam(value);
                                CommandBase responseCmd = new DevicePrivateDataCmd(param);
                                responseCmd.setOpCodeSn(packet.getOpCodeSn());
                                responseCmd.setStatus(1);
                                sendCommandResponse(responseCmd);
                            }
                        }
                        break;
                    case PrivateCommand.PRIVATE_CMD_NOTIFY_COMMUNICATION_WAY:
                        if (length > 1) {
                            int way = CHexConver.byteToInt(paramData[1]);
                            // The reply carries CustomCommonParam(3) and status 0.
                            if (hasResponse == 1) {
                                CommandBase responseCmd = new CustomCmdBase<>("NotifyCommunicationWayCmd", new CustomCommonParam(3));
                                responseCmd.setOpCodeSn(packet.getOpCodeSn());
                                responseCmd.setStatus(0);
                                sendCommandResponse(responseCmd);
                            }
                        }
                        break;
                    case PrivateCommand.PRIVATE_CMD_NOTIFY_SPP_STATUS:
                        if (hasResponse == 1) {
                            CommandBase responseCmd = new NotifySppStatusCmd();
                            responseCmd.setOpCodeSn(packet.getOpCodeSn());
                            responseCmd.setStatus(0);
                            sendCommandResponse(responseCmd);
                        }
                        break;
                    // The reply goes out first when requested. State 0 marks the device as in
                    // low-power mode. State 1 clears that mark and checks the cached EDR device:
                    // profile status 0 resets the retry count, remembers the EDR address and
                    // starts a profile connect; status 2 clears low-power mode once more; other
                    // values are only logged.
                    case PrivateCommand.PRIVATE_CMD_DEVICE_BLUETOOTH_NOTIFY:
                        if (length > 1) {
                            int state = CHexConver.byteToInt(paramData[1]);
                            CommandBase notifyCmd = new DeviceBluetoothNotifyCmd(state);
                            notifyCmd.setOpCodeSn(packet.getOpCodeSn());
                            if (hasResponse == 1) {
                                notifyCmd.setStatus(0);
                                sendCommandResponse(notifyCmd);
                            }
                            if (state == 0) {
                                deviceStatusManager.updateDeviceIsEnterLowPowerMode(bluetoothOperation.getConnectedDevice(), true);
                            } else if (state == 1) {
                                deviceStatusManager.updateDeviceIsEnterLowPowerMode(bluetoothOperation.getConnectedDevice(), false);
                                BluetoothDevice connectedDevice = bluetoothOperation.getConnectedDevice();
                                if (connectedDevice == null) {
                                    break;
                                }
                                BluetoothDevice cacheEdrDevice = bluetoothOperation.getCacheEdrDevice(connectedDevice);
                                if (cacheEdrDevice != null && !BluetoothUtil.isBleDevice(cacheEdrDevice)) {
                                    int profileStatus = bluetoothOperation.isConnectedByProfile(cacheEdrDevice);
                                    if (profileStatus == 0) {
                                        JL_Log.i(TAG, "-checkBreProfilesStatus- startConnectByBreProfiles.");
                                        retryConnectEdrCount = 0;
                                        deviceStatusManager.updateDeviceReConnectEdrAddress(bluetoothOperation.getConnectedDevice(),
                                                cacheEdrDevice.getAddress());
                                        bluetoothOperation.startConnectByBreProfiles(cacheEdrDevice);
                                    } else if (profileStatus == 2) {
                                        if (deviceStatusManager.isEnterLowPowerMode(connectedDevice)) {
                                            JL_Log.i(TAG, "-checkBreProfilesStatus- exist low power mode.");
                                            deviceStatusManager.updateDeviceIsEnterLowPowerMode(connectedDevice, false);
                                        }
                                    } else {
                                        JL_Log.i(TAG, "-checkBreProfilesStatus- not work.");
                                    }
                                }
                            }
                        }
                        break;
                    case PrivateCommand.PRIVATE_CMD_NOTIFY_CANCEL_PAIR:
                        if (hasResponse == 1) {
                            CommandBase responseCmd = new NotifyCancelPairCmd();
                            responseCmd.setOpCodeSn(packet.getOpCodeSn());
                            responseCmd.setStatus(0);
                            sendCommandResponse(responseCmd);
                        }
                        break;
                    default:
                        break;
                }
            } else if (hasResponse == 1) {
                CommandBase responseCmd = new CustomCmdBase<>("unknownCommand", new CustomCommonParam(cmdId));
                responseCmd.setOpCodeSn(packet.getOpCodeSn());
                responseCmd.setStatus(2);
                sendCommandResponse(responseCmd);
            }
        } else if (type == 0) {
            int status = packet.getStatus();
            if (cmdId == PrivateCommand.PRIVATE_CMD_NOTIFY_DEVICE_UPDATE_MODE) {
                if (status == 0) {
                    startUpgradeReConnect(bluetoothOperation.getConnectedDevice());
                    return;
                }
                JL_Log.i(TAG, "PRIVATE_CMD_NOTIFY_DEVICE_UPDATE_MODE response status failure.");
                failedToUpdate();
            }
        }
    }

    /**
     * Same pattern in every notify method: posting moves the listener calls to the main thread.
     * The field is read when the runnable runs, not when it is posted, and a copy is iterated so
     * listeners can unregister during the call.
     */
    public final void notifyAdapterStatus(final boolean bEnabled, final boolean bHasBle) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListeners != null) {
                    for (IBluetoothEventListener eventListener : new HashSet<>(eventListeners)) {
                        eventListener.onAdapterStatus(bEnabled, bHasBle);
                    }
                }
            }
        });
    }

    public final void notifyDiscoveryStatus(final boolean isBLE, final boolean discoveryStatus) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                JL_Log.i(TAG, "onDiscoveryStatus: " + discoveryStatus);
                if (eventListeners != null) {
                    for (IBluetoothEventListener eventListener : new HashSet<>(eventListeners)) {
                        eventListener.onDiscoveryStatus(isBLE, discoveryStatus);
                    }
                }
            }
        });
    }

    public final void notifyDiscovery(final BluetoothDevice device) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListeners != null) {
                    for (IBluetoothEventListener eventListener : new HashSet<>(eventListeners)) {
                        eventListener.onDiscovery(device);
                    }
                }
            }
        });
    }

    public final void notifyDiscoveryWithMessage(final BluetoothDevice device, final BleScanMessage bleMessage) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListeners != null) {
                    for (IBluetoothEventListener eventListener : new HashSet<>(eventListeners)) {
                        eventListener.onDiscovery(device, bleMessage);
                    }
                }
            }
        });
    }

    public final void notifyBondStatus(final BluetoothDevice device, final int bondStatus) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListeners != null) {
                    for (IBluetoothEventListener eventListener : new HashSet<>(eventListeners)) {
                        eventListener.onBondStatus(device, bondStatus);
                    }
                }
            }
        });
    }

    public final void notifyConnection(final BluetoothDevice device, final int status) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListeners != null) {
                    for (IBluetoothEventListener eventListener : new HashSet<>(eventListeners)) {
                        eventListener.onConnection(device, status);
                    }
                }
            }
        });
    }

    public final void notifyA2dpStatus(final BluetoothDevice device, final int status) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListeners != null) {
                    for (IBluetoothEventListener eventListener : new HashSet<>(eventListeners)) {
                        eventListener.onA2dpStatus(device, status);
                    }
                }
            }
        });
    }

    public final void notifyHfpStatus(final BluetoothDevice device, final int status) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListeners != null) {
                    for (IBluetoothEventListener eventListener : new HashSet<>(eventListeners)) {
                        eventListener.onHfpStatus(device, status);
                    }
                }
            }
        });
    }

    public final void notifySppStatus(final BluetoothDevice device, final int status) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListeners != null) {
                    for (IBluetoothEventListener eventListener : new HashSet<>(eventListeners)) {
                        eventListener.onSppStatus(device, status);
                    }
                }
            }
        });
    }

    public final void notifyDeviceCommand(final BluetoothDevice device, final CommandBase command) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListeners != null) {
                    for (IBluetoothEventListener eventListener : new HashSet<>(eventListeners)) {
                        eventListener.onDeviceCommand(device, command);
                    }
                }
            }
        });
    }

    public final void notifyDeviceData(final BluetoothDevice device, final byte[] data) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListeners != null) {
                    for (IBluetoothEventListener eventListener : new HashSet<>(eventListeners)) {
                        eventListener.onDeviceData(device, data);
                    }
                }
            }
        });
    }

    public final void notifyDeviceVoiceData(final BluetoothDevice device, final byte[] data) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListeners != null) {
                    for (IBluetoothEventListener eventListener : new HashSet<>(eventListeners)) {
                        eventListener.onDeviceVoiceData(device, data);
                    }
                }
            }
        });
    }

    public final void notifyDeviceVadEnd(final BluetoothDevice device) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListeners != null) {
                    for (IBluetoothEventListener eventListener : new HashSet<>(eventListeners)) {
                        eventListener.onDeviceVadEnd(device);
                    }
                }
            }
        });
    }

    /**
     * The common sink for errors from send failures, parse failures and onError; delivered to
     * every listener on the main thread.
     */
    public final void notifyError(final BaseError baseError) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListeners != null) {
                    for (IBluetoothEventListener eventListener : new HashSet<>(eventListeners)) {
                        eventListener.onError(baseError);
                    }
                }
            }
        });
    }

    public final void notifyShowDialog(final BluetoothDevice device, final BleScanMessage bleMessage) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListeners != null) {
                    for (IBluetoothEventListener eventListener : new HashSet<>(eventListeners)) {
                        eventListener.onShowDialog(device, bleMessage);
                    }
                }
            }
        });
    }

    /**
     * 取消设备配对
     *
     * @param targetDevice 蓝牙设备
     * @return 结果码
     */
    @Override
    public int unPair(BluetoothDevice targetDevice) {
        JL_Log.i(TAG, "---unPair--- device ： " + ((null == targetDevice) ? "null" : targetDevice.getName()));
        return bluetoothOperation.unPair(targetDevice);
    }

    /**
     * 检查设备是否已通过A2dp或Hfp连接
     *
     * @param targetDevice 蓝牙设备
     * @return true-已连接，false-未连接
     */
    @Override
    public boolean isConnectedByProfile(BluetoothDevice targetDevice) {
        JL_Log.i(TAG, "---isConnectedByProfile--- device : " + ((null == targetDevice) ? "null" : targetDevice.getName()));
        // The operation layer returns an int status; only 2 counts as connected, and
        // checkNeedResponse treats 0 as disconnected.
        return bluetoothOperation.isConnectedByProfile(targetDevice) == 2;
    }

    @Override
    public void startConnectByBreProfiles(final BluetoothDevice edrDevice) {
        JL_Log.i(TAG, "---startConnectByBreProfiles--- device : " + ((null == edrDevice) ? "null" : edrDevice.getName()));
        bluetoothOperation.startConnectByBreProfiles(edrDevice);
    }

    /**
     * 断开A2dp Hfp连接的设备
     *
     * @param edrDevice 蓝牙设备
     * @return true-断开开始，false-不能够断开A2dp或者Hfp
     */
    @Override
    public boolean disconnectByProfiles(BluetoothDevice edrDevice) {
        JL_Log.i(TAG, "---disconnectByProfiles--- device : " + ((null == edrDevice) ? "null" : edrDevice.getName()));
        return bluetoothOperation.disconnectByProfiles(edrDevice);
    }

    /**
     * 快速连接设备
     */
    @Override
    public boolean fastConnect() {
        JL_Log.i(TAG, "---fastConnect--- ");
        return bluetoothOperation.fastConnect();
    }

    @Override
    public void destroy() {
        // The flag is cleared first, then the OTA timer is stopped and the wait thread woken
        // without a resend. Removing every callback on the shared main handler also drops queued
        // listener notifications and a pending reconnectRunnable. bluetoothOperation is null
        // afterwards, so this object cannot be reused; getInstance builds a new one.
        initialized = false;
        //释放OTA升级正在等待的锁
        stopOTAReConnectTimeout();
        resumeReConnectWait(false);

        CommonUtil.getMainHandler().removeCallbacksAndMessages(null);
        IBluetoothOperation operation = bluetoothOperation;
        if (null != operation) {
            // Both keep the objects destroyed here; released, the next manager gets its own.
            reConnectManager.release();
            DataHandler.getInstance(this).release();
            operation.destroy();
            bluetoothOperation = null;
        }
        instance = null;
    }

    @Override
    public void finalize() throws Throwable {
        // A destroyed manager is not destroyed again: that would clear the next manager's
        // instance and main-handler callbacks.
        if (initialized) destroy();
        super.finalize();
    }

    public final void resumeReConnectWait(boolean isSendNextCmd) {
        // Read into a local because the thread sets the field to null as it ends. Does nothing
        // when no thread is waiting.
        WaitDeviceReConnect waitThread = waitDeviceReConnect;
        if (waitThread != null) {
            waitThread.wakeUp(isSendNextCmd);
        }
    }

    public final void checkNeedResponse(BluetoothDevice device, int status) {
        // Only the OTA reconnect target, or the EDR address stored for profile reconnection, is
        // handled; events for other devices are ignored. checkBluetoothAddress rejects null or
        // malformed addresses, so equals never runs on null.
        if (device == null) return;
        String reConnectEdrAddr = deviceStatusManager.getReconnectEdrAddress(bluetoothOperation.getConnectedDevice());
        JL_Log.i(TAG, "-checkNeedResponse- status : " + status
                + ", reconnectEdrAddr : " + reConnectEdrAddr + ", retryConnectEdrCount : " + retryConnectEdrCount);
        boolean isMatchEDROfDevice = BluetoothAdapter.checkBluetoothAddress(reConnectEdrAddr)
                && reConnectEdrAddr.equals(device.getAddress());
        if (!reConnectManager.checkIsReconnectDevice(device) && !isMatchEDROfDevice) return;
        switch (status) {
            // Status 2 means a profile came up: the retry count and stored EDR address are
            // cleared, and low-power mode ends.
            case 2: {
                retryConnectEdrCount = 0;
                deviceStatusManager.updateDeviceReConnectEdrAddress(bluetoothOperation.getConnectedDevice(), null);
                boolean isEnterLowPowerMode = deviceStatusManager.isEnterLowPowerMode(device);
                if (isEnterLowPowerMode) {
                    JL_Log.i(TAG, "-checkNeedResponse- exist low power mode.");
                    deviceStatusManager.updateDeviceIsEnterLowPowerMode(device, false);
                }
            }
            break;
            case 0: {
                boolean isHfpDisconnected = bluetoothOperation.isConnectedByHfp(device) == 0;
                boolean isA2dpDisconnected = bluetoothOperation.isConnectedByA2dp(device) == 0;
                // Profiles are retried only when both are down, the address matches, and no OTA
                // wait is active. Example: the count goes 1 and 2 with a profile connect each
                // time; on the third disconnect it reaches 3, resets and drops the address without
                // connecting. The OTA reconnect check runs in every case.
                if (isHfpDisconnected && isA2dpDisconnected && isMatchEDROfDevice && !reConnectManager.isWaitingForUpdate()) {
                    retryConnectEdrCount++;
                    if (retryConnectEdrCount >= 3) {
                        retryConnectEdrCount = 0;
                        deviceStatusManager.updateDeviceReConnectEdrAddress(bluetoothOperation.getConnectedDevice(), null);
                    } else {
                        bluetoothOperation.startConnectByBreProfiles(device);
                    }
                }
                checkNeedReConnect(device, status);
            }
            break;
        }
    }

    /**
     * OTA updating 之后回连失败后会将OTA升级逻辑清除
     */
    public final void failedToUpdate() {
        // Cancels the timer, stops the reconnect task and wakes the wait thread without a resend,
        // then leaves update mode. The priority switched in handleTargetInfoForUpgrade is restored
        // later by recoveryBluetoothPriority, which needs both flags clear.
        JL_Log.e(TAG, ">>>>>>>>>>>>>>>>>>> failedToUpdate <<<<<<<<<<<<<<<<<<<<<<<<<<<");
        stopOTAReConnectTimeout();
        if (reConnectManager.isWaitingForUpdate()) {
            JL_Log.e(TAG, "-failedToUpdate- >>>>> stop reconnect -----");
            reConnectManager.setWaitingForUpdate(false);
            reConnectManager.stopReconnectTask();//----打断重连----
            resumeReConnectWait(false);
        }
        if (reConnectManager.isEnterUpdateMode()) {
            reConnectManager.setEnterUpdateMode(false);
        }
    }

    /**
     * 通知设备进入升级模式后，确定回连地址并开始回连
     *
     * @param device 当前连接的设备
     */
    public final void startUpgradeReConnect(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        // The reconnect address defaults to the device's own. Over BLE with single-backup way 2,
        // the EDR address is taken from target info. Failing that, the mapped address is used
        // unless the device is DEVICE_TYPE_CLASSIC (1), and then the device's own. Over classic
        // with way 1, the BLE address is chosen the same way, with DEVICE_TYPE_LE (2) excluded
        // from the mapping.
        boolean isBleConnected = bluetoothOperation.getDeviceGatt(device) != null;
        String reConnectAddr = device.getAddress();
        TargetInfoResponse targetInfo = deviceStatusManager.getDeviceInfo(device);
        String cacheAddr;
        if (isBleConnected) {
            if (targetInfo != null && !targetInfo.isSupportDoubleBackup() && targetInfo.getSingleBackupOtaWay() == 2) {
                TargetInfoResponse edrTargetInfo;
                if (bluetoothOperation.getDeviceGatt(device) != null
                        && (edrTargetInfo = DeviceStatusManager.getInstance().getDeviceInfo(device)) != null
                        && BluetoothAdapter.checkBluetoothAddress(edrTargetInfo.getEdrAddr())) {
                    cacheAddr = edrTargetInfo.getEdrAddr();
                } else {
                    cacheAddr = null;
                }
                if (cacheAddr == null && device.getType() != 1) {
                    String edrAddr = DeviceAddrManager.getInstance().getDeviceAddr(device.getAddress());
                    JL_Log.w(TAG, "getCacheEdrDeviceAddr >>> bre Addr :" + edrAddr);
                    if (BluetoothAdapter.checkBluetoothAddress(edrAddr)) {
                        cacheAddr = edrAddr;
                    }
                }
                if (cacheAddr == null) {
                    cacheAddr = device.getAddress();
                }
            } else {
                cacheAddr = null;
            }
        } else if (targetInfo != null && !targetInfo.isSupportDoubleBackup()
                && targetInfo.getSingleBackupOtaWay() == 1) {
            TargetInfoResponse bleTargetInfo;
            if (bluetoothOperation.getConnectedDevice() != null && bluetoothOperation.getDeviceGatt(device) == null
                    && (bleTargetInfo = deviceStatusManager.getDeviceInfo(device)) != null
                    && BluetoothAdapter.checkBluetoothAddress(bleTargetInfo.getBleAddr())) {
                cacheAddr = bleTargetInfo.getBleAddr();
            } else {
                cacheAddr = null;
            }
            if (cacheAddr == null && device.getType() != 2) {
                String bleAddr = deviceAddrManager.getDeviceAddr(device.getAddress());
                JL_Log.i(TAG, "getCacheBleDevice >>> ble Addr :" + bleAddr);
                if (BluetoothAdapter.checkBluetoothAddress(bleAddr)) {
                    cacheAddr = bleAddr;
                }
            }
            if (cacheAddr == null) {
                cacheAddr = device.getAddress();
            }
            // A valid BLE address is written into history and saved as the BLE address so the
            // reconnect finds it.
            if (BluetoothAdapter.checkBluetoothAddress(cacheAddr)) {
                deviceAddrManager.updateHistoryBtDeviceInfo(device, 0, cacheAddr);
                deviceAddrManager.saveBleAddress(cacheAddr);
            }
        } else {
            cacheAddr = null;
        }
        if (cacheAddr != null) {
            reConnectAddr = cacheAddr;
        }
        // The wait flag and address are set before any disconnect, so the resulting disconnect
        // event reaches checkNeedReConnect with them in place.
        reConnectManager.setWaitingForUpdate(true);
        reConnectManager.setReconnectAddress(reConnectAddr);
        int priority = bluetoothOption.getPriority();
        // srcPriority only feeds the log line.
        int srcPriority = deviceAddrManager.getCacheBluetoothPriority() != -1 ? deviceAddrManager.getCacheBluetoothPriority() : priority;
        JL_Log.w(TAG, "-startUpgradeReConnect- , cacheBleAddr : " + BluetoothUtil.printBtDeviceInfo(device)
                + ", srcPriority : " + srcPriority + ", reConnectAddr : " + reConnectAddr);
        // Classic link: connected EDR profiles are disconnected, falling back to disconnecting SPP
        // if that call fails. If A2DP or HFP is already down, the reconnect check runs directly.
        // With no cached EDR device, SPP is disconnected. BLE link: a reconnect is scheduled in 3
        // s, replacing any pending one.
        if (!isBleConnected) {
            BluetoothDevice cacheEdrDevice = bluetoothOperation.getCacheEdrDevice(device);
            if (cacheEdrDevice != null) {
                boolean isConnectEdr = bluetoothOperation.isConnectedByProfile(cacheEdrDevice) == 2;
                JL_Log.i(TAG, "-startUpgradeReConnect- isConnectEdr : " + isConnectEdr);
                if (isConnectEdr) {
                    boolean disconnectEdrRet = bluetoothOperation.disconnectByProfiles(cacheEdrDevice);
                    JL_Log.i(TAG, "-startUpgradeReConnect- disconnectEdrRet : " + disconnectEdrRet);
                    if (!disconnectEdrRet) {
                        JL_Log.i(TAG, "-startUpgradeReConnect- edr is disconnected. disconnectSPPDevice.");
                        bluetoothOperation.disconnectSPPDevice(device);
                    }
                } else if (bluetoothOperation.isConnectedByA2dp(cacheEdrDevice) == 0
                        || bluetoothOperation.isConnectedByHfp(cacheEdrDevice) == 0) {
                    checkNeedReConnect(cacheEdrDevice, 0);
                }
            } else {
                JL_Log.i(TAG, "-startUpgradeReConnect- edr device is null, disconnectSPPDevice.");
                bluetoothOperation.disconnectSPPDevice(device);
            }
        } else {
            CommonUtil.getMainHandler().removeCallbacks(reConnectRunnable);
            CommonUtil.getMainHandler().postDelayed(reConnectRunnable, 3000);
        }
        // Cleared so a later command-11 reply with no fresh handleTargetInfoForUpgrade call aborts
        // instead of reusing this device.
        pendingUpdateDevice = null;
    }

    /**
     * 检测是否自动重连
     */
    public final void checkNeedReConnect(BluetoothDevice device, final int status) {
        // Acts only during an OTA wait. If BLE is preferred, a reconnect is scheduled whenever
        // nothing is connected or a valid reconnect address is stored.
        if (reConnectManager.isWaitingForUpdate()) {
            BluetoothDevice connectedDevice = bluetoothOperation.getConnectedDevice();
            JL_Log.i(TAG, "-checkNeedReConnect- priority : " + bluetoothOption.getPriority() + " , status : " + status
                    + " , mConnectedDevice : " + BluetoothUtil.printBtDeviceInfo(connectedDevice));
            if (BluetoothUtil.isUseBle(bluetoothOption, device)) {
                if (connectedDevice == null || BluetoothAdapter.checkBluetoothAddress(reConnectManager.getReconnectAddress())) {
                    // Removing before posting keeps a single pending run, and each new event
                    // pushes it back by 1000 ms.
                    CommonUtil.getMainHandler().removeCallbacks(reConnectRunnable);
                    CommonUtil.getMainHandler().postDelayed(reConnectRunnable, 1000);
                }
            } else {//SPP优先升级的状态处理
                // With SPP preferred, only a disconnect with both A2DP and HFP down schedules the
                // reconnect. A device that still shows as connected is then disconnected so the
                // reconnect can start from a clean state.
                if (status == 0) {//断开连接的状态处理
                    final int deviceA2dpStatus = bluetoothOperation.isConnectedByA2dp(device);
                    final int deviceHfpStatus = bluetoothOperation.isConnectedByHfp(device);
                    JL_Log.w(TAG, "-checkNeedReConnect- spp priority, deviceA2dpStatus : " + deviceA2dpStatus + ",deviceHfpStatus : " + deviceHfpStatus);
                    if (deviceA2dpStatus == 0 && deviceHfpStatus == 0) {

                        if (connectedDevice == null || BluetoothAdapter.checkBluetoothAddress(reConnectManager.getReconnectAddress())) {
                            CommonUtil.getMainHandler().removeCallbacks(reConnectRunnable);
                            CommonUtil.getMainHandler().postDelayed(reConnectRunnable, 1000);
                        }
                        if (BluetoothUtil.deviceEquals(connectedDevice, device)) {
                            bluetoothOperation.disconnectBtDevice(connectedDevice);
                        }
                    }
                }
            }
        }
    }

    public Runnable reConnectRunnable = new Runnable() {
        @Override
        public void run() {
            // Priority 0 is read as BLE. In the first-reconnect phase each run counts: runs 1 to 3
            // call the OTA fast connect (or the plain one for BLE). Run 4 ends the phase; for SPP
            // it unpairs and reposts itself after 3 s, and run 5 then uses fastConnectTask. For
            // BLE, run 4 falls through to fastConnectTask directly.
            boolean isUseBle = getBluetoothOption().getPriority() == 0;
            JL_Log.e(TAG, "start reconnect .............."
                    + "isFirstReConnect : " + reConnectManager.isFirstReConnect()
                    + ", retryCount : " + retryCount
                    + ", isUseBle : " + isUseBle
            );
            if (reConnectManager.isFirstReConnect()) {//首次回连，累计重试次数
                retryCount++;
                if (retryCount >= 4) {
                    reConnectManager.setFirstReConnect(false);
                    retryCount = 0;
                    if (!isUseBle) {//当优先使用SPP的回连过程，可以发起解绑再回连
                        reConnectManager.tryToUnPairReconnectDevice();
                        CommonUtil.getMainHandler().postDelayed(reConnectRunnable, 3000);//继续发起回连
                        return;
                    }
                }
                if (isUseBle) {
                    reConnectManager.fastConnectTask();
                } else {
                    reConnectManager.otaFastConnectTask();
                }
            } else {//非第一次回连
                reConnectManager.fastConnectTask();
            }
        }
    };

    public final boolean isUseBle(BluetoothDevice device) {
        // Same rule checkNeedReConnect applies, based on the current option's priority and the
        // device.
        return BluetoothUtil.isUseBle(bluetoothOption, device);
    }

    public final void queryDeviceSysInfo() {
        // Asks for system info with argument 4. On success each type-2 attribute is converted to a
        // card list and passed to the file browser unfiltered, unlike the UPDATE_SYS_INFO path.
        // Errors are only logged.
        sendCommandAsync(CommandBuilder.buildGetPublicSysInfoCmd(4), 2000, new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase command) {
                final GetSysInfoCmd sysInfoCmd = (GetSysInfoCmd) command;
                if (sysInfoCmd.getStatus() == 0) {
                    SysInfoResponse sysInfo = sysInfoCmd.getResponse();
                    if (null != sysInfo && null != sysInfo.getAttrs()) {
                        for (AttrBean attrBean : sysInfo.getAttrs()) {
                            if ((attrBean.getType() & 0xff) == 2) {
                                List<SDCardBean> sdCardBeans = ParseDataUtil.coverAttrBeanDataToSdCardBean(attrBean.getAttrData());
                                if (bluetoothOption.getFileBrowse() != null) {
                                    bluetoothOption.getFileBrowse().onSdCardChange(sdCardBeans);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onErrCode(BaseError error) {
                JL_Log.e("sen", "dev info sysInfoResponse:" + error.toString());
            }
        });
    }

    /**
     * Blocks while the OTA wait flag stays set, waking on notify or every 40 s to check again. To
     * release it, the flag must be cleared before wakeUp, which is the order every caller here
     * follows. Afterwards it sends the held command if asked, cancels the timeout and clears
     * waitDeviceReConnect.
     */
    public class WaitDeviceReConnect extends Thread {

        public CommandBase command;
        public CommandCallback callback;
        /**
         * Written by wakeUp on another thread before notify, and read after the wait loop ends.
         */
        public volatile boolean needSendCmd;
        public final Object lock = new Object();
        /**
         * Set inside the lock, so wakeUp only notifies once the thread is waiting. A wakeUp that
         * comes earlier does no harm, because the loop checks the flag before waiting.
         */
        public boolean waiting;
        public int timeoutMs;

        public WaitDeviceReConnect(CommandBase command, int timeoutMs, CommandCallback callback) {
            super("WaitDeviceReConnect");
            this.command = command;
            this.timeoutMs = timeoutMs;
            this.callback = callback;
        }

        @Override
        public void run() {
            JL_Log.i(TAG, "WaitDeviceReConnect start");
            synchronized (lock) {
                do {
                    if (!reConnectManager.isWaitingForUpdate()) {
                        break;
                    }
                    try {
                        waiting = true;
                        // A timed or spurious wake loops back to the flag check, so the wait lasts
                        // as long as the flag; the 30 s timeout clears it through failedToUpdate.
                        // An interrupt ends the wait.
                        lock.wait(40000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                } while (true);
            }
            waiting = false;

            JL_Log.i(TAG, "wait over.... mOTAReConnectTimeout : " + otaReConnectTimeout + ", isNeedSendCmd : " + needSendCmd);
            if (needSendCmd) {
                needSendCmd = false;
                // Runs on this thread through sendCommandAsync, so the 227 interception is applied
                // again. waitDeviceReConnect is still non-null at this point, so no second thread
                // is started.
                sendCommandAsync(command, timeoutMs, callback);
            }
            stopOTAReConnectTimeout();
            waitDeviceReConnect = null;
            JL_Log.i(TAG, "WaitDeviceReConnect end");
        }

        public final void wakeUp(boolean isNeedSendCmd) {
            this.needSendCmd = isNeedSendCmd;
            synchronized (lock) {
                if (waiting) {
                    lock.notify();
                }
            }
            JL_Log.i(TAG, "WaitDeviceReConnect wakeUp" + ", send cmd :  " + isNeedSendCmd);
        }
    }

    public class OTAReConnectTimeout implements Runnable {

        public CommandCallback callback;

        public OTAReConnectTimeout(CommandCallback callback) {
            this.callback = callback;
        }

        /**
         * Runs 30 s after the wait began unless cancelled. It aborts OTA, drops any pending
         * reconnect, and reports an OTA timeout to the callback of the held 227 command.
         */
        @Override
        public void run() {
            JL_Log.w(TAG, "OTAReConnectTimeout  is start.");
            failedToUpdate();
            CommonUtil.getMainHandler().removeCallbacks(reConnectRunnable);
            if (null != callback) {
                callback.onErrCode(new BaseError(ErrorCode.ERR_OTA, ErrorCode.SUB_ERR_OTA_TIMEOUT, "OTA update timeout."));
            }
            otaReConnectTimeout = null;
        }
    }

    public final void stopOTAReConnectTimeout() {
        // Does nothing when no timer is pending; callers use it freely before arming a new timer.
        if (otaReConnectTimeout != null) {
            JL_Log.d(TAG, "stopOTAReConnectTimeout >>>");
            CommonUtil.getMainHandler().removeCallbacks(otaReConnectTimeout);
            otaReConnectTimeout = null;
        }
    }

    /**
     * 重置设备在OTA升级时变量状态
     */
    public final void clearUpdateFlags() {
        // Only the two flags are reset; the timer and wait thread are untouched. The thread sees
        // the cleared flag at its next wake, at most 40 s later.
        if (reConnectManager.isWaitingForUpdate()) {
            reConnectManager.setWaitingForUpdate(false);
        }
        if (reConnectManager.isEnterUpdateMode()) {
            reConnectManager.setEnterUpdateMode(false);
        }
    }

    /**
     * 恢复蓝牙优先级
     */
    public final void recoveryBluetoothPriority() {
        JL_Log.e(TAG, "-recoveryBluetoothPriority- CacheBluetoothPriority : "
                + deviceAddrManager.getCacheBluetoothPriority()
                + ", isEnterUpdateMode : " + reConnectManager.isEnterUpdateMode()
                + ",isWaitingForUpdate : " + reConnectManager.isWaitingForUpdate());
        // Restores only when a priority was cached and no OTA step is active, then sets the cache
        // back to -1 so the next OTA caches again. Example: original 0, switched to 1 for an
        // update over BT; after both flags clear, the priority returns to 0.
        if (deviceAddrManager.getCacheBluetoothPriority() != -1
                && !reConnectManager.isEnterUpdateMode()
                && !reConnectManager.isWaitingForUpdate()) {
            bluetoothOption.setPriority(deviceAddrManager.getCacheBluetoothPriority());
            deviceAddrManager.setCacheBluetoothPriority(-1);//resume default priority
        }
    }

}
