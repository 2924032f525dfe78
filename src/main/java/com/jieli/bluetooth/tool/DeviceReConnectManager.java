/*
 * Keeps trying to reconnect to one remembered Bluetooth device until it connects, fails too often
 * or runs out of time. A callback registered with the operation object reacts to adapter, bond,
 * connection and discovery events. While needReconnect is set, a Timer runs ReConnectTask every
 * ten seconds; each run picks a target address and either connects directly, opens SPP or starts
 * an eight-second scan. Scan hits accepted by checkIsReconnectDevice lead to a connect, and failed
 * connects are retried up to three times before stopReconnectTask resets all state.
 * fastConnectTask adds a 36-second overall deadline that carries across retries through
 * fastConnectTime and leftTimeoutTime.
 */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.ParcelUuid;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

public class DeviceReConnectManager {
    private static final String TAG = "DeviceReConnectManager";

    public IBluetoothOperation bluetoothOperation;
    public DeviceAddrManager deviceAddrManager;

    public boolean waitingForUpdate;
    public boolean firstReConnect;
    public String reconnectAddress;
    public BluetoothDevice  unPairDevice;
    public volatile boolean needReconnect;

    public int retryCount;
    public BluetoothDevice  taskDevice;
    /**
     * Holds at most 10 bonded devices waiting for a BLE connect; put blocks the caller while the
     * queue is full.
     */
    public ArrayBlockingQueue<BluetoothDevice > taskQueue = new ArrayBlockingQueue<>(10);

    public Timer timer;
    public ReConnectTask reconnectTask;
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    public volatile static DeviceReConnectManager instance;
    public boolean enterUpdateMode = false;
    /**
     * Start in milliseconds of the current fast-connect window, moved forward on each matching
     * discovery; 0 means no fast-connect deadline is active.
     */
    public long fastConnectTime = 0;
    /**
     * Milliseconds left of the 36-second window, worked out at discovery time and reposted if that
     * connect fails; 0 or less means nothing is reposted.
     */
    public long leftTimeoutTime = 0;


    /**
     * Registered in the constructor. Only adapter, bond, connection and discovery events are
     * handled; the other methods are empty.
     */
    public IBluetoothCallback bluetoothCallback =  new IBluetoothCallback() {
            @Override
            public void onAdapterStatus(boolean bEnabled, boolean isBLEEnable) {
                // Turning the adapter off stops the timer and scans but leaves needReconnect set,
                // so turning it back on restarts the task.
                if (!bEnabled) {
                    stopTimer();
                } else if (needReconnect) {
                    startReconnectTask();
                }
            }

            @Override
            public void onBondStatus(BluetoothDevice device, int bondStatus) {
                // Clears the device recorded by tryToUnPairReconnectDevice once its bond is
                // reported removed.
                if (bondStatus == BluetoothDevice.BOND_NONE && BluetoothUtil.deviceEquals(device, unPairDevice)) {
                    JL_Log.w(TAG, "-onBondStatus- mUnPairDevice OK.");
                    unPairDevice = null;
                }
            }

            @Override
            public void onConnection(BluetoothDevice device, int status) {
                JL_Log.e(TAG, "-onConnection- device : "+(device == null? "" : device.getAddress())+", status : "+status +", isNeedReconnect : "+needReconnect);
                // Status 1 ends reconnection. Status 2 or 0 for the target device counts as a
                // failed attempt while reconnection is wanted.
                if (status == 1) {
                    stopReconnectTask();
                } else if (status == 2 || status == 0) {
                    boolean isReConnectDevice = checkIsReconnectDevice(device);
                    JL_Log.i(TAG, "-onConnection-  isNeedReconnect : "+ needReconnect+" ,isReConnectDevice : "+ isReConnectDevice);
                    if (needReconnect && isReConnectDevice) {
                        // Attempts one to three restart the timer; the fourth failure gives up,
                        // and stopReconnectTask puts the count back to 0.
                        retryCount++;
                        JL_Log.i(TAG, "--> retry count ---------> "+retryCount + ", leftTimeoutTime : "+leftTimeoutTime);
                        if (retryCount <= 3) {
                            startReconnectTask();

                            // startReconnectTask has just removed the deadline, so it is reposted
                            // with only the remaining time; without this a retry would lose the
                            // fast-connect limit.
                            if(leftTimeoutTime > 0){
                                JL_Log.i(TAG, "-onConnection-  leftTimeoutTime : "+ leftTimeoutTime);
                                CommonUtil.getMainHandler().removeCallbacks(fastConnectTimeoutTask);
                                CommonUtil.getMainHandler().postDelayed(fastConnectTimeoutTask, leftTimeoutTime);
                            }
                        } else {
                            JL_Log.i(TAG, "--> retry 3 time ---------> stopReconnectTask");
                            stopReconnectTask();
                        }
                    }
                }
            }

            @Override
            public void onDiscovery(BluetoothDevice device) {
                if(device == null){
                    JL_Log.e(TAG, "-onDiscovery- device is null.");
                    return ;
                }

                boolean isReConnectDevice = checkIsReconnectDevice(device);
                JL_Log.i(TAG, "-onDiscovery-  isNeedReconnect : "+ needReconnect+" ,isReConnectDevice : "+ isReConnectDevice
                        + ", mReconnectAddress :" + reconnectAddress +", device : " + BluetoothUtil.printBtDeviceInfo(device));
                // stopTimer also stops both scans before the connect starts.
                if (needReconnect && isReConnectDevice) {
                    stopTimer();
                    if(fastConnectTime > 0){
                        long curTime = Calendar.getInstance().getTimeInMillis();
                        // Example: fast connect starts at t=0 and the device is found at t=10000,
                        // giving 26000 ms left. Because fastConnectTime is then moved to now, a
                        // later discovery measures from this hit, not from the start.
                        leftTimeoutTime = 36000 - (curTime - fastConnectTime);
                        fastConnectTime = curTime;
                        // The deadline is paused while this connect runs. onConnection reposts it
                        // with leftTimeoutTime only if the connect fails.
                        CommonUtil.getMainHandler().removeCallbacks(fastConnectTimeoutTask);
                    }

                    JL_Log.w(TAG, "-onDiscovery- connectBtDevice >>>>>>>>>>>>>>> ");
                    bluetoothOperation.connectBtDevice(device);
                }
            }

            @Override public void onDiscoveryStatus(boolean isBle, boolean start) { }
            @Override public void onShowDialog(BluetoothDevice device, BleScanMessage message) { }
            @Override public void onSppStatus(BluetoothDevice device, int status) { }
            @Override public void onBleConnection(BluetoothDevice device, int status) { }
            @Override public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) { }
            @Override public void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids) { }
            @Override
            public void onBleServiceDiscovery(BluetoothDevice device, int status, List<BluetoothGattService> gattServices) { }
            @Override
            public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data) { }
            @Override
            public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean isEnable) { }
            @Override
            public void onBleWriteStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data, int status) { }
            @Override
            public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) { }
            @Override
            public void onDeviceCommand(BluetoothDevice device, CommandBase command) { }
            @Override
            public void onDeviceVoiceData(BluetoothDevice device, byte[] data) { }
            @Override public void onDeviceVadEnd(BluetoothDevice device) { }
            @Override public void onDeviceData(BluetoothDevice device, byte[] bytes) { }
            @Override public void onError(BaseError error) { }
            @Override
            public void onBtDeviceConnectStatus(BluetoothDevice device, int status) { }
            @Override public void onHfpStatus(BluetoothDevice device, int status) { }
            @Override public void onA2dpStatus(BluetoothDevice device, int status) { }
            @Override
            public void onSppDataNotification(BluetoothDevice device, byte[] data) { }
            @Override public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) { }
    };
    /**
     * Posted on the main handler by fastConnectTask and onConnection; when it fires it ends the
     * whole reconnection.
     */
    public Runnable fastConnectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            JL_Log.i(TAG, "-------------fastConnectTimeout----------");
            stopReconnectTask();
        }
    };

    /**
     * The callback is registered right away; release is the only place it is unregistered.
     */
    public DeviceReConnectManager(@NonNull IBluetoothOperation operation) {
        bluetoothOperation = operation;
        bluetoothOperation.registerBluetoothCallback(bluetoothCallback);
        deviceAddrManager = DeviceAddrManager.getInstance();
    }

    /**
     * The operation argument is used only when the instance is first built; later calls return the
     * existing instance and ignore it.
     */
    public static DeviceReConnectManager getInstance(IBluetoothOperation operation) {
        if (instance == null) {
            synchronized (DeviceReConnectManager.class) {
                if (instance == null) {
                    instance = new DeviceReConnectManager(operation);
                }
            }
        }
        return instance;
    }

    /**
     * If a connection is already in progress, reconnection is stopped instead of started.
     */
    public final void startReconnectTask() {
        if(bluetoothOperation != null && bluetoothOperation.isConnecting()){
            JL_Log.i(TAG, "--> startReconnectTask -- bt is connecting.");
            stopReconnectTask();
        } else {
            JL_Log.i(TAG, "--> startReconnectTask ---------<><><><>>");
            needReconnect = true;
            // Cancels any previous timer first, so only one ReConnectTask is ever scheduled.
            stopTimer();
            JL_Log.i(TAG, "--> startTimer =======>");
            timer = new Timer();
            reconnectTask = new ReConnectTask();
            // First run after 200 ms, then every 10 seconds until cancelled.
            timer.schedule(reconnectTask, 200, 10 * 1000);

            // Always drops the fast-connect deadline. fastConnectTask and onConnection repost it
            // after calling this.
            CommonUtil.getMainHandler().removeCallbacks(fastConnectTimeoutTask);
        }
    }

    /**
     * Returns false for a null device or if interrupted while waiting for room in the full queue.
     */
    public boolean addBoundDeviceTask(BluetoothDevice boundDevice ) {
        if (boundDevice == null || taskQueue == null) return false;
        JL_Log.i(TAG, "-addBoundDeviceTask- boundDevice : " + boundDevice.getName());
        try {
            taskQueue.put(boundDevice);
            return true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stops both BLE and classic scans even when no timer is running.
     */
    public final void stopTimer() {
        JL_Log.i(TAG, "--> stopTimer ===============>");
        if (bluetoothOperation != null) {
            JL_Log.w(TAG, "-stopScan- >>>>>>stopBLEScan ");
            bluetoothOperation.stopBLEScan();
            bluetoothOperation.stopDeviceScan();
        }
        if (reconnectTask != null) {
            reconnectTask.cancel();
            reconnectTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * True if the address equals reconnectAddress, or a non-classic device has the cached BLE
     * address, or a non-LE device has the classic address mapped from it. A dual-mode device can
     * match either rule.
     */
    public boolean checkIsReconnectDevice(BluetoothDevice device) {
        if (device == null)
            return false;
        String cacheBleAddr = deviceAddrManager.getCacheBleDeviceAddr();
        String edrAddr = deviceAddrManager.getDeviceAddr(cacheBleAddr);
        JL_Log.w(TAG, "-checkIsReconnectDevice- device : " + BluetoothUtil.printBtDeviceInfo(device)
                + "\n, save bluetooth address : " + cacheBleAddr+",edr addr : "+edrAddr);
        if (!TextUtils.isEmpty(reconnectAddress)) {
            JL_Log.i(TAG, "-checkIsReconnectDevice- mReconnectAddress : " + reconnectAddress);
        }
        return (device.getAddress().equals(reconnectAddress) ||
                (device.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC && device.getAddress().equals(cacheBleAddr)) ||
                (device.getType() != BluetoothDevice.DEVICE_TYPE_LE && device.getAddress().equals(edrAddr)) );
    }

    public boolean checkIsTaskDevice(BluetoothDevice device) {
        return BluetoothUtil.deviceEquals(device, taskDevice);
    }

    /**
     * If the object is collected, the target is forgotten and any running reconnection is stopped.
     */
    @Override
    public void finalize() throws Throwable {
        JL_Log.w(TAG, "finalize===> ");
        reconnectAddress = null;
        stopReconnectTask();
        super.finalize();
    }

    public String getReconnectAddress() {
        return reconnectAddress;
    }

    public boolean isEnterUpdateMode() {
        return enterUpdateMode;
    }

    public boolean isFirstReConnect() {
        return firstReConnect;
    }

    public boolean isNeedReconnect() {
        return needReconnect;
    }

    public boolean isWaitingForUpdate() {
        return waitingForUpdate;
    }

    /**
     * Starts reconnection with a 36-second overall limit. If a connection is already in progress,
     * reconnection is stopped instead.
     */
    public void fastConnectTask(){
        if(bluetoothOperation != null && bluetoothOperation.isConnecting()){
            JL_Log.i(TAG, "--> fastConnectTask -- bt is connecting.");
            stopReconnectTask();
        } else {
            startReconnectTask();
            // Set after startReconnectTask because that call removes the timeout callback; posting
            // before it would be undone at once.
            fastConnectTime = Calendar.getInstance().getTimeInMillis();
            leftTimeoutTime = 0;
            CommonUtil.getMainHandler().postDelayed(fastConnectTimeoutTask, 36000);
        }
    }

    /**
     * One direct connect attempt to reconnectAddress with no timer, retry or deadline; nothing
     * happens when getRemoteDevice returns null.
     */
    public void otaFastConnectTask(){
        JL_Log.i(TAG, "--> otaFastConnectTask --|| mReconnectAddress : "+reconnectAddress);
        BluetoothDevice reconnectDevice = bluetoothOperation.getRemoteDevice(reconnectAddress);
        if (reconnectDevice != null) {
            JL_Log.i(TAG, "--> otaFastConnectTask -- connectBLEDevice ");
            bluetoothOperation.connectBtDevice(reconnectDevice);
        }
    }

    /**
     * After unregistering and clearing, the singleton is dropped, so the next getInstance builds a
     * fresh manager.
     */
    public void release() {
        if (bluetoothOperation != null) {
            bluetoothOperation.unregisterBluetoothCallback(bluetoothCallback);
        }
        stopReconnectTask();
        if(taskQueue != null){
            taskQueue.clear();
        }
        instance = null;
    }

    public void setEnterUpdateMode(boolean enterUpdateMode) {
        this.enterUpdateMode = enterUpdateMode;
    }

    public void setFirstReConnect(boolean bool){
        firstReConnect = bool;
    }

    public void setReconnectAddress(String address) {
        reconnectAddress = address;
    }

    /**
     * Clearing the flag also forgets reconnectAddress; firstReConnect always follows the new
     * value.
     */
    public void setWaitingForUpdate(boolean waitingForUpdate) {
        if(!waitingForUpdate){
            JL_Log.i(TAG, "setWaitingForUpdate is false. ");
            reconnectAddress = null;
        }
        setFirstReConnect(waitingForUpdate);
        this.waitingForUpdate = waitingForUpdate;
    }

    /**
     * Resets all reconnection state: timer and scans stopped, deadline removed, time and retry
     * counters zeroed.
     */
    public void stopReconnectTask() {
        JL_Log.i(TAG, "--> stopReconnectTask --------->");
        needReconnect = false;
        stopTimer();
        CommonUtil.getMainHandler().removeCallbacks(fastConnectTimeoutTask);
        fastConnectTime = 0;
        retryCount = 0;
        leftTimeoutTime = 0;
    }

    /**
     * With cleanTask false, polls queued devices one by one and starts a BLE connect for the first
     * that should use BLE. Devices that should not are dropped through the recursive call, and
     * taskDevice ends up null if none qualifies. With cleanTask true, the queue is emptied.
     */
    public void tryToStartBleBondDeviceReConnect(boolean cleanTask) {
        taskDevice = null;
        if (!cleanTask) {
            if (taskQueue != null) {
                JL_Log.i(TAG, "-tryToStartBleBondDeviceRecConnect- mTaskQueue is empty : " + taskQueue.isEmpty());
                if(!taskQueue.isEmpty()) {
                    taskDevice = taskQueue.poll();
                    if(BluetoothUtil.isUseBle(bluetoothOperation.getBluetoothOption(), taskDevice)) {
                        JL_Log.i(TAG, "-tryToStartBleBondDeviceRecConnect- connectBLEDevice : " + BluetoothUtil.printBtDeviceInfo(taskDevice));
                        bluetoothOperation.connectBLEDevice(taskDevice);
                    } else {
                        tryToStartBleBondDeviceReConnect(false);
                    }
                }
            }
        } else {
            if (taskQueue != null) {
                if(!taskQueue.isEmpty()) {
                    taskQueue.clear();
                }
            }
        }
    }

    /**
     * Acts only while waiting for an update. The address must be valid, the device must not be
     * handled over BLE and must be paired; a started unpair is recorded so onBondStatus can clear
     * it.
     */
    public void tryToUnPairReconnectDevice() {
        if(!waitingForUpdate) return;
        if(BluetoothAdapter.checkBluetoothAddress(reconnectAddress) &&
                !BluetoothUtil.isUseBle(bluetoothOperation.getBluetoothOption(), bluetoothOperation.getRemoteDevice(reconnectAddress))) {
            BluetoothDevice mReconnectDevice = bluetoothOperation.getRemoteDevice(reconnectAddress);
            JL_Log.i(TAG, "-tryToUnPairReconnectDevice- mReconnectDevice : " + BluetoothUtil.printBtDeviceInfo(mReconnectDevice));
            if (mReconnectDevice != null && !BluetoothUtil.isBleDevice(mReconnectDevice) && bluetoothOperation.isPaired(mReconnectDevice)) {
                if(bluetoothOperation.tryToUnPair(mReconnectDevice)) {
                    JL_Log.i(TAG, "tryToUnPairReconnectDevice- tryToUnPair start.");
                    unPairDevice = mReconnectDevice;
                }
            }
        }
    }

    /**
     * One timer run: picks the target, then connects or scans. Scan results come back through
     * onDiscovery.
     */
    public class ReConnectTask extends TimerTask {
        @Override
        public void run() {
            String cacheBleAddr, cacheEdrAddr;
            if (bluetoothOperation == null) return;
            // falls back to the cached BLE address when no valid reconnect address is set
            cacheBleAddr = reconnectAddress;
            if(!BluetoothAdapter.checkBluetoothAddress(cacheBleAddr)){
                cacheBleAddr  =  deviceAddrManager.getCacheBleDeviceAddr();
            }
            JL_Log.w(TAG, "ReConnectTask -----> cacheBleAddr : " + cacheBleAddr);

            // Does nothing unless reconnection is wanted, the address is valid, nothing is
            // connected and no connect is in progress.
            if (needReconnect
                    && BluetoothAdapter.checkBluetoothAddress(cacheBleAddr)
                    && bluetoothOperation.getConnectedDevice() == null
                    && !bluetoothOperation.isConnecting()) {
                // A device already connected at system level is connected over BLE directly
                // without scanning.
                BluetoothDevice cacheBleConnectedBySystem = getSystemConnectedDevice(cacheBleAddr);
                JL_Log.w(TAG, "ReConnectTask -----> cacheBleConnectedBySystem : " + BluetoothUtil.printBtDeviceInfo(cacheBleConnectedBySystem));
                if(cacheBleConnectedBySystem == null) {
                    BluetoothDevice mCacheBleDevice = bluetoothOperation.getRemoteDevice(cacheBleAddr);
                    boolean isUseBle = BluetoothUtil.isUseBle(bluetoothOperation.getBluetoothOption(), mCacheBleDevice);
                    JL_Log.w(TAG, "ReConnectTask -----> isUseBle : " + isUseBle + ", device : " + BluetoothUtil.printBtDeviceInfo(mCacheBleDevice));
                    // An eight-second BLE scan; a match is connected in onDiscovery.
                    if(isUseBle) {
                        JL_Log.w(TAG, "ReConnectTask ----> start scan ble .....");
                        bluetoothOperation.startBLEScan(8000);
                    } else {
                        // Classic path: maps the BLE address to its classic address.
                        cacheEdrAddr = deviceAddrManager.getDeviceAddr(cacheBleAddr);
                        if(BluetoothAdapter.checkBluetoothAddress(cacheEdrAddr)){
                            BluetoothDevice mCacheEdrDevice = bluetoothOperation.getRemoteDevice(cacheEdrAddr);
                            if (mCacheEdrDevice != null) {
                                int isEdrConnected = bluetoothOperation.isConnectedByProfile(mCacheEdrDevice);
                                JL_Log.w(TAG, "ReConnectTask ----> isEdrConnected : " + isEdrConnected);
                                // If the classic profiles are already connected, SPP is opened
                                // directly; otherwise a classic scan looks for the device.
                                if (isEdrConnected == BluetoothProfile.STATE_CONNECTED) {
                                    JL_Log.w(TAG, "ReConnectTask---> connectSPPDevice >>>> ");
                                    bluetoothOperation.connectSPPDevice(mCacheEdrDevice);
                                } else {
                                    JL_Log.w(TAG, "ReConnectTask ----> start scan edr 33333.....");
                                    bluetoothOperation.startDeviceScan(8000);
                                }
                            } else {
                                JL_Log.w(TAG, "ReConnectTask---> stopReconnectTask >>>> because mCacheEdrDevice is null.");
                                stopReconnectTask();
                            }
                        } else {
                            // No valid mapped classic address, so falls back to a BLE scan.
                            JL_Log.w(TAG, "ReConnectTask ----> start scan ble 22222.....");
                            bluetoothOperation.startBLEScan(8000);
                        }
                    }
                } else {
                    BluetoothDevice mCacheBleDevice = bluetoothOperation.getRemoteDevice(cacheBleAddr);
                    if (mCacheBleDevice != null) {
                        JL_Log.w(TAG, "ReConnectTask---> connectBLEDevice >>>> ");
                        bluetoothOperation.connectBLEDevice(mCacheBleDevice);
                    } else {
                        JL_Log.w(TAG, "ReConnectTask---> stopReconnectTask >>>> because mCacheBleDevice is null.");
                        stopReconnectTask();
                    }
                }
            }
        }
    }

    /**
     * Returns the first system-connected, non-classic device matching the address that is still
     * connected. Returns null if the address is invalid, the list is null or nothing matches.
     */
    public final BluetoothDevice getSystemConnectedDevice(String btAdd){
        List<BluetoothDevice> systemConnectedDevice = BluetoothUtil.getSystemConnectedBtDeviceList();
        if(BluetoothAdapter.checkBluetoothAddress(btAdd) && systemConnectedDevice != null){
            for(BluetoothDevice device : systemConnectedDevice){
                if(device.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC && BluetoothUtil.isMatchDevice(btAdd, device.getAddress()) && BluetoothUtil.isBTConnected(device)){
                    return device;
                }
            }
        }
        return null;
    }
}
