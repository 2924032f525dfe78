/*
 * Manages Bluetooth Low Energy links on top of the inherited classic-Bluetooth layer: it opens
 * GATT connections, tracks them in two synchronized lists, and reports connection, discovery,
 * notification, MTU and write results through inherited callbacks. connectBLEDevice marks the
 * device as connecting and calls connectGatt. The shared mBluetoothGattCallback then either
 * records the link and starts the send thread, or cleans up and chooses between one delayed retry
 * and a failure report. writeDataToBLEDevice cuts outgoing data into blocks and queues them on
 * SendDataThread, which writes one block at a time and waits for onCharacteristicWrite to wake it
 * before sending the next. A broadcast receiver registered in the constructor forwards ACL connect
 * and disconnect events for any device.
 */
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.GetLowLatencySettingsResponse;
import com.jieli.bluetooth.constant.ErrorCode;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 蓝牙连接BLE设备功能实现
 */
public abstract class BluetoothBleConnect extends BluetoothSpp {
    /**
     * Open GATT handles. A handle is added as soon as connectGatt returns, before the link is up,
     * so isConnectedBLEDevice already returns true while an attempt is still in progress.
     * getDeviceGatt matches entries by address and returns the first hit.
     */
    public final List<BluetoothGatt> mBluetoothGatts = Collections.synchronizedList(new ArrayList<>());
    /**
     * Devices that reached STATE_CONNECTED, kept in arrival order; getConnectedBLEDevice treats
     * the last entry as the current device.
     */
    public final List<BluetoothDevice> mConnectedBleDevices = Collections.synchronizedList(new ArrayList<>());
    /**
     * Set only for the attempt in progress. notifyBleConnectStatus clears it for every status
     * except 3, and while it is set it drops status reports about other devices that are not
     * connected.
     */
    public BluetoothDevice mConnectingBleDevice;
    public BluetoothDevice mBoundingBleDevice;//正在绑定的蓝牙设备
    /**
     * Passed as the autoConnect flag of connectGatt; when true, connectBluetoothGatt also calls
     * connect() on the new handle.
     */
    public boolean mAutoConnect = false;

    /**
     * Block currently being written by SendDataThread; it is null between writes and after
     * onBleConnected resets it.
     */
    public byte[] mData = null;
    public SendDataThread mSendDataThread;//发送数据线程

    /**
     * Payload bytes per write. It starts at 20, becomes the negotiated MTU minus 3 in
     * onMtuChanged, and goes back to 20 whenever a link drops.
     */
    public int WRITE_DATA_BLOCK_SIZE = 20;

    private static final long CONNECT_TIMEOUT_MS = 30 * 1000; // 连接超时时间
    /**
     * Overall budget of 40 s, used when the inherited startConnectTime is set; it gives the 30 s
     * attempt window 10 s of slack.
     */
    private static final long MAX_CONNECT_TIME_MS = CONNECT_TIMEOUT_MS + 10 * 1000L;

    /**
     * Connect start time per device address. connectBluetoothGatt writes it and any status report
     * other than 3 removes it; a missing entry counts as 0 in the retry window calculation.
     */
    public final Map<String, Long> startTimeMap = new HashMap<>();
    /**
     * Set while a delayed reconnect is pending, so a failure during that time does not schedule
     * another retry; cleared on connect and on any final status.
     */
    public boolean isRetry = false;

    public BluetoothBleReceiver mBluetoothBleReceiver;

    public DeviceStatusManager mDeviceStatusManager;
    /**
     * Reset to zero in callbackConnectBleFailed.
     */
    public int failedCount ;
    public long boundStartTime;

    /**
     * The receiver is registered here, so ACL events are forwarded from construction until destroy
     * or finalize unregisters it.
     */
    public BluetoothBleConnect(Context context) {
        super(context);
        registerReceiver();
    }

    // ================================================ 连接/断开BLE设备 ================================================

    @Override
    public void connectBLEDevice(BluetoothDevice device) {
        // Only classic-only devices are rejected, so dual-mode and unknown-type devices still go
        // through GATT.
        if (device == null || device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            JL_Log.w(TAG, "-connectBLEDevice- connect to ble device is null");
            return;
        }
        JL_Log.i(TAG, "-connectBLEDevice- connect to ble device : " + BluetoothUtil.printBtDeviceInfo(device));

        // Both the BLE scan and the inherited device scan are stopped before a new link is opened.
        if (isScanning()) {
            JL_Log.w(TAG, "-connectBLEDevice- stopBLEScan: ");
            stopBLEScan();
            stopDeviceScan();
        }

        // A repeated request for the device that is already connecting, or already connected, only
        // re-reports status 3 or 4 and opens nothing new.
        if (BluetoothUtil.deviceEquals(getConnectingBleDevice(), device)) {
            JL_Log.w(TAG, "-connectBLEDevice- CONNECTION_CONNECTING ");
            notifyBleConnectStatus(device, 3);
            return;
        }
        if(BluetoothUtil.deviceEquals(getConnectedBLEDevice(),device)){
            JL_Log.w(TAG, "-connectBLEDevice- CONNECTION_CONNECTED ");
            notifyBleConnectStatus(device, 4);
            return;
        }
        // Any leftover handle for this device is disconnected, closed and dropped, so connectGatt
        // starts from a fresh handle. Removal is collected in a separate list so the loop does not
        // modify mBluetoothGatts while iterating it.
        BluetoothDevice lastConnectedBleDevice = getConnectedBLEDevice();
        List<BluetoothGatt> needRemoveGattList = new ArrayList<>();
        for (BluetoothGatt bluetoothGatt : mBluetoothGatts) {
            if (bluetoothGatt == null) continue;
            if (BluetoothUtil.deviceEquals(device, bluetoothGatt.getDevice())) {
                if (BluetoothUtil.deviceEquals(lastConnectedBleDevice, device)) {
                    JL_Log.w(TAG, "-connectBLEDevice- CONNECTION_CONNECTED  2222 ");
                    notifyBleConnectStatus(device, 4);
                    return;
                }
                JL_Log.e(TAG, "-connectBLEDevice- close gatt " + Thread.currentThread().getName());
                bluetoothGatt.disconnect();
                bluetoothGatt.close();
                needRemoveGattList.add(bluetoothGatt);
            }
        }
        if (needRemoveGattList.size() > 0) {
            mBluetoothGatts.removeAll(needRemoveGattList);
        }

        // The attempt is marked before connecting so that later callback reports for this device
        // pass the filter in notifyBleConnectStatus.
        setConnectingBleDevice(device);
        setBoundingBleDevice(null);
        connectBluetoothGatt(device);
    }

    @Override
    public int disconnectBLEDevice(BluetoothDevice device) {
        JL_Log.e(TAG, " --------------disconnectBLEDevice --------------"+ Thread.currentThread().getName());
        // Only the BLE scan is stopped here, unlike connectBLEDevice, which also stops the device
        // scan.
        if (isBleScanning()) {
            JL_Log.w(TAG, "-disconnectBLEDevice- stopBLEScan: ");
            stopBLEScan();
        }
        try {
            // Returns 8193 when no handle is stored for the device, including a null device.
            // Otherwise it closes the handle, reports status 0, and drops the device and the
            // handle from both lists. Exceptions are logged and still return 0.
            BluetoothGatt bluetoothGatt = getDeviceGatt(device);
            if (bluetoothGatt == null) {
                return 8193;
            }
            JL_Log.e(TAG, "ble ConnectionStateChange: close gatt 3 "+ Thread.currentThread().getName());
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            notifyBleConnectStatus(device, 0);
            removeDeviceFromRecord(device, bluetoothGatt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean isConnectedBLEDevice(BluetoothDevice connectedDevice) {
        return getDeviceGatt(connectedDevice) != null;
    }

    /**
     * True from connectBLEDevice until the first status report other than 3.
     */
    public boolean isBleConnecting() {
        return getConnectingBleDevice() != null;
    }

    // ================================================ 连接/断开BLE设备 ================================================


    // ================================================ Gatt方法 ================================================

    public boolean discoverBLEDeviceServices(BluetoothDevice device) {
        JL_Log.i(TAG, "-discoverBLEDeviceServices- device ： " + device);
        // The discovery result arrives later in onServicesDiscovered. A missing handle, or a start
        // that is refused, is reported at once as status 2, which also ends the connecting state.
        BluetoothGatt bluetoothGatt = getDeviceGatt(device);
        if (bluetoothGatt == null) {
            JL_Log.i(TAG, "-discoverBLEDeviceServices- no bluetoothGatt");
            notifyBleConnectStatus(device, 2);
            return false;
        }
        boolean ret = bluetoothGatt.discoverServices();
        if (!ret) {
            JL_Log.i(TAG, "-discoverBLEDeviceServices- discoverServices failed.");
            notifyBleConnectStatus(device, 2);
        }
        JL_Log.i(TAG, "-discoverBLEDeviceServices- discoverServices ret : " + ret);
        return ret;
    }

    public boolean enableBLEDeviceNotification(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID) {
        // Each lookup step returns false without reporting a status.
        BluetoothGatt bluetoothGatt = getDeviceGatt(device);
        if (bluetoothGatt == null) {
            JL_Log.w(TAG, "bluetooth gatt is null....");
            return false;
        }
        BluetoothGattService gattService = bluetoothGatt.getService(serviceUUID);
        if (gattService == null) {
            JL_Log.w(TAG, "bluetooth gatt service is null....");
            return false;
        }
        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(characteristicUUID);
        if (characteristic == null) {
            JL_Log.w(TAG, "bluetooth characteristic is null....");
            return false;
        }
        // This enables local delivery only; the descriptor writes below ask the peer to send
        // notifications, and each write's outcome arrives in onDescriptorWrite.
        boolean ret = bluetoothGatt.setCharacteristicNotification(characteristic, true);
        if (ret) {
            List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
            // A characteristic with no descriptors counts as failure even though local
            // notification was enabled.
            if (descriptors == null || descriptors.size() == 0) {
                ret = false;
            }
            if (descriptors != null) {
                JL_Log.d(TAG, "descriptors size = " + descriptors.size());
                // Every descriptor is written, so ret ends up reflecting only the last one;
                // earlier failures are only logged.
                for (BluetoothGattDescriptor descriptor : descriptors) {
                    ret = tryToWriteDescriptor(bluetoothGatt, descriptor, 0, false);
                    if (!ret) {
                        JL_Log.w(TAG, "tryToWriteDescriptor failed....");
                    }
                }
            }
        } else {
            JL_Log.w(TAG, "setCharacteristicNotification is failed....");
        }
        JL_Log.w(TAG, "enableBLEDeviceNotification ret : " + ret);
        return ret;
    }

    @Override
    public int writeDataToBLEDevice(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        // Locking on this keeps the blocks of two concurrent calls queued whole rather than
        // interleaved.
        synchronized (this) {
            BluetoothGatt bluetoothGatt = getDeviceGatt(device);
            if (bluetoothGatt == null) {
                JL_Log.w(TAG, "writeDataToBLEDevice----> bluetoothGatt is null");
                return 8193;
            }
            BluetoothGattService service = bluetoothGatt.getService(serviceUUID);
            if (service == null) {
                JL_Log.w(TAG, "writeDataToBLEDevice----> gattService is null");
                return 4112;
            }
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
            if (characteristic == null) {
                JL_Log.w(TAG, "writeDataToBLEDevice----> characteristic is null");
                return 4112;
            }
            // Return codes: 8193 when there is no handle, 4112 when the service or characteristic
            // is missing, 4097 for empty data.
            if (data == null || data.length == 0) {
                JL_Log.w(TAG, "writeDataToBLEDevice----> writeData is null");
                return 4097;
            }
            // In latency mode the block size comes from the stored latency settings rather than
            // from the negotiated size.
            int blockSize = this.WRITE_DATA_BLOCK_SIZE;
            if (getDeviceStatusManager().isEnableLatencyMode(device)) {
                GetLowLatencySettingsResponse response = getDeviceStatusManager().getLatencySettings(device);
                if (response != null) {
                    blockSize = response.getMtu();
                }
            }

            // Example: 45 bytes with a block size of 20 gives two full blocks covering bytes 0 to
            // 39, then the 5-byte rest from offset 40 is queued last.
            int lengthByBlock = data.length / blockSize; //数据块数
            for (int i = 0; i < lengthByBlock; i++) {
                byte[] temp = new byte[blockSize];
                System.arraycopy(data, i * blockSize, temp, 0, temp.length);
                // addSendData queues blocks only while the send thread runs; the 0 returned below
                // does not reflect whether they were queued.
                addSendData(bluetoothGatt, characteristic, temp);
            }
            int lengthByRest = data.length % blockSize; //剩余数据量
            if (0 != lengthByRest) {
                byte[] temp = new byte[lengthByRest];
                System.arraycopy(data, data.length - lengthByRest, temp, 0, temp.length);
                addSendData(bluetoothGatt, characteristic, temp);
            }
            return 0;
        }
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        // Returns the handle of the most recently connected device, or null.
        return getDeviceGatt(getConnectedBLEDevice());
    }

    @Override
    public BluetoothGatt getDeviceGatt(BluetoothDevice device) {
        if (device == null) return null;
        BluetoothGatt deviceGatt = null;
        // Matches by address string; the first handle whose device address equals the argument
        // wins.
        for (BluetoothGatt bluetoothGatt : mBluetoothGatts) {
            if (device.getAddress().equals(bluetoothGatt.getDevice().getAddress())) {
                deviceGatt = bluetoothGatt;
                break;
            }
        }
        return deviceGatt;
    }

    // ================================================ Gatt方法 ================================================
    @Override
    public void onAdapterStatus(boolean bEnabled, boolean hasBle) {
        super.onAdapterStatus(bEnabled, hasBle);
        // When the adapter turns off, the connected records and any pending attempt are dropped;
        // stored GATT handles stay in mBluetoothGatts.
        if (!bEnabled) {
            mConnectedBleDevices.clear();
            setConnectingBleDevice(null);
        }
    }

    @Override
    public void onBondStatus(BluetoothDevice device, int status) {
        super.onBondStatus(device, status);
    }

    @Override
    public void destroy() {
        // Order: unregister the receiver, stop the send thread, then close the handle of the most
        // recently connected device only.
        super.destroy();
        unregisterReceiver();
        // stop thread
        stopSendDataThread();
        disconnectBLEDevice(getConnectedBLEDevice());
    }

    @Override
    public void finalize() throws Throwable {
        // Repeats the destroy cleanup. unregisterReceiver and stopSendDataThread check for null,
        // so running them after destroy does nothing more.
        unregisterReceiver();
        // stop thread
        stopSendDataThread();
        disconnectBLEDevice(getConnectedBLEDevice());
        super.finalize();
    }

    /**
     * 设置是否自动连接
     *
     * @param autoConnect 是否自动连接
     */
    public void setBleAutoConnect(boolean autoConnect) {
        this.mAutoConnect = autoConnect;
    }

    public List<BluetoothDevice> getConnectedDevices() {
        // Returns a copy, so callers can iterate without holding the synchronized list's lock.
        return new ArrayList<>(mConnectedBleDevices);
    }

    //设置连接中蓝牙设备
    public void setConnectingBleDevice(BluetoothDevice device) {
        mConnectingBleDevice = device;
    }

    public BluetoothDevice getConnectingBleDevice() {
        return mConnectingBleDevice;
    }

    public BluetoothDevice getConnectedBLEDevice() {
        // Works on a copy so that size and get see one snapshot; the result is the device added
        // last.
        List<BluetoothDevice> devices = new ArrayList<>(mConnectedBleDevices);
        if (devices.size() == 0) return null;
        return devices.get(devices.size() - 1);
    }

    //回调连接BLE设备失败
    private void callbackConnectBleFailed(BluetoothDevice device) {
        JL_Log.i(TAG, "-callbackConnectBleFailed- device : " + BluetoothUtil.printBtDeviceInfo(device));
        // Clears the failure counter and the bounding device, then reports status 2.
        failedCount = 0;
        setBoundingBleDevice(null);
        notifyBleConnectStatus(device, 2);
    }

    /**
     * 连接设备的Gatt
     *
     * @param device 连接设备
     */
    private void connectBluetoothGatt(BluetoothDevice device) {
        JL_Log.i(TAG, "-connectBluetoothGatt- ");
        // A null device still ends any pending attempt by reporting status 2 for the connecting
        // device.
        if (device == null) {
            JL_Log.i(TAG, "-connectBluetoothGatt- device is null");
            if (getConnectingBleDevice() != null) {
                notifyBleConnectStatus(getConnectingBleDevice(), 2);
            }
            return;
        }
        BluetoothGatt bluetoothGatt;
        // From API 23, TRANSPORT_LE forces an LE link for dual-mode devices; on older versions the
        // stack chooses the transport.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bluetoothGatt = device.connectGatt(CommonUtil.getMainContext(), mAutoConnect, mBluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            bluetoothGatt = device.connectGatt(CommonUtil.getMainContext(), mAutoConnect, mBluetoothGattCallback);
        }
        // A null handle means the connection could not start; status 2 ends the attempt at once.
        if (bluetoothGatt == null) {
            JL_Log.i(TAG, "-connectBluetoothGatt- bluetoothGatt is null.");
            notifyBleConnectStatus(device, 2);
            return;
        }
        if (mAutoConnect) {
            bluetoothGatt.connect();
        }

        // The start time, keyed by address, feeds the retry window in onConnectionStateChange.
        long startTime = CommonUtil.getCurrentTime();
        startTimeMap.put(device.getAddress(), startTime);

        // The handle is stored before the link is up, so getDeviceGatt and disconnectBLEDevice can
        // reach an attempt in progress.
        if (!mBluetoothGatts.contains(bluetoothGatt)) {
            mBluetoothGatts.add(bluetoothGatt);
        }
        JL_Log.i(TAG, "-connectBluetoothGatt- start ble connect. startTime : " + startTime);
    }

    /**
     * 是否Connect到设备
     *
     * @param device 需要判断的设备
     * @return true(连接)/false(没有连接)
     */
    private boolean isContainsBleDevice(BluetoothDevice device) {
        boolean isFound = false;
        // Iterates a copy and compares devices with BluetoothUtil.deviceEquals.
        for (BluetoothDevice connectedDevice : getConnectedDevices()) {
            if (BluetoothUtil.deviceEquals(device, connectedDevice)) {
                isFound = true;
                break;
            }
        }
        JL_Log.i(TAG, "-isContainsBleDevice- isFound ： " + isFound);
        return isFound;
    }

    /**
     * Used by SendDataThread. True only means the write was started; the result comes later
     * through onCharacteristicWrite.
     */
    private boolean writeDataByBleSync(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, byte[] data) {
        if (bluetoothGatt == null) return false;
        if (characteristic == null) return false;
        boolean result = false;
        if (data != null && data.length != 0) {
            try {
                characteristic.setValue(data);
                result = bluetoothGatt.writeCharacteristic(characteristic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Looks up the handle, service and characteristic itself and starts one write that bypasses
     * the queue; returns false if any piece is missing.
     */
    private boolean writeDataByBleSync(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        if (device == null) return false;
        if (BluetoothDevice.DEVICE_TYPE_CLASSIC == device.getType()) return false;
        if (serviceUUID == null) return false;
        if (characteristicUUID == null) return false;
        if (data == null || data.length == 0) return false;
        BluetoothGatt bluetoothGatt = getDeviceGatt(device);
        if (bluetoothGatt == null) {
            return false;
        }
        BluetoothGattService service = bluetoothGatt.getService(serviceUUID);
        if (service == null) return false;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
        if (characteristic == null) return false;
        boolean result = false;
        try {
            characteristic.setValue(data);
            result = bluetoothGatt.writeCharacteristic(characteristic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //通过Gatt通知蓝牙连接状态
    private void notifyBleConnectStatus(final BluetoothDevice device, final int status) {
        // While an attempt is pending, reports about a device that is neither connected nor the
        // pending one are dropped. Example: A is connecting and a late failure for B arrives; B is
        // not in the connected list, so the report is ignored.
        if (!isContainsBleDevice(device) && getConnectingBleDevice() != null) {
            if (!BluetoothUtil.deviceEquals(device, getConnectingBleDevice())) {
                JL_Log.e(TAG, "-notifyBleConnectStatus- device is not equals. device : " +
                        BluetoothUtil.printBtDeviceInfo(device) + ", ConnectingBleDevice : " + BluetoothUtil.printBtDeviceInfo(getConnectingBleDevice()));
                return;
            }
        }

        // Status 3 keeps the attempt open. Any other status ends it, clearing the connecting and
        // bounding devices, the start time and the retry flag.
        if (status != 3) {
            setConnectingBleDevice(null);
            setBoundingBleDevice(null);
            if (device != null && device.getAddress() != null) {
                startTimeMap.remove(device.getAddress());
            }
            isRetry = false;
        }
        JL_Log.i(TAG, "-notifyBleConnectStatus- status ： " + status);
        onBleConnection(device, status);
    }

    // 连接成功后回调执行
    private void onBleConnected(BluetoothGatt gatt, BluetoothDevice device) {
        // add to list
        if (!mBluetoothGatts.contains(gatt)) {
            mBluetoothGatts.add(gatt);
        }
        // Both records are added only if absent, so repeated connected callbacks create no
        // duplicates.
        if (!isContainsBleDevice(device)) {
            mConnectedBleDevices.add(device);
        }
        // Blocks still queued from an earlier link are discarded before the link is reported.
        if (mSendDataThread != null) {
            mSendDataThread.resetDataList();
        }
        //重置一次，在BLE内，强制重置一次发送数据的累计包
        mData = null;

        // Status 1 is reported before the thread starts; startSendDataThread keeps an already
        // running thread instead of starting a second one.
        notifyBleConnectStatus(device, 1);
        startSendDataThread();
    }

    //重新连接蓝牙
    private void reconnectBleDevice(final BluetoothDevice device) {
        if(device == null){
            return;
        }
        // The flag is set now, before the 1 s delay, so a further failure in the meantime cannot
        // schedule another retry.
        isRetry = true;
        CommonUtil.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The connecting device is cleared first; otherwise connectBLEDevice would find
                // the same device still connecting and only report status 3.
                setConnectingBleDevice(null);
                connectBLEDevice(device);
            }
        }, 1000);
    }

    private boolean removeDeviceFromRecord(BluetoothDevice device, BluetoothGatt gatt) {
        //在移除前检查，该设备是否已记录
        if (device == null) {
            return false;
        }
        boolean ret = false;
        BluetoothDevice toRemoveDevice = null;
        // Matches by address on a copy, then removes the found instance from the live list. The
        // return value tells whether the device had been recorded as connected, independent of the
        // handle.
        for (BluetoothDevice bluetoothDevice : getConnectedDevices()) {
            if (bluetoothDevice.getAddress().equals(device.getAddress())) {
                ret = true;
                toRemoveDevice = bluetoothDevice;
                break;
            }
        }
        if (toRemoveDevice != null) {
            mConnectedBleDevices.remove(toRemoveDevice);

        }
        // The handle is only removed from the list, not closed; callers close it themselves.
        if (gatt != null) {
            if (mBluetoothGatts.contains(gatt)) {
                JL_Log.e(TAG, "ble ConnectionStateChange: close gatt 1 "+ Thread.currentThread().getName());
                mBluetoothGatts.remove(gatt);
            }
        }

        return ret;
    }

    private void setBoundingBleDevice(BluetoothDevice device) {
        mBoundingBleDevice = device;
    }

    /**
     * 设置发送分包的数据MTU值
     *
     * @param device 蓝牙设备
     * @param mtu    数据MTU值
     */
    public int setBleDataBlockSize(BluetoothDevice device, int mtu) {
        // Returns 4114 when there is no handle. Otherwise it posts the request to the main thread
        // and returns 0 before the result is known.
        final BluetoothGatt bluetoothGatt = getDeviceGatt(device);
        if (bluetoothGatt == null) {
            JL_Log.e(TAG, "--setBleDataBlockSize-- Failed to get gatt.");
            return 4114;
        }
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                JL_Log.i(TAG, "--setBleDataBlockSize-- requestMtu is started.");
                // Requests mtu + 3 because each ATT packet carries a 3-byte header, and
                // onMtuChanged subtracts it again. Example: mtu 244 requests 247, and a granted
                // 247 sets WRITE_DATA_BLOCK_SIZE to 244. If the request cannot start, the current
                // size is reported with GATT_FAILURE.
                if (!bluetoothGatt.requestMtu(mtu + 3)) {
                    JL_Log.e(TAG, "--setBleDataBlockSize-- requestMtu failed. callback old mtu.");
                    onBleDataBlockChanged(device, WRITE_DATA_BLOCK_SIZE, BluetoothGatt.GATT_FAILURE);
                }
            }
        });
        return 0;
    }

    //添加发送数据
    private void addSendData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] data) {
        if (mSendDataThread != null && mSendDataThread.running) {
            mSendDataThread.addData(gatt, characteristic, data);
        }
    }

    //唤醒发送线程
    private void wakeUpSendDataThread(int status) {
        // Called from onCharacteristicWrite with the write status; does nothing when no thread
        // exists.
        if (mSendDataThread != null) {
            mSendDataThread.wakeUp(status);
        }
    }

    /**
     * 启动发送线程
     */
    private void startSendDataThread() {
        // A thread that is still running is kept, so data already queued is not lost.
        if (mSendDataThread != null && mSendDataThread.running) {
            return;
        }
        mSendDataThread = new SendDataThread();
        mSendDataThread.start();
    }

    /**
     * 停止对应的发送线程
     */
    private void stopSendDataThread() {
        // Signals the thread and drops the reference at once; the thread also sets mSendDataThread
        // to null when its loop exits.
        if (mSendDataThread != null) {
            mSendDataThread.stopThread();
            mSendDataThread = null;
        }
    }

    private boolean tryToWriteDescriptor(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int count, boolean isSkipSetValue) {
        // Two phases, each with its own count: setValue with the notification-enable value is
        // tried up to 3 times, then count restarts at 0 and writeDescriptor is tried up to 3
        // times, with 50 ms sleeps between tries. Example: setValue fails once and then succeeds,
        // resetting count to 0; writeDescriptor fails twice and then succeeds, so the result is
        // true.
        if (!isSkipSetValue) {
            boolean setRet = descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            JL_Log.i(TAG, "..descriptor : .setValue  ret : " + setRet);
            if (setRet) {
                count = 0;
                isSkipSetValue = true;
            } else {
                if (++count >= 3) {
                    return false;
                }
                JL_Log.i(TAG, "-tryToWriteDescriptor- : retryCount : " + count + ", isSkipSetValue :  " + isSkipSetValue);
                SystemClock.sleep(50);
                return tryToWriteDescriptor(bluetoothGatt, descriptor, count, false);
            }
        }
        if (isSkipSetValue) {
            boolean writeRet = bluetoothGatt.writeDescriptor(descriptor);
            JL_Log.i(TAG, "..bluetoothGatt : .writeDescriptor  ret : " + writeRet);
            if (writeRet) {
                return true;
            } else {
                if (++count >= 3) {
                    return false;
                }
                JL_Log.i(TAG, "-tryToWriteDescriptor- 2222 : retryCount : " + count + ", isSkipSetValue :  " + isSkipSetValue);
                SystemClock.sleep(50);
                return tryToWriteDescriptor(bluetoothGatt, descriptor, count, true);
            }
        }
        return isSkipSetValue;
    }

    /**
     * One callback instance is shared by every connectGatt call, so each method takes the device
     * from the gatt argument.
     */
    public final BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (gatt == null) return;
            BluetoothDevice device = gatt.getDevice();
            if (device == null) return;
            JL_Log.e(TAG, "ble ConnectionStateChange device :" + BluetoothUtil.printBtDeviceInfo(device) + " , status:" + status + " newState:" + newState);
            // Only a success status with a state other than disconnected counts as progress; every
            // other combination goes to cleanup.
            if (status == BluetoothGatt.GATT_SUCCESS && newState != BluetoothGatt.STATE_DISCONNECTED) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    isRetry = false;
                    onBleConnected(gatt, gatt.getDevice());
                } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                    notifyBleConnectStatus(device, 3);
                }
            } else {
                // isFound separates a drop of an established link from a failed attempt; the
                // handle is closed in both cases.
                boolean isFound = removeDeviceFromRecord(device, gatt);
                gatt.close();

                // connectTime is the time since this attempt began. With the inherited
                // startConnectTime at 0, lastTime is 30000 minus connectTime, so a retry needs
                // connectTime of at most 15000. Example: 12000 gives lastTime 18000 and is
                // allowed, while 16000 gives lastTime 14000 and is refused. With startConnectTime
                // set, lastTime is what remains of 40 s since that time. A pending retry always
                // refuses.
                long now = CommonUtil.getCurrentTime();
                Long startTime = startTimeMap.get(device.getAddress());
                long connectTime = now - (startTime == null ? 0 : startTime);
                long lastTime = startConnectTime == 0 ? CONNECT_TIMEOUT_MS - connectTime :
                        MAX_CONNECT_TIME_MS - (now - startConnectTime);
                boolean isAllowReconnect = connectTime < CONNECT_TIMEOUT_MS && connectTime <= lastTime && !isRetry;
                JL_Log.i(TAG, "ble ConnectionStateChange ： usedTime : " + connectTime + ", leftConnectTime : " + lastTime + ", isAllowReconnect : " + isAllowReconnect);

                // For an established link, status 8 within the window triggers a retry only when
                // isAuthBtDevice is false for the device; every other case is reported as status
                // 0.
                if (isFound) {
                    if (status == 8 && isAllowReconnect
                            && !getDeviceStatusManager().isAuthBtDevice(device)) {
                        JL_Log.i(TAG, " ble ConnectionStateChange ： not found connect device. retry...");
                        reconnectBleDevice(device);
                    } else {
                        JL_Log.w(TAG, "ble ConnectionStateChange ： found connect device....");
                        notifyBleConnectStatus(device, 0);
                    }
                } else {
                    JL_Log.w(TAG, "ble ConnectionStateChange ： not found connect device.");
                    // For a failed attempt, status 133 or 0x3E within the window triggers one
                    // retry; otherwise the attempt ends with status 2 through
                    // callbackConnectBleFailed.
                    if ((status == 133 || status == 0x3E/* 连接失败 */) && isAllowReconnect) {
                        JL_Log.i(TAG, "ble ConnectionStateChange ：not found connect device. retry...");
                        reconnectBleDevice(device);
                    } else {
                        JL_Log.i(TAG, "ble ConnectionStateChange ：connect ble failed.");
                        callbackConnectBleFailed(device);
                    }
                }
                // After any drop the send thread is stopped and the block size reset to 20, so the
                // next link starts from fresh state.
                stopSendDataThread();
                WRITE_DATA_BLOCK_SIZE = 20;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            JL_Log.w(TAG, "onServicesDiscovered........" + status);
            // Forwards the device, the status and the discovered service list.
            onBleServiceDiscovery(gatt.getDevice(), status, gatt.getServices());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            JL_Log.w(TAG, "onCharacteristicWrite---->, status = " + status);
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Passes the write status to the send thread, ending its wait so it can remove or
            // resend the head block.
            wakeUpSendDataThread(status);
            UUID serviceUUID = characteristic.getService().getUuid();
            UUID characteristicUUID = characteristic.getUuid();
            byte[] data = characteristic.getValue();
            BluetoothDevice device = gatt.getDevice();
            onBleWriteStatus(device, serviceUUID, characteristicUUID, data, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] data = characteristic.getValue();
            UUID serviceUUID = characteristic.getService().getUuid();
            UUID characteristicUUID = characteristic.getUuid();
            BluetoothDevice device = gatt.getDevice();
            // Incoming notifications are forwarded with their service and characteristic UUIDs.
            onBleDataNotification(device, serviceUUID, characteristicUUID, data);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            // The UUIDs stay null when the descriptor has no characteristic; the status is reduced
            // to a success flag.
            UUID serviceUUID = null, characteristicUUID = null;
            if (characteristic != null) {
                characteristicUUID = characteristic.getUuid();
                serviceUUID = characteristic.getService().getUuid();
            }
            JL_Log.i("onDescriptorWrite UUID", characteristicUUID != null ? characteristicUUID.toString() : "");
            BluetoothDevice device = gatt.getDevice();
            onBleNotificationStatus(device, serviceUUID, characteristicUUID, status == BluetoothGatt.GATT_SUCCESS);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
            if (gatt != null) {
                JL_Log.i("onReliableWriteCompleted device", gatt.getDevice() != null ? gatt.getDevice().getName() : "null");
            }
        }

        @Override
        public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
            if (gatt == null) return;
            BluetoothDevice device = gatt.getDevice();
            JL_Log.e(TAG, "onConnectionUpdated :: device :" + BluetoothUtil.printBtDeviceInfo(device) + " , interval:" + interval + " latency:" + latency + ",timeout = " + timeout + ", status = " + status);
            // Connection parameter updates are logged and forwarded unchanged.
            onConnectionUpdatedCallback(gatt, interval, latency, timeout, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {//设置新MTU成功
                // The block size follows the granted MTU minus the 3-byte header, and blocks
                // already cut for the old size are discarded. On failure the old size is reported
                // along with the failure status.
                WRITE_DATA_BLOCK_SIZE = mtu - 3;
                if (mSendDataThread != null) mSendDataThread.resetDataList();
            }
            JL_Log.e(TAG, "--onMtuChanged-- WRITE_DATA_BLOCK_SIZE : " + WRITE_DATA_BLOCK_SIZE);
            onBleDataBlockChanged(gatt.getDevice(), WRITE_DATA_BLOCK_SIZE, status);
        }
    };

    /* 发送数据线程 */
    public class SendDataThread extends Thread {
        /**
         * running keeps the loop alive, writing marks a write in flight, and waiting marks an idle
         * wait on an empty queue; addData and wakeUp read these flags to decide whether to notify.
         */
        public volatile boolean running = false; // 线程是否运行，true则运行，否则退出
        public volatile boolean writing = false;
        public volatile boolean waiting = false;
        /**
         * Blocks awaiting a write. The head block stays queued until its write succeeds or fails 3
         * times. The queue's monitor is also the lock the loop waits on.
         */
        public final LinkedBlockingQueue<byte[]> dataQueue = new LinkedBlockingQueue<>();
        /**
         * Target of every queued block; each addData call overwrites it.
         */
        public BluetoothGatt gatt;
        public BluetoothGattCharacteristic characteristic;
        /**
         * -1 means no result yet. wakeUp sets it from the write callback, and the loop reads it
         * after its wait.
         */
        public volatile int sendStatus = -1;
        public int retryCount = 0;

        public SendDataThread() {
            super("SendDataThread");
        }

        @Override
        public synchronized void start() {
            running = true;
            super.start();
        }

        @Override
        public void run() {
            JL_Log.i(TAG, "SendDataThread start");
            // The loop holds the queue's monitor throughout and releases it only inside wait, so
            // notifications from wakeUp, addData and resetDataList take effect once the loop is
            // waiting.
            synchronized (dataQueue) {
                while (running) {
                    writing = false;
                    mData = null;
                    // An empty queue parks the thread until addData, wakeUp or stopThread notifies
                    // it; the loop then rechecks running and the queue.
                    if (dataQueue.isEmpty()) {
                        waiting = true;
                        JL_Log.w(TAG, "SendDataThread----> data list is empty., waiting for data");
                        try {
                            dataQueue.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    waiting = false;
                    // peek, not poll: a block leaves the queue only after success or its third
                    // failure.
                    mData = dataQueue.peek();
                    if (mData != null && mData.length > 0) {
                        JL_Log.i(TAG, "writeDataToBLEDevice---->, data [" + CHexConver.byte2HexStr(mData, Math.min(mData.length, 20)) + "]");
                        // A write that cannot start skips the wait and counts as a failure.
                        writing = writeDataByBleSync(gatt, characteristic, mData);
                        JL_Log.i(TAG, "writeDataToBLEDevice---->, waiting fo result. " + writing);
                        if (writing) {
                            try {
                                // Waits up to 8 s for wakeUp; if the wait times out, sendStatus is
                                // still -1 and counts as a failure.
                                dataQueue.wait(8 * 1000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            sendStatus = BluetoothGatt.GATT_FAILURE;
                        }

                        JL_Log.i(TAG, "writeDataToBLEDevice---->, send status : " + sendStatus);
                        // On success the block is removed and the status cleared; in latency mode
                        // the thread then pauses for the configured delay before the next block.
                        if (sendStatus == BluetoothGatt.GATT_SUCCESS) {
                            //发送成功，检查是否需要延时
                            retryCount = 0;
                            dataQueue.poll();
                            sendStatus = -1;
                            if (null != gatt && gatt.getDevice() != null && getDeviceStatusManager().isEnableLatencyMode(gatt.getDevice())) {
                                GetLowLatencySettingsResponse response = getDeviceStatusManager().getLatencySettings(gatt.getDevice());
                                if (null != response) {
                                    JL_Log.i(TAG, "ble send data thread---->, delay time : " + response.getDelayMs());
                                    try {
                                        Thread.sleep(response.getDelayMs());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            //发送失败，判断是否需要重试发送。
                            retryCount++;
                            // After the third failure the block is dropped and a send error is
                            // reported. Example: failures with retryCount 1 and 2 resend the same
                            // block, and the third drops it. Every failure pauses 50 ms.
                            if (retryCount >= 3) {
                                retryCount = 0;
                                dataQueue.poll();
                                sendStatus = -1;
                                onError(new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_SEND_FAILED, "send data failed."));
                            }
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }//end of while
            }// end of synchronized
            // Exit cleanup discards unsent blocks and clears the outer reference.
            writing = false;
            sendStatus = -1;
            dataQueue.clear();
            mSendDataThread = null;
            JL_Log.i(TAG, "SendDataThread exit");
        }

        /**
         * Stops the loop and wakes it, so a pending wait returns and the loop test sees running as
         * false.
         */
        public final synchronized void stopThread() {
            JL_Log.w(TAG, "-SendDataThread- stopThread >>>>> .");
            running = false;
            wakeUp(0);
        }

        /**
         * Clears the queue under the monitor so the loop cannot peek a block while it is being
         * cleared.
         */
        public void resetDataList() {
            synchronized (dataQueue) {
                dataQueue.clear();
                wakeUp(0);
            }
        }

        /**
         * sendStatus is written before the monitor is taken, so the loop reads the new value once
         * woken. notifyAll is used when both flags are set, and an idle thread is notified only if
         * it is waiting.
         */
        public final void wakeUp(int status) {
            JL_Log.w(TAG, "-SendDataThread- wakeUp >>>>> .");
            sendStatus = status;
            synchronized (dataQueue) {
                if (writing) {
                    if (waiting) {
                        dataQueue.notifyAll();
                    } else {
                        dataQueue.notify();
                    }
                } else {
                    if (waiting) {
                        dataQueue.notify();
                    }
                }
            }
        }

        /**
         * Queues without the monitor, since LinkedBlockingQueue is thread-safe, and notifies only
         * an idle waiting thread. During a write, the new block is taken after the current one
         * finishes.
         */
        public final boolean addData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] data) {
            JL_Log.w(TAG, "-SendDataThread- addData >>>>> .");
            this.gatt = gatt;
            this.characteristic = characteristic;
            boolean isAdd = false;
            try {
                dataQueue.put(data);
                isAdd = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isAdd) {
                if (waiting && !writing) {//等待新数据写入
                    waiting = false;
                    synchronized (dataQueue) {
                        dataQueue.notify();
                    }
                }
            }
            return isAdd;
        }
    }

    public class BluetoothBleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Events without an action or a device are ignored.
            if (intent == null) return;
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (TextUtils.isEmpty(action) || device == null) return;
            switch (action) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    JL_Log.i(TAG, "BluetoothSerialReceiver: ACTION_ACL_CONNECTED, device : " + BluetoothUtil.printBtDeviceInfo(device));
                    // ACL events are reported as 1 or 0 for every device, not only BLE links; a
                    // connect also runs a follow-up check.
                    onBtDeviceConnectStatus(device, 1);
                    checkAirPodsIsConnected();
                    break;

                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    JL_Log.i(TAG, "BluetoothSerialReceiver: ACTION_ACL_DISCONNECTED, device : " + BluetoothUtil.printBtDeviceInfo(device));
                    onBtDeviceConnectStatus(device, 0);
                    // When the disconnected device matches the one held by the inherited getter, a
                    // dialog message with vid 76, action 0 and the inherited sequence number is
                    // raised, and the stored device is cleared.
                    if (BluetoothUtil.deviceEquals(device, getMaybeAirPodsDevice())) {
                        BleScanMessage bleScanMessage = new BleScanMessage()
                               .setVid(76)
                                .setShowDialog(true)
                                .setSeq(mAirPodsSeq)
                                .setAction(0);
                        onShowDialog(device, bleScanMessage);
                        setMaybeAirPodsDevice(null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void registerReceiver() {
        // Registers on the main context for both ACL actions; the null check prevents a second
        // registration.
        if (mBluetoothBleReceiver == null) {
            mBluetoothBleReceiver = new BluetoothBleReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            CommonUtil.getMainContext().registerReceiver(mBluetoothBleReceiver, intentFilter);
        }
    }

    private void unregisterReceiver() {
        // Setting the field to null makes later calls skip, since unregistering a receiver twice
        // throws.
        if (mBluetoothBleReceiver != null) {
            CommonUtil.getMainContext().unregisterReceiver(mBluetoothBleReceiver);
            mBluetoothBleReceiver = null;
        }
    }

    private DeviceStatusManager getDeviceStatusManager() {
        // Fetched lazily from the singleton on first use.
        if (null == mDeviceStatusManager) {
            mDeviceStatusManager = DeviceStatusManager.getInstance();
        }
        return mDeviceStatusManager;
    }

}
