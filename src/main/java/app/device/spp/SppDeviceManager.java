/*
 * Drives the device over the SPP library by turning each request into an SppProtocol frame.
 * initProtocol creates the protocol and keeps it, and every sender here depends on that field. On
 * each connection, reportSppConnected clears the cached DeviceStateHolder data. It then either
 * starts a certification handshake, for UUID type 3, or completes at once. Completion reports the
 * connection to the base class and queries action 16. EQ changes either stream one filter per band
 * at 50 ms spacing or send a single preset frame.
 */
package app.device.spp;

import android.bluetooth.BluetoothDevice;

import com.quavidex.spplib.audiospp.LibSppManager;
import com.quavidex.spplib.audiospp.Protocol;
import com.quavidex.spplib.util.UuidUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SppDeviceManager extends LibSppManager {
    public static SppDeviceManager instance;
    public SppProtocol protocol;


    public static SppDeviceManager getInstance() {
        if (instance == null) {
            synchronized (SppDeviceManager.class) {
                if (instance == null) {
                    instance = new SppDeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each sender emits one frame whose action number has a matching case in
     * SppProtocol.parseData. For example, action 65 sent here is acknowledged by case 65 there.
     */
    public void setWorkMode(byte b) {
        protocol.sendCommandFrame(65, b);
    }

    public void setSourceMode(byte form){
        protocol.sendCommandFrame(97, form);
    }
    @Override
    public Protocol initProtocol() {
        protocol = new SppProtocol(this);
        return protocol;
    }
    public void requestVolume(){
        protocol.sendCommandFrame(32, (byte) 0x01);

    }
    public void setVolumeValue(byte value){
        protocol.sendCommandFrame(50, value);
    }
    public void requestSystemInfo() {
        protocol.sendCommandFrame(48, (byte) 0x01);
    }

    public void requestEqSettings() {

        protocol.sendCommandFrame(72, (byte) 0x01);
    }

    public void requestFirmwareVersion() {
        protocol.sendCommandFrame(27, (byte) 0x01);
    }

    public void requestWorkMode() {
        protocol.sendCommandFrame(64, (byte) 0x01);
    }

    public void onConnectedComplete() {
        // This calls super directly. Going through the override would clear the cached data again,
        // and for non-type-3 devices it would call onConnectedComplete again without end.
        super.reportSppConnected(device);
        // The reply to action 16 is stored as DeviceStateHolder.lastFrame by the parser, which
        // then asks for action 24.
        protocol.sendCommandFrame(16, (byte) 0x01);

    }

    @Override
    public void reportSppConnected(BluetoothDevice device) {
        DeviceStateHolder holder = DeviceStateHolder.getInstance();
        holder.lastFrame = null;
        holder.deviceName = "";
        holder.firmwareInfo = ""; //重新连接时清空数据，连接后再读取
        // For type 3, the one-second watchdog starts before action 0x00 is sent with a fixed
        // five-byte payload. The parser's cases 0 and 1 then continue the exchange and call
        // onConnectedComplete when the device accepts. Other types skip the handshake.
        int type = UuidUtils.gainUUID(device);
        if (type == 3) {
            protocol.startCertTimer();
            protocol.sendCommandFrame(0x00, (byte) 0x43, (byte) 0x43, (byte) 0x48, (byte) 0x49, (byte) 0x50);
        } else {
            onConnectedComplete();
        }
    }

    public void sendText(String text) {
        // The payload is the string's bytes in the platform default charset, so its length counts
        // bytes, not characters.
        byte[] bytes = text.getBytes();
        protocol.sendCommandFrame(29, bytes);
    }
    public void setRemoteControl(byte control){
        protocol.sendCommandFrame(104,(byte) 0x02,control);
    }

    public void sendRawCommand(byte command){
        // Sends the command as the EQ adjust type, on channel 0 with chip byte 0, followed by 20
        // zero bytes.
        protocol.sendEqFrame(command, 0, (byte) 0x00, new byte[20]);
    }

    public void setEqBands(int[] gains, int mode) {

        // Modes 0 and 1 pass through unchanged, and higher modes shift up by one. For example,
        // mode 2 sends 3 and mode 3 sends 4.
        final byte eqMode =(byte)((byte)( mode > 1 ? mode + 1  : mode)&0xff);

        if ( mode == 0) {
            // Band centre frequencies in Hz: 31, 62, 125, 250, 500, 1000, 2000, 4000, 8000 and
            // 16000. gains is indexed in step with this table, so more than ten gains would index
            // past its end.
            final long[] freqValues ={ 0x1F, 0x3E, 0x7D, 0xFA, 0x01F4, 0x03E8, 0x07D0, 0x0FA0, 0x1F40, 0x3E80};

            // 每隔50毫秒依次发送各频段的滤波参数
            Flowable.intervalRange(0L, gains.length, 0L, 50L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Long>) index -> protocol.sendBiquadFilter(gains[index.intValue()],(byte)0x80,freqValues[index.intValue()],index.intValue()+1));

        } else {

          // In any mode other than 0, only the preset frame is sent and gains is ignored.
          protocol.sendEqFrame(eqMode, 0, (byte) 0x00, new byte[20]);

        }

    }
    public void setEqBand(int gain,int index){

        final long[] freqValues ={ 0x1F, 0x3E, 0x7D, 0xFA, 0x01F4, 0x03E8, 0x07D0, 0x0FA0, 0x1F40, 0x3E80};
        // index must be 0 to 9. The band is sent on channel index+1, matching setEqBands.
        protocol.sendBiquadFilter(gain,(byte)0x80,freqValues[index],index+1);

    }



}
