/*
 * Runs classic discovery and BLE scanning into one shared, de-duplicated device list, tracks one
 * bond and one un-bond request at a time with timeouts, and connects or disconnects A2DP and
 * headset links for a device. The constructor registers a single broadcast receiver and requests
 * both profile proxies; the proxies arrive later through the service listener, so profile queries
 * read DISCONNECTED and profile calls return false until then. Scan stop tasks and bond timeout
 * tasks are posted on the main handler, and each is removed as soon as a broadcast, an explicit
 * stop or an adapter-off event settles it. destroy must run last: it stops scans, cancels every
 * pending task, unregisters the receiver and closes the proxies.
 */
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.constant.ErrorCode;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * 经典蓝牙: 搜索, 配对, A2DP/HFP 连接
 * <p>
 * BLE scanning goes through BluetoothLeScanner and classic discovery through the adapter; both stop
 * by themselves after the given time. Bond, profile, UUID and discovery broadcasts are turned into
 * the on* events of BluetoothBase. Profile connect/disconnect and the active device use the hidden
 * methods of the A2DP and headset proxies.
 */
public abstract class BluetoothBreProfiles extends BluetoothBase {
    /**
     * deviceHasA2dp checks the sink UUID; deviceHasHfp accepts either the HFP or the HSP UUID, so
     * a device offering only HSP still counts as having a headset profile.
     */
    public static final UUID UUID_A2DP_SINK = UUID.fromString("0000110B-0000-1000-8000-00805F9B34FB");
    public static final UUID UUID_HFP = UUID.fromString("0000111E-0000-1000-8000-00805F9B34FB");
    public static final UUID UUID_HSP = UUID.fromString("00001108-0000-1000-8000-00805F9B34FB");

    /**
     * 配对或取消配对等待系统回调的时间
     */
    public static final long BOND_TIMEOUT_MS = 30 * 1000L;

    /**
     * Null until onServiceConnected delivers the proxy, and null again after onServiceDisconnected
     * or destroy; every use below checks for null first.
     */
    public BluetoothA2dp mBluetoothA2dp;
    public BluetoothHeadset mBluetoothHeadset;
    /**
     * Non-null only between registerReceiver and unregisterReceiver, which lets both methods be
     * called twice without effect.
     */
    public BreProfilesReceiver mBreProfilesReceiver;
    /**
     * Filled by BLE scan callbacks and by ACTION_FOUND broadcasts, so every access locks on the
     * list itself. Both scan kinds clear it when they start, so starting one scan drops what the
     * other had found.
     */
    public final List<BluetoothDevice> mDiscoveredDevices = new ArrayList<>();
    /**
     * Volatile because scan callbacks and the receiver read these flags; results and ACTION_FOUND
     * broadcasts that arrive while the matching flag is false are dropped.
     */
    public volatile boolean isBleScanning;
    public volatile boolean isDeviceScanning;
    public BluetoothLeScanner mBluetoothLeScanner;
    /**
     * The device whose bond request is waiting for a bond-state broadcast; the receiver or the
     * pair timeout task clears it, whichever comes first.
     */
    public BluetoothDevice mPairingDevice;
    public BluetoothDevice mUnPairingDevice;
    /**
     * Set when startDeviceScan cancels a discovery that is already running, so the
     * DISCOVERY_FINISHED broadcast caused by that cancel does not end the scan that starts right
     * after it.
     */
    private volatile boolean mSkipDiscoveryFinished;

    /**
     * Posted with the scan timeout; stopBLEScan removes it before anything else, so a run that
     * comes after a manual stop finds nothing to do.
     */
    private final Runnable mStopBleScanTask = new Runnable() {
        @Override
        public void run() {
            stopBLEScan();
        }
    };

    private final Runnable mStopDeviceScanTask = new Runnable() {
        @Override
        public void run() {
            stopDeviceScan();
        }
    };

    /**
     * The bond request got no bond-state answer in time: sub-code 12291 with the device address.
     */
    private final Runnable mPairTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Reads and clears the field before checking, so each request reports at most once
            // even if the receiver settles it at the same moment.
            BluetoothDevice device = mPairingDevice;
            mPairingDevice = null;
            // A device that is already bonded by now reports nothing, even though no broadcast
            // cleared the task.
            if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED) {
                JL_Log.w(TAG, "-pairTimeout- device : " + BluetoothUtil.printBtDeviceInfo(device));
                onError(new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_TIMEOUT, device.getAddress()));
            }
        }
    };

    /**
     * The bond is still there after the un-pair request: sub-code 4102 with the device address.
     */
    private final Runnable mUnPairTimeoutTask = new Runnable() {
        @Override
        public void run() {
            BluetoothDevice device = mUnPairingDevice;
            // Same pattern as the pair timeout, but only a device that has not reached BOND_NONE
            // counts as failed.
            mUnPairingDevice = null;
            if (device != null && device.getBondState() != BluetoothDevice.BOND_NONE) {
                JL_Log.w(TAG, "-unPairTimeout- device : " + BluetoothUtil.printBtDeviceInfo(device));
                onError(new BaseError(ErrorCode.ERR_COMMON, ErrorCode.SUB_ERR_UN_PAIR_FAILED, device.getAddress()));
            }
        }
    };

    /**
     * Single and batch results both go through handleScanResult, so filtering and de-duplication
     * are the same for each.
     */
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            handleScanResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            if (results == null) return;
            for (ScanResult result : results) {
                handleScanResult(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            JL_Log.w(TAG, "-onScanFailed- errorCode : " + errorCode);
            // Ends the scan as stopBLEScan would, but without calling stopScan, because the scan
            // never started; the BLE stop event is still sent.
            isBleScanning = false;
            CommonUtil.getMainHandler().removeCallbacks(mStopBleScanTask);
            onDiscoveryStatus(true, false);
        }
    };

    /**
     * Called on the main thread some time after getProfileProxy, which is why the proxy fields can
     * be null long after construction.
     */
    private final BluetoothProfile.ServiceListener mServiceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.A2DP) {
                mBluetoothA2dp = (BluetoothA2dp) proxy;
            } else if (profile == BluetoothProfile.HEADSET) {
                mBluetoothHeadset = (BluetoothHeadset) proxy;
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.A2DP) {
                mBluetoothA2dp = null;
            } else if (profile == BluetoothProfile.HEADSET) {
                mBluetoothHeadset = null;
            }
        }
    };

    public BluetoothBreProfiles(Context context) {
        super(context);
        registerReceiver();
        getProfileProxies();
    }

    private void getProfileProxies() {
        // With no adapter nothing is requested; onAdapterStatus asks again once the adapter is
        // enabled.
        if (mBluetoothAdapter == null) return;
        try {
            mBluetoothAdapter.getProfileProxy(CommonUtil.getMainContext(), mServiceListener, BluetoothProfile.A2DP);
            mBluetoothAdapter.getProfileProxy(CommonUtil.getMainContext(), mServiceListener, BluetoothProfile.HEADSET);
        } catch (Exception e) {
            JL_Log.w(TAG, "-getProfileProxies- " + e.getMessage());
        }
    }

    /**
     * When the adapter turns off, no scan callback or discovery broadcast will end a running scan,
     * so each one is marked stopped and reported here with its own BLE or classic flag. On enable,
     * the profile proxies are requested again if either is missing.
     */
    @Override
    public void onAdapterStatus(boolean enable, boolean ble) {
        super.onAdapterStatus(enable, ble);
        if (!enable) {
            if (isBleScanning) {
                isBleScanning = false;
                CommonUtil.getMainHandler().removeCallbacks(mStopBleScanTask);
                onDiscoveryStatus(true, false);
            }
            if (isDeviceScanning) {
                isDeviceScanning = false;
                CommonUtil.getMainHandler().removeCallbacks(mStopDeviceScanTask);
                onDiscoveryStatus(false, false);
            }
        } else if (mBluetoothA2dp == null || mBluetoothHeadset == null) {
            // Both proxies are requested even if one is held; the listener simply overwrites the
            // field that is already set.
            getProfileProxies();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // stopBLEScan calls stopScan only while the adapter is enabled, but clears the flag and
        // reports the stop in any case.
        stopBLEScan();
        stopDeviceScan();
        CommonUtil.getMainHandler().removeCallbacks(mPairTimeoutTask);
        CommonUtil.getMainHandler().removeCallbacks(mUnPairTimeoutTask);
        // The receiver is removed before the proxies are closed, so no broadcast can reach profile
        // code that is being torn down.
        unregisterReceiver();
        if (mBluetoothAdapter != null) {
            if (mBluetoothA2dp != null) {
                mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
                mBluetoothA2dp = null;
            }
            if (mBluetoothHeadset != null) {
                mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
                mBluetoothHeadset = null;
            }
        }
    }

    // ================================================ 搜索 ================================================

    /**
     * 搜索BLE设备
     *
     * @param timeout 搜索时间(ms), 到时自动停止
     * @return 0 成功, 否则为错误码
     */
    @Override
    public int startBLEScan(long timeout) {
        if (!isBluetoothEnabled()) {
            return ErrorCode.SUB_ERR_BLUETOOTH_NOT_ENABLED;
        }
        // Without BLE support the scan is refused with SUB_ERR_PARAMETER rather than the
        // not-enabled code.
        if (!mHasBle) {
            return ErrorCode.SUB_ERR_PARAMETER;
        }
        // Restarting replaces a running scan; listeners see a BLE stop event before the new start
        // event.
        if (isBleScanning) {
            stopBLEScan();
        }
        // The scanner is fetched on every start because it can be null while the adapter is off,
        // which is reported as not enabled.
        mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (mBluetoothLeScanner == null) {
            return ErrorCode.SUB_ERR_BLUETOOTH_NOT_ENABLED;
        }
        synchronized (mDiscoveredDevices) {
            mDiscoveredDevices.clear();
        }
        try {
            // If startScan throws, the flag stays false and no status event is sent, so callers
            // only see the returned error code.
            mBluetoothLeScanner.startScan(mScanCallback);
        } catch (Exception e) {
            JL_Log.e(TAG, "-startBLEScan- " + e.getMessage());
            return ErrorCode.SUB_ERR_PARAMETER;
        }
        isBleScanning = true;
        onDiscoveryStatus(true, true);
        CommonUtil.getMainHandler().removeCallbacks(mStopBleScanTask);
        // A timeout of 0 or less posts no stop task: the scan runs until stopBLEScan, destroy, the
        // adapter turning off or a scan failure.
        if (timeout > 0) {
            CommonUtil.getMainHandler().postDelayed(mStopBleScanTask, timeout);
        }
        JL_Log.i(TAG, "-startBLEScan- timeout : " + timeout);
        return 0;
    }

    @Override
    public int stopBLEScan() {
        // Removing the task before the flag check means a call always cancels a pending automatic
        // stop, even when no scan runs.
        CommonUtil.getMainHandler().removeCallbacks(mStopBleScanTask);
        // Returning early when not scanning keeps listeners from getting a second stop event.
        if (!isBleScanning) return 0;
        isBleScanning = false;
        if (mBluetoothLeScanner != null && isBluetoothEnabled()) {
            try {
                mBluetoothLeScanner.stopScan(mScanCallback);
            } catch (Exception e) {
                JL_Log.w(TAG, "-stopBLEScan- " + e.getMessage());
            }
        }
        onDiscoveryStatus(true, false);
        return 0;
    }

    /**
     * 搜索经典蓝牙设备
     *
     * @param timeout 搜索时间(ms), 到时自动停止
     * @return 0 成功, 否则为错误码
     */
    @Override
    public int startDeviceScan(long timeout) {
        if (!isBluetoothEnabled()) {
            return ErrorCode.SUB_ERR_BLUETOOTH_NOT_ENABLED;
        }
        if (mBluetoothAdapter.isDiscovering()) {
            // cancelDiscovery returns true when the cancel was accepted; only then will a
            // DISCOVERY_FINISHED broadcast follow that must be skipped.
            mSkipDiscoveryFinished = mBluetoothAdapter.cancelDiscovery();
        }
        synchronized (mDiscoveredDevices) {
            mDiscoveredDevices.clear();
        }
        // On failure no start event is sent and the error code is returned.
        if (!mBluetoothAdapter.startDiscovery()) {
            JL_Log.w(TAG, "-startDeviceScan- startDiscovery failed.");
            return ErrorCode.SUB_ERR_PARAMETER;
        }
        isDeviceScanning = true;
        onDiscoveryStatus(false, true);
        CommonUtil.getMainHandler().removeCallbacks(mStopDeviceScanTask);
        if (timeout > 0) {
            CommonUtil.getMainHandler().postDelayed(mStopDeviceScanTask, timeout);
        }
        JL_Log.i(TAG, "-startDeviceScan- timeout : " + timeout);
        return 0;
    }

    @Override
    public int stopDeviceScan() {
        CommonUtil.getMainHandler().removeCallbacks(mStopDeviceScanTask);
        // Cancels any discovery the adapter is running, but sends a stop event only if this class
        // started the scan. The later DISCOVERY_FINISHED broadcast then finds the flag false and
        // sends nothing more.
        if (mBluetoothAdapter != null && isBluetoothEnabled() && mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        if (isDeviceScanning) {
            isDeviceScanning = false;
            onDiscoveryStatus(false, false);
        }
        return 0;
    }

    @Override
    public boolean isScanning() {
        return isBleScanning() || isDeviceScanning();
    }

    @Override
    public boolean isBleScanning() {
        return isBleScanning;
    }

    @Override
    public boolean isDeviceScanning() {
        return isDeviceScanning;
    }

    @Override
    public ArrayList<BluetoothDevice> getDiscoveredBluetoothDevices() {
        synchronized (mDiscoveredDevices) {
            return new ArrayList<>(mDiscoveredDevices);
        }
    }

    private void handleScanResult(ScanResult result) {
        // Results delivered after stopBLEScan cleared the flag are ignored.
        if (result == null || result.getDevice() == null || !isBleScanning) return;
        BluetoothDevice device = result.getDevice();
        ScanRecord scanRecord = result.getScanRecord();
        byte[] record = scanRecord == null ? null : scanRecord.getBytes();
        // When a scan filter string is set, only advertisements containing its UTF-8 bytes are
        // kept, and the bytes right after it are parsed as a message. Example: filter "AB" found
        // at index 5 gives a message offset of 7, which needs a record of at least 14 bytes.
        String filter = mBluetoothOption == null ? null : mBluetoothOption.getScanFilterData();
        int filterIndex = -1;
        if (!TextUtils.isEmpty(filter)) {
            filterIndex = indexOf(record, filter.getBytes(StandardCharsets.UTF_8));
            if (filterIndex < 0) return;
        }
        BleScanMessage message = null;
        if (filterIndex >= 0) {
            message = parseScanMessage(record, filterIndex + filter.getBytes(StandardCharsets.UTF_8).length, result.getRssi());
        }
        // The device is added and reported even when the message is null because the record ends
        // too soon after the filter.
        addDiscoveredDevice(device);
        onDiscovery(device);
        if (message != null) {
            onDiscovery(device, message);
            if (message.showDialog) {
                onShowDialog(device, message);
            }
        }
    }

    /**
     * 广播中过滤字符串之后的设备信息: vid(2) pid(2) action(1) seq(1) showDialog(1)
     */
    private static BleScanMessage parseScanMessage(byte[] record, int offset, int rssi) {
        // Seven bytes are read from offset: with offset 7 in a 13-byte record, 7 + 7 = 14 > 13, so
        // the result is null.
        if (record == null || offset + 7 > record.length) return null;
        return new BleScanMessage()
                .setVid(CHexConver.bytesToInt(record, offset, 2))
                .setPid(CHexConver.bytesToInt(record, offset + 2, 2))
                .setAction(CHexConver.byteToInt(record[offset + 4]))
                .setSeq(CHexConver.byteToInt(record[offset + 5]))
                .setShowDialog(record[offset + 6] != 0)
                .setRssi(rssi);
    }

    /**
     * Plain forward search that returns the first matching index, or -1 for null data, a null or
     * empty target, or no match. Example: data {1,2,3,4} and target {3,4} match at i = 2.
     */
    private static int indexOf(byte[] data, byte[] target) {
        if (data == null || target == null || target.length == 0) return -1;
        for (int i = 0; i + target.length <= data.length; i++) {
            boolean match = true;
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    match = false;
                    break;
                }
            }
            if (match) return i;
        }
        return -1;
    }

    private void addDiscoveredDevice(BluetoothDevice device) {
        synchronized (mDiscoveredDevices) {
            // Duplicates are found with BluetoothUtil.deviceEquals by a linear scan, so the list
            // keeps the order in which devices were first seen.
            for (BluetoothDevice found : mDiscoveredDevices) {
                if (BluetoothUtil.deviceEquals(found, device)) return;
            }
            mDiscoveredDevices.add(device);
        }
    }

    // ================================================ 配对 ================================================

    @Override
    public boolean isPaired(BluetoothDevice device) {
        // A device that is still bonding counts as not paired.
        return device != null && device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    /**
     * 请求配对; the result comes through onBondStatus
     */
    @Override
    public boolean tryToPair(BluetoothDevice device) {
        if (device == null) return false;
        // An already bonded device returns true without starting a timeout, and no bond broadcast
        // is expected.
        if (isPaired(device)) return true;
        boolean ret = false;
        try {
            // createBond returns false when the request did not start; no timeout is posted then.
            ret = device.createBond();
        } catch (Exception e) {
            JL_Log.e(TAG, "-tryToPair- " + e.getMessage());
        }
        JL_Log.i(TAG, "-tryToPair- device : " + BluetoothUtil.printBtDeviceInfo(device) + ", ret : " + ret);
        if (ret) {
            // Only one pairing device is tracked: a new request replaces the old one and restarts
            // the timer, so the earlier device's timeout is never reported.
            mPairingDevice = device;
            CommonUtil.getMainHandler().removeCallbacks(mPairTimeoutTask);
            CommonUtil.getMainHandler().postDelayed(mPairTimeoutTask, BOND_TIMEOUT_MS);
        }
        return ret;
    }

    /**
     * 请求取消配对(系统隐藏接口removeBond); the result comes through onBondStatus
     */
    @Override
    public boolean tryToUnPair(BluetoothDevice device) {
        // A device that is still bonding may be un-paired. removeBond is called through
        // reflection, so any lookup or call failure returns false.
        if (device == null || device.getBondState() == BluetoothDevice.BOND_NONE) return false;
        boolean ret = invokeBoolean(device, "removeBond");
        JL_Log.i(TAG, "-tryToUnPair- device : " + BluetoothUtil.printBtDeviceInfo(device) + ", ret : " + ret);
        if (ret) {
            mUnPairingDevice = device;
            CommonUtil.getMainHandler().removeCallbacks(mUnPairTimeoutTask);
            CommonUtil.getMainHandler().postDelayed(mUnPairTimeoutTask, BOND_TIMEOUT_MS);
        }
        return ret;
    }

    /**
     * @return 0 when the un-pair request started, else 4102
     */
    @Override
    public int unPair(BluetoothDevice device) {
        return tryToUnPair(device) ? 0 : ErrorCode.SUB_ERR_UN_PAIR_FAILED;
    }

    @Override
    public List<BluetoothDevice> getPairedDevices() {
        // Returns null when the adapter is missing or off, and an empty list when the adapter
        // gives back no set.
        if (mBluetoothAdapter == null || !isBluetoothEnabled()) return null;
        Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
        return bondedDevices == null ? new ArrayList<BluetoothDevice>() : new ArrayList<>(bondedDevices);
    }

    // ================================================ A2DP/HFP ================================================

    /**
     * 经典蓝牙profile的连接状态: 任一profile已连接为已连接, 任一连接中为连接中
     *
     * @return BluetoothProfile.STATE_*, -1 for a null device
     */
    @Override
    public int isConnectedByProfile(BluetoothDevice device) {
        // Precedence is connected, then connecting, then disconnecting. Example: A2DP
        // disconnecting and headset connecting gives STATE_CONNECTING.
        if (device == null) return -1;
        int a2dp = isConnectedByA2dp(device);
        int hfp = isConnectedByHfp(device);
        if (a2dp == BluetoothProfile.STATE_CONNECTED || hfp == BluetoothProfile.STATE_CONNECTED) {
            return BluetoothProfile.STATE_CONNECTED;
        }
        if (a2dp == BluetoothProfile.STATE_CONNECTING || hfp == BluetoothProfile.STATE_CONNECTING) {
            return BluetoothProfile.STATE_CONNECTING;
        }
        if (a2dp == BluetoothProfile.STATE_DISCONNECTING || hfp == BluetoothProfile.STATE_DISCONNECTING) {
            return BluetoothProfile.STATE_DISCONNECTING;
        }
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    @Override
    public int isConnectedByA2dp(BluetoothDevice device) {
        // A missing proxy reads as DISCONNECTED, which callers cannot tell apart from a real
        // disconnect.
        if (device == null || mBluetoothA2dp == null) return BluetoothProfile.STATE_DISCONNECTED;
        try {
            return mBluetoothA2dp.getConnectionState(device);
        } catch (Exception e) {
            JL_Log.w(TAG, "-isConnectedByA2dp- " + e.getMessage());
        }
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    @Override
    public int isConnectedByHfp(BluetoothDevice device) {
        if (device == null || mBluetoothHeadset == null) return BluetoothProfile.STATE_DISCONNECTED;
        try {
            return mBluetoothHeadset.getConnectionState(device);
        } catch (Exception e) {
            JL_Log.w(TAG, "-isConnectedByHfp- " + e.getMessage());
        }
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    @Override
    public boolean deviceHasA2dp(BluetoothDevice device) {
        return BluetoothUtil.deviceHasProfile(device, UUID_A2DP_SINK);
    }

    @Override
    public boolean deviceHasHfp(BluetoothDevice device) {
        return BluetoothUtil.deviceHasProfile(device, UUID_HFP) || BluetoothUtil.deviceHasProfile(device, UUID_HSP);
    }

    /**
     * 连接设备的A2DP与HFP, 已连接的profile不再连接
     *
     * @return true when each profile the device has is connected or a connect request started
     */
    @Override
    public boolean connectByProfiles(BluetoothDevice device) {
        if (device == null) return false;
        boolean hasA2dp = deviceHasA2dp(device);
        boolean hasHfp = deviceHasHfp(device);
        if (!hasA2dp && !hasHfp) {
            JL_Log.w(TAG, "-connectByProfiles- device has no a2dp or hfp.");
            return false;
        }
        // Starts true so a profile that is already connected or connecting counts as success. A
        // missing proxy reads as DISCONNECTED, then invokeProfile returns false, so the result
        // becomes false.
        boolean ret = true;
        if (hasA2dp && isConnectedByA2dp(device) == BluetoothProfile.STATE_DISCONNECTED) {
            ret = invokeProfile(mBluetoothA2dp, "connect", device);
        }
        if (hasHfp && isConnectedByHfp(device) == BluetoothProfile.STATE_DISCONNECTED) {
            // The compound &= is not short-circuit, so the headset connect is tried even after the
            // A2DP connect failed.
            ret &= invokeProfile(mBluetoothHeadset, "connect", device);
        }
        JL_Log.i(TAG, "-connectByProfiles- device : " + BluetoothUtil.printBtDeviceInfo(device) + ", ret : " + ret);
        return ret;
    }

    /**
     * @return true when a disconnect request started for a connected profile
     */
    @Override
    public boolean disconnectByProfiles(BluetoothDevice device) {
        if (device == null) return false;
        boolean ret = false;
        // Any state other than DISCONNECTED, including connecting, gets a disconnect; the |= makes
        // the result true if either request started.
        if (isConnectedByA2dp(device) != BluetoothProfile.STATE_DISCONNECTED) {
            ret = invokeProfile(mBluetoothA2dp, "disconnect", device);
        }
        if (isConnectedByHfp(device) != BluetoothProfile.STATE_DISCONNECTED) {
            ret |= invokeProfile(mBluetoothHeadset, "disconnect", device);
        }
        JL_Log.i(TAG, "-disconnectByProfiles- device : " + BluetoothUtil.printBtDeviceInfo(device) + ", ret : " + ret);
        return ret;
    }

    /**
     * 当前播放音频的设备(A2DP活动设备)
     */
    @Override
    public BluetoothDevice getActivityBluetoothDevice() {
        if (mBluetoothA2dp == null) return null;
        try {
            // getActiveDevice is looked up by reflection; a missing method or a call failure
            // returns null, the same as no active device.
            Method method = BluetoothA2dp.class.getMethod("getActiveDevice");
            return (BluetoothDevice) method.invoke(mBluetoothA2dp);
        } catch (Exception e) {
            JL_Log.w(TAG, "-getActivityBluetoothDevice- " + e.getMessage());
        }
        return null;
    }

    @Override
    public boolean setActivityBluetoothDevice(BluetoothDevice device) {
        if (device == null) return false;
        // Returns false while the A2DP proxy has not arrived.
        return invokeProfile(mBluetoothA2dp, "setActiveDevice", device);
    }

    private boolean invokeProfile(BluetoothProfile proxy, String methodName, BluetoothDevice device) {
        if (proxy == null) return false;
        try {
            // The method is looked up on the proxy's runtime class with one BluetoothDevice
            // parameter; a non-Boolean return value counts as false.
            Method method = proxy.getClass().getMethod(methodName, BluetoothDevice.class);
            Object ret = method.invoke(proxy, device);
            return ret instanceof Boolean && (Boolean) ret;
        } catch (Exception e) {
            JL_Log.w(TAG, "-invokeProfile- " + methodName + " : " + e);
        }
        return false;
    }

    private boolean invokeBoolean(BluetoothDevice device, String methodName) {
        try {
            Method method = BluetoothDevice.class.getMethod(methodName);
            Object ret = method.invoke(device);
            return ret instanceof Boolean && (Boolean) ret;
        } catch (Exception e) {
            JL_Log.w(TAG, "-invokeBoolean- " + methodName + " : " + e);
        }
        return false;
    }

    // ================================================ 广播 ================================================

    private void registerReceiver() {
        // Builds the filter only once; a second call while registered does nothing.
        if (mBreProfilesReceiver == null) {
            mBreProfilesReceiver = new BreProfilesReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothDevice.ACTION_UUID);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            // Registered on the main context without a handler, so onReceive runs on the main
            // thread, the same thread as the posted tasks.
            CommonUtil.getMainContext().registerReceiver(mBreProfilesReceiver, filter);
        }
    }

    private void unregisterReceiver() {
        if (mBreProfilesReceiver != null) {
            CommonUtil.getMainContext().unregisterReceiver(mBreProfilesReceiver);
            mBreProfilesReceiver = null;
        }
    }

    public class BreProfilesReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            // Read for every action; the discovery actions carry no device, and their cases do not
            // use it.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (action) {
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                    if (device == null) return;
                    int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    // Any settled state, bonded or none, ends the pairing wait; BONDING keeps the
                    // timer running.
                    if (state != BluetoothDevice.BOND_BONDING && BluetoothUtil.deviceEquals(device, mPairingDevice)) {
                        mPairingDevice = null;
                        CommonUtil.getMainHandler().removeCallbacks(mPairTimeoutTask);
                    }
                    // Only BOND_NONE ends the un-pair wait; any other state leaves the timeout
                    // task to decide.
                    if (state == BluetoothDevice.BOND_NONE && BluetoothUtil.deviceEquals(device, mUnPairingDevice)) {
                        mUnPairingDevice = null;
                        CommonUtil.getMainHandler().removeCallbacks(mUnPairTimeoutTask);
                    }
                    // Sent for every device, not only the one this class asked to bond.
                    onBondStatus(device, state);
                    break;
                }
                case BluetoothDevice.ACTION_FOUND: {
                    // Devices found by a discovery this class did not start, or after it stopped,
                    // are ignored.
                    if (device == null || !isDeviceScanning) return;
                    addDiscoveredDevice(device);
                    onDiscovery(device);
                    break;
                }
                case BluetoothDevice.ACTION_UUID: {
                    if (device == null) return;
                    // The extra arrives as Parcelable[], so each element is cast into a new
                    // ParcelUuid[]; a missing extra passes null uuids on.
                    Parcelable[] extras = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
                    ParcelUuid[] uuids = null;
                    if (extras != null) {
                        uuids = new ParcelUuid[extras.length];
                        for (int i = 0; i < extras.length; i++) {
                            uuids[i] = (ParcelUuid) extras[i];
                        }
                    }
                    onDeviceUuidsDiscovery(device, uuids);
                    break;
                }
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    JL_Log.i(TAG, "-BreProfilesReceiver- discovery started.");
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    // Consumes the single skip set by startDeviceScan and leaves the new scan
                    // running.
                    if (mSkipDiscoveryFinished) {
                        mSkipDiscoveryFinished = false;
                        break;
                    }
                    // Discovery ended on its own, so the stop event is sent once and the pending
                    // stop task is cancelled.
                    if (isDeviceScanning) {
                        isDeviceScanning = false;
                        CommonUtil.getMainHandler().removeCallbacks(mStopDeviceScanTask);
                        onDiscoveryStatus(false, false);
                    }
                    break;
                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                    if (device == null) return;
                    // A missing state extra is treated as STATE_DISCONNECTED; the headset case
                    // below does the same.
                    onA2dpStatus(device, intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
                    break;
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    if (device == null) return;
                    onHfpStatus(device, intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
                    break;
                default:
                    break;
            }
        }
    }
}
