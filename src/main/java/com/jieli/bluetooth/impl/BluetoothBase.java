/*
 * Base class for the Bluetooth layer. It holds the default adapter and registers a broadcast
 * receiver at construction that turns adapter ON/OFF broadcasts into adapter-status events;
 * destroy or finalize unregisters it. It keeps a set of registered callbacks, and every on* method
 * posts to the main handler and fans the event out to a snapshot of that set, so listeners always
 * run on the main thread. It also resolves the classic (EDR) device that belongs to a BLE device,
 * tracks a device that may be AirPods along with a wrapping sequence counter, and loads the native
 * library at most once per process.
 */
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.interfaces.bluetooth.JieLiLibLoader;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * <p>描述：蓝牙底层基类</p>
 */
public abstract class BluetoothBase implements IBluetoothOperation {
    /**
     * Built from the runtime class, so log lines carry the concrete subclass name rather than this
     * base class's name.
     */
    public String TAG = this.getClass().getSimpleName();

    public BluetoothAdapter mBluetoothAdapter;
    /**
     * Computed in the constructor and refreshed on each enableBluetooth call; it is passed as the
     * ble flag with every adapter-status event.
     */
    public boolean mHasBle;
    public BluetoothAdapterReceiver mBluetoothAdapterReceiver;
    /**
     * Stays null until the first successful registerBluetoothCallback, so every dispatch and
     * unregister checks for null. Because it is a set, registering the same callback twice keeps
     * one entry, judged by the callback's equals/hashCode.
     */
    public HashSet<IBluetoothCallback> mBluetoothCallbackSet;
    public BluetoothOption mBluetoothOption;

    /**
     * Volatile, so a device set on one thread is seen by a reader on another thread without
     * further locking.
     */
    public volatile BluetoothDevice mConnectingDevice;              // 正在连接的设备

    public volatile BluetoothDevice mConnectedDevice;               // 已连接的设备

    /**
     * Written only through setMaybeAirPodsDevice here, which also advances mAirPodsSeq.
     */
    public volatile BluetoothDevice maybeAirPodsDevice;

    /**
     * Starts at -1 so the first non-null device passed to setMaybeAirPodsDevice brings it to 0; it
     * then stays within 0..200.
     */
    public int mAirPodsSeq = -1;

    public long startConnectTime;                         // 开始连接设备时间戳

    /**
     * Static and shared by all instances; it is read and written inside loadLibrariesOnce's class
     * lock, and volatile makes the flag visible to readers outside that lock.
     */
    public static volatile boolean mIsLibLoaded = false;

    /**
     * Default loader used when the caller passes none; it loads the library through
     * JlBluetoothNative.loadLibrary.
     */
    public static final JieLiLibLoader sLocalLibLoader = new JieLiLibLoader() {
        @Override
        public void loadLibrary(String name) throws UnsatisfiedLinkError, SecurityException {
            JlBluetoothNative.loadLibrary(name);
        }
    };

    /**
     * Loads "jl_bluetooth" at most once per process, with the check and set done under the class
     * lock. A null loader falls back to sLocalLibLoader. If loadLibrary throws, the flag stays
     * false and the error reaches the caller, so a later call tries again.
     */
    public static void loadLibrariesOnce(JieLiLibLoader libLoader) {
        synchronized (BluetoothBase.class) {
            if (!mIsLibLoaded) {
                if (libLoader == null) {
                    libLoader = sLocalLibLoader;
                }
                libLoader.loadLibrary("jl_bluetooth");
                mIsLibLoaded = true;
            }
        }
    }

    /**
     * The context must be stored first, because registerReceiver reads it back through
     * CommonUtil.getMainContext. The default adapter can be null on hardware without Bluetooth,
     * and the methods below check for that.
     */
    public BluetoothBase(@NonNull Context context) {
        CommonUtil.setMainContext(context);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mHasBle = BluetoothUtil.hasBle(context);
        registerReceiver();
    }

    /**
     * The null check stops a second registration of the same receiver. Only ACTION_STATE_CHANGED
     * is listened for.
     */
    private void registerReceiver() {
        if (null == mBluetoothAdapterReceiver) {
            mBluetoothAdapterReceiver = new BluetoothAdapterReceiver();
            CommonUtil.getMainContext().registerReceiver(mBluetoothAdapterReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    /**
     * Clearing the field after unregistering lets both destroy and finalize call this without
     * unregistering twice.
     */
    private void unregisterReceiver() {
        if (null != mBluetoothAdapterReceiver) {
            CommonUtil.getMainContext().unregisterReceiver(mBluetoothAdapterReceiver);
            mBluetoothAdapterReceiver = null;
        }
    }

    /**
     * Takes the first system-connected device that passes the AirPods UUID check and records it
     * through setMaybeAirPodsDevice. If the list is null or nothing matches, the current value is
     * left as it is; the field is never cleared here.
     */
    public void checkAirPodsIsConnected() {
        List<BluetoothDevice> list = BluetoothUtil.getSystemConnectedBtDeviceList();
        if (list == null) return;
        for (BluetoothDevice device : list) {
            if (BluetoothUtil.checkAirPodsUUID(device)) {
                setMaybeAirPodsDevice(device);
                break;
            }
        }
    }

    @Override
    public void destroy() {
        // Only the receiver is released; registered callbacks and device fields remain.
        unregisterReceiver();
    }

    @Override
    public boolean disableBluetooth() {
        boolean ret = false;
        if (null == mBluetoothAdapter) return ret;
        if (mBluetoothAdapter.isEnabled()) {
            ret = mBluetoothAdapter.disable();
            if (!ret) return false;
        }
        onAdapterStatus(false, mHasBle);
        return true;
    }

    @Override
    public boolean enableBluetooth() {
        if (null == mBluetoothAdapter) {
            JL_Log.i(TAG, "-enableBluetooth- mBluetoothAdapter is null.");
            onAdapterStatus(false, mHasBle);
            return false;
        }
        // 判断是否支持蓝牙ble
        mHasBle = BluetoothUtil.hasBle(CommonUtil.getMainContext());
        if (mBluetoothAdapter.isEnabled()) {
            onAdapterStatus(true, mHasBle);
        } else {
            boolean ret = mBluetoothAdapter.enable();
            if (ret) return true;
            onAdapterStatus(false, mHasBle);
            return false;
        }
        return true;
    }

    @Override
    public void finalize() throws Throwable {
        unregisterReceiver();
        super.finalize();
    }

    @Override
    public BluetoothOption getBluetoothOption() {
        return mBluetoothOption;
    }

    @Override
    public BluetoothDevice getCacheEdrDevice(BluetoothDevice device) {
        if (null == device) return null;
        BluetoothDevice edrDevice = null;
        if (null != getDeviceGatt(device)) {
            TargetInfoResponse targetInfoResponse = DeviceStatusManager.getInstance().getDeviceInfo(device);
            if (null != targetInfoResponse) {
                edrDevice = getRemoteDevice(targetInfoResponse.getEdrAddr());
            }
        }
        //通过映射地址获取edr设备
        if (null == edrDevice && device.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            String mapAddress = DeviceAddrManager.getInstance().getDeviceAddr(device.getAddress());
            JL_Log.w(TAG, "getCacheEdrDevice >>> bre Addr :" + mapAddress);
            BluetoothDevice bluetoothDevice = getRemoteDevice(mapAddress);
            if (null != bluetoothDevice && bluetoothDevice.getType() != BluetoothDevice.DEVICE_TYPE_LE) {
                edrDevice = bluetoothDevice;
            }
        }
        return null != edrDevice ? edrDevice : device;
    }

    public BluetoothDevice getMaybeAirPodsDevice() {
        return maybeAirPodsDevice;
    }

    @Override
    public BluetoothDevice getRemoteDevice(String address) {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        if (null == mBluetoothAdapter) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (null == mBluetoothAdapter) {
            JL_Log.w(TAG, "-mBluetoothAdapter- null ---- ");
            return null;
        }
        try {
            return mBluetoothAdapter.getRemoteDevice(address);
        } catch (Exception e) {
            e.printStackTrace();
            JL_Log.e(TAG, "getRemoteDevice Exception " + e.getMessage());
        }
        return null;
    }

    @Override
    public boolean isBluetoothEnabled() {
        if (null == mBluetoothAdapter) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return null != mBluetoothAdapter && mBluetoothAdapter.isEnabled();
    }

    /**
     * Every on* dispatcher follows this pattern: post to the main handler, then, when the runnable
     * runs, read the callback set. Callbacks registered or removed between posting and running are
     * therefore taken into account.
     */
    public void onA2dpStatus(final BluetoothDevice device, final int status) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    // Iterating over a copy lets a callback register or unregister listeners
                    // during dispatch without a ConcurrentModificationException on the live set.
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onA2dpStatus(device, status);
                    }
                }
            }
        });
    }

    /**
     * Posted by enable/disable and by the receiver; ble is the mHasBle value at the time of the
     * call.
     */
    public void onAdapterStatus(final boolean enable, final boolean ble) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onAdapterStatus(enable, ble);
                    }
                }
            }
        });
    }

    public void onBleConnection(final BluetoothDevice device, final int status) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onBleConnection(device, status);
                    }
                }
            }
        });
    }

    public void onBleDataBlockChanged(final BluetoothDevice device, final int block, final int status) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onBleDataBlockChanged(device, block, status);
                    }
                }
            }
        });
    }

    /**
     * The data array is passed by reference to every listener, so a listener that changes it
     * affects the listeners that run after it.
     */
    public void onBleDataNotification(final BluetoothDevice device, final UUID serviceUuid, final UUID characteristicUuid, final byte[] data) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onBleDataNotification(device, serviceUuid, characteristicUuid, data);
                    }
                }
            }
        });
    }

    public void onBleNotificationStatus(final BluetoothDevice device, final UUID serviceUuid, final UUID characteristicUuid, final boolean isEnable) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onBleNotificationStatus(device, serviceUuid, characteristicUuid, isEnable);
                    }
                }
            }
        });
    }

    public void onBleServiceDiscovery(final BluetoothDevice device, final int status, final List<BluetoothGattService> gattServices) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onBleServiceDiscovery(device, status, gattServices);
                    }
                }
            }
        });
    }

    public void onBleWriteStatus(final BluetoothDevice device, final UUID serviceUuid, final UUID characteristicUuid, final byte[] data, final int status) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onBleWriteStatus(device, serviceUuid, characteristicUuid, data, status);
                    }
                }
            }
        });
    }

    public void onBondStatus(final BluetoothDevice device, final int status) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onBondStatus(device, status);
                    }
                }
            }
        });
    }

    public void onBtDeviceConnectStatus(final BluetoothDevice device, final int status) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onBtDeviceConnectStatus(device, status);
                    }
                }
            }
        });
    }

    public void onConnection(final BluetoothDevice device, final int status) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onConnection(device, status);
                    }
                }
            }
        });
    }

    /**
     * Forwards to the listener's onConnectionUpdated with the GATT object rather than a
     * BluetoothDevice; interval, latency and timeout pass through unchanged.
     */
    public void onConnectionUpdatedCallback(final BluetoothGatt gatt, final int interval, final int latency, final int timeout, final int status) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onConnectionUpdated(gatt, interval, latency, timeout, status);
                    }
                }
            }
        });
    }

    public void onDeviceCommand(final BluetoothDevice device, final CommandBase commandBase) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onDeviceCommand(device, commandBase);
                    }
                }
            }
        });
    }

    public void onDeviceData(final BluetoothDevice device, final byte[] data) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onDeviceData(device, data);
                    }
                }
            }
        });
    }

    public void onDeviceUuidsDiscovery(final BluetoothDevice device, final ParcelUuid[] uuids) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onDeviceUuidsDiscovery(device, uuids);
                    }
                }
            }
        });
    }

    public void onDeviceVoiceData(final BluetoothDevice device, final byte[] data) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onDeviceVoiceData(device, data);
                    }
                }
            }
        });
    }

    /**
     * Unlike most dispatchers, this one drops the event when the device is null, so listeners
     * never see a null discovery.
     */
    public void onDiscovery(final BluetoothDevice device) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet && device != null) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onDiscovery(device);
                    }
                }
            }
        });
    }

    /**
     * Drops a null device like the single-argument overload; a null bleScanMessage is still
     * delivered.
     */
    public void onDiscovery(final BluetoothDevice device, final BleScanMessage bleScanMessage) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet && device != null) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onDiscovery(device, bleScanMessage);
                    }
                }
            }
        });
    }

    public void onDiscoveryStatus(final boolean isBle, final boolean isStart) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onDiscoveryStatus(isBle, isStart);
                    }
                }
            }
        });
    }

    /**
     * Delivered to every registered listener; nothing here ties an error to a particular device.
     */
    public void onError(final BaseError error) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onError(error);
                    }
                }
            }
        });
    }

    public void onHfpStatus(final BluetoothDevice device, final int status) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onHfpStatus(device, status);
                    }
                }
            }
        });
    }

    /**
     * Device and scan message are forwarded unchecked; a null device is still delivered, unlike
     * onDiscovery.
     */
    public void onShowDialog(final BluetoothDevice device, final BleScanMessage bleScanMessage) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onShowDialog(device, bleScanMessage);
                    }
                }
            }
        });
    }

    public void onSppDataNotification(final BluetoothDevice device, final byte[] data) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onSppDataNotification(device, data);
                    }
                }
            }
        });
    }

    public void onSppStatus(final BluetoothDevice device, final int status) {
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mBluetoothCallbackSet) {
                    for (IBluetoothCallback callback : new HashSet<>(mBluetoothCallbackSet)) {
                        callback.onSppStatus(device, status);
                    }
                }
            }
        });
    }

    /**
     * Returns false for a null callback or one already in the set, and true only when a new entry
     * was added.
     */
    @Override
    public boolean registerBluetoothCallback(IBluetoothCallback callback) {
        boolean ret = false;
        if (null != callback) {
            if (null == mBluetoothCallbackSet) {
                mBluetoothCallbackSet = new HashSet<>();
            }
            ret = mBluetoothCallbackSet.add(callback);
        }
        return ret;
    }

    @Override
    public void setBluetoothOption(BluetoothOption option) {
        mBluetoothOption = option;
    }

    /**
     * The counter moves only on a null-to-device change; replacing one device with another, or
     * clearing to null, leaves it untouched. It wraps after 200, for example 199→200, then the
     * next rise goes to 201 and is reset to 0.
     */
    public void setMaybeAirPodsDevice(BluetoothDevice maybeAirPodsDevice) {
        if (null == this.maybeAirPodsDevice && null != maybeAirPodsDevice) {
            mAirPodsSeq++;
            if (mAirPodsSeq > 200) {
                mAirPodsSeq = 0;
            }
        }
        this.maybeAirPodsDevice = maybeAirPodsDevice;
    }

    /**
     * Returns false for a null callback, when nothing was ever registered, or when the callback is
     * not in the set.
     */
    @Override
    public boolean unregisterBluetoothCallback(IBluetoothCallback callback) {
        if (null != callback && null != mBluetoothCallbackSet) {
            return mBluetoothCallbackSet.remove(callback);
        }
        return false;
    }

    /**
     * Inner class so it can read the adapter and mHasBle and post through onAdapterStatus.
     */
    public class BluetoothAdapterReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) return;
            final String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            // The state is read from the adapter, not from the intent's extras. It is ignored when
            // no adapter exists.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action) && null != mBluetoothAdapter) {
                final int state = mBluetoothAdapter.getState();
                JL_Log.i(TAG, "recv action : ACTION_STATE_CHANGED, state : " + state);
                // Only STATE_OFF and STATE_ON raise events; the turning-on and turning-off states
                // pass without any callback.
                if (BluetoothAdapter.STATE_OFF == state) {
                    onAdapterStatus(false, mHasBle);
                } else if (BluetoothAdapter.STATE_ON == state) {
                    onAdapterStatus(true, mHasBle);
                }
            }
        }
    }
}
