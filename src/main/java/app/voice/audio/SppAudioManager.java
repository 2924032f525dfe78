/*
 * Singleton that turns SPP connection events into a voice-audio pipeline. On connect it picks an
 * AMA or DMA device interaction from the device's UUID type, wires it to send through sppManager
 * and report speech back, and starts a DecodeThread. Incoming SPP data reaches that interaction
 * only under a Chinese locale. Audio from the interaction is appended to byteBuffer and the
 * waiting decoder is notified; the decoder turns 40-byte Opus frames into PCM for audioCallback.
 * Teardown stops the codec and decode thread before the Opus decoder is closed.
 */
package app.voice.audio;

import android.bluetooth.BluetoothDevice;

import app.callback2.DataSender;
import app.callback2.DeviceCallback;
import app.callback2.SpeechListener;
import app.device.ui.AppUtils;
import app.speech.AmaDeviceInteraction;
import app.speech.DmaDeviceInteraction;
import app.voice.recorder.api.RecordEngine;

import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.opus.OpusDecoder;
import com.quavidex.spplib.audiospp.SppConnectStateListener;
import com.quavidex.spplib.audiospp.SppManagerInterface;
import com.quavidex.spplib.audiospp.SppReceiveDataListener;
import com.quavidex.spplib.util.UuidUtils;

public class SppAudioManager {
    public volatile static SppAudioManager instance;
    public SppManagerInterface sppManager;
    public Thread decodeThread;
    public OpusDecoder decoder;
    public boolean connected;

    public static SppAudioManager getInstance() {
        // Double-checked locking: the volatile field ensures a second thread sees a fully built
        // instance once it reads a non-null value.
        if (instance == null) {
            synchronized (SppAudioManager.class) {
                if (instance == null) {
                    instance = new SppAudioManager();
                }
            }
        }
        return instance;
    }

    public SppConnectStateListener connectListener = new SppConnectStateListener() {

        @Override
        public void onSppConnected(BluetoothDevice device) {
            initCodec(device);
            if (codec != null){
                VoiceRecordManager.getInstance().setSppAudioEnabled(true);
                // The decoder is created only when a codec was chosen, at 16 kHz mono with
                // 320-sample frames, matching pcmBuffer's length.
                decoder = new  OpusDecoder();
                decoder.init(16000,1,320);
            }
            // connected becomes true even when the UUID type matched no codec.
            connected = true;
        }

        @Override
        public void onSppDisConnected(BluetoothDevice device) {
            // The decode thread is stopped and joined inside releaseCodec before the decoder is
            // closed, so no decode call is still running when the decoder goes away.
            releaseCodec();
            closeDecoder();
            connected = false;
        }
    };

    public SppReceiveDataListener receiveListener = new SppReceiveDataListener() {
        @Override
        public void onDataReceived(byte[] data) {
            // Data is dropped when no codec exists or the locale is not Chinese.
            if (codec != null && AppUtils.isChineseLocale()) {
                codec.onData(data);
            }
        }
    };

    /**
     * Performs the same teardown as a disconnect event, then removes both listeners from the given
     * interface and clears sppManager, so later sends are logged and dropped.
     */
    public void disconnect(SppManagerInterface sppManagerInterface) {
        releaseCodec();
        VoiceRecordManager.getInstance().setSppAudioEnabled(false);
        if (decoder!=null){
            decoder.close();
            decoder=null;
        }
        sppManagerInterface.removeSppConnectStateListener(connectListener);
        sppManagerInterface.removeSppReceivedDataListener(receiveListener);
        sppManager = null;
    }

    public final void releaseCodec() {
        if (codec == null) {
            return;
        }
        // The sender and listener are detached before codec is dropped, so the old interaction can
        // no longer push audio into or send data through this manager.
        codec.setDataSender(null);
        codec.setSpeechListener(null);
        codec = null;
        // Interrupting wakes the thread from lock.wait so it exits its loop; joining waits until it
        // has finished any decode call before the decoder can be closed.
        if (decodeThread != null) {
            decodeThread.interrupt();
            // The join is skipped when running on the decode thread itself, since a thread cannot
            // wait for its own end.
            if (decodeThread != Thread.currentThread()) {
                try {
                    decodeThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            decodeThread = null;
        }
    }

    public DeviceCallback codec;

    public final void initCodec(BluetoothDevice device) {
        // UUID types outside 1 to 4 assign nothing; if codec is then null, no decode thread starts
        // and onSppConnected creates no decoder.
        int sppDeviceType = UuidUtils.gainUUID(device);
        LogPrint.i("sppDeviceType:" + sppDeviceType);
        // 类型1使用AMA交互，类型2~4使用DMA交互
        if (sppDeviceType == 1) {
            codec = new AmaDeviceInteraction();

        } else if (sppDeviceType == 2) {
            codec = new DmaDeviceInteraction();

        } else if (sppDeviceType == 3) {
            codec = new DmaDeviceInteraction();

        } else if (sppDeviceType == 4) {
            codec = new DmaDeviceInteraction();

        }
        if (codec != null) {
            codec.setDataSender(sendCallback);
            codec.setSpeechListener(codecCallback);
            decodeThread = new DecodeThread(this);
            decodeThread.start();
        }
    }
    public void closeDecoder() {
        VoiceRecordManager.getInstance().setSppAudioEnabled(false);
        if (decoder != null) {
            decoder.close();
            decoder = null;
        }
    }

    /**
     * The two offsets index byteBuffer and only grow until onReset or stop sets both to zero. The
     * decoder consumes 40 bytes at a time from readOffset while at least 40 remain below
     * writeOffset.
     */
    public int writeOffset = 0;
    public int readOffset = 0;
    public Object lock = new Object();
    /**
     * Holds one decoded frame of up to 320 samples and is shared with the decode thread.
     */
    public short[] pcmBuffer = new short[320];
    /**
     * Fixed capacity: once the buffer nears full, further audio is dropped in onAudioData until a
     * reset.
     */
    public final byte[] byteBuffer = new byte[1120000];
    public  SpeechListener codecCallback = new SpeechListener() {
        @Override
        public void onVersion(String version) {
            LogPrint.e("version:" + version);
        }


        @Override
        public void onReset() {
            // Both offsets are cleared under the lock, so the decoder never sees one reset without
            // the other.
            synchronized (lock) {
                writeOffset = 0;
                readOffset = 0;
            }
            if (audioCallback != null) audioCallback.onStart();
        }

        @Override
        public void onReset(boolean isLeft) {
            onReset();
        }

        //数据主动传上来了,会在另外一个线程里回调
        @Override
        public void onAudioData(byte[] data) {
            // Example: with writeOffset at 1119990, only 10 bytes are free, so a 20-byte packet is
            // dropped whole rather than split.
            if (data == null || data.length > byteBuffer.length - writeOffset) {
                LogPrint.e("onAudioData: buffer full, dropping " + (data == null ? 0 : data.length) + " bytes");
                return;
            }
            // The copy can happen outside the lock because the decoder reads only below
            // writeOffset, which moves after the copy.
            System.arraycopy(data, 0, byteBuffer, writeOffset, data.length);
            // writeOffset advances under the lock, so the decoder sees the new bytes with it.
            synchronized (lock) {
                writeOffset += data.length;
                // Wakes the decode thread if it is waiting for at least 40 unread bytes.
                lock.notify();
            }
        }

    };



    public RecordEngine.RecordEngineCallback audioCallback;
    public DataSender sendCallback = new DataSender() {
        @Override
        public void sendData(byte[] data) {
            // With no sppManager the packet is logged and discarded, not queued.
            if (sppManager != null) {
                sppManager.sendCommand(data);
            } else {
                LogPrint.e("sendDataToDevice but sppManagerInterface null");
            }
        }
    };

    /**
     * Produces little-endian 16-bit PCM, low byte first. Example: sample 0x1234 becomes bytes
     * 0x34, 0x12, and -1 becomes 0xFF, 0xFF.
     */
    public final byte[] shortsToBytes(short[] arrays) {
        int count = arrays.length;
        byte[] outArrays = new byte[2 * count];
        for (int i = 0; i < count; i++) {
            outArrays[2 * i] = (byte) (arrays[i] >> 0);
            outArrays[2 * i + 1] = (byte) (arrays[i] >> 8);
        }
        return outArrays;
    }

}
