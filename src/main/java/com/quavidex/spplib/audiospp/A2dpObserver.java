/*
 * Tracks Bluetooth A2DP audio connections on the default adapter and tells registered listeners
 * when a bonded device connects, with an SPP type that UuidUtils derives from its UUIDs, or
 * disconnects. init stores the application context, then asks for an A2DP profile proxy to pick up
 * a device that is already connected, and registers one receiver for A2DP connection changes,
 * adapter on/off state and SDP UUID results. When a device connects and its cached UUIDs give no
 * usable type, an SDP fetch is started and the report waits for the ACTION_UUID broadcast;
 * otherwise the report goes out at once and the fetch only refreshes the device's UUIDs. The field
 * device is shared by all these paths: it picks which UUID broadcasts are accepted and gates
 * disconnect reports. init must run before registerProfileConnectionState, because that method
 * uses the adapter and context it sets.
 */
package com.quavidex.spplib.audiospp;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.util.Log;

import com.quavidex.spplib.util.UuidUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class A2dpObserver {
    public static final String TAG = A2dpObserver.class.getSimpleName();

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    public static volatile A2dpObserver singleton;

    public static interface A2dpStateListener{
        void onA2dpConnected(BluetoothDevice bluetoothDevice,int uuidType);
        void onA2dpDisconnected(BluetoothDevice bluetoothDevice);
    }

    /**
     * A copy-on-write list lets a listener add or remove listeners from inside a callback without
     * breaking the loop that is notifying it.
     */
    public List<A2dpStateListener> a2dpStateListeners = new CopyOnWriteArrayList<>();

    public Context mCorAppContext;
    public DeviceConnectStatusReceiver deviceConnectStatusReceiver;
    public BluetoothAdapter mBtAdapter;
    /**
     * Holds the device last reported as connected, or the one waiting for an SDP result; it is set
     * to null once a disconnect has been reported.
     */
    public BluetoothDevice device;
    /**
     * True when the type was already known and reported, so the UUID broadcast that follows is
     * ignored; false when the connect report is waiting for that broadcast.
     */
    public boolean isRefreshUuid=false;

    public A2dpObserver() {
    }

    public static A2dpObserver getInstance(){
        if(singleton==null){
            synchronized (A2dpObserver.class){
                if(singleton==null){
                    singleton=new A2dpObserver();
                }
            }
        }
        return singleton;
    }


    /**
     * Receives the A2DP proxy asynchronously after getProfileProxy and takes a one-time snapshot
     * of the devices that are already connected.
     */
    public class ProxyListener implements BluetoothProfile.ServiceListener{

        private ProxyListener() {
        }

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if(proxy!=null){
                List<BluetoothDevice> devices=proxy.getConnectedDevices();
                if(devices!=null){
                    for (int i = 0; i < devices.size(); i++) {
                        BluetoothDevice device=devices.get(i);
                        // Only the first bonded device in the list is reported, because the loop
                        // breaks after it.
                        if(BluetoothDevice.BOND_BONDED==device.getBondState()){
                            onA2dpConnected(device);
                            break;
                        }
                    }
                }
                // The proxy is closed right after the snapshot, so each later call to
                // registerProfileConnectionState opens a new one; any change after this point
                // arrives through the broadcast receiver.
                mBtAdapter.closeProfileProxy(profile, proxy);
            }
        }

        @Override
        public void onServiceDisconnected(int arg0) {

        }

    }

    public class DeviceConnectStatusReceiver extends BroadcastReceiver {

        private DeviceConnectStatusReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)){
                int state=intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                if(BluetoothA2dp.STATE_CONNECTED==state){
                    BluetoothDevice device=intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    onA2dpConnected(device);
                }else if(state == BluetoothA2dp.STATE_DISCONNECTED){
                    BluetoothDevice device=intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    reportBtAudioDisConnected(device);
                }
            }else if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if(blueState == BluetoothAdapter.STATE_OFF){
                    // The adapter-off broadcast carries no device, so the tracked field is passed
                    // instead; if nothing is tracked, the report returns early.
                    reportBtAudioDisConnected(device);
                }
            }else if(BluetoothDevice.ACTION_UUID.equals(action)){
                Parcelable[] uuids = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
                BluetoothDevice bluetoothDevice=intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // This device is the outer tracked field, not a local variable, so only SDP
                // results for the device being tracked are handled.
                if(device!=null){
                    if(device.getAddress().equals(bluetoothDevice.getAddress())){
                        onFetchUuidFinished(uuids,bluetoothDevice);
                    }
                }
            }
        }
    }

    private void onA2dpConnected(BluetoothDevice bluetoothDevice){
        Log.i(TAG,"A2DP connected");
        int type= UuidUtils.gainUUID(bluetoothDevice);
        // Without a usable type, the device is stored and the listener report is deferred until
        // onFetchUuidFinished classifies the fetched UUIDs.
        if (type==UuidUtils.SPP_NONE|| type==UuidUtils.SPP_UNKNOWN) {
            device=bluetoothDevice;
            isRefreshUuid=false;
            boolean result = bluetoothDevice.fetchUuidsWithSdp();
            Log.i(TAG,"start fetch uuid : "+result);
        }else {
            // The report goes out first, and the flag is then set, so the UUID broadcast from this
            // refresh fetch produces no second report.
            reportBtAudioConnected(bluetoothDevice,type);
            isRefreshUuid=true;
            boolean result = bluetoothDevice.fetchUuidsWithSdp();
            Log.i(TAG,"start fetch uuid for refresh: "+result);
        }
    }

    private void onFetchUuidFinished(Parcelable[] uuids,BluetoothDevice bluetoothDevice){
        Log.i(TAG,"onFetchUuidFinished");
        // A broadcast with no UUID array sends no report, so a device still waiting for its UUIDs
        // is never announced.
        if (uuids==null) return;
        if (isRefreshUuid){
            Log.i(TAG, "isRefreshUuid return");
            return;
        }
        // Each ParcelUuid becomes its string form; for example, two entries become a two-element
        // array that UuidUtils classifies.
        String[] uuid=new String[uuids.length];
        for (int i = 0; i < uuid.length; i++) {
            uuid[i]=uuids[i].toString();
        }
        int type= UuidUtils.gainUUID(uuid);
        reportBtAudioConnected(bluetoothDevice,type);

    }

    private void registerBtConnectionStatus() {
        // The null check stops the receiver from being registered twice if init is called again.
        if (deviceConnectStatusReceiver==null) {
            IntentFilter intentFilter=new IntentFilter();
            intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothDevice.ACTION_UUID);
            deviceConnectStatusReceiver = new DeviceConnectStatusReceiver();
            mCorAppContext.registerReceiver(deviceConnectStatusReceiver, intentFilter);
        }
    }

    private void registerBtPairingListener() {
        registerProfileConnectionState();
        registerBtConnectionStatus();
    }

    private void unRegisterBtConnectionStatus() {
        if (deviceConnectStatusReceiver != null) {
            mCorAppContext.unregisterReceiver(deviceConnectStatusReceiver);
            // The field is cleared so that a later init can register a new receiver.
            deviceConnectStatusReceiver = null;
        }
    }

    /* 取消注册设备连接状态监听 */
    private void unRegisterBtPairingListener() {
        unRegisterBtConnectionStatus();
    }

    private void reportBtAudioConnected(BluetoothDevice device,int type){
        this.device=device;

        // Any ongoing device discovery is cancelled before listeners are notified of the
        // connection.
        boolean result=BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        Log.i(TAG,"cancelDiscovery : "+result);
        for (A2dpStateListener a2dpStateListener : a2dpStateListeners) {
            a2dpStateListener.onA2dpConnected(device,type);
        }
    }

    private void reportBtAudioDisConnected(BluetoothDevice device) {
        Log.i(TAG,"A2DP disconnected");
        // A disconnect is reported only while a device is tracked, so a repeated disconnect, or
        // adapter-off after a disconnect, is dropped; listeners get the parameter, which still
        // holds the device after the field is cleared.
        if (this.device == null) {
            return;
        }
        this.device = null;
        for (A2dpStateListener a2dpStateListener : a2dpStateListeners) {
            a2dpStateListener.onA2dpDisconnected(device);
        }
    }

    public void addA2dpStateListener(A2dpStateListener listener){a2dpStateListeners.add(listener);}

    public void init(Context context) {
        // The application context is kept so the receiver and proxy outlive any single Activity.
        mCorAppContext = context.getApplicationContext();
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        registerBtPairingListener();
    }

    /**
     * getProfileProxy answers later through onServiceConnected, so this method returns before any
     * connected device has been reported.
     */
    public void registerProfileConnectionState(){
        ProxyListener proxyListener=new ProxyListener();
        if(mBtAdapter==null){
            Log.e(TAG,"mBtAdapter == null");
            return;
        }
        mBtAdapter.getProfileProxy(mCorAppContext, proxyListener, BluetoothProfile.A2DP);
    }

    public void removeA2dpStateListener(A2dpStateListener listener){a2dpStateListeners.remove(listener);}

    /**
     * Listeners are cleared before the receiver is removed; the tracked device and the refresh
     * flag keep their values.
     */
    public void unInit(){
        a2dpStateListeners.clear();
        unRegisterBtPairingListener();
    }
}
