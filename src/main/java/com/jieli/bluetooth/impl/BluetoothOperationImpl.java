/*
 * Drives a device connection from the first request to a usable link over BLE or classic SPP, and
 * keeps the classic audio profiles and the saved history list in step with it. connectBtDevice
 * picks a transport and starts a 40 s timeout. The BLE path runs service discovery, notification
 * enable, the challenge/response exchange in handleAuthData, an MTU change and a target-info
 * query; the SPP path goes from link-up straight to the same exchange. handlerDeviceTargetInfo
 * then decides whether A2DP/HFP must also come up, and results are reported through
 * notifyConnectionStatus, which clears connecting state, pending tasks and cached status. Timers
 * are Runnables held in fields and posted on the main handler, and history removal is a chain of
 * unpairs driven by bond callbacks and failures reported through onError.
 */
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.ParcelUuid;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jieli.bluetooth.bean.DataInfo;
import com.jieli.bluetooth.bean.DeviceStatus;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.DisconnectClassicBluetoothCmd;
import com.jieli.bluetooth.bean.command.GetDevMD5Cmd;
import com.jieli.bluetooth.bean.command.GetLowLatencySettingsCmd;
import com.jieli.bluetooth.bean.command.GetTargetInfoCmd;
import com.jieli.bluetooth.bean.command.NotifyCommunicationWayCmd;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.history.RemoveHistoryDeviceTask;
import com.jieli.bluetooth.bean.parameter.NotifyCommunicationWayParam;
import com.jieli.bluetooth.bean.response.GetDevMD5Response;
import com.jieli.bluetooth.bean.response.GetLowLatencySettingsResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.constant.ErrorCode;
import com.jieli.bluetooth.interfaces.IActionCallback;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.tool.DataHandler;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceReConnectManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.tool.ParseHelper;
import com.jieli.bluetooth.tool.SpeexHandler;
import com.jieli.bluetooth.tool.VoiceManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Description : 蓝牙操作实现
 */
public class BluetoothOperationImpl extends BluetoothBleConnect {

    /**
     * Native setup. The constructor calls it once after the libraries load, before any
     * authentication task asks for random data.
     */
    private boolean nativeInit() { //native層初始化
        return JlBluetoothNative.nativeInit();
    }

    /**
     * Supplies the random challenge that each AuthBtDeviceTask sends to the device.
     */
    private byte[] getRandomAuthData() {
        return JlBluetoothNative.getRandomAuthData();
    }

    /**
     * Gives the value the device must send back for a given challenge; handleAuthData also uses it
     * to build the reply to the device's own 17-byte challenge.
     */
    private byte[] getEncryptedAuthData(byte[] randomData) {
        return JlBluetoothNative.getEncryptedAuthData(randomData);
    }

    /**
     * Reached only through setDeviceConnectionLinkKey, which returns this int unchanged.
     */
    private int setLinkKey(byte[] linkKey) {
        return JlBluetoothNative.setLinkKey(linkKey);
    }

    /**
     * Limit for re-enabling the BLE notification in onBleNotificationStatus; with the
     * post-increment check, five retries are made before the link is dropped.
     */
    public static final int RETRY_TIMES = 5; //失败重试次数
    /**
     * Delay before an auth task first runs; checkNeedReConnection also uses it, doubled plus 200,
     * as a 1200 ms delay before an SPP reconnect.
     */
    public static final long DEFAULT_DELAY_TIME = 500L; //默认延迟发送时间，单位ms
    /**
     * Serves as the MTU-change timeout in ChangeMtuRunnable and as the grace period before
     * CallbackClassicBluetoothFailed reports a classic-profile failure.
     */
    public static final long DELAY_WAITING_TIME = 5000L; //延迟等待时间，单位ms
    /**
     * Gap between resends of the auth challenge while no answer has completed the exchange.
     */
    public static final long DELAY_AUTH_WAITING_TIME = 2000L; //延迟认证等待时间，单位ms
    /**
     * Shared by the BLE and SPP auth tasks; reset by every new task and by failure, and compared
     * against 3 in AuthBtDeviceTask.run.
     */
    public int mAuthCount;  //认证超时统计次数
    /**
     * True while a requested MTU change waits for onBleDataBlockChanged; cleared by any BLE status
     * other than connecting (3).
     */
    public boolean isChangeMtu = false;
    /**
     * Set when the stack reports a data block change, which lets ChangeMtuRunnable skip its own
     * request when the change has already arrived.
     */
    public boolean isMtuNotify = false;
    /**
     * Counts retries of enabling the notification characteristic; zeroed when service discovery
     * posts the first enable and after a final failure.
     */
    public int mBleNotificationCount; //ble notification 失败次数计数

    /**
     * Command channel for the target-info, MD5, latency, communication-way and classic-disconnect
     * commands, and the key for the DataHandler instance that receives data.
     */
    public IBluetoothManager mIBluetoothManager;
    public DeviceReConnectManager mDeviceReConnectManager;
    public DeviceStatusManager mDeviceStatusManager;
    public DeviceAddrManager mDeviceAddrManager;
    /**
     * Pending connect timeout; null means none is scheduled, which connectBtDevice checks before
     * starting one for a device that is already connecting.
     */
    public ConnectTimeoutTask mConnectTimeoutTask; //连接超时任务的Runnable对象
    /**
     * Set by connectClassicDevice; cleared once an A2DP or HFP callback for that device reports
     * anything but connecting, and by notifyConnectionStatus.
     */
    public BluetoothDevice mNeedConnectEdr; //等待bre设备连接
    /**
     * The device that connectBtDevice dropped to make room for a new one. Its later status 0 or 2
     * callbacks are swallowed in onBleConnection and onSppStatus, which also remove its status
     * entry.
     */
    public BluetoothDevice mLastBtDevice = null; //临时保存上一个设备对象
    /**
     * Set when handlerDeviceTargetInfo unpairs after a BLE address change; cleared on unbond in
     * checkUnBondDeviceIsTaskDevice, on a matching failure in onError, or by
     * notifyConnectionStatus.
     */
    public BluetoothDevice mUnPairEdrDevice; //临时保存将被取消配对的设备
    public BluetoothDevice mUnPairBleDevice; //临时保存将被取消配对的设备
    /**
     * BLE and SPP auth tasks are kept apart so handleAuthData can pick the one for the transport
     * that delivered the data; both share mAuthCount.
     */
    public AuthBtDeviceTask mAuthBtDeviceTask; //认证任务的Runnable对象
    public AuthBtDeviceTask mSppAuthBtDeviceTask; //认证任务的Runnable对象
    /**
     * Non-null from startChangeMtu until the MTU step is stopped; stopChangeMtu cancels and clears
     * it.
     */
    public ChangeMtuRunnable mChangeMtuRunnable; //改变通信单元大小的Task
    /**
     * Carries one history removal across several unbond callbacks; a new removeHistoryDevice call
     * replaces it.
     */
    public RemoveHistoryDeviceTask mRemoveHistoryDeviceTask; //移除历史列表记录的设备任务
    /**
     * Delayed classic-failure report; an A2DP or HFP callback for the same device cancels it.
     */
    public CallbackClassicBluetoothFailed mCallbackClassicBluetoothFailed;
    /**
     * Device whose pairing result or SDP UUID fetch is awaited; used together with isRequestUuid.
     */
    public BluetoothDevice mNeedConnectEdrDevice; //待请求uuid
    /**
     * When true, onDeviceUuidsDiscovery acts for mNeedConnectEdrDevice; notifyDeviceStatus also
     * clears it when that device's profiles settle.
     */
    public boolean isRequestUuid; //是否在请求uuid

    /**
     * Routes voice output from VoiceManager to the connected device's voice-data callback; nothing
     * is forwarded while no device is connected.
     */
    public final SpeexHandler.OnSpeexHandlerListener mOnSpeexHandlerListener = new SpeexHandler.OnSpeexHandlerListener() {
        @Override
        public void onStream(byte[] data) {
            JL_Log.d(TAG, "-mOnSpeexHandlerListener- onStream : " + (data == null ? 0 : data.length));
            if (getConnectedDevice() != null) {
                onDeviceVoiceData(getConnectedDevice(), data);
            }
        }

        @Override
        public void onSpeexState(int state) {
        }

        @Override
        public void onAsrStart(String path) {
            // An ASR start is passed on as the bytes of its path string, through the same callback
            // as stream data; an empty path is dropped.
            if (getConnectedDevice() != null && !TextUtils.isEmpty(path)) {
                JL_Log.w(TAG, "-onAsrStart- path : " + path);
                onDeviceVoiceData(getConnectedDevice(), path.getBytes());
            }
        }

        @Override
        public void onAsrError(BaseError error) {
            // ASR errors go through the same onError path as connection errors, including its
            // unpair-failure checks.
            onError(error);
        }
    };

    /**
     * Loads the native libraries and initialises the native layer before anything can request auth
     * data, then registers the voice listener and takes the shared address, reconnect and status
     * managers; the reconnect manager is handed this instance.
     */
    public BluetoothOperationImpl(@NonNull Context context, @NonNull IBluetoothManager iBluetoothManager) {
        super(context);
        // A null manager is rejected here through CommonUtil.checkNotNull instead of failing later
        // on first use.
        this.mIBluetoothManager = CommonUtil.checkNotNull(iBluetoothManager);
        BluetoothBase.loadLibrariesOnce(null);
        nativeInit(); //native初始化
        VoiceManager.getInstance().setOnSpeexHandlerListener(mOnSpeexHandlerListener);
        mDeviceAddrManager = DeviceAddrManager.getInstance();
        mDeviceReConnectManager = DeviceReConnectManager.getInstance(this);
        mDeviceStatusManager = DeviceStatusManager.getInstance();
    }

    @Override
    public void destroy() {
        // After the parent tears down, stops log-file saving and any running scan, then clears
        // both OTA flags.
        super.destroy();
        if (JL_Log.getSaveLogFile()) {
            JL_Log.setIsSaveLogFile(false, null);
        }
        if (isScanning()) {
            JL_Log.w(TAG, "-finalize- stopBLEScan: ");
            stopBLEScan();
            stopDeviceScan();
        }

        resetOTAFlag();
        // Drops every pending callback and message on the main handler, which covers the connect
        // timeout, auth, MTU and classic-failure tasks this class posts there.
        CommonUtil.getMainHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public void finalize() throws Throwable {
        if (JL_Log.getSaveLogFile()) {
            JL_Log.setIsSaveLogFile(false, null);
        }

        if (isScanning()) {
            JL_Log.w(TAG, "-finalize- stopBLEScan: ");
            stopBLEScan();
            stopDeviceScan();
        }

        resetOTAFlag();

        super.finalize();
    }

    @Override
    public boolean checkDeviceIsCertify(BluetoothDevice device) {
        // Auth state is kept per device in DeviceStatusManager; this class sets it false when an
        // auth task starts and true only when handleAuthData sees the device's final pass reply.
        return mDeviceStatusManager.isAuthBtDevice(device);
    }

    @Override
    public void connectBtDevice(BluetoothDevice device) {
        JL_Log.i(TAG, "-connectBtDevice-- device : " + BluetoothUtil.printBtDeviceInfo(device));
        if (device == null) {
            JL_Log.i(TAG, "-connectBtDevice- device is null");
            return;
        }
        if (!isBluetoothEnabled()) {
            JL_Log.i(TAG, "-connectBtDevice- isBluetoothEnabled : false.");
            // Status 2 is one of the two disconnect codes, so notifyConnectionStatus clears
            // connecting state before returning.
            notifyConnectionStatus(device, 2);
            return;
        }

        //Stop the current scanning, prepare to connect the device
        if (isScanning()) {
            JL_Log.d(TAG, "-connectBtDevice- stopBLEScan: ");
            stopBLEScan();
            stopDeviceScan();
        }

        BluetoothDevice connectingDev = getConnectingDevice();
        // A repeated request for the device already connecting does not restart the timeout; it is
        // started only if none is pending, so repeated taps do not extend the 40 s window.
        if (BluetoothUtil.deviceEquals(connectingDev, device)) {
            JL_Log.d(TAG, "-connectBtDevice- Connecting");
            notifyConnectionStatus(device, 3);
            if (mConnectTimeoutTask == null) {
                startConnectTimeoutTask(device);
            }
            return;
        }

        BluetoothDevice connectedDev = getConnectedDevice();
        if (connectedDev != null) {
            if (BluetoothUtil.deviceEquals(connectedDev, device)) { //连同一设备
                JL_Log.i(TAG, "-connectBtDevice- device is connected.");
                // An existing GATT means the session is BLE, so status 4 is replayed through the
                // BLE handler; otherwise through the SPP handler.
                if (getDeviceGatt(device) != null) { //已连接BLE, 直接回调
                    onBleConnection(device, 4);
                } else {
                    onSppStatus(device, 4);
                }
                DeviceStatus deviceStatus = mDeviceStatusManager.getDeviceStatus(connectedDev);
                JL_Log.d(TAG, "-connectBtDevice-- connectedDev :" + BluetoothUtil.printBtDeviceInfo(connectedDev) + " ,deviceStatus : " + deviceStatus);
                // Classic profiles are reconnected only outside mandatory upgrade and low power,
                // for a cached EDR device that is not a BLE device, and only when its profile
                // state reads disconnected.
                if (!mDeviceStatusManager.isMandatoryUpgrade(connectedDev)) {
                    if (!mDeviceStatusManager.isEnterLowPowerMode(connectedDev)) {
                        BluetoothDevice edrDev = getCacheEdrDevice(connectedDev);
                        int result = isConnectedByProfile(edrDev);
                        JL_Log.d(TAG, "-connectBtDevice-- mEdrDevice : " + edrDev + ", isConnectedByProfile : " + result);
                        if (edrDev != null && !BluetoothUtil.isBleDevice(edrDev)) {
                            if (result == BluetoothProfile.STATE_DISCONNECTED) {
                                JL_Log.d(TAG, "-connectBtDevice-- startConnectByBreProfiles ");
                                startConnectByBreProfiles(edrDev);
                            }
                        }
                    }
                }
                return;
            } else { //disconnect current device
                JL_Log.d(TAG, "-connectBtDevice- disconnect current device");
                // Stored before the disconnect so the status 0 or 2 callback for this device is
                // dropped instead of being reported as a failure of the new attempt.
                mLastBtDevice = connectedDev;
                disconnectBluetoothDevice(mLastBtDevice);
                // Clearing the connected device leaves getConnectedDevice to fall back on the
                // transports until the old link is really down.
                setConnectedDevice(null);
            }
        }
        // Stops any reconnect cycle so it cannot start a competing link while this explicit
        // connection runs.
        stopReConnectManagerOp();
        // From here isConnecting is true and getConnectingDevice returns this device.
        setConnectingDevice(device);
        notifyConnectionStatus(device, 3);
        startConnectTimeoutTask(device);
        // Unknown and dual-mode devices follow the BLE/SPP choice from the options; classic-only
        // devices always use SPP and LE-only devices always use BLE.
        switch (device.getType()) {
            case BluetoothDevice.DEVICE_TYPE_UNKNOWN:
            case BluetoothDevice.DEVICE_TYPE_DUAL:
                if (isUseBle(device)) {
                    JL_Log.w(TAG, "-connect- connectBLEDevice");
                    connectBLEDevice(device);
                } else {
                    JL_Log.w(TAG, "-connect- connectSPPDevice");
                    connectSPPDevice(device);
                }
                break;
            case BluetoothDevice.DEVICE_TYPE_CLASSIC:
                JL_Log.w(TAG, "-connect- connectSPPDevice 1111");
                connectSPPDevice(device);
                break;
            case BluetoothDevice.DEVICE_TYPE_LE:
                JL_Log.w(TAG, "-connect- connectBLEDevice 1111");
                connectBLEDevice(device);
                break;
        }
    }

    @Override
    public void connectEdrDevice(BluetoothDevice device) {
        if (isScanning()) { //Stop the current scanning, prepare to connect the device
            JL_Log.w(TAG, "-stopBLEScan- stopBLEScan: ");
            stopBLEScan();
            stopDeviceScan();
        }
        connectClassicDevice(device);
    }

    @Override
    public boolean isConnecting() {
        // True if this class holds a connecting device or either transport reports an attempt in
        // progress.
        return mConnectingDevice != null || isBleConnecting() || isSppConnecting();
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        // The device set through setConnectedDevice wins; without it a connected BLE device and
        // then a connected SPP device from the transport layer are returned.
        BluetoothDevice device = mConnectedDevice;

        if (device == null) {
            device = getConnectedBLEDevice();
        }

        if (device == null) {
            device = getConnectedSPPDevice();
        }

        return device;
    }

    @Override
    public BluetoothDevice getConnectingDevice() {
        BluetoothDevice connectingDevice = null;
        if (isConnecting()) {
            connectingDevice = mConnectingDevice;
            if (connectingDevice == null) {
                connectingDevice = getConnectingBleDevice();
            }
            if (connectingDevice == null) {
                connectingDevice = getSppConnectingDevice();
            }
        }
        JL_Log.i(TAG, "-getConnectingDevice- device : " + BluetoothUtil.printBtDeviceInfo(connectingDevice));
        return connectingDevice;
    }

    @Override
    public void checkBleIsConnected() {
        JL_Log.i(TAG, "-checkBleIsConnected--");
        // The returned device is not used here.
        getConnectedDevice();
    }

    @Override
    public void disconnectBtDevice(BluetoothDevice device) {
        JL_Log.d(TAG, "-disconnectBtDevice-- device : " + BluetoothUtil.printBtDeviceInfo(device));
        if (device == null) {
            JL_Log.i(TAG, "----disconnectBtDevice--- device not allow null object.....................");
            return;
        }
        switch (device.getType()) {
            default: {
                if (getDeviceGatt(device) != null) {
                    disconnectBLEDevice(device);
                } else { //spp protocol
                    disconnectSPPDevice(device);
                    // The address manager maps the classic address of a device to its BLE address
                    // and back, so the companion link is found from the classic address.
                    BluetoothDevice bleDev = getRemoteDevice(mDeviceAddrManager.getDeviceAddr(device.getAddress()));
                    if (bleDev != null && isConnectedBLEDevice(bleDev)) {
                        disconnectBLEDevice(bleDev);
                    }
                }
                break;
            }
            case BluetoothDevice.DEVICE_TYPE_LE: {
                disconnectBLEDevice(device);
                break;
            }
            case BluetoothDevice.DEVICE_TYPE_CLASSIC: {
                disconnectSPPDevice(device);
                break;
            }
        }
    }

    @Override
    public void synchronizationBtDeviceStatus() {
        JL_Log.i(TAG, "-synchronizationBtDeviceStatus--");
        BluetoothDevice connectedDev = getConnectedDevice();

        if (connectedDev != null) {
            DeviceStatus deviceStatus = mDeviceStatusManager.getDeviceStatus(connectedDev);
            JL_Log.d(TAG, "-synchronizationBtDeviceStatus-- connectedDev :" + BluetoothUtil.printBtDeviceInfo(connectedDev) + " ,deviceStatus : " + deviceStatus);
            if (!mDeviceStatusManager.isMandatoryUpgrade(connectedDev)) {
                if (!mDeviceStatusManager.isEnterLowPowerMode(connectedDev)) {
                    BluetoothDevice edrDev = getCacheEdrDevice(connectedDev);
                    int result = isConnectedByProfile(edrDev);
                    JL_Log.d(TAG, "-synchronizationBtDeviceStatus-- mEdrDevice : " + edrDev + ", isConnectedByProfile : " + result);
                    if (edrDev != null && !BluetoothUtil.isBleDevice(edrDev)) {
                        if (result == BluetoothProfile.STATE_DISCONNECTED) {
                            JL_Log.d(TAG, "-synchronizationBtDeviceStatus-- startConnectByBreProfiles ");
                            startConnectByBreProfiles(edrDev);
                        }
                    }
                }
            }
        } else {
            boolean isConnecting = isConnecting();
            JL_Log.i(TAG, "-synchronizationBtDeviceStatus-- isConnecting : " + isConnecting);
            if (!isConnecting) {
                checkBleIsConnected();
                JL_Log.i(TAG, "-synchronizationBtDeviceStatus-- isNeedReconnect : " + mDeviceReConnectManager.isNeedReconnect());
                if (!mDeviceReConnectManager.isNeedReconnect()) {
                    //主动触发快速连接
                    fastConnect();
                }
            }
        }
    }

    @Override
    public void onAdapterStatus(boolean bEnabled, boolean bHasBle) {
        super.onAdapterStatus(bEnabled, bHasBle);
        JL_Log.w(TAG, "---- onAdapterStatus ------- bEnabled : " + bEnabled + " ,bHasBle : " + bHasBle);
        if (!bEnabled) {
            stopReConnectManagerOp();
            if (getConnectedDevice() != null) {
                notifyConnectionStatus(getConnectedDevice(), 0);
            } else if (getConnectingDevice() != null) {
                notifyConnectionStatus(getConnectingDevice(), 0);
            }
        } else if (isUseBle()) {
            startBLEScan(5000L);
        }
    }

    @Override
    public void onBleConnection(BluetoothDevice device, int status) {
        if (device == null) {
            JL_Log.e(TAG, "-onBleConnection- device is null.");
            return;
        }

        // For the device dropped by connectBtDevice, a disconnect ends here and removes its status
        // entry; its other states fall through.
        if (mLastBtDevice != null && BluetoothUtil.deviceEquals(device, mLastBtDevice)) {
            JL_Log.w(TAG, "return ble status is last device.");
            if (status == 0 || status == 2) {
                mDeviceStatusManager.removeDeviceStatus(mLastBtDevice);
                mLastBtDevice = null;
                return;
            }
        }

        super.onBleConnection(device, status);

        // For the device the reconnect manager is handling, a connecting status (or any value
        // outside 0, 1, 2, 4) stops here. A disconnect restarts the manager's BLE bond reconnect
        // and stops here too, unless the device is still the connected one.
        if (mDeviceReConnectManager != null && mDeviceReConnectManager.checkIsTaskDevice(device)) {
            JL_Log.w(TAG, "tryToStartBleBondDeviceRecConnect status : " + status);
            if (status != 1 && status != 4) {
                if (status != 2 && status != 0) {
                    return;
                }
                JL_Log.w(TAG, "tryToStartBleBondDeviceRecConnect ret : false.");
                mDeviceReConnectManager.tryToStartBleBondDeviceReConnect(false);
                if (!BluetoothUtil.deviceEquals(getConnectedDevice(), device)) {
                    return;
                }
                JL_Log.w(TAG, "tryToStartBleBondDeviceRecConnect ConnectedDevice equals device.....");
            }
        }
        JL_Log.i(TAG, "onBleConnection status : " + status + ", ConnectedDevice : " + BluetoothUtil.printBtDeviceInfo(getConnectedDevice())
                + " , \nConnectingDevice : " + BluetoothUtil.printBtDeviceInfo(getConnectingDevice())
                + " , \ndevice : " + BluetoothUtil.printBtDeviceInfo(device));
        // When an SPP link is up and its mapped BLE address is this device, BLE events are ignored
        // because the session runs over SPP; the BLE auth task is still stopped unless the status
        // is connecting.
        BluetoothDevice spp = getConnectedSPPDevice();
        if (spp != null) {
            String mappedAddr = mDeviceAddrManager.getDeviceAddr(spp.getAddress());
            JL_Log.i(TAG, "-onBleConnection- mappedAddr : " + mappedAddr + " ,device : " + device.getAddress());
            if (!TextUtils.isEmpty(mappedAddr) && mappedAddr.equals(device.getAddress())) {
                JL_Log.i(TAG, "-onBleConnection- connect spp, skip ble handler");
                if (status != 3) {
                    stopAuthBtDevice();
                }
                return;
            }
        }

        // Any settled state resets both MTU flags, so the next link-up starts the MTU step from
        // scratch.
        if (status != 3) {
            isChangeMtu = false;
            isMtuNotify = false;
        }
        switch (status) {
            case 0:
            case 2: { //已经断开
                JL_Log.i(TAG, "Priority : " + BluetoothUtil.getDeviceProtocol(mBluetoothOption, device)
                        + ", getConnectedSPPDevice : " + getConnectedSPPDevice() + " , getSppConnectingDevice : " + getSppConnectingDevice());
                // With SPP preferred, a BLE drop is reported only when no SPP link is up or coming
                // up, so losing the side BLE link does not end an SPP session.
                if (isUseBle(device)) { //ble/dual protocol device
                    notifyConnectionStatus(device, status);
                } else {
                    if (getConnectedSPPDevice() == null && getSppConnectingDevice() == null) {
                        notifyConnectionStatus(device, status);
                    }
                }
                break;
            }
            case 4: { //已经连接
                JL_Log.i(TAG, "-onBleConnection- CONNECTION_CONNECTED");
                break;
            }
            case 3: {
                notifyConnectionStatus(device, status);
                break;
            }

            case 1: {
                JL_Log.w(TAG, "-onBleConnection- CONNECTION_OK ");
                // A false return from starting discovery fails the connection at once; success
                // continues in onBleServiceDiscovery.
                if (!discoverBLEDeviceServices(device)) {
                    JL_Log.i(TAG, "-onBleConnection- -discoverBLEDeviceServices- ret is failed.");
                    callbackConnectFailedAndReason(device, new BaseError(ErrorCode.ERR_BLUETOOTH, ErrorCode.SUB_ERR_DISCOVER_SERVICES_FAILED, "discoverBLEDeviceServices is failed."));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
        super.onBleDataBlockChanged(device, block, status);
        JL_Log.i(TAG, "-onBleDataBlockChanged- device : " + (device == null ? "null" : device.getName()) + ", block : " + block
                + ", status : " + status + " ,isChangeMtu :" + isChangeMtu);
        if (!isMtuNotify) {
            isMtuNotify = true;
        }
        if (!isChangeMtu) return;
        isChangeMtu = false;
        stopChangeMtu();

        JL_Log.i(TAG, "-onBleDataBlockChanged- handlerBleConnectedEvent");
        handlerBleConnectedEvent(device);
    }

    @Override
    public void onBleServiceDiscovery(final BluetoothDevice device, int status, List<BluetoothGattService> gattServices) {
        super.onBleServiceDiscovery(device, status, gattServices);

        // Cancels any MTU runnable still pending before the sequence goes on.
        stopChangeMtu();

        boolean bServiceFoundy = false;
        for (BluetoothGattService gattService : gattServices) {
            if (gattService.getUuid().equals(mBluetoothOption.getBleServiceUUID())) {
                if (gattService.getCharacteristic(mBluetoothOption.getBleWriteUUID()) == null
                        || gattService.getCharacteristic(mBluetoothOption.getBleNotificationUUID()) == null) {
                    // A service with the right UUID but missing characteristics does not end the
                    // search; a later entry with the same UUID may still match.
                    continue;
                }
                bServiceFoundy = true;
                break;
            }
        }

        JL_Log.i(TAG, " bServiceFoundy---" + bServiceFoundy);
        if (!bServiceFoundy) { //没有该服务
            BluetoothUtil.printBleGattServices(device, getDeviceGatt(device), status);
            JL_Log.w(TAG, "onBleServiceDiscovery ---- disconnectBLEDevice -----------");
            disconnectBLEDevice(device);
        } else {
            CommonUtil.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Enabling runs on the main handler, the same thread that later reads and
                    // changes this counter in onBleNotificationStatus.
                    mBleNotificationCount = 0;
                    boolean isEnable = enableBLEDeviceNotification(device, mBluetoothOption.getBleServiceUUID(), mBluetoothOption.getBleNotificationUUID());
                    JL_Log.i(TAG, " enable notify---" + isEnable);
                    if (!isEnable) {
                        disconnectBLEDevice(device);
                    }
                }
            });
        }
    }

    @Override
    public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        if (device == null) {
            JL_Log.e(TAG, "-onBleDataNotification- callback device is null. not allow....");
            return;
        }
        super.onBleDataNotification(device, serviceUuid, characteristicUuid, data);
        if (data == null) {
            JL_Log.e(TAG, "-onBleDataNotification- data is null. not allow....");
            return;
        }
        if (mBluetoothOption.getBleNotificationUUID().equals(characteristicUuid)) {
            // Each notification on the data characteristic stops any reconnect work.
            stopReConnectManagerOp();
            JL_Log.d(TAG, String.format(Locale.getDefault(), " UUID[%s] :::: recv data : %s", characteristicUuid, CHexConver.byte2HexStr(data, data.length)));

            boolean isMatchDevice = getConnectedSPPDevice() != null && BluetoothUtil.isMatchDevice(getConnectedSPPDevice(), device);
            if (isMatchDevice) {
                JL_Log.w(TAG, "device spp is connected. skip ble data.");
                return;
            }
            isMatchDevice = getSppConnectingDevice() != null && BluetoothUtil.isMatchDevice(getSppConnectingDevice(), device);
            if (isMatchDevice) {
                JL_Log.w(TAG, "device spp is connecting. skip ble data.");
                return;
            }

            // Auth state decides the route; before the pass reply arrives every frame is treated
            // as part of the exchange.
            boolean isAuth = mDeviceStatusManager.isAuthBtDevice(device);
            if (!isAuth) {
                JL_Log.d(TAG, "-onBleDataNotification- handleAuthData ");
                handleAuthData(device, 0, data);
            } else {
                JL_Log.d(TAG, "-onBleDataNotification- addRecvData data : ");
                DataInfo info = new DataInfo().setType(1).setRecvData(data);
                DataHandler.getInstance(mIBluetoothManager).addRecvData(info);
            }
        }
    }

    @Override
    public void onBleNotificationStatus(final BluetoothDevice device, final UUID serviceUuid, final UUID characteristicUuid, boolean isEnabled) {
        super.onBleNotificationStatus(device, serviceUuid, characteristicUuid, isEnabled);
        JL_Log.i(TAG, "-onBleNotificationStatus- serviceUuid :" + serviceUuid + ", characteristicUuid : " + characteristicUuid + " ,bEnabled : " + isEnabled);
        if (!isEnabled) {
            CommonUtil.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Example: from 0, five disabled reports each retry and raise the count to 5;
                    // the sixth sees 5 < 5 false and disconnects.
                    if (mBleNotificationCount++ < RETRY_TIMES) {
                        boolean isSuccess = enableBLEDeviceNotification(device, serviceUuid, characteristicUuid);
                        if (!isSuccess) {
                            JL_Log.e(TAG, "enable ble notification failed.");
                            mBleNotificationCount = 0;
                            disconnectBLEDevice(device);
                        }
                    } else {
                        JL_Log.e(TAG, "retry enable ble notification times over.");
                        mBleNotificationCount = 0;
                        disconnectBLEDevice(device);
                    }
                }
            });
        } else {
            if (mBluetoothOption.getBleNotificationUUID().equals(characteristicUuid)) {
                boolean isNeedOTA = mDeviceReConnectManager.isWaitingForUpdate();
                boolean isCheckIsReConnectDevice = mDeviceReConnectManager.checkIsReconnectDevice(device);
                JL_Log.i(TAG, "---isNeedOTA-- : " + isNeedOTA + " ,isCheckIsReConnectDevice : " + isCheckIsReConnectDevice);
                // Both branches start authentication; they differ only in the error raised when an
                // update wait belonged to a different device.
                if (isNeedOTA && isCheckIsReConnectDevice) {
                    startAuthBtDevice(device);
                } else {
                    if (isNeedOTA) {
                        onError(new BaseError(0, 255, "cancel waiting for update progress."));
                    }
                    startAuthBtDevice(device);
                }
            }
        }
    }

    @Override
    public void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids) {
        super.onDeviceUuidsDiscovery(device, uuids);
        JL_Log.i(TAG, "-onDeviceUuidsDiscovery- isRequestUuid : " + isRequestUuid + ", device : [" + (device == null ? "" : device.getName()) + "]");
        if (!isRequestUuid || !BluetoothUtil.deviceEquals(mNeedConnectEdrDevice, device)) return;
        isRequestUuid = false; //收到回调，改状态
        mNeedConnectEdrDevice = null;
        int result = isConnectedByProfile(device);
        JL_Log.i(TAG, "check device is connected ? result : " + result);
        switch (result) {
            case BluetoothProfile.STATE_CONNECTED: {
                // With BLE preferred nothing is done here; the BLE session is already the data
                // link.
                if (!isUseBle(device) && getConnectedSPPDevice() == null) {
                    JL_Log.i(TAG, "-onDeviceUuidsDiscovery-  connectSPPDevice");
                    connectSPPDevice(device);
                }
                break;
            }
            case BluetoothProfile.STATE_DISCONNECTED: {
                if (!connectByProfiles(device)) {
                    JL_Log.i(TAG, "-onDeviceUuidsDiscovery- connectByProfiles failed");
                    callbackClassicDeviceConnectFailed(device);
                }
                break;
            }
            default: {
                JL_Log.i(TAG, "-onDeviceUuidsDiscovery- don't handler.");
                break;
            }
        }
    }

    @Override
    public void onBondStatus(BluetoothDevice device, int newStatus) {
        super.onBondStatus(device, newStatus);

        if (newStatus == BluetoothDevice.BOND_NONE && device != null) { //配对信息解除配对回调
            if (checkUnBondDeviceIsTaskDevice(device)) {
                JL_Log.i(TAG, "-onBondStatus- device [ " + BluetoothUtil.printBtDeviceInfo(device) + " ] is Task Device.");
                return;
            }

            //当断开的设备是正在连接时，要返回失败
            if (getConnectingDevice() != null && BluetoothUtil.isMatchDevice(getConnectingDevice(), device)) {
                JL_Log.i(TAG, "-onBondStatus- connecting failed..... callback onConnectFailed ....");
                callbackConnectFailedAndReason(device, new BaseError(2, 8198, "bound device failed,"));
            }

            BluetoothDevice mathDevice = BluetoothUtil.findDeviceFromHistoryList(device);
            JL_Log.i(TAG, "-onBondStatus- device : " + BluetoothUtil.printBtDeviceInfo(device) + " ,mMathDevice : " + BluetoothUtil.printBtDeviceInfo(mathDevice) + " ,isUseBle : " + isUseBle(device));
            if (mathDevice != null) {
                // The type of the history entry selects the companion: an unknown-type entry
                // ignores classic unbonds and checks the mapped EDR device; any other type ignores
                // LE unbonds and drops the mapped BLE link if it is connected.
                if (mathDevice.getType() == BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
                    if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                        return;
                    }
                    String mEdrAddr = mDeviceAddrManager.getDeviceAddr(mathDevice.getAddress());
                    JL_Log.i(TAG, "-onBondStatus- mEdrAddr : " + mEdrAddr);
                    BluetoothDevice edrDev = getRemoteDevice(mEdrAddr);
                    if (edrDev != null && isConnectedByProfile(edrDev) == BluetoothProfile.STATE_CONNECTED) {
                        JL_Log.i(TAG, "-onBondStatus- disconnectByProfiles");
                    }
                } else {
                    if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
                        return;
                    }
                    String mBleAddr = mDeviceAddrManager.getDeviceAddr(mathDevice.getAddress());
                    JL_Log.i(TAG, "-onBondStatus- mBleAddr : " + mBleAddr);
                    BluetoothDevice bleDev = getRemoteDevice(mBleAddr);
                    if (bleDev != null && isConnectedBLEDevice(bleDev)) {
                        JL_Log.i(TAG, "-onBondStatus- disconnectBLEDevice");
                        disconnectBLEDevice(bleDev);
                    }
                }

                // Drops history entries whose addresses are no longer among the paired devices.
                syncHistoryBtDeviceRecord();
            }
        }
    }

    @Override
    public void onBtDeviceConnectStatus(BluetoothDevice device, int status) {
        super.onBtDeviceConnectStatus(device, status);
        if(device == null) return;
        if (status == 1 && (BluetoothUtil.isBleDevice(device) || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL)) {
            JL_Log.i(TAG, "-onBtDeviceConnectStatus- device : " + BluetoothUtil.printBtDeviceInfo(device) + " , ConnectedDevice : " + BluetoothUtil.printBtDeviceInfo(getConnectedDevice())
                    + " , isConnecting : " + isConnecting() + " ,Connected Ble Device : " + getConnectedBLEDevice() + " . Connected Spp Device : " + getConnectedSPPDevice());
        }
    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
        if (BluetoothUtil.deviceEquals(device, mNeedConnectEdr) && status != BluetoothProfile.STATE_CONNECTING) {
            mNeedConnectEdr = null;
        }
        super.onA2dpStatus(device, status);
        stopCallbackClassicDeviceConnectFailed(device);
        JL_Log.i(TAG, "==========onA2dpStatus=========" + " device : " + BluetoothUtil.printBtDeviceInfo(device) + " ,status : " + status);
        switch (status) {
            case BluetoothProfile.STATE_CONNECTING:
                break;
            case BluetoothProfile.STATE_CONNECTED:
                if (checkIsRecordBtDevice(device)) {
                    if (!connectByProfiles(device)) {
                        // The failure is reported against the connecting device if any, else the
                        // connected one, else the device in this callback.
                        callbackConnectFailedAndReason(isConnecting() ? getConnectingDevice() : (getConnectedDevice() != null ? getConnectedDevice() : device)
                                , new BaseError(ErrorCode.ERR_COMMON, ErrorCode.SUB_ERR_A2DP_CONNECT_FAILED, "Connect a2dp failed."));
                    }
                }
                break;
            case BluetoothProfile.STATE_DISCONNECTING:
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                break;
        }
        notifyDeviceStatus(device, status);
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
        if (BluetoothUtil.deviceEquals(device, mNeedConnectEdr) && status != BluetoothProfile.STATE_CONNECTING) {
            mNeedConnectEdr = null;
        }
        super.onHfpStatus(device, status);
        stopCallbackClassicDeviceConnectFailed(device);
        JL_Log.i(TAG, "==========onHfpStatus=========" + " device : " + BluetoothUtil.printBtDeviceInfo(device) + " ,status : " + status);
        switch (status) {
            case BluetoothProfile.STATE_CONNECTING:
                break;
            case BluetoothProfile.STATE_CONNECTED:
                if (checkIsRecordBtDevice(device)) {
                    if (!connectByProfiles(device)) {
                        callbackConnectFailedAndReason(isConnecting() ? getConnectingDevice() : (getConnectedDevice() != null ? getConnectedDevice() : device)
                                , new BaseError(ErrorCode.ERR_COMMON, ErrorCode.SUB_ERR_HFP_CONNECT_FAILED, "Connect hfp failed."));
                    }
                }
                break;
            case BluetoothProfile.STATE_DISCONNECTING:
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                break;
        }
        notifyDeviceStatus(device, status);
    }

    @Override
    public void onSppDataNotification(BluetoothDevice device, byte[] data) {
        if (device == null) {
            JL_Log.e(TAG, "-onSppDataNotification- callback device is null. not allow....");
            return;
        }
        super.onSppDataNotification(device, data);

        if (data == null) {
            JL_Log.e(TAG, "-onSppDataNotification- data is null. not allow....");
            return;
        }

        JL_Log.i(TAG, "---onSppDataNotification-- >>> recv data : " + CHexConver.byte2HexStr(data, data.length));
        boolean isAuth = mDeviceStatusManager.isAuthBtDevice(device);
        if (!isAuth) {
            handleAuthData(device, 1, data);
        } else {
            DataInfo info = new DataInfo().setType(1).setRecvData(data);
            DataHandler.getInstance(mIBluetoothManager).addRecvData(info);
        }
    }

    @Override
    public void onSppStatus(BluetoothDevice device, int status) {
        if (device == null) {
            JL_Log.e(TAG, "-onSppStatus- device is null.");
            return;
        }
        JL_Log.i(TAG, "-onSppStatus- status : " + status);

        if (mLastBtDevice != null && BluetoothUtil.deviceEquals(device, mLastBtDevice)) {
            JL_Log.w(TAG, "return spp status is last device.");
            if (status == 0 || status == 2) {
                mDeviceStatusManager.removeDeviceStatus(mLastBtDevice);
                mLastBtDevice = null;
                return;
            }
        }

        super.onSppStatus(device, status);

        if (3 == status) {
            JL_Log.i(TAG, "-onSppStatus- CONNECTION_CONNECTING ");
        } else if (1 == status || 4 == status) {
            stopAuthBtDevice();
            stopReConnectManagerOp();
            if (status == 4) {
                JL_Log.i(TAG, "-onSppStatus- CONNECTION_CONNECTED");
                if (checkDeviceIsCertify(device)) {
                    notifyConnectionStatus(device, status);
                    return;
                }
            }
            JL_Log.i(TAG, "-startSppAuthBtDevice- 000");
            startSppAuthBtDevice(device);
        } else {
            if (status == 2 || status == 0) {
                DeviceStatus deviceStatus = mDeviceStatusManager.getDeviceStatus(device);
                // A disconnecting SPP device with no stored status also loses the BLE link at its
                // mapped address, if that link is connected.
                if (deviceStatus == null) {
                    String bleAddr = mDeviceAddrManager.getDeviceAddr(device.getAddress());
                    BluetoothDevice bleDev = getRemoteDevice(bleAddr);
                    if (bleDev != null && isConnectedBLEDevice(bleDev)) {
                        JL_Log.i(TAG, "disconnect ble....because spp disconnect...");
                        disconnectBLEDevice(bleDev);
                    }
                }
            }
            notifyConnectionStatus(device, status);
        }
    }

    @Override
    public void onError(BaseError error) {
        super.onError(error);
        if (error == null) return;

        final int subCode = error.getSubCode();
        if (subCode == 4102 || subCode == 12291) {
            String address = error.getMessage();
            if (!TextUtils.isEmpty(address)) {
                if (mRemoveHistoryDeviceTask != null) {
                    BluetoothDevice historyDevice = mRemoveHistoryDeviceTask.getHistoryDevice();
                    BluetoothDevice mappedDevice = mRemoveHistoryDeviceTask.getMappedDevice();
                    if ((historyDevice != null && address.equals(historyDevice.getAddress()))
                            || (mappedDevice != null && address.equals(mappedDevice.getAddress()))) {
                        if (subCode == 4102) {
                            HistoryBluetoothDevice hisDevice = mRemoveHistoryDeviceTask.getHistoryBluetoothDevice();
                            if (hisDevice != null) {
                                List<HistoryBluetoothDevice> list = new ArrayList<>();
                                list.add(hisDevice);
                                removeHistoryRecord(list);
                            }
                            JL_Log.i(TAG, "-onError- Un-Pair Bluetooth Device failed. But the record is still deleted.");
                            IActionCallback<HistoryBluetoothDevice> callback = mRemoveHistoryDeviceTask.getCallback();
                            if (callback != null) {
                                callback.onSuccess(hisDevice);
                            }
                            BluetoothDevice connectedDevice = getConnectedDevice();
                            if (BluetoothUtil.deviceEquals(historyDevice, connectedDevice) || BluetoothUtil.deviceEquals(mappedDevice, connectedDevice)) {
                                disconnectBluetoothDevice(connectedDevice);
                            }
                        } else {
                            IActionCallback<HistoryBluetoothDevice> callback = mRemoveHistoryDeviceTask.getCallback();
                            if (callback != null) {
                                // The message is overwritten on the same error object before it
                                // reaches the callback.
                                error.setMessage("pairing callback timeout.");
                                callback.onError(error);
                            }
                        }
                        // The removal task ends here whichever sub-code matched.
                        mRemoveHistoryDeviceTask = null;
                    }
                }

                if (mUnPairBleDevice != null && address.equals(mUnPairBleDevice.getAddress())) {
                    JL_Log.i(TAG, "-onError- mUnPairBleDevice un-pair failed.");
                    mUnPairBleDevice = null;
                }

                if (mUnPairEdrDevice != null && address.equals(mUnPairEdrDevice.getAddress())) {
                    JL_Log.i(TAG, "-onError- mUnPairEdrDevice un-pair failed.");
                    mUnPairEdrDevice = null;
                }
            }
        }
    }

    @Override
    public void removeHistoryDevice(HistoryBluetoothDevice hisDevice, IActionCallback<HistoryBluetoothDevice> callback) {
        if (hisDevice != null) {
            List<HistoryBluetoothDevice> cacheDeviceList = mDeviceAddrManager.getCacheBleDeviceList();
            // A negative index means the address is not in the cached list.
            int index = mDeviceAddrManager.isContains(cacheDeviceList, hisDevice.getAddress());
            if (index >= 0) {
                String spp = hisDevice.getAddress();
                String ble = mDeviceAddrManager.getDeviceAddr(spp);
                if (BluetoothAdapter.checkBluetoothAddress(spp)) {
                    BluetoothDevice sppDev = getRemoteDevice(spp);
                    BluetoothDevice bleDev = getRemoteDevice(ble);
                    BluetoothDevice connectedDevice = getConnectedDevice();
                    if (BluetoothUtil.deviceEquals(sppDev, connectedDevice) || BluetoothUtil.deviceEquals(bleDev, connectedDevice)) {
                        disconnectBluetoothDevice(connectedDevice);
                    }

                    mRemoveHistoryDeviceTask = new RemoveHistoryDeviceTask(hisDevice, sppDev, bleDev, callback);
                    JL_Log.i(TAG, "-removeHistoryDevice- mRemoveHistoryDeviceTask : " + mRemoveHistoryDeviceTask.toString());
                    // The return skips the shared failure exit; the callback fires later from the
                    // unpair chain.
                    checkRemoveHistoryDeviceTask();
                    return;
                } else {
                    JL_Log.i(TAG, "-removeHistoryDevice- get addr failed. ");
                    List<HistoryBluetoothDevice> list = new ArrayList<>();
                    list.add(hisDevice);
                    removeHistoryRecord(list);
                }
            } else {
                JL_Log.i(TAG, "-removeHistoryDevice- not found it in the history list ");
            }
        } else {
            JL_Log.i(TAG, "-removeHistoryDevice- args is null. ");
        }

        // Shared exit for every path that did not start an unpair task: clears any task and
        // reports the removal failure.
        mRemoveHistoryDeviceTask = null;
        if (callback != null) {
            callback.onError(new BaseError(ErrorCode.ERR_COMMON, ErrorCode.SUB_ERR_REMOVE_HISTORY_FAILED, "removeHistoryDevice failed."));
        }
    }

    @Override
    public boolean fastConnect() {
        syncHistoryBtDeviceRecord();

        BluetoothDevice connectedDevice = getConnectedDevice();
        if (connectedDevice != null) { //已连接设备，连接Bre
            DeviceStatus deviceStatus = mDeviceStatusManager.getDeviceStatus(connectedDevice);
            JL_Log.i(TAG, "---fastConnect--- connectedDev : " + BluetoothUtil.printBtDeviceInfo(connectedDevice) + " , deviceStatus : " + deviceStatus);
            if (!mDeviceStatusManager.isMandatoryUpgrade(connectedDevice)) {
                if (!mDeviceStatusManager.isEnterLowPowerMode(connectedDevice)) {
                    BluetoothDevice edrDevice = getCacheEdrDevice(connectedDevice);
                    if (edrDevice == null || isConnectedByProfile(edrDevice) != BluetoothProfile.STATE_CONNECTED) {
                        JL_Log.i(TAG, "---fastConnect--- startConnectByBreProfiles : " + BluetoothUtil.printBtDeviceInfo(edrDevice));
                        // A null edrDevice reaches connectClassicDevice, which reports a
                        // classic-connect error through onError.
                        startConnectByBreProfiles(edrDevice);
                    } else {
                        notifyConnectionStatus(connectedDevice, 4);
                    }
                }
            }
            return true;
        }
        String deviceAddr = mDeviceAddrManager.getCacheBleDeviceAddr();
        JL_Log.i(TAG, "---fastConnect--- cacheDeviceAddr : " + deviceAddr);
        if (!TextUtils.isEmpty(deviceAddr)) {
            mDeviceReConnectManager.fastConnectTask();
            return true;
        }
        return false;
    }

    @Override
    public int startCertifying(BluetoothDevice device, byte[] authData) {
        if (authData == null) {
            return 4097;
        }

        JL_Log.w(TAG, "-startCertifying- authData : " + CHexConver.byte2HexStr(authData, authData.length));

        int ret;
        if (getDeviceGatt(device) != null) {
            ret = writeDataToBLEDevice(device, mBluetoothOption.getBleServiceUUID(),
                    mBluetoothOption.getBleWriteUUID(), authData);
        } else {
            ret = writeDataToSppDevice(device, authData) ? 0 : 12294;
        }
        JL_Log.w(TAG, "-startCertifying- ret : " + ret);
        return ret;
    }

    @Override
    public void startConnectByBreProfiles(BluetoothDevice edrDevice) {
        JL_Log.i(TAG, "-startConnectByBreProfiles- edrDevice : " + BluetoothUtil.printBtDeviceInfo(edrDevice));
        connectClassicDevice(edrDevice);
    }

    /**
     * Passes the link key to the native layer and returns its result unchanged.
     */
    public int setDeviceConnectionLinkKey(byte[] linkKey) {
        return setLinkKey(linkKey);
    }

    @Override
    public void syncHistoryBtDeviceRecord() {
        if (!isBluetoothEnabled()) {
            JL_Log.i(TAG, "-syncHistoryBtDeviceRecord- bluetooth close.");
            return;
        }

        List<BluetoothDevice> boundList = getPairedDevices();
        List<HistoryBluetoothDevice> historyList = mDeviceAddrManager.getCacheBleDeviceList();
        JL_Log.i(TAG, "-syncHistoryBtDeviceRecord- bound list size : " + (boundList == null ? 0 : boundList.size())
                + ",history list size : " + (historyList == null ? 0 : historyList.size()));
        // A null list from either source skips the sync, so no entry is dropped for lack of data.
        if (boundList == null || historyList == null) return;

        List<HistoryBluetoothDevice> needRemoveList = new ArrayList<>();
        for (HistoryBluetoothDevice historyBluetoothDevice : historyList) {
            if (historyBluetoothDevice == null) continue;
            String historyAddress = historyBluetoothDevice.getAddress();
            String mMappedAddr = mDeviceAddrManager.getDeviceAddr(historyAddress);
            JL_Log.i(TAG, "-syncHistoryBtDeviceRecord- historyBluetoothDevice : " + historyBluetoothDevice + " ,mMappedAddr ： " + mMappedAddr);
            boolean isContains = false;
            for (BluetoothDevice btDevice : boundList) {
                if (btDevice == null) continue;
                JL_Log.i(TAG, "-syncHistoryBtDeviceRecord- bondDevice : " + btDevice);
                String address = btDevice.getAddress();
                if (address.equals(historyAddress) || address.equals(mMappedAddr)) {
                    isContains = true;
                    break;
                }
            }
            if (!isContains) {
                JL_Log.i(TAG, "-syncHistoryBtDeviceRecord- mDeleteDevice : " + historyBluetoothDevice);
                needRemoveList.add(historyBluetoothDevice);
            }
        }
        removeHistoryRecord(needRemoveList);
    }

    private boolean isUseBle() {
        // Same preference check with an empty name in place of a device, for when no device is
        // known yet.
        return BluetoothUtil.isUseBle(mBluetoothOption, "");
    }

    final boolean isUseBle(BluetoothDevice device) {
        // Preference check from the options for one device; callers take false as the SPP path.
        return BluetoothUtil.isUseBle(mBluetoothOption, device);
    }

    /**
     * 通知设备当前通讯方式
     */
    final void notifyDeviceCommunicationWay(final BluetoothDevice device, final String edrAddr, final boolean force) {
        if (device == null || !BluetoothAdapter.checkBluetoothAddress(edrAddr)) return;

        int priority = BluetoothUtil.getDeviceProtocol(mBluetoothOption, device);
        NotifyCommunicationWayParam param = new NotifyCommunicationWayParam(priority);
        NotifyCommunicationWayCmd cmd = new NotifyCommunicationWayCmd(param);
        JL_Log.i(TAG, "-notifyDeviceCommunicationWay- priority : " + priority);
        mIBluetoothManager.sendCommandAsync(cmd, 2000, new CommunicationWayCallback(this, device, force, edrAddr));
    }

    /**
     * Runs the mutual auth exchange on received data. Data equal to the expected answer to our
     * challenge gets the pass reply. A 17-byte frame starting 0x00 is the device's own challenge,
     * which is encrypted and written back. The pass reply from the device marks it authenticated,
     * moving BLE to the MTU step and SPP to handlerSppConnected. Anything else, or no task, fails
     * the connection and stops the task for that transport.
     */
    private void handleAuthData(BluetoothDevice device, int type, byte[] data) {
        if (device == null || data == null) return;
        boolean isBleDevice = type == 0;
        boolean isAuth = true;
        // The pass reply, 0x02 followed by ASCII "pass"; it is both what this side sends and what
        // it expects back at the end.
        byte[] okResponse = new byte[]{0x02, 'p', 'a', 's', 's'};

        byte[] authData = null;
        if (isBleDevice) { //ble device
            // The expected answer is computed once from the task's challenge and cached in the
            // task, so every resend is checked against the same value.
            if (mAuthBtDeviceTask != null && mAuthBtDeviceTask.getAuthData() != null) {
                authData = mAuthBtDeviceTask.getAuthData();
            }
        } else {
            if (mSppAuthBtDeviceTask != null && mSppAuthBtDeviceTask.getAuthData() != null) {
                authData = mSppAuthBtDeviceTask.getAuthData();
            }
        }
        if (authData != null) {
            JL_Log.w(TAG, "-handleAuthData- authData : " + CHexConver.byte2HexStr(authData, authData.length) +
                    "\ndata : " + CHexConver.byte2HexStr(data, data.length));
            if (Arrays.equals(authData, data)) {
                if (isBleDevice) {
                    int ret = writeDataToBLEDevice(device, mBluetoothOption.getBleServiceUUID(), mBluetoothOption.getBleWriteUUID(), okResponse);
                    isAuth = ret == 0;
                } else {
                    isAuth = writeDataToSppDevice(device, okResponse);
                }

            } else if (mDeviceStatusManager.isAuthProgressResult(device) && data.length == 17 && data[0] == 0x00) {
                authData = getEncryptedAuthData(data);
                if (isBleDevice) {
                    int ret = writeDataToBLEDevice(device, mBluetoothOption.getBleServiceUUID(), mBluetoothOption.getBleWriteUUID(), authData);
                    isAuth = ret == 0;
                } else {
                    isAuth = writeDataToSppDevice(device, authData);
                }
            } else if (mDeviceStatusManager.isAuthProgressResult(device) && Arrays.equals(okResponse, data)) {
                mDeviceStatusManager.updateDeviceIsAuth(device, true);

                if (isBleDevice) {
                    JL_Log.w(TAG, "---handleAuthData-- ble >>> auth ok, startChangeMtu ");
                    stopAuthBtDevice();
                    startChangeMtu(device);
                } else {
                    JL_Log.w(TAG, "---handleAuthData-- spp >>> auth ok, handlerSppConnected : " + device.getName());
                    stopSppAuthBtDevice();
                    handlerSppConnected(device);
                }
            } else {
                isAuth = false;
            }
        } else {
            isAuth = false;
        }

        mDeviceStatusManager.updateAuthProgressResult(device, isAuth);
        // On failure the connection is reported failed before the task is stopped; a write error
        // in any step counts as failure too.
        if (!isAuth) {
            JL_Log.w(TAG, "---handleAuthData-- >>> auth failed, device : " + device.getName());
            callbackConnectFailedAndReason(device, new BaseError(ErrorCode.ERR_AUTH, ErrorCode.SUB_ERR_AUTH_FAILED, "auth device failed."));
            if (isBleDevice) {
                stopAuthBtDevice();
            } else {
                stopSppAuthBtDevice();
            }
        }
    }

    /**
     * App是否设置进入低功耗模式
     */
    private boolean isAppEnterLowPowerMode() {
        // Null options count as no low-power request.
        return mBluetoothOption != null && mBluetoothOption.isEnterLowPowerMode();
    }

    private void handlerBleConnectedEvent(BluetoothDevice device) {
        // Final step of the BLE path: requests balanced connection priority, marks the device
        // connected, which clears the connecting device, then queries target info.
        if (device == null) {
            JL_Log.e(TAG, "-handlerBleConnectedEvent- device is null.");
            return;
        }

        BluetoothGatt gatt = getDeviceGatt(device);
        if (gatt != null) {
            boolean isRequest = gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
            JL_Log.i(TAG, "-handlerBleConnectedEvent- requestConnectionPriority : " + isRequest);
        }
        JL_Log.i(TAG, "-handlerBleConnectedEvent- device : " + BluetoothUtil.printBtDeviceInfo(device));
        setConnectedDevice(device);
        getDeviceInfoWithConnection(device);
    }

    private void handlerSppConnected(BluetoothDevice device) {
        // SPP path after auth. Marks the device connected, then reuses target info already stored
        // for it instead of asking again: mandatory upgrade reports success at once, other devices
        // go to handlerDeviceTargetInfo. Without stored info the query is sent.
        if (device == null) {
            JL_Log.e(TAG, "-handlerSppConnected- device is null.");
            return;
        }
        JL_Log.i(TAG, "-handlerSppConnected- device : " + BluetoothUtil.printBtDeviceInfo(device));
        setConnectedDevice(device);
        DeviceStatus deviceStatus = mDeviceStatusManager.getDeviceStatus(device);
        if (deviceStatus != null && deviceStatus.getTargetInfo() != null) {
            if (mDeviceStatusManager.isMandatoryUpgrade(device)) {
                notifyConnectionStatus(device, 1);
            } else {
                TargetInfoResponse targetInfoResponse = deviceStatus.getTargetInfo();
                JL_Log.i(TAG, "-handlerSppConnected- =handlerDeviceTargetInfo= " + targetInfoResponse);
                handlerDeviceTargetInfo(device, targetInfoResponse);
            }
        } else {
            getDeviceInfoWithConnection(device);
        }
    }

    /**
     * Queries target info with an 8000 timeout. A non-zero allow flag rejects and disconnects the
     * device. Otherwise the info is stored: mandatory upgrade takes its own path, and a normal
     * connection clears OTA flags, restores a cached priority and continues in
     * handlerDeviceTargetInfo. A bad status, missing response or send error fails the connection
     * with op code 3.
     */
    private void getDeviceInfoWithConnection(@NonNull final BluetoothDevice connectedBtDevice) {
        mIBluetoothManager.sendCommandAsync(CommandBuilder.buildGetTargetInfoCmd(-1), 8000, new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase command) {
                GetTargetInfoCmd cmd = (GetTargetInfoCmd) command;
                TargetInfoResponse targetInfoResponse = cmd.getResponse();
                JL_Log.w(TAG, "-getDeviceInfoWithConnection- targetInfo : " + targetInfoResponse);
                if (command.getStatus() == 0 && targetInfoResponse != null) {
                    if (targetInfoResponse.getAllowConnectFlag() != 0) { //设备不允许连接，需要断开
                        onError(new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_NOT_ALLOW_CONNECT, "The Device is not allow to connect;."));
                        disconnectBtDevice(connectedBtDevice);
                        return;
                    }
                    mDeviceStatusManager.updateDeviceTargetInfo(connectedBtDevice, targetInfoResponse);
                    if (mDeviceStatusManager.isMandatoryUpgrade(connectedBtDevice)) { //是强制升级
                        JL_Log.w(TAG, "->>>> GetTargetInfoCmd >>>> Priority : " + mBluetoothOption.getPriority());
                        // During mandatory upgrade the maximum communication MTU is set to 520
                        // before anything is transferred.
                        ParseHelper.setMaxCommunicationMtu(520);
                        if (targetInfoResponse.isSupportMD5()) {
                            getDevMD5(connectedBtDevice); //获取文件MD5
                        }
                        // An SDK type of 2 or more is reported connected right away, with high
                        // connection priority on BLE; lower types may switch the priority or move
                        // the session from BLE to SPP.
                        if (targetInfoResponse.getSdkType() >= 2) {
                            if (getDeviceGatt(connectedBtDevice) != null) {
                                boolean isRequest = getDeviceGatt(connectedBtDevice).requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                                JL_Log.w(TAG, "-getDeviceInfoWithConnection- requestConnectionPriority :: ret : " + isRequest);
                            }
                            notifyConnectionStatus(connectedBtDevice, 1);
                        } else {
                            boolean hasBleConnection = (getDeviceGatt(connectedBtDevice) != null);
                            if (hasBleConnection) {
                                // Bit 0x80 of the EDR profile field plus a BLE preference pins
                                // priority 1; the current priority is cached first so
                                // recoveryBluetoothPriority can restore it later.
                                boolean isSupportBle = ((targetInfoResponse.getEdrProfile() & 0x80) > 0);
                                if (isSupportBle && isUseBle(connectedBtDevice)) {
                                    mDeviceAddrManager.setCacheBluetoothPriority(mBluetoothOption.getPriority());
                                    mBluetoothOption.setPriority(1);
                                    mDeviceAddrManager.updateHistoryBtDeviceInfo(connectedBtDevice, 1, targetInfoResponse.getEdrAddr());
                                }
                            }
                            if (isUseBle(connectedBtDevice)) {
                                notifyConnectionStatus(connectedBtDevice, 1);
                            } else {
                                if (hasBleConnection) {
                                    // With SPP preferred but the session on BLE, bleChangeSpp
                                    // tells the device to switch instead of success being reported
                                    // here.
                                    bleChangeSpp(connectedBtDevice, targetInfoResponse);
                                } else {
                                    notifyConnectionStatus(connectedBtDevice, 1);
                                }
                            }
                        }
                    } else { //普通连接
                        resetOTAFlag();
                        recoveryBluetoothPriority();
                        handlerDeviceTargetInfo(connectedBtDevice, targetInfoResponse);
                    }
                } else {
                    JL_Log.w(TAG, "-getDeviceInfoWithConnection- response error  " + targetInfoResponse);
                    callbackConnectFailedAndReason(connectedBtDevice, new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_RESPONSE_ERROR, "response is error.").setOpCode(3));
                }
            }

            @Override
            public void onErrCode(BaseError error) {
                JL_Log.i(TAG, "-getDeviceInfoWithConnection- =onErrCode= error : " + error);
                callbackConnectFailedAndReason(connectedBtDevice, new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_SEND_FAILED, "send cmd failed.").setOpCode(3));
            }
        });
    }

    private void handlerDeviceTargetInfo(BluetoothDevice device, TargetInfoResponse targetInfo) {
        // Decides what a newly authenticated device still needs. Low power means function 22, the
        // app option or BLE-only. It fetches MD5 if supported, syncs latency mode, stores the
        // BLE/EDR address pair, unpairs both sides if the BLE address changed, and may pin
        // priority 1. BLE-only devices are done; otherwise EDR status, BLE link, profile state and
        // low power choose between reporting success, connecting classic profiles, or telling the
        // device to drop its classic link.
        if (device == null || targetInfo == null) return;
        JL_Log.i(TAG, "-handlerDeviceTargetInfo- targetInfo : " + targetInfo);
        String edrAddr = targetInfo.getEdrAddr();
        byte function = targetInfo.getCurFunction();
        boolean isBleOnly = targetInfo.isBleOnly();
        boolean isEnterLowPower = function == 22 | isAppEnterLowPowerMode() | isBleOnly;
        mDeviceStatusManager.updateDeviceIsEnterLowPowerMode(device, isEnterLowPower);

        //获取不同升级文件的MD5
        if (targetInfo.isSupportMD5()) {
            getDevMD5(device);
        }

        //low latency settings
        if (isUseBle(device) || isBleOnly) {
            enableLatencyMode(targetInfo.isGameMode());
        }

        // 更新ADV地址
        String address = getDeviceGatt(device) == null ? targetInfo.getBleAddr() : device.getAddress();
        BluetoothDevice edrDevice = getRemoteDevice(edrAddr);
        DeviceAddrManager.SaveAddrResult result = mDeviceAddrManager.putDeviceAddr(address, edrAddr);
        // The unpaired devices are remembered so the bond callback and onError treat their unbond
        // as expected instead of as a lost device.
        if (result != null && result.getResult() == 2) { // BLE地址有更换，取消配对BLE和EDR端口
            JL_Log.i(TAG, "-handlerDeviceTargetInfo- because device ble addr is changed, so unPair device...");
            if (edrDevice != null && isPaired(edrDevice) && tryToUnPair(edrDevice)) {
                mUnPairEdrDevice = edrDevice;
            }
            BluetoothDevice bleDevice = getRemoteDevice(result.getReplaceBleAddr());
            if (bleDevice != null && isPaired(bleDevice) && tryToUnPair(bleDevice)) {
                mUnPairBleDevice = bleDevice;
            }
        }

        // The device counts as on BLE when it has a GATT or is itself a BLE device, and SPP counts
        // as in use when bit 0x80 is set or it is the connected SPP device; both together cache
        // the old priority and pin priority 1.
        boolean bleConnected = (getDeviceGatt(device) != null) || BluetoothUtil.isBleDevice(device);
        boolean protocolSpp = ((targetInfo.getEdrProfile() & 0x80) > 0) || BluetoothUtil.deviceEquals(device, getConnectedSPPDevice());
        JL_Log.d(TAG, "-handlerDeviceTargetInfo- isUseSpp = " + protocolSpp + ", isBleConnected : " + bleConnected);
        if (bleConnected && protocolSpp) {
            mDeviceAddrManager.setCacheBluetoothPriority(mBluetoothOption.getPriority());
            mBluetoothOption.setPriority(1);
            mDeviceAddrManager.updateHistoryBtDeviceInfo(device, 1, edrAddr);
        }

        // BLE-only devices need no classic link, so success is reported here.
        if (isBleOnly) {
            notifyConnectionStatus(device, 1);
            return;
        }

        // An EDR status of 1 takes this branch; the profile state of the EDR device then decides.
        if (targetInfo.getEdrStatus() == 1) {
            if (bleConnected) {
                int profileStatus = isConnectedByProfile(edrDevice);
                JL_Log.i(TAG, "-handlerDeviceTargetInfo- =isConnectedByProfile=  result : " + profileStatus
                        + "\n device : " + BluetoothUtil.printBtDeviceInfo(device));
                switch (profileStatus) {
                    case BluetoothProfile.STATE_CONNECTED: {
                        notifyDeviceCommunicationWay(device, edrAddr, false);
                        if (isUseBle(device)) {
                            // With BLE preferred the EDR device is made the active device before
                            // success is reported; with SPP preferred only the communication-way
                            // command goes out.
                            tryToChangeActivityDevice(edrDevice);
                            notifyConnectionStatus(device, 1);
                        }
                        break;
                    }
                    case BluetoothProfile.STATE_DISCONNECTED: {
                        JL_Log.i(TAG, "-handlerDeviceTargetInfo- disconnectClassicBluetoothDeviceAndReconnect.");
                        if (isUseBle(device)) {
                            notifyDeviceCommunicationWay(device, edrAddr, false);
                        }
                        // The BLE link is up but the classic profiles are down. The device is told
                        // to drop its classic link, and a successful reply reconnects it after 1 s.
                        disconnectClassicBluetoothDeviceAndReconnect(device, edrAddr);
                        break;
                    }
                    default: {
                        // Connecting or disconnecting profile states end the attempt.
                        onConnectFailed(device); //连接失败
                        JL_Log.i(TAG, "-handlerDeviceTargetInfo- this case don't handler." + profileStatus);
                        break;
                    }
                }
            } else {
                // No BLE link here, so classic profiles are checked on the device itself instead
                // of on the EDR device.
                if (isUseBle(device)) {
                    mDeviceAddrManager.setCacheBluetoothPriority(mBluetoothOption.getPriority());
                    mBluetoothOption.setPriority(1);
                    mDeviceAddrManager.updateHistoryBtDeviceInfo(device, 1, edrAddr);
                }
                // In low power the classic profiles are not required and success is reported
                // directly.
                if (isEnterLowPower) {
                    notifyConnectionStatus(device, 1);
                } else {
                    int ret = isConnectedByProfile(device);
                    JL_Log.i(TAG, "-handlerDeviceTargetInfo- connect classic device ret : " + ret);
                    switch (ret) {
                        case BluetoothProfile.STATE_CONNECTED: { //已经连接
                            tryToChangeActivityDevice(edrDevice);
                            notifyConnectionStatus(device, 1);
                            break;
                        }
                        case BluetoothProfile.STATE_DISCONNECTED: { // 未连接
                            startConnectByBreProfiles(device);
                            break;
                        }
                        default: {
                            JL_Log.i(TAG, "-checkNeedConnectClassicBluetooth- this case don't handler. " + ret);
                            onConnectFailed(device); //连接失败
                            break;
                        }
                    }
                }
            }
        } else if (isEnterLowPower) {
            if (isUseBle(device) && bleConnected) {
                notifyConnectionStatus(device, 1);
            } else if (bleConnected) {
                notifyDeviceCommunicationWay(device, targetInfo.getEdrAddr(), false);
            } else {
                notifyConnectionStatus(device, 1);
            }
        } else {
            // Not low power: a BLE link sends the communication-way command and, with BLE
            // preferred, connects classic profiles on the EDR device; without BLE the device
            // itself gets the classic connect.
            if (bleConnected) {
                notifyDeviceCommunicationWay(device, edrAddr, false);
                if (isUseBle(device)) {
                    if (edrDevice != null) {
                        startConnectByBreProfiles(edrDevice);
                    } else {
                        callbackConnectFailedAndReason(device, new BaseError(4104, "br/edr device is null.").setOpCode(3));
                    }
                }
            } else {
                startConnectByBreProfiles(device);
            }
        }
    }

    /**
     * 经典蓝牙设备状态变化
     */
    private void notifyDeviceStatus(BluetoothDevice device, int status) {
        // Classic-profile change handler. On connect it clears the UUID wait and reports the
        // connected device as connected once A2DP is up, HFP is up or absent, and auth has passed,
        // then checks whether a data link must be restarted. On disconnect, when both A2DP and HFP
        // are down for a device in the current attempt, the attempt fails.
        BluetoothDevice connectedDev = getConnectedDevice();
        JL_Log.i(TAG, "-notifyDeviceStatus- device : " + BluetoothUtil.printBtDeviceInfo(device)
                + "\n, status : " + status + ", isConnecting : " + isConnecting()
                + ", ConnectedDevice : " + BluetoothUtil.printBtDeviceInfo(connectedDev)
                + ", mNeedConnectEdrDevice : " + mNeedConnectEdrDevice
                + ", isRequestUuid : " + isRequestUuid
                + "\n, deviceStatus : " + mDeviceStatusManager.getDeviceStatus(connectedDev));
        switch (status) {
            case BluetoothProfile.STATE_CONNECTED: {
                if (BluetoothUtil.deviceEquals(mNeedConnectEdrDevice, device)) {
                    isRequestUuid = false; //收到回调，改状态
                    mNeedConnectEdrDevice = null;
                }

                if (BluetoothUtil.isMatchDevice(connectedDev, device)) {

                    boolean isConnectA2dp = isConnectedByA2dp(device) == BluetoothProfile.STATE_CONNECTED;
                    // A device without HFP counts as HFP-connected, so A2DP alone is enough.
                    boolean isConnectHfp = !deviceHasHfp(device) ? true : isConnectedByHfp(device) == BluetoothProfile.STATE_CONNECTED;
                    JL_Log.i(TAG, "-notifyDeviceStatus- isConnectA2dp : " + isConnectA2dp + " ,isConnectHfp : " + isConnectHfp);
                    if (isConnectA2dp && isConnectHfp) {
                        if (checkDeviceIsCertify(connectedDev)) {
                            notifyConnectionStatus(connectedDev, 1);
                        }
                    }
                }

                checkNeedReConnection(device, status);
                break;
            }
            case BluetoothProfile.STATE_DISCONNECTED: {
                if (BluetoothUtil.deviceEquals(mNeedConnectEdrDevice, device)) {
                    isRequestUuid = false; //收到回调，改状态
                    mNeedConnectEdrDevice = null;
                }

                int a2dpStatus = isConnectedByA2dp(device);
                int hfpStatus = isConnectedByHfp(device);
                JL_Log.i(TAG, "-notifyDeviceStatus- deviceA2dpStatus : " + a2dpStatus + " ,deviceHfpStatus : " + hfpStatus);
                if (a2dpStatus == BluetoothProfile.STATE_DISCONNECTED && hfpStatus == BluetoothProfile.STATE_DISCONNECTED) {
                    BluetoothDevice connectingDevice = getConnectingDevice();
                    // && binds tighter than ||, so the low-power and mandatory-upgrade checks only
                    // qualify the connected-device match; a match with the connecting device fails
                    // regardless.
                    if (BluetoothUtil.deviceEquals(connectingDevice, device)
                            || BluetoothUtil.isMatchDevice(connectingDevice, device)
                            || BluetoothUtil.isMatchDevice(connectedDev, device)
                            && !mDeviceStatusManager.isEnterLowPowerMode(connectedDev)
                            && !mDeviceStatusManager.isMandatoryUpgrade(connectedDev)) {
                        JL_Log.w(TAG, "-notifyDeviceStatus- onConnectFailed ....");
                        onConnectFailed(device);
                    }
                }
                break;
            }
        }
    }

    /**
     * Once classic profiles are up and nothing else is in progress, restarts the matching data
     * link. With BLE preferred it looks up the mapped BLE device: none, or one typed classic,
     * re-seeds the cache and starts fast connect; one without a GATT gets connectBtDevice. With
     * SPP preferred, if SPP is not already on this device and a mapped address exists, the SPP
     * connect runs after 1200 ms.
     */
    private void checkNeedReConnection(final BluetoothDevice device, int status) {
        if (device == null) {
            JL_Log.e(TAG, "-checkNeedReConnection- device is null.");
            return;
        }
        switch (status) {
            case BluetoothProfile.STATE_CONNECTED: {
                boolean isConnectA2dp = isConnectedByA2dp(device) == BluetoothProfile.STATE_CONNECTED;
                boolean isConnectHfp = !deviceHasHfp(device) ? true : isConnectedByHfp(device) == BluetoothProfile.STATE_CONNECTED;
                BluetoothDevice connectedDev = getConnectedDevice();
                JL_Log.i(TAG, "-checkNeedReConnection- device : " + BluetoothUtil.printBtDeviceInfo(device) + ", isUseBle : " + isUseBle(device)
                        + ", ConnectedDevice : " + BluetoothUtil.printBtDeviceInfo(connectedDev) + ", \nisConnecting : " + isConnecting()
                        + ", connectingDev : " + BluetoothUtil.printBtDeviceInfo(getConnectingDevice()) + ", \nisConnectA2dp : " + isConnectA2dp + " ,isConnectHfp : " + isConnectHfp);
                if (isConnectA2dp && isConnectHfp) {
                    if (isUseBle(device)) {
                        // Proceeds when idle and either nothing is connected or an SPP link is up
                        // and the connected device matches this one.
                        if (!isConnecting() //不在连接过程
                                && (connectedDev == null
                                || getConnectedSPPDevice() != null && BluetoothUtil.isMatchDevice(connectedDev, device))
                        ) {
                            String mBleAddr = mDeviceAddrManager.getDeviceAddr(device.getAddress());
                            BluetoothDevice bleDevice = getRemoteDevice(mBleAddr);
                            JL_Log.w(TAG, "-checkNeedReConnection- mBleDevice : " + BluetoothUtil.printBtDeviceInfo(bleDevice));
                            if (bleDevice == null || bleDevice.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                                JL_Log.d(TAG, "removeCacheBluetoothDeviceAddr ----- 001");
                                mDeviceAddrManager.removeCacheBluetoothDeviceAddr();
                                // The cache is rebuilt from the mapped address so the reconnect
                                // manager's fast connect targets it.
                                mDeviceAddrManager.saveBleAddress(mBleAddr);
                                mDeviceReConnectManager.fastConnectTask();
                            } else {
                                JL_Log.w(TAG, "-checkNeedReConnection- check need connectBtDevice ............");
                                BluetoothGatt gatt = getDeviceGatt(bleDevice);
                                if (gatt == null) {
                                    JL_Log.w(TAG, "-checkNeedReConnection- ble connectBtDevice ............");
                                    connectBtDevice(bleDevice);
                                }
                            }
                        }
                    } else {
                        // Mirror of the BLE case: a connected BLE session matching this device may
                        // be taken over by SPP.
                        if (!isConnecting() //不在连接过程
                                && (connectedDev == null
                                || getDeviceGatt(connectedDev) != null && BluetoothUtil.isMatchDevice(connectedDev, device))
                        ) {
                            String address = device.getAddress();
                            String mappedAddr = mDeviceAddrManager.getDeviceAddr(address);
                            JL_Log.w(TAG, "---- getConnectedSPPDevice()-----------" + getConnectedSPPDevice() + " ,mMappedAddr : " + mappedAddr);
                            if (!BluetoothUtil.deviceEquals(getConnectedSPPDevice(), device)
                                    && BluetoothAdapter.checkBluetoothAddress(mappedAddr)
                                    && (connectedDev == null || getDeviceGatt(connectedDev) != null)) {
                                JL_Log.w(TAG, "-checkNeedReConnection- spp connectBtDevice .......");
                                CommonUtil.getMainHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        connectBtDevice(device);
                                    }
                                }, DEFAULT_DELAY_TIME * 2 + 200);
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Records latency mode against the connected device, not a passed one, and fetches latency
     * settings when enabled and none are stored yet.
     */
    private void enableLatencyMode(boolean enable) {
        if (enable) {
            if (!mDeviceStatusManager.isEnableLatencyMode(getConnectedDevice())) {
                mDeviceStatusManager.updateDeviceIsEnableLatencyMode(getConnectedDevice(), true);
            }
            if (mDeviceStatusManager.getLatencySettings(getConnectedDevice()) == null) {
                getLatencyModeSettings();
            }
        } else {
            if (mDeviceStatusManager.isEnableLatencyMode(getConnectedDevice())) {
                mDeviceStatusManager.updateDeviceIsEnableLatencyMode(getConnectedDevice(), false);
            }
        }
    }

    /**
     * Asks for low-latency settings with a 2000 timeout; a good response is stored on the device
     * connected at reply time, and failures are only logged.
     */
    private void getLatencyModeSettings() {
        mIBluetoothManager.sendCommandAsync(new GetLowLatencySettingsCmd(), 2000, new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase latencyCommand) {
                if (latencyCommand == null) return;
                if (latencyCommand.getStatus() == 0) {
                    GetLowLatencySettingsCmd cmd = (GetLowLatencySettingsCmd) latencyCommand;
                    GetLowLatencySettingsResponse response = cmd.getResponse();
                    if (response != null) {
                        mDeviceStatusManager.updateDeviceLowLatencySettings(getConnectedDevice(), response);
                    }
                } else {
                    JL_Log.d(TAG, "getLatencyModeSettings is failed. bad status : " + latencyCommand.getStatus());
                }
            }

            @Override
            public void onErrCode(BaseError error) {
                JL_Log.d(TAG, "getLatencyModeSettings  has an error : " + error);
            }
        });
    }


    /**
     * Fetches the device MD5 with a 2000 timeout and stores it for the given device; failures are
     * only logged and do not affect the connection.
     */
    private void getDevMD5(final BluetoothDevice device) {
        mIBluetoothManager.sendCommandAsync(new GetDevMD5Cmd(), 2000, new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase command) {
                if (command == null) return;
                if (command.getStatus() == 0) {
                    GetDevMD5Cmd cmd = (GetDevMD5Cmd) command;
                    GetDevMD5Response response = cmd.getResponse();
                    if (response != null) {
                        JL_Log.i(TAG, "getDeviceMD5 ok, MD5 : " + response.getMd5());
                        mDeviceStatusManager.updateDeviceMD5(device, response.getMd5());
                    }
                } else {
                    JL_Log.d(TAG, "getDeviceMD5 failed. bad status : " + command.getStatus());
                }
            }

            @Override
            public void onErrCode(BaseError error) {
                JL_Log.w(TAG, "GetDevMD5 has an error : " + error);
            }
        });
    }


    /**
     * Central status reporter. Any status but 3 ends the attempt: connecting state, unpair
     * markers, auth, MTU and timeout tasks and the classic target are cleared. Success (1 or 4)
     * saves addresses, with protocol 0 for a GATT link and 1 otherwise. Disconnect (0 or 2)
     * releases the receive handler, drops stored status for the device, the connected device and
     * the mapped device, restores priority and clears the connected device. Every status reaches
     * onConnection.
     */
    final void notifyConnectionStatus(final BluetoothDevice device, final int status) {
        JL_Log.i(TAG, "-notifyConnectionStatus- device : " + BluetoothUtil.printBtDeviceInfo(device) + ", status : " + status);
        if (status != 3) {
            setConnectingDevice(null);
            mUnPairEdrDevice = null;
            mUnPairBleDevice = null;
            setConnectingBleDevice(null);
            setConnectingSppDevice(null);
            stopAuthBtDevice();
            stopSppAuthBtDevice();
            stopChangeMtu();
            stopConnectTimeoutTask();
            mNeedConnectEdr = null;

            if (status == 1 || status == 4) { //连接成功
                int protocol = 0;
                if (getDeviceGatt(device) == null) {
                    protocol = 1;
                }
                JL_Log.i(TAG, "-notifyConnectionStatus- handler connected event. protocol : " + protocol);
                //缓存蓝牙地址
                mDeviceAddrManager.saveBluetoothDeviceAddr(device, protocol);
                mDeviceAddrManager.saveCacheBleDeviceAddr(device);
            } else if (status == 2 || status == 0) { //已经断开
                JL_Log.w(TAG, "-notifyConnectionStatus- handler disconnect event.");
                DataHandler.getInstance(mIBluetoothManager).release();
                mDeviceStatusManager.removeDeviceStatus(device);
                // The connected device can be a different object from the reported one, such as
                // the SPP side of a BLE report, so its status entry is removed as well.
                if (getConnectedDevice() != null) {
                    mDeviceStatusManager.removeDeviceStatus(getConnectedDevice());
                }
                String mappedAddr = mDeviceAddrManager.getDeviceAddr(device.getAddress());
                if (BluetoothAdapter.checkBluetoothAddress(mappedAddr)) {
                    BluetoothDevice mBreDevice = getRemoteDevice(mappedAddr);
                    if (mBreDevice != null) {
                        mDeviceStatusManager.removeDeviceStatus(mBreDevice);
                    }
                }
                recoveryBluetoothPriority();
                setConnectedDevice(null);
            }
        }
        onConnection(device, status);
    }

    private void startChangeMtu(BluetoothDevice device) {
        // Starts the MTU step 50 ms after auth succeeds; a fresh runnable always begins at stage
        // 0.
        mChangeMtuRunnable = new ChangeMtuRunnable(device);
        CommonUtil.getMainHandler().removeCallbacks(mChangeMtuRunnable);
        CommonUtil.getMainHandler().postDelayed(mChangeMtuRunnable, 50);
    }

    private void startConnectTimeoutTask(BluetoothDevice device) {
        // Cancels any previous timeout, so only the latest attempt can time out; startConnectTime
        // records when it began.
        stopConnectTimeoutTask();
        startConnectTime = CommonUtil.getCurrentTime();
        mConnectTimeoutTask = new ConnectTimeoutTask(device);
        CommonUtil.getMainHandler().postDelayed(mConnectTimeoutTask, 40000L);
    }

    /**
     * Reports the failed status before the error, so listeners see the attempt end first.
     */
    final void callbackConnectFailedAndReason(BluetoothDevice device, BaseError error) {
        JL_Log.i(TAG, "-callbackConnectFailedAndReason- device ：" + BluetoothUtil.printBtDeviceInfo(device) + " , error : " + error);
        onConnectFailed(device);
        onError(error);
    }

    /**
     * 连接失败
     */
    final void onConnectFailed(BluetoothDevice device) {
        JL_Log.i(TAG, "-onConnectFailed- device : " + BluetoothUtil.printBtDeviceInfo(device));
        notifyConnectionStatus(device, 2);
        disconnectBtDevice(device);
    }

    /**
     * 停止连接超时任务
     */
    private void stopConnectTimeoutTask() {
        // startConnectTime goes back to 0 only when a timeout was actually pending.
        if (mConnectTimeoutTask != null) {
            startConnectTime = 0;
            CommonUtil.getMainHandler().removeCallbacks(mConnectTimeoutTask);
            mConnectTimeoutTask = null;
        }
    }

    private void stopChangeMtu() {
        if (mChangeMtuRunnable != null) {
            CommonUtil.getMainHandler().removeCallbacks(mChangeMtuRunnable);
            mChangeMtuRunnable = null;
        }
    }

    /**
     * 停止回连任务
     */
    private void stopReConnectManagerOp() {
        // Stops an active reconnect task, then calls tryToStartBleBondDeviceReConnect(true) in
        // every case.
        if (mDeviceReConnectManager != null) {
            if (mDeviceReConnectManager.isNeedReconnect()) {
                mDeviceReConnectManager.stopReconnectTask();
            }
            mDeviceReConnectManager.tryToStartBleBondDeviceReConnect(true);
        }
    }

    /**
     * 用以校验mRemoveHistoryDeviceTask是否可以继续
     */
    private void checkRemoveHistoryDeviceTask() {
        // Advances a pending history removal one unpair at a time. A classic history device is
        // swapped into the second slot. A paired first device is unpaired, else a paired second
        // one; with neither paired the record is removed and success reported. A refused unpair
        // removes the record and reports failure. Each completed unbond reenters through
        // checkUnBondDeviceIsTaskDevice. Example: BLE and EDR both paired; BLE unpairs first, its
        // BOND_NONE starts the EDR unpair, and the next BOND_NONE reports success.
        if (mRemoveHistoryDeviceTask != null) {
            HistoryBluetoothDevice hisDevice = mRemoveHistoryDeviceTask.getHistoryBluetoothDevice();
            BluetoothDevice historyDevice = mRemoveHistoryDeviceTask.getHistoryDevice();
            BluetoothDevice mappedDevice = mRemoveHistoryDeviceTask.getMappedDevice();
            IActionCallback<HistoryBluetoothDevice> callback = mRemoveHistoryDeviceTask.getCallback();

            if (historyDevice != null && historyDevice.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                BluetoothDevice tmp = historyDevice;
                historyDevice = mappedDevice;
                mappedDevice = tmp;
            }

            boolean isPairFirstDevice = isPaired(historyDevice);
            JL_Log.i(TAG, "-checkRemoveHistoryDeviceTask- isPairFirstDevice : " + isPairFirstDevice);
            if (!isPairFirstDevice) {
                boolean isPairSecondDevice = isPaired(mappedDevice);
                JL_Log.i(TAG, "-checkRemoveHistoryDeviceTask- isPairSecondDevice : " + isPairSecondDevice);
                if (!isPairSecondDevice) {
                    List<HistoryBluetoothDevice> list = new ArrayList<>();
                    list.add(hisDevice);
                    removeHistoryRecord(list);
                    mRemoveHistoryDeviceTask = null;
                    if (callback != null) {
                        callback.onSuccess(hisDevice);
                    }
                } else {
                    boolean isAddUnPairSecondDevice = tryToUnPair(mappedDevice);
                    JL_Log.i(TAG, "-checkRemoveHistoryDeviceTask- isAddUnPairSecondDevice : " + isAddUnPairSecondDevice);
                    if (!isAddUnPairSecondDevice) {
                        List<HistoryBluetoothDevice> list = new ArrayList<>();
                        list.add(hisDevice);
                        removeHistoryRecord(list);
                        mRemoveHistoryDeviceTask = null;
                        if (callback != null) {
                            callback.onError(new BaseError(ErrorCode.ERR_COMMON, ErrorCode.SUB_ERR_REMOVE_HISTORY_FAILED, "removeHistoryDevice failed."));
                        }
                    }
                }
            } else {
                boolean isAddUnPairFirstDevice = tryToUnPair(historyDevice);
                JL_Log.i(TAG, "-checkRemoveHistoryDeviceTask- isAddUnPairFirstDevice : " + isAddUnPairFirstDevice);
                if (!isAddUnPairFirstDevice) {
                    List<HistoryBluetoothDevice> list = new ArrayList<>();
                    list.add(hisDevice);
                    removeHistoryRecord(list);
                    mRemoveHistoryDeviceTask = null;
                    if (callback != null) {
                        callback.onError(new BaseError(ErrorCode.ERR_COMMON, ErrorCode.SUB_ERR_REMOVE_HISTORY_FAILED, "removeHistoryDevice failed."));
                    }
                }
            }
        }
    }

    /**
     * 取消配对任务成功或失败时，需要调用该接口进行去除配对标识,避免出现不一致性
     *
     * @return 是否已经取消配对任务
     */
    private boolean checkUnBondDeviceIsTaskDevice(BluetoothDevice device) {
        // Returns true when the unbond is one this class started, which makes onBondStatus stop.
        // History-task devices advance the removal; the two address-change markers are just
        // cleared. Only a device actually at BOND_NONE qualifies.
        if (device == null || device.getBondState() != BluetoothDevice.BOND_NONE) return false;

        boolean isContains = false;
        if (mRemoveHistoryDeviceTask != null) {
            if (BluetoothUtil.deviceEquals(device, mRemoveHistoryDeviceTask.getHistoryDevice())) {
                isContains = true;
                checkRemoveHistoryDeviceTask();
            } else if (BluetoothUtil.deviceEquals(device, mRemoveHistoryDeviceTask.getMappedDevice())) {
                isContains = true;
                checkRemoveHistoryDeviceTask();
            }
        }
        if (BluetoothUtil.deviceEquals(device, this.mUnPairBleDevice)) {
            JL_Log.i(TAG, "-onBondStatus- mUnPairBleDevice un-pair ok.");
            isContains = true;
            this.mUnPairBleDevice = null;
        }
        if (BluetoothUtil.deviceEquals(device, this.mUnPairEdrDevice)) {
            JL_Log.i(TAG, "-onBondStatus- mUnPairEdrDevice un-pair ok.");
            isContains = true;
            this.mUnPairEdrDevice = null;
        }
        return isContains;
    }

    /**
     * 移除历史记录
     */
    private void removeHistoryRecord(List<HistoryBluetoothDevice> needRemoveList) {
        // Removes the given entries from the cached list and, if any were present, saves the list.
        // For each entry the matching address is the mapped one when its type is non-zero; a match
        // with the cached BLE address clears that cache, and a valid mapped address drops the
        // mapping.
        List<HistoryBluetoothDevice> list = mDeviceAddrManager.getCacheBleDeviceList();
        if (list == null || list.size() <= 0 || needRemoveList == null || needRemoveList.size() <= 0) {
            return;
        }

        // Nothing is saved when removeAll found no matching entry.
        boolean isDeleteRecord = list.removeAll(needRemoveList);
        JL_Log.i(TAG, "-removeHistoryRecord- isDeleteRecord : " + isDeleteRecord);
        if (isDeleteRecord) { //列表中有被删除的设备
            mDeviceAddrManager.syncHistoryBluetoothDeviceRecord(list);
            String historyAddr = mDeviceAddrManager.getCacheBleDeviceAddr();
            for (HistoryBluetoothDevice historyItemDevice : needRemoveList) {
                if (historyItemDevice == null) continue;
                String address = historyItemDevice.getAddress();
                String mappedAddr = mDeviceAddrManager.getDeviceAddr(address);
                address = historyItemDevice.getType() != 0 ? mappedAddr : address;
                if (BluetoothUtil.isMatchDevice(historyAddr, address)) {
                    JL_Log.i(TAG, "-removeHistoryRecord- removeCacheBluetoothDeviceAddr " + historyAddr);
                    mDeviceAddrManager.removeCacheBluetoothDeviceAddr();
                }
                if (BluetoothAdapter.checkBluetoothAddress(mappedAddr)) {
                    JL_Log.i(TAG, "-removeHistoryRecord- removeDeviceAddr " + mappedAddr);
                    mDeviceAddrManager.removeDeviceAddr(address);
                }
            }
        }
    }

    /**
     * Null is ignored; the active device is set only when it differs from the current one.
     */
    private void tryToChangeActivityDevice(BluetoothDevice device) {
        if (device == null) return;
        if (!BluetoothUtil.deviceEquals(getActivityBluetoothDevice(), device)) {
            boolean isSuccess = setActivityBluetoothDevice(device);
            JL_Log.i(TAG, "-tryToChangeActivityDevice- setActivityBluetoothDevice >> " + isSuccess);
        }
    }

    /**
     * 恢复缓存的蓝牙通讯优先级
     */
    private void recoveryBluetoothPriority() {
        // -1 means nothing is cached. A cached priority is restored only when no OTA update is
        // active or awaited, and the cache goes back to -1 so a second call does nothing. Pairs
        // with the cache-then-set-priority-1 steps in target-info handling.
        int priority = mDeviceAddrManager.getCacheBluetoothPriority();
        boolean isEnterUpdateMode = mDeviceReConnectManager.isEnterUpdateMode();
        boolean isWaitingForUpdate = mDeviceReConnectManager.isWaitingForUpdate();
        JL_Log.e(TAG, "-recoveryBluetoothPriority- CacheBluetoothPriority : " + priority
                + ", isEnterUpdateMode : " + isEnterUpdateMode + ",isWaitingForUpdate : " + isWaitingForUpdate);
        if (priority != -1 && !isEnterUpdateMode && !isWaitingForUpdate) {
            mBluetoothOption.setPriority(priority);
            mDeviceAddrManager.setCacheBluetoothPriority(-1);
        }
    }

    /**
     * 重置设备升级标识
     */
    private void resetOTAFlag() {
        // Clears both OTA flags, which also lets recoveryBluetoothPriority restore a cached
        // priority afterwards.
        if (mDeviceReConnectManager.isWaitingForUpdate()) {
            mDeviceReConnectManager.setWaitingForUpdate(false);
        }
        if (mDeviceReConnectManager.isEnterUpdateMode()) {
            mDeviceReConnectManager.setEnterUpdateMode(false);
        }
    }

    final void setConnectedDevice(BluetoothDevice connectedDevice) {
        // A non-null device also clears the connecting device; isConnecting can still stay true
        // while either transport reports an attempt.
        this.mConnectedDevice = connectedDevice;
        if (mConnectedDevice != null) {
            setConnectingDevice(null); //表示已经连接
        }
    }

    final void setConnectingDevice(BluetoothDevice connectingDevice) {
        this.mConnectingDevice = connectingDevice;
    }

    /**
     * 转换ble设备到spp
     */
    private void bleChangeSpp(BluetoothDevice device, TargetInfoResponse targetInfo) {
        // Stores the address pair, low-power state and target info, then sends the
        // communication-way command with force set. A null response fails the connection with op
        // code 3.
        if (targetInfo != null) {
            String mdAddr = targetInfo.getEdrAddr();
            mDeviceAddrManager.putDeviceAddr(device.getAddress(), mdAddr);
            boolean isEnterLowPower = targetInfo.getCurFunction() == 22;
            boolean isBleOnly = targetInfo.isBleOnly();
            // Low power here means function 22 or BLE-only; the app option is not considered,
            // unlike in handlerDeviceTargetInfo.
            mDeviceStatusManager.updateDeviceIsEnterLowPowerMode(device, isEnterLowPower | isBleOnly);
            mDeviceStatusManager.updateDeviceTargetInfo(device, targetInfo);
            JL_Log.i(TAG, "-bleChangeSpp- isEnterLowPower : " + isEnterLowPower);
            notifyDeviceCommunicationWay(device, mdAddr, true);
        } else {
            JL_Log.w(TAG, "bleChangeSpp ->>>> spp response error.");
            callbackConnectFailedAndReason(device, new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_RESPONSE_ERROR, "response is error.").setOpCode(3));
        }
    }

    /**
     * Replays a classic status through the HFP and A2DP handlers for whichever profiles the device
     * advertises. With neither, the attempt fails against the connecting device, else the
     * connected one, else this device.
     */
    private void onClassicBluetoothStatusCallBack(BluetoothDevice breDevice, int status) {
        if (breDevice == null) {
            JL_Log.w(TAG, "-onClassicBluetoothStatusCallBack- breDevice is null ....");
            return;
        }
        JL_Log.i(TAG, "-onClassicBluetoothStatusCallBack- device : " + breDevice.getName() + ", status : " + status);
        if (deviceHasHfp(breDevice)) {
            onHfpStatus(breDevice, status);
        }
        if (deviceHasA2dp(breDevice)) {
            onA2dpStatus(breDevice, status);
        }

        if (!deviceHasA2dp(breDevice) && !deviceHasHfp(breDevice)) {
            BluetoothDevice device = null;
            if (isConnecting()) {
                device = getConnectingDevice();
            } else if (getConnectedDevice() != null) {
                device = getConnectedDevice();
            } else {
                device = breDevice;
            }
            callbackConnectFailedAndReason(device, new BaseError(ErrorCode.ERR_COMMON, ErrorCode.SUB_ERR_CONNECT_CLASSIC_FAILED, "Connect classic device failed."));
        }
    }

    /**
     * Sends the classic-disconnect command with a 2000 timeout; the reply goes to
     * DisconnectClassicCallback with this instance, the EDR address and the device.
     */
    private void disconnectClassicBluetoothDeviceAndReconnect(final BluetoothDevice device, final String edrAddr) {
        JL_Log.i(TAG, "------disconnectClassicBluetoothDeviceAndReconnect-------------  : " + BluetoothUtil.printBtDeviceInfo(device));
        DisconnectClassicBluetoothCmd cmd = new DisconnectClassicBluetoothCmd();
        mIBluetoothManager.sendCommandAsync(cmd, 2000, new DisconnectClassicCallback(this, edrAddr, device));
    }

    /**
     * Brings up classic profiles for the cached EDR companion of a device. Null input, or no
     * companion that is not LE-only, is reported through onError. Connected profiles are replayed
     * as connected; disconnected ones need pairing or SDP UUIDs before connectByProfiles, and the
     * wait is tracked in isRequestUuid and mNeedConnectEdrDevice.
     */
    private void connectClassicDevice(final BluetoothDevice device) {
        if (device != null) {
            this.mNeedConnectEdr = device;
            BluetoothDevice edrDevice = getCacheEdrDevice(device);
            if (edrDevice != null && edrDevice.getType() != BluetoothDevice.DEVICE_TYPE_LE) {
                int result = isConnectedByProfile(edrDevice);
                JL_Log.w(TAG, "-connectClassicDevice- isConnectedByProfile ret : " + result);
                switch (result) {
                    case BluetoothProfile.STATE_CONNECTED: {
                        onClassicBluetoothStatusCallBack(edrDevice, BluetoothProfile.STATE_CONNECTED);
                        break;
                    }
                    case BluetoothProfile.STATE_DISCONNECTED: {
                        boolean isPaired = isPaired(edrDevice);
                        JL_Log.i(TAG, "-connectClassicDevice- isPaired  : " + isPaired);
                        if (!isPaired) {
                            // isRequestUuid takes the pairing result, so a started bond is
                            // followed up in onDeviceUuidsDiscovery or notifyDeviceStatus, and a
                            // refused bond is handled as an immediate disconnect.
                            this.isRequestUuid = tryToPair(edrDevice);
                            JL_Log.i(TAG, "-connectClassicDevice- createBound  : " + this.isRequestUuid);
                            if (!this.isRequestUuid) {
                                mNeedConnectEdrDevice = null;
                                onClassicBluetoothStatusCallBack(edrDevice, BluetoothProfile.STATE_DISCONNECTED);
                            } else {
                                mNeedConnectEdrDevice = edrDevice;
                            }
                        } else {
                            // No cached UUIDs means profile support is unknown, so an SDP fetch
                            // runs first and onDeviceUuidsDiscovery continues the connect.
                            if (edrDevice.getUuids() == null) {
                                JL_Log.i(TAG, "-connectClassicDevice- uuid is null.");
                                this.isRequestUuid = true; //在请求uuid阶段
                                mNeedConnectEdrDevice = edrDevice;
                                edrDevice.fetchUuidsWithSdp();
                            } else {
                                this.isRequestUuid = false;
                                // A failed start only schedules the failure 5000 ms later, so an
                                // A2DP or HFP callback in between can still cancel it.
                                if (!connectByProfiles(edrDevice)) {
                                    JL_Log.i(TAG, "-connectClassicDevice- connectByProfiles is failed.");
                                    callbackClassicDeviceConnectFailed(edrDevice);
                                }

                                //如果不存在A2DP
                                if (!deviceHasA2dp(edrDevice)) {
                                    this.isRequestUuid = true; //在请求uuid阶段
                                    mNeedConnectEdrDevice = edrDevice;
                                    edrDevice.fetchUuidsWithSdp();
                                }
                            }
                        }
                        break;
                    }
                    default: {
                        JL_Log.i(TAG, "-connectEdrDevice- this case not handler. status : " + result);
                        break;
                    }
                }
            } else {
                JL_Log.e(TAG, "-connectEdrDevice- no cache classic bluetooth");
                onError(new BaseError(ErrorCode.ERR_BLUETOOTH, ErrorCode.SUB_ERR_NO_CLASSIC_DEVICE, ErrorCode.code2Msg(ErrorCode.ERR_BLUETOOTH, ErrorCode.SUB_ERR_NO_CLASSIC_DEVICE)));
            }
        } else {
            JL_Log.e(TAG, "-connectEdrDevice- device is null");
            onError(new BaseError(ErrorCode.ERR_BLUETOOTH, ErrorCode.SUB_ERR_CONNECT_CLASSIC_FAILED, ErrorCode.code2Msg(ErrorCode.ERR_BLUETOOTH, ErrorCode.SUB_ERR_CONNECT_CLASSIC_FAILED)));
        }
    }

    /**
     * A profile callback belongs to this session when the device is the connecting one, matches
     * it, matches the connected one outside low power and mandatory upgrade, or is in the history
     * list. The && clauses bind only to the connected-device match.
     */
    private boolean checkIsRecordBtDevice(BluetoothDevice device) {
        BluetoothDevice connectingDev = getConnectingDevice();
        BluetoothDevice connectedDev = getConnectedDevice();
        return device != null
                && (BluetoothUtil.deviceEquals(connectingDev, device)                                                   //A2dp/Hfp回调的连接设备为连接中的设备
                || BluetoothUtil.isMatchDevice(connectingDev, device)                                                   //A2dp/Hfp回调的连接设备和连接中的设备一致
                || BluetoothUtil.isMatchDevice(connectedDev, device) && !mDeviceStatusManager.isEnterLowPowerMode(connectedDev) && !mDeviceStatusManager.isMandatoryUpgrade(connectedDev)
                || BluetoothUtil.findDeviceFromHistoryList(device) != null                                              //历史记录中是否有该设备
        )
                ;
    }

    /**
     * Replaces the field with a report for this device that fires after 5000 ms unless an A2DP or
     * HFP callback for the same device cancels it.
     */
    private void callbackClassicDeviceConnectFailed(BluetoothDevice edrDevice) {
        mCallbackClassicBluetoothFailed = new CallbackClassicBluetoothFailed(edrDevice);
        CommonUtil.getMainHandler().removeCallbacks(mCallbackClassicBluetoothFailed);
        CommonUtil.getMainHandler().postDelayed(mCallbackClassicBluetoothFailed, DELAY_WAITING_TIME);
    }

    private void stopCallbackClassicDeviceConnectFailed(BluetoothDevice breDevice) {
        // Cancels only when the callback is for the device the pending report targets.
        if (mCallbackClassicBluetoothFailed != null && BluetoothUtil.deviceEquals(breDevice, mCallbackClassicBluetoothFailed.device)) {
            CommonUtil.getMainHandler().removeCallbacks(mCallbackClassicBluetoothFailed);
            mCallbackClassicBluetoothFailed = null;
        }
    }

    /**
     * Null-tolerant wrapper around disconnectBtDevice.
     */
    private void disconnectBluetoothDevice(BluetoothDevice device) {
        if (device != null) {
            disconnectBtDevice(device);
        }
    }

    /**
     * Marks the device unauthenticated and schedules the SPP auth task after 500 ms; mAuthCount
     * restarts at 0.
     */
    private void startSppAuthBtDevice(BluetoothDevice device) {
        JL_Log.w(TAG, "-startSppAuthBtDevice- device : " + BluetoothUtil.printBtDeviceInfo(device));
        mDeviceStatusManager.updateDeviceIsAuth(device, false);
        mAuthCount = 0;
        mSppAuthBtDeviceTask = new AuthBtDeviceTask(device);
        CommonUtil.getMainHandler().removeCallbacks(mSppAuthBtDeviceTask);
        CommonUtil.getMainHandler().postDelayed(mSppAuthBtDeviceTask, DEFAULT_DELAY_TIME);
    }

    private void stopSppAuthBtDevice() {
        if (mSppAuthBtDeviceTask != null) {
            JL_Log.i(TAG, "-stopSppAuthBtDevice- 》》》》");
            CommonUtil.getMainHandler().removeCallbacks(mSppAuthBtDeviceTask);
            mSppAuthBtDeviceTask = null;
        }
    }

    /**
     * BLE counterpart of startSppAuthBtDevice, held in mAuthBtDeviceTask.
     */
    private void startAuthBtDevice(BluetoothDevice device) {
        JL_Log.w(TAG, "-startAuthBtDevice- device : " + BluetoothUtil.printBtDeviceInfo(device));
        mDeviceStatusManager.updateDeviceIsAuth(device, false);
        mAuthCount = 0;
        mAuthBtDeviceTask = new AuthBtDeviceTask(device);
        CommonUtil.getMainHandler().removeCallbacks(mAuthBtDeviceTask);
        CommonUtil.getMainHandler().postDelayed(mAuthBtDeviceTask, DEFAULT_DELAY_TIME);
    }

    private void stopAuthBtDevice() {
        if (mAuthBtDeviceTask != null) {
            JL_Log.i(TAG, "-stopAuthBtDevice- 》》》》");
            CommonUtil.getMainHandler().removeCallbacks(mAuthBtDeviceTask);
            mAuthBtDeviceTask = null;
        }
    }

    /**
     * Two-stage MTU step after auth. Stage 0 requests the configured MTU when it is above 20 and
     * no change was reported yet; success moves to stage 1 and re-posts itself as a 5 s timeout
     * while onBleDataBlockChanged waits for the answer. Without a pending request, or after a
     * reported change, it proceeds to handlerBleConnectedEvent. A configured MTU of 20 or less, or
     * the stage 1 timeout, sets the write block size to 20 and proceeds.
     */
    public class ChangeMtuRunnable implements Runnable {
        public BluetoothDevice device;
        public int stage;

        public ChangeMtuRunnable(BluetoothDevice device) {
            this.device = device;
            stage = 0;
        }

        @Override
        public void run() {
            if (device == null) return;
            JL_Log.i(TAG, "-onBleConnection- mStage : " + stage + " ,isChangeMtu : " + isChangeMtu + " , isMtuNotify : " + isMtuNotify);
            if (stage == 0) {
                if (!isMtuNotify && !isChangeMtu && mBluetoothOption != null && mBluetoothOption.getMtu() > 20) {
                    // A return of 0 from setBleDataBlockSize counts as the request being sent.
                    isChangeMtu = setBleDataBlockSize(device, mBluetoothOption.getMtu()) == 0;
                    if (isChangeMtu) {
                        stage = 1;
                        CommonUtil.getMainHandler().removeCallbacks(mChangeMtuRunnable);
                        CommonUtil.getMainHandler().postDelayed(mChangeMtuRunnable, DELAY_WAITING_TIME);
                    }
                } else {
                    if (mBluetoothOption != null && mBluetoothOption.getMtu() <= 20) {
                        isChangeMtu = false;
                        WRITE_DATA_BLOCK_SIZE = 20;
                        handlerBleConnectedEvent(device);
                        return;
                    }
                }
                JL_Log.i(TAG, "-ChangeMtuRunnable- isChangeMtu : " + isChangeMtu);
                // Reached with no request made, a rejected request, or a change already reported;
                // the report flag is consumed before continuing.
                if (!isChangeMtu || isMtuNotify) {
                    if (isMtuNotify) {
                        isMtuNotify = false;
                    }
                    handlerBleConnectedEvent(device);
                }
            } else {
                // Stage 1 runs only through the timeout re-post, meaning no change was reported in
                // time.
                JL_Log.i(TAG, "-ChangeMtuRunnable- time out.");
                isChangeMtu = false;
                WRITE_DATA_BLOCK_SIZE = 20;
                handlerBleConnectedEvent(device);
            }
        }
    }

    /**
     * Fires 40 s after startConnectTimeoutTask and fails the device; the field is cleared so the
     * next attempt can schedule its own.
     */
    public class ConnectTimeoutTask implements Runnable {

        public BluetoothDevice device;

        public ConnectTimeoutTask(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            if (device != null) {
                JL_Log.i(TAG, "-ConnectTaskTimeout- connect timeout, mDevice : " + device.getName());
                onConnectFailed(device);
            }
            mConnectTimeoutTask = null;
        }

    }

    /**
     * Resends the challenge up to three times, 2000 ms apart, until handleAuthData stops the task.
     * Example: first run 500 ms after start (count 1), then at 2500 and 4500 ms; the run at 6500
     * ms sees count 4 and fails. A write error fails at once.
     */
    public class AuthBtDeviceTask implements Runnable {

        public BluetoothDevice device;
        public byte[] randomAuthData;
        public byte[] authData;

        public AuthBtDeviceTask(BluetoothDevice device) {
            // The challenge is taken once per task and resent unchanged; the constructor also
            // resets the shared counter.
            this.randomAuthData = getRandomAuthData();
            this.device = device;
            mAuthCount = 0;
        }

        public byte[] getAuthData() {
            if (authData == null) {
                authData = getEncryptedAuthData(randomAuthData);
            }
            return authData;
        }

        @Override
        public void run() {
            if (device == null) return;
            ++mAuthCount;
            if (mAuthCount <= 3) {
                if (startCertifying(device, randomAuthData) != 0) {
                    JL_Log.i(TAG, "-AuthBtDeviceTask- send data failed......");
                    handleAuthFailure();
                } else {
                    // Re-posts whichever task fields are still set, not this instance, so a task
                    // that was stopped in the meantime is not revived.
                    if (mAuthBtDeviceTask != null) {
                        CommonUtil.getMainHandler().removeCallbacks(mAuthBtDeviceTask);
                        CommonUtil.getMainHandler().postDelayed(mAuthBtDeviceTask, DELAY_AUTH_WAITING_TIME);
                    }
                    if (mSppAuthBtDeviceTask != null) {
                        CommonUtil.getMainHandler().removeCallbacks(mSppAuthBtDeviceTask);
                        CommonUtil.getMainHandler().postDelayed(mSppAuthBtDeviceTask, DELAY_AUTH_WAITING_TIME);
                    }
                }
            } else {
                JL_Log.i(TAG, "-AuthBtDeviceTask- mAuthCount over limit......");
                handleAuthFailure();
            }
        }

        /**
         * Stops both auth tasks, not only this one, before reporting failure.
         */
        public final void handleAuthFailure() {
            mAuthCount = 0;
            stopAuthBtDevice();
            stopSppAuthBtDevice();
            JL_Log.i(TAG, "-AuthBtDeviceTask- auth device failed.");
            callbackConnectFailedAndReason(device, new BaseError(ErrorCode.ERR_AUTH, ErrorCode.SUB_ERR_AUTH_FAILED, "auth device failed."));
        }
    }

    /**
     * Delayed classic failure. When it fires it replays a disconnected status through
     * onClassicBluetoothStatusCallBack, then clears its field.
     */
    public class CallbackClassicBluetoothFailed implements Runnable {
        public BluetoothDevice device;

        public CallbackClassicBluetoothFailed(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            if (device != null) {
                onClassicBluetoothStatusCallBack(device, BluetoothProfile.STATE_DISCONNECTED);
            }
            mCallbackClassicBluetoothFailed = null;
        }
    }

}
