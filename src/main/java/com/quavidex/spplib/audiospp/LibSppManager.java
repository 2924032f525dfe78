/*
 * Base class for an SPP session manager built on the shared BTSppLink; subclasses supply a
 * Protocol through initProtocol. init registers an internal SppStatusCallback on the link, and
 * connect(device, sppType) picks the service UUID for that type and opens the link. The callback
 * turns link events into connect and disconnect reports for listeners, and passes received bytes
 * first to the protocol and then to data listeners. A lost connection is retried with the same
 * device and type while Bluetooth stays on, up to two times.
 */
package com.quavidex.spplib.audiospp;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.quavidex.spplib.BTSppLink;
import com.quavidex.spplib.SppStatusCallback;
import com.quavidex.spplib.util.UuidUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LibSppManager implements SppManagerInterface {
    public static final String TAG = LibSppManager.class.getSimpleName();

    public List<SppConnectStateListener> sppConnectStateListenerList = new CopyOnWriteArrayList<>();
    public List<SppReceiveDataListener> sppReceiveDataListeners = new CopyOnWriteArrayList<>();

    public Context mCorAppContext;
    public BluetoothDevice device;
    public int sppType;
    /**
     * Set only by the report methods and by unInit; sendCommand checks the link's own state
     * instead.
     */
    public boolean isSppConnected = false;

    public BTSppLink mBTSppLink = BTSppLink.getInstance();

    public Protocol protocol;

    /**
     * Counts consecutive connection-lost events; it is reset by a successful connect and by
     * connect().
     */
    public int reConnectCount;

    public LibSppManager() {
        // initProtocol runs from this constructor, so in a subclass it runs before that subclass's
        // own field initializers.
        protocol=initProtocol();
    }

    public abstract Protocol initProtocol();

    public void init(Context context) {
        mCorAppContext = context.getApplicationContext();
        // The link leaves a 20 ms gap between commands it sends.
        mBTSppLink.setCmdSendIntervalMS(20);
        // The callback is registered on the singleton link, so every link event reaches this
        // manager until unInit removes it.
        addSppListener(sppStatusCallback);
    }

    /**
     * 连接 spp
     */
    public void connect(BluetoothDevice device, int sppType) {
        Log.i(TAG, "spp connecting");
        this.device=device;
        this.sppType=sppType;
        // The NONE and UNKNOWN types open no link, so no connect or disconnect report follows.
        switch (sppType) {
            case UuidUtils.SPP_NONE:
            case UuidUtils.SPP_UNKNOWN:
                Log.i(TAG, "none or unknown");
                break;
            case UuidUtils.SPP_STANDARD:
                Log.i(TAG, "connect standard");
                mBTSppLink.connect(device, UUID.fromString(UuidUtils.SPP_STANDARD_STR));
                break;
            case UuidUtils.SPP_AMA:
                Log.i(TAG, "connect ama");
                mBTSppLink.connect(device, UUID.fromString(UuidUtils.SPP_AMA_STR));
                break;
            case UuidUtils.SPP_DMA:
                Log.i(TAG, "connect dma");
                mBTSppLink.connect(device, UUID.fromString(UuidUtils.SPP_DMA_STR));
                break;
        }


    }

    public void connect(){
        Log.i(TAG, "a2dp finding");
        // The retry counter is reset because this starts a new connection attempt, not a retry.
        reConnectCount=0;
        // Only checks for an already connected A2DP device; the result reaches A2dpObserver's
        // listeners, and that needs A2dpObserver.init to have run.
        A2dpObserver.getInstance().registerProfileConnectionState();
    }

    /**
     * 断开 spp
     */
    public void disconnect() {
        Log.i(TAG, "spp disConnectting");
        mBTSppLink.disconnect();
    }

    public void unInit() {
        delSppListener(sppStatusCallback);
        sppConnectStateListenerList.clear();
        sppReceiveDataListeners.clear();
        disconnect();
        // The link callback was removed above, so no disconnect report clears the flag.
        isSppConnected = false;
        device=null;
    }

    public BluetoothDevice getBluetoothDevice() { return device; }

    public boolean isSppConnected() {
        return isSppConnected;
    }

    @Override
    public void addSppConnectStateListener(SppConnectStateListener listener) {
        sppConnectStateListenerList.add(listener);
    }

    @Override
    public void removeSppConnectStateListener(SppConnectStateListener listener) {
        sppConnectStateListenerList.remove(listener);
    }

    @Override
    public void addSppReceivedDataListener(SppReceiveDataListener listener) {
        sppReceiveDataListeners.add(listener);
    }

    @Override
    public void removeSppReceivedDataListener(SppReceiveDataListener listener) {
        sppReceiveDataListeners.remove(listener);
    }

    /**
     * Reached through the link callback once the link reports it is connected; it also resets the
     * retry counter.
     */
    public void reportSppConnected(BluetoothDevice device) {
        isSppConnected = true;
        reConnectCount=0;
        for (SppConnectStateListener sppConnectStateListener : sppConnectStateListenerList) {
            sppConnectStateListener.onSppConnected(device);
        }
    }

    private void reportSppDisConnected(BluetoothDevice device) {
        isSppConnected = false;
        for (SppConnectStateListener sppConnectStateListener : sppConnectStateListenerList) {
            sppConnectStateListener.onSppDisConnected(device);
        }
    }

    private void reportSppDataReceived(byte[] data) {
        for (SppReceiveDataListener sppReceiveDataListener : sppReceiveDataListeners) {
            sppReceiveDataListener.onDataReceived(data);
        }
    }

    /**
     * 发送指令
     */
    @Override
    public void sendCommand(byte[] data) {
        // Uses the link's live state, so a command sent during a reconnect is logged and dropped
        // rather than queued.
        if (isLibSppConnected()) {
            mBTSppLink.sendCommandData(data);
        } else {
            Log.e(TAG, "!!!sendCommand: " +byteArrayToString(data) +" but Spp not Connected");
        }
    }

    private void addSppListener(SppStatusCallback sppStatusCallback) {
        mBTSppLink.addSppStatusListener(sppStatusCallback);
    }

    private void delSppListener(SppStatusCallback sppStatusCallback) {
        mBTSppLink.delSppStatusListener(sppStatusCallback);
    }

    private boolean isBtEnable() {
        return mBTSppLink.getBluetoothEnabled();
    }

    private boolean isLibSppConnected() {
        return mBTSppLink.isConnected();
    }

    /**
     * Prints each byte as unpadded hex followed by two spaces; for example, bytes 0x0A and 0xFF
     * give "a  ff  ".
     */
    private String byteArrayToString(byte data[]) {
        String result = "";
        for (int i = 0; i < data.length; i++) {
            result += Integer.toHexString(data[i] & 0xff) + "  ";
        }
        return result;
    }

    /**
     * Uses the device and type stored by the last connect(device, sppType) call.
     */
    private void reConnect() {
        Log.e(TAG, "reConnect count: " + reConnectCount);
        connect(device, sppType);
    }

    public SppStatusCallback sppStatusCallback = new SppStatusCallback() {
        /**
         * 连接成功
         */
        @Override
        public void onConnected() {
            Log.i(TAG, "spp connected");
            reportSppConnected(device);
        }

        /**
         * 连接丢失
         */
        @Override
        public void onConnectLost() {
            Log.i(TAG, "spp onConnecteLost");
            // Trace with Bluetooth on: the first and second losses raise the count to 1 and 2 and
            // reconnect; the third raises it to 3 and reports a disconnect.
            if (isBtEnable()) {
                reConnectCount++;
                if (reConnectCount < 3) {
                    reConnect();
                } else {
                    reportSppDisConnected(device);
                }
            } else {
                // With Bluetooth off, the counter is reset and no disconnect is reported here.
                reConnectCount = 0;
            }
        }

        /**
         * 断开连接
         */
        @Override
        public void onDisConnected() {
            Log.i(TAG, "spp disconnected");
            reportSppDisConnected(device);
        }

        @Override
        public void onError(String s) {
        }

        /**
         * 接收到数据
         */
        @Override
        public void onDataReceive(byte[] data) {
            // The protocol sees each packet before any data listener does.
            protocol.parseData(data);
            reportSppDataReceived(data);
        }
    };
}
