/*
 * Manages a classic Bluetooth serial (RFCOMM) link on top of BluetoothBreProfiles.
 * connectSPPDevice picks a classic device, pairs it if needed and hands it to a ConnectionThread.
 * That thread opens the socket with the configured SPP UUID and then starts a ReceiveDataThread,
 * which forwards incoming bytes to onSppDataNotification. Pairing results come back through
 * onBondStatus, which resumes or fails a connection that was waiting on isNeedConnectSpp. The
 * device fields, the socket and its streams are shared by the caller's thread and both worker
 * threads, and state changes are reported through notifySppState as 0 disconnected, 1 connected, 2
 * failed, 3 connecting or 4 already connected.
 */
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 蓝牙SPP profile
 */
public abstract class BluetoothSpp extends BluetoothBreProfiles {

    /**
     * Set when connectSPPDevice replaces an existing link; notifySppState swallows reports for
     * this device and clears it once it reports failure or disconnect, so the replaced link's
     * teardown never reaches onSppStatus.
     */
    public BluetoothDevice mLastDevice;//上一次连接的SPP设备
    public BluetoothDevice mConnectingSppDevice;//SPP连接中的设备
    public BluetoothDevice mConnectedSppDevice;//SPP已连接的设备
    public BluetoothSerialReceiver mBluetoothSerialReceiver;//SPP广播接收者
    public ReceiveDataThread mReceiveDataThread;//接收spp数据线程
    public ConnectionThread mConnectionThread;//spp连接线程
    public InputStream bluetoothInputStream;//接收SPP数据流
    public OutputStream bluetoothOutputStream;//发送SPP数据流
    public BluetoothSocket bluetoothSocket;//蓝牙socket
    /**
     * True only while a pairing started by connectSPPDevice is pending; onBondStatus consumes it
     * to either start the socket connection or report failure.
     */
    public boolean isNeedConnectSpp;//是否需要继续连接SPP根据配对情况

    public BluetoothSpp(Context context) {
        super(context);
        // ACL broadcasts are registered on the main context as soon as the object exists; destroy
        // unregisters them.
        registerReceiver();
    }

    /**
     * 是否正在连接SPP
     *
     * @return boolean 是否正在连接SPP
     */
    public boolean isSppConnecting() {
        return getSppConnectingDevice() != null;
    }

    /**
     * 获取当前正在连接SPP的设备
     *
     * @return BluetoothDevice
     */
    public BluetoothDevice getSppConnectingDevice() {
        return mConnectingSppDevice;
    }

    public void setConnectingSppDevice(BluetoothDevice device) {
        mConnectingSppDevice = device;
    }

    public boolean isNeedConnectSpp() {
        return isNeedConnectSpp;
    }

    @Override
    public void onAdapterStatus(boolean bEnabled, boolean hasBle) {
        super.onAdapterStatus(bEnabled, hasBle);
        // Fields are cleared directly rather than through notifySppState, so no status callback is
        // sent for a link lost with the adapter.
        if (!bEnabled) {//蓝牙关闭
            setConnectingSppDevice(null);
            setConnectedSppDevice(null);
        }
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
        super.onHfpStatus(device, status);
    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
        super.onA2dpStatus(device, status);
    }

    @Override
    public void onBondStatus(BluetoothDevice device, int bondStatus) {
        super.onBondStatus(device, bondStatus);
        JL_Log.w(TAG, "spp -onBondStatus- device : " + BluetoothUtil.printBtDeviceInfo(device) + ", status : " + bondStatus
                + ",isNeedConnectSpp : " + isNeedConnectSpp + ", ConnectingSppDevice : " + BluetoothUtil.printBtDeviceInfo(getSppConnectingDevice()));
        // LE-only devices cannot carry SPP, so their bond changes are ignored.
        if (device == null || device.getType() == BluetoothDevice.DEVICE_TYPE_LE)//非传统蓝牙
            return;
        // Acts only on the bond result of the device this class asked to pair; BOND_BONDING and
        // any other state fall through with the flag still set.
        if (isNeedConnectSpp && BluetoothUtil.deviceEquals(getSppConnectingDevice(), device)) {
            if (bondStatus == BluetoothDevice.BOND_BONDED) {//已配对
                isNeedConnectSpp = false;
                startConnectSpp(device);
            } else if (bondStatus == BluetoothDevice.BOND_NONE) {//未配对
                isNeedConnectSpp = false;
                // Pairing ended without a bond, so the BLE link that DeviceAddrManager maps to
                // this classic address is dropped too before failure is reported.
                disconnectBLEDevice(getRemoteDevice(DeviceAddrManager.getInstance().getDeviceAddr(device.getAddress())));
                notifySppState(device, 2);//连接失败
            }
        }
    }

    @Override
    public void destroy() {
        // The receiver is unregistered first, then a pending connection thread is interrupted and
        // the current socket closed.
        super.destroy();
        unregisterReceiver();
        stopConnectSpp();
        disconnectSPPDevice(mConnectedSppDevice);
    }

    @Override
    public void finalize() throws Throwable {
        stopConnectSpp();
        disconnectSPPDevice(mConnectedSppDevice);
        super.finalize();
    }

    /***************************** SPP操作 start ****************************************************/

    /**
     * 通过SPP连接设备
     *
     * @param device 需要连接的设备
     */
    @Override
    public synchronized void connectSPPDevice(final BluetoothDevice device) {
        // Device discovery is stopped before any connection attempt.
        if (isDeviceScanning()) {
            stopDeviceScan();
        }
        BluetoothDevice btDevice = getConnectedSPPDevice();
        if (btDevice != null) {//已有SPP设备
            if (BluetoothUtil.deviceEquals(btDevice, device)) {//已经连接成功了的
                JL_Log.i(TAG, "-connectSPPDevice- connecting, connectedSpp : " + BluetoothUtil.printBtDeviceInfo(btDevice));
                notifySppState(device, 4);//已连接
                return;
            }
            // Remembering the old device lets notifySppState swallow its disconnect report while
            // the new device is connected.
            setLastDevice(btDevice);
            disconnectSPPDevice(btDevice);//断开已有设备后再连接其他设备
        }
        // A repeated request for the device already being connected only reports state 3 and
        // starts nothing new.
        btDevice = getSppConnectingDevice();
        if (BluetoothUtil.deviceEquals(btDevice, device)) {//正在连接的设备
            JL_Log.i(TAG, "-connectSPPDevice- CONNECTION_CONNECTING ");
            notifySppState(device, 3);//连接中
            return;
        }
        JL_Log.i(TAG, "-connectSPPDevice- " + "device : " + BluetoothUtil.printBtDeviceInfo(device));
        BluetoothDevice bluetoothDevice = device;
        // For a null, LE or dual-mode device the classic counterpart is fetched from the cache; if
        // none is found or it is LE only, the request ends with state 2.
        if (device == null || device.getType() == BluetoothDevice.DEVICE_TYPE_LE
                || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
            bluetoothDevice = getCacheEdrDevice(device);
            JL_Log.i(TAG, "-connectSPPDevice- " + "getCacheEdrDevice : " + BluetoothUtil.printBtDeviceInfo(bluetoothDevice));
            if(bluetoothDevice == null || bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE){
                JL_Log.w(TAG, "-connectSPPDevice- " + "ret : false....... ");
                // The failure is reported for the device passed in, not for the looked-up device.
                notifySppState(device, 2);//连接失败
                return;
            }
        }

        //检查配对状态
        boolean isPaired = isPaired(bluetoothDevice);
        JL_Log.i(TAG, "-connectSPPDevice- " + "isPaired : " + isPaired);
        // When unpaired, tryToPair starts bonding and the socket connection continues later in
        // onBondStatus; the device is held as connecting so onBondStatus can match it.
        if (!isPaired) {//未配对，请求配对
            isNeedConnectSpp = tryToPair(bluetoothDevice);
            JL_Log.i(TAG, "-connect spp- pair ret : " + isNeedConnectSpp);
            if (!isNeedConnectSpp) {
                notifySppState(bluetoothDevice, 2);//连接失败
            } else {
                setConnectingSppDevice(bluetoothDevice);
            }
        } else {
            startConnectSpp(bluetoothDevice);
        }
    }

    /**
     * 主动断开SPP设备
     *
     * @param device 待断开的设备
     * @return boolean 是否断开成功
     */
    @Override
    public boolean disconnectSPPDevice(BluetoothDevice device) {
        JL_Log.i(TAG, "-disconnectSPPDevice- device : " + ((device == null) ? "null" : device.getName()));
        // A null argument means whatever is connected; a non-null device that differs from the
        // connected one is left alone and false is returned.
        if (device != null && !BluetoothUtil.deviceEquals(device, getConnectedSPPDevice())) {
            return false;
        }
        if (isDeviceScanning()) {
            stopDeviceScan();
        }
        // Closing the socket also makes a blocked read in ReceiveDataThread throw, which ends that
        // loop; each close error is only logged and the field is nulled regardless, so later
        // checks see no link.
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            bluetoothSocket = null;
        }
        if (bluetoothInputStream != null) {
            try {
                bluetoothInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            bluetoothInputStream = null;
        }
        if (bluetoothOutputStream != null) {
            try {
                bluetoothOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            bluetoothOutputStream = null;
        }

        // A connection waiting on pairing is abandoned by clearing the flag, so a later bond
        // result no longer starts it.
        if (BluetoothUtil.deviceEquals(getConnectingDevice(), device)) {
            if (isNeedConnectSpp) {
                isNeedConnectSpp = false;
            }
            setConnectingSppDevice(null);
        }
        // State 0 also makes notifySppState clear the connected device, unless that device is the
        // remembered last device.
        if (getConnectedSPPDevice() != null) {
            notifySppState(getConnectedSPPDevice(), 0);//已断开
        }
        return true;
    }

    public BluetoothDevice getConnectedSPPDevice() {
        return mConnectedSppDevice;
    }

    private void setConnectedSppDevice(BluetoothDevice mConnectedSppDevice) {
        this.mConnectedSppDevice = mConnectedSppDevice;
    }

    /**
     * 写数据给SPP设备
     *
     * @param device 已连接的设备
     * @param data   待发送的数据
     * @return true, 发送成功。
     */
    @Override
    public synchronized boolean writeDataToSppDevice(BluetoothDevice device, byte[] data) {
        // Shares the object lock with connectSPPDevice; returns false for null data, a device
        // other than the connected one, a missing stream or a write exception, and logs at most
        // the first 32 bytes in hex.
        if (data == null) {
            JL_Log.w(TAG, "-writeDataToSppDevice- data is null.");
            return false;
        }
        if (!BluetoothUtil.deviceEquals(device, getConnectedSPPDevice())) {
            JL_Log.w(TAG, "-writeDataToSppDevice- device not equals.");
            return false;
        }
        if (bluetoothOutputStream != null) {
            try {
                bluetoothOutputStream.write(data);
                JL_Log.i(TAG, "-writeDataToSppDevice- send ret is OK, data [" + CHexConver.byte2HexStr(data, Math.min(data.length, 32)) + "].");
                return true;
            } catch (Exception e) {
                JL_Log.w(TAG, "-writeDataToSppDevice- have an exception : " + e.toString());
                e.printStackTrace();
            }
        } else {
            JL_Log.w(TAG, "-writeDataToSppDevice- bluetoothOutputStream is null.");
        }
        return false;
    }

    /**
     * 开始连接SPP设备
     *
     * @param bluetoothDevice 需要连接的设备
     */
    private void startConnectSpp(BluetoothDevice bluetoothDevice) {
        JL_Log.i(TAG, "-startConnectSpp- device : " + BluetoothUtil.printBtDeviceInfo(bluetoothDevice) +
                ", mConnectionThread : " + mConnectionThread);
        // A thread whose connecting flag is set blocks a second start for any device.
        if (bluetoothDevice == null
                || (mConnectionThread != null && mConnectionThread.connecting)) {
            return;
        }
        // The device is marked connecting before the thread runs, so a repeated connectSPPDevice
        // for it is answered with state 3.
        setConnectingSppDevice(bluetoothDevice);
        mConnectionThread = new ConnectionThread(bluetoothDevice);
        mConnectionThread.start();
    }

    /**
     * 停止连接SPP设备
     */
    private void stopConnectSpp() {
        if (mConnectionThread != null) {
            try {
                // The reference is dropped even if the thread is still alive, so the next
                // startConnectSpp creates a fresh thread.
                if (mConnectionThread.isAlive()) {
                    mConnectionThread.interrupt();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mConnectionThread = null;
        }
    }


    /**
     * One-shot worker: a new instance is built for each attempt and it clears mConnectionThread
     * itself when the attempt ends.
     */
    public class ConnectionThread extends Thread {

        public boolean connecting;
        public BluetoothDevice device;

        public ConnectionThread(BluetoothDevice device) {
            super("ConnectionThread");
            this.device = device;
        }

        @Override
        public synchronized void run() {
            JL_Log.i(TAG, "spp connect start. mDevice : " + BluetoothUtil.printBtDeviceInfo(device) + ", uuid : " + mBluetoothOption.getSppUUID());
            if (device == null) {
                JL_Log.i(TAG, "ConnectionThread exit");
                return;
            }
            int connectResult;
            // Read by startConnectSpp to refuse overlapping attempts while this thread is inside
            // connect.
            connecting = true;
            setConnectingSppDevice(device);
            notifySppState(device, 3);//连接中
            // A missing SPP UUID in the device's records is only logged; the socket connection is
            // still attempted.
            if (!BluetoothUtil.deviceHasProfile(device, mBluetoothOption.getSppUUID())) {
                JL_Log.e(TAG, "device no spp uuid. " + mBluetoothOption.getSppUUID());
            }
            try {
                bluetoothSocket = device.createRfcommSocketToServiceRecord(mBluetoothOption.getSppUUID());
                bluetoothSocket.connect();
                bluetoothInputStream = bluetoothSocket.getInputStream();
                bluetoothOutputStream = bluetoothSocket.getOutputStream();
                connectResult = 0;
            } catch (Exception e) {
                e.printStackTrace();
                connectResult = 2;//连接失败
                JL_Log.e(TAG, "spp connect occurred exception : " + e.getMessage());
            } finally {
                // The flag and the shared reference are cleared on success and failure alike, so a
                // new attempt can start afterwards.
                connecting = false;
                mConnectionThread = null;
            }
            // On failure the half-opened socket and streams are closed through
            // disconnectSPPDevice(null) before state 2 is reported.
            if (connectResult != 0) {
                JL_Log.e(TAG, "spp connect failed.");
                disconnectSPPDevice(null);
                notifySppState(device, connectResult);
                return;
            }
            JL_Log.i(TAG, "spp connect ok.");
            // The connected device is set before state 1 is reported, and notifySppState then
            // clears the connecting device; receiving starts only after that.
            setConnectedSppDevice(device);
            notifySppState(device, 1);//连接成功
            startReceiveDataThread();
            JL_Log.i(TAG, "ConnectionThread exit");
        }
    }

    public class ReceiveDataThread extends Thread {

        public ReceiveDataThread() {
            super("ReceiveDataThread");
        }

        @Override
        public void run() {
            JL_Log.i(TAG, "ReceiveDataThread start.");
            // The 4096-byte buffer is reused, so each read is copied into an exact-length array,
            // e.g. a 20-byte read yields a 20-byte array passed on.
            byte[] data = new byte[4096];
            int len;
            while (true) {
                try {
                    len = bluetoothInputStream.read(data);
                    if (len > 0) {
                        byte[] dataRead = new byte[len];
                        System.arraycopy(data, 0, dataRead, 0, len);
                        onSppDataNotification(getConnectedSPPDevice(), dataRead);
                    } else {
                        // A read returning 0 or -1 does not end the loop; the thread sleeps 30 ms
                        // and polls again.
                        Thread.sleep(30);
                    }
                } catch (Exception e) {
                    JL_Log.e(TAG, "-ReceiveDataThread- have an exception : " + e.toString());
                    e.printStackTrace();
                    break;
                }
                // The loop also ends when disconnectSPPDevice has nulled the stream field.
                if (bluetoothInputStream == null) {
                    break;
                }
            }
            // Teardown after the loop closes the socket and streams and reports state 0 for the
            // connected device; the field is then cleared so a later connection can start a new
            // receiver.
            disconnectSPPDevice(null);
            mReceiveDataThread = null;
            JL_Log.i(TAG, "ReceiveDataThread exit");
        }
    }

    private void startReceiveDataThread() {
        // Only one receive thread runs at a time; a new one starts only after the previous thread
        // has nulled this field on exit.
        if (mReceiveDataThread == null) {
            mReceiveDataThread = new ReceiveDataThread();
            mReceiveDataThread.start();
        }
    }

    public class BluetoothSerialReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACL connect and disconnect events are only logged; they do not change the SPP state.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (!TextUtils.isEmpty(action) && device != null) {
                switch (action) {
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        JL_Log.i(TAG, "BluetoothSerialReceiver: ACTION_ACL_CONNECTED, device : " + BluetoothUtil.printBtDeviceInfo(device));
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        JL_Log.i(TAG, "BluetoothSerialReceiver: ACTION_ACL_DISCONNECTED, device : " + BluetoothUtil.printBtDeviceInfo(device));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void registerReceiver() {
        if (mBluetoothSerialReceiver == null) {
            mBluetoothSerialReceiver = new BluetoothSerialReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            CommonUtil.getMainContext().registerReceiver(mBluetoothSerialReceiver, intentFilter);
        }
    }

    private void unregisterReceiver() {
        if (mBluetoothSerialReceiver != null) {
            CommonUtil.getMainContext().unregisterReceiver(mBluetoothSerialReceiver);
            mBluetoothSerialReceiver = null;
        }
    }

    private void notifySppState(BluetoothDevice device, int state) {
        // Reports for the remembered last device are swallowed, e.g. after switching from A to B,
        // A's state 0 clears mLastDevice and onSppStatus is not called for A.
        if (BluetoothUtil.deviceEquals(device, getLastDevice())) {
            JL_Log.i(TAG, "-notifySppState- LastDevice ： " + BluetoothUtil.printBtDeviceInfo(device));
            if (state == 2 || state == 0) {//连接失败或已断开
                setLastDevice(null);
            }
            return;
        }
        JL_Log.i(TAG, "-notifySppState- status ： " + state);
        onSppStatus(device, state);
        // State 3 keeps the connecting device; any other state clears it, and states 0 and 2 also
        // clear the connected device, while 1 and 4 leave it set.
        if (state != 3) {//非连接中
            setConnectingSppDevice(null);
            if (state == 2 || state == 0) {//连接失败或已断开
                setConnectedSppDevice(null);
            }
        }
    }

    private BluetoothDevice getLastDevice() {
        return mLastDevice;
    }

    private void setLastDevice(BluetoothDevice mLastDevice) {
        this.mLastDevice = mLastDevice;
    }
    /***************************** SPP操作 end   ****************************************************/

}
