/*
 * Builds and parses the byte frames of the SPP link. Outgoing frames are 0xCC, an action, a
 * length, the payload and two CRC bytes. Incoming frames need a 0xDD header, a matching length and
 * a valid CRC, or they are dropped with a log line. parseData dispatches on the action byte.
 * Actions 0 and 1 run the certification handshake, with certTimer as a one-second watchdog. Other
 * actions update DeviceStateHolder or post an EventBusMessage, and acknowledgement actions only
 * check their status byte. sendBiquadFilter computes five filter coefficients, packs them
 * big-endian and sends them through sendEqFrame and sendCommandFrame.
 */
package app.device.spp;

import android.util.Log;

import app.device.ui.AppUtils;
import app.device.ui.CrcUtils;
import app.device.ui.SppActions;

import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.spplib.audiospp.Protocol;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

public class SppProtocol extends Protocol{

    public SppProtocol(SppDeviceManager deviceManager) {
        super(deviceManager);
    }

    /**
     * This is null when no watchdog is pending. startCertTimer replaces it without disposing the
     * previous one, so a running timer must be cancelled before a restart.
     */
    public Disposable certTimer;
    public double PI =3.1415926535897;
    public int ebLowFilterNumber = 5;
    public int ebHighFilterNumber = 10;
    /**
     * Fixed-point scale for the work-mode-0 coefficients: 2^20 = 1048576, so a coefficient of 1.0
     * becomes 1048576.
     */
    public double fs =1024 * 1024;
    public final void cancelCertTimer(){
        if(certTimer!=null&&!certTimer.isDisposed()){
            certTimer.dispose();
            certTimer=null;
        }
    }
    // 认证握手在1秒内未完成则断开连接
    public final void startCertTimer(){
        // The timer emits once after one second, and LongAcceptFilter lets that value through.
        // Unless the timer is cancelled first, the device is disconnected and the
        // certification-failure event is posted, both on the main thread.
        certTimer =Observable.timer(1L,TimeUnit.SECONDS).filter(LongAcceptFilter.INSTANCE).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            SppDeviceManager.getInstance().disconnect();

            AppUtils.log("SEND DEVICE_CERTIFICATION_FAIL 3266");
            EventBus.getDefault().post(new EventBusMessage("_action_devicecertificationfail"));
        }

        );


    }
    @Override
    public void parseData(byte[] bytes) {
        // A frame is accepted only when it has at least 5 bytes, starts with 0xDD and has bytes[2]
        // equal to its length minus 2. For example, a 7-byte frame must carry 5 in bytes[2].
        if (bytes != null && bytes.length > 2) {
            if(bytes.length<5||bytes[0]!=(byte) 0xDD ){

                Log.i("c.d.a.f.d.g", "Data size or protocol header does not meet the protocol specification");
                return;
            }else if (bytes[2] != bytes.length - 2) {
                Log.i("c.d.a.f.d.g", "Data size does not meet the protocol specification" );
                return;
            } else {
                byte[] crc = shortToBytes(CrcUtils.calcCrc(bytes));
                // The CRC sits at the end of the frame with its low byte first. A CRC of 0x1234
                // must end the frame as 0x34, 0x12, the same order that sendCommandFrame writes.
                if ( !(bytes[bytes.length - 1] == crc[0] && bytes[bytes.length - 2] == crc[1]) ) {
                    Log.i("c.d.a.f.d.g", "CRC 16 double byte check error");
                    return;
                }
            }

        } else {
            Log.i("c.d.a.f.d.g", "byte is null or too short");
            return;
        }
        if(bytes[0]!=(byte) 0xDD){

            return;
        }



        // Java bytes are signed, so case -128 is action 0x80 and case -112 is action 0x90.
        switch (bytes[1]) {

            case -128: {
                byte value = bytes[3];
                DeviceStateHolder.getInstance().updateMode(value);
                break;
            }
            case -112: {

                // Only 0 or 1 is posted as the autoOtaAction value; anything else is just logged.
                if(bytes[3]==(byte)0x00||bytes[3]==(byte)0x01){
                      EventBus.getDefault().post(new EventBusMessage(SppActions.autoOtaAction,bytes[3]));
                      break;
                }else {
                    logDataError("notifyOtaMode");
                    break;
                }

            }
            case 0:{
                if(bytes.length>=11){
                    // The int is sign-extended, but only its low 8 bits survive the later byte
                    // cast. For example, bytes[8] = 0x30 gives x = 0x14.
                    final int x= bytes[8]^(byte)0x24;//第8、9字节分别异或0x24、0x4B
                    final int y= bytes[9]^(byte)0x4b;
                    // Restarting the watchdog gives the device another full second to send its
                    // ack. It is cancelled first because startCertTimer would not dispose the
                    // running timer.
                    cancelCertTimer();
                    startCertTimer();
                    // The reply is action 0x01: the same five fixed bytes as the opening request,
                    // followed by the two derived bytes.
                    sendCommandFrame(0x01, (byte) 0x43, (byte) 0x43, (byte) 0x48, (byte) 0x49, (byte) 0x50, (byte) x, (byte) y);
                    break;

                }else {
                    Log.i("c.d.a.f.d.g", "shake hand x,y data error");
                    break;
                }



            }
            case 1:{
                if(bytes.length>=9){

                    // Status 0x00 accepts the device and finishes the connection. Status 0x01
                    // disconnects but leaves certTimer running, so its expiry still posts the
                    // certification-failure event a moment later.
                    if( bytes[8]==0x00){
                        cancelCertTimer();
                        SppDeviceManager.getInstance().onConnectedComplete();
                        break;

                    }else if(bytes[8]==(byte)0x01){
                        SppDeviceManager.getInstance().disconnect();
                        break;
                    }else {
                        Log.i("c.d.a.f.d.g", "shake hand ack data error");
                        break;
                    }

                }else {
                    Log.i("c.d.a.f.d.g", "shake hand ack data length error");
                    break;
                }

            }
            case 16: {

                // The whole frame is stored, header included, because checkIndex adds 3 to its
                // index to reach the payload. Action 24 is then requested.
                DeviceStateHolder.getInstance().lastFrame = bytes;
                EventBus.getDefault().post(new EventBusMessage(SppActions.supportWorkAction,bytes));
                sendCommandFrame(24, (byte) 0x01);
                break;
            }
            case 24: {
                byte status = bytes[3];
                DeviceStateHolder.getInstance().updateVolume(status);
                // Status 1 leaves workMode unchanged, while 2 and 3 both set it to 2. That value
                // becomes the first byte of later EQ frames and sends sendBiquadFilter down its
                // non-zero-mode path.
                if (status == 1) {
                    break;
                }
                if (status == 2) {
                    DeviceStateHolder.getInstance().workMode = 2;
                    break;
                }
                if (status == 3) {
                    DeviceStateHolder.getInstance().workMode = 2;
                    break;
                }
                logDataError("notifyBleInformation");
                break;
            }
            case 25:
            case 26: {
                // The unsigned value must be at most 100, so 0xC8 (200) is rejected. The posted
                // value stays a signed byte.
                if( (bytes[3]&0xff)>=0&&(bytes[3]&0xff)<=100){

                    EventBus.getDefault().post(new EventBusMessage(SppActions.batteryPowerAction,bytes[3]));

                }else {
                    logDataError("notifyBattery");
                    break;
                }



                break;
            }
            case 27: {

                // The length minus 5 strips the 3 header bytes and the 2 CRC bytes. For example, a
                // 10-byte frame yields the 5 bytes at indexes 3 to 7, decoded here with the
                // default charset. Actions 48, 72, 80, 81 and 88 slice their payload the same way.
                byte[] result = new byte[bytes.length - 5];
                System.arraycopy(bytes, 3, result, 0, result.length);
                DeviceStateHolder.getInstance().firmwareInfo = new String(result);
                EventBus.getDefault().post(new EventBusMessage(SppActions.versionAction,result));
                break;
            }
            case 28: {
                if(bytes[3]==(byte)0x00){

                    break;
                }else if(bytes[3]==(byte)0x01){
                    EventBus.getDefault().post(new EventBusMessage(SppActions.resetAction,bytes[3]));
                    break;
                }else {
                    logDataError("notifyReset");
                    break;
                }

            }
            case 29: {
                // bytes[3] is posted whatever its value; nothing is checked here.
                EventBus.getDefault().post(new EventBusMessage(SppActions.modifyNameAction,bytes[3]));
                break;
            }
            case 32: {
                // Volume replies are accepted only from 0 to 16 unsigned.
                if( (bytes[3]&0xff)>=0&&(bytes[3]&0xff)<=16){

                    EventBus.getDefault().post(new EventBusMessage("_action_spp_volume",bytes[3]));

                }else {
                    logDataError("notifyVolume");
                    break;
                }


                break;
            }
            case 33: {
                // This and the other cases that accept only 0 or 1 are acknowledgements: a valid
                // status ends the case without any event, and any other value is logged.
                if(bytes[3]==(byte)0x00||bytes[3]==(byte)0x01){
                    break;
                }else {
                    logDataError("notifySetVolume");
                    break;
                }

            }
            case 40: {

                EventBus.getDefault().post(new EventBusMessage(SppActions.playStatusAction,bytes[3]));
                break;
            }
            case 41: {
                if(bytes[3]==(byte)0x00||bytes[3]==(byte)0x01){

                    break;
                }else {
                    logDataError("notifyPlayControls");
                    break;
                }

            }
            case 48: {
                byte[] result = new byte[bytes.length - 5];
                System.arraycopy(bytes, 3, result, 0, result.length);
                EventBus.getDefault().post(new EventBusMessage(SppActions.twsStatusAction,result));
                break;
            }
            case 49: {
                if(bytes[3]==(byte)0x00||bytes[3]==(byte)0x01){
                    break;
                }else {
                    logDataError("notifyTwsPair");
                    break;
                }

            }
            case 50: {

                EventBus.getDefault().post(new EventBusMessage(SppActions.twsChannelAction,bytes[3]));
                break;
            }
            case 56: {
                if( (bytes[3]&0xff)>=0&&(bytes[3]&0xff)<=1){


                    EventBus.getDefault().post(new EventBusMessage(SppActions.playLanguageAction,bytes[3]));
                    break;
                }else {
                    logDataError("notifyLanguage: ");
                    break;
                }

            }
            case 57: {

                if(bytes[3]==(byte)0x00){

                    break;
                }else if(bytes[3]==(byte)0x01){
                    // A status of 1 posts -1 on the same action as case 56, so subscribers can
                    // tell it apart from the 0 and 1 language values.
                    EventBus.getDefault().post(new EventBusMessage(SppActions.playLanguageAction,((byte)-1)));
                    break;
                }else {
                    logDataError("notifyBeepLanguage");
                    break;
                }

            }
            case 64: {
                byte mode = bytes[3];
                DeviceStateHolder.getInstance().updateStatus(mode);
                EventBus.getDefault().post(new EventBusMessage(SppActions.workModeAction,bytes[3]));
                break;
            }
            case 65: {
                if(bytes[3]==(byte)0x00||bytes[3]==(byte)0x01){
                    break;
                }else {
                    logDataError("notifyWorkMode");
                    break;
                }

            }
            case 72: {
                byte[] result = new byte[bytes.length - 5];
                System.arraycopy(bytes, 3, result, 0, result.length);
                // The second payload byte becomes workMode, so EQ frames sent afterwards carry the
                // mode that the device reported.
                if (result.length > 1) {
                    DeviceStateHolder.getInstance().workMode = result[1];
                }
                EventBus.getDefault().post(new EventBusMessage(SppActions.readEqAction,result));
                break;
            }
            case 73: {
                if(bytes[3]==(byte)0x00||bytes[3]==(byte)0x01){
                    break;
                }else {
                    logDataError("notifyEq");
                    break;
                }

            }
            case 80: {
                byte[] result = new byte[bytes.length - 5];
                System.arraycopy(bytes, 3, result, 0, result.length);
                EventBus.getDefault().post(new EventBusMessage(SppActions.fmAction,result));
                break;
            }
            case 81: {

                byte[] result = new byte[bytes.length - 5];
                System.arraycopy(bytes, 3, result, 0, result.length);
                EventBus.getDefault().post(new EventBusMessage(SppActions.fmPointAction,result));
                break;
            }
            case 82: {
                if(bytes[3]==(byte)0x00||bytes[3]==(byte)0x01){
                    break;
                }else {
                    logDataError("notifyFm");
                    break;
                }

            }
            case 88: {

                byte[] result = new byte[bytes.length - 5];
                System.arraycopy(bytes, 3, result, 0, result.length);
                EventBus.getDefault().post(new EventBusMessage(SppActions.promptIdProgressAction,result));
                break;
            }
            case 89: {
                if(bytes[3]==(byte)0x00||bytes[3]==(byte)0x01){
                    break;
                }else {
                    logDataError("notifyFmTrans");
                    break;
                }

            }
            case 96:
                EventBus.getDefault().post(new EventBusMessage(SppActions.readNoiseControlAction,bytes[3]));
                break;
            case 97: {

                EventBus.getDefault().post(new EventBusMessage(SppActions.sourceAction,bytes[3]));
                break;
            }
            case 104: {

                if(bytes[3]==(byte)0x00||bytes[3]==(byte)0x01){
                    break;
                }else {
                    logDataError("notifyRemote");
                    break;
                }

            }
            case 112: {

                if(bytes[3]==(byte)0x00||bytes[3]==(byte)0x01){
                    break;
                }else {
                    logDataError("notifyTime");
                    break;
                }

            }
            // Unknown actions are ignored without logging.
            default:
                break;
        }
    }
    public void sendEqFrame(byte adjustType,int eqChannel,byte chip,byte[] bytes){
        // The payload is laid out as workMode, adjustType, channel byte, chip byte, then the data.
        // With 20 data bytes it is 24 bytes long.
        byte[] content = new byte[bytes.length + 4];

        content[0] = DeviceStateHolder.getInstance().workMode;


        content[1] = adjustType;
        // The channel byte is (channel | 0xA0) - 1: channel 1 gives 0xA0, channel 10 gives 0xA9,
        // and channel 0 gives 0x9F.
        content[2] = (byte)((eqChannel|0xa0)-1);
        content[3] = chip;
        System.arraycopy(bytes, 0, content, 4, bytes.length);

        // This is action 0x49 (73), whose acknowledgement is checked by parseData's case 73.
        sendCommandFrame(0x49, content);
    }
    public void sendCommandFrame(int action, byte... bytes) {

        // A frame has 3 header bytes, the payload and 2 CRC bytes, and its length byte is the
        // total minus 2. For example, a one-byte payload gives a 6-byte frame with length byte 4.
        // The CRC is computed while its two slots are still zero.
        byte[] content = new byte[bytes.length + 5];

        content[0] = (byte) 0xCC;
        content[1] = (byte) action;
        content[2] = (byte) (content.length - 2 & 0xFF);
        System.arraycopy(bytes, 0, content, 3, bytes.length);

        byte[] crc = shortToBytes(CrcUtils.calcCrc(content));

        // The low byte is written before the high byte, matching the check in parseData.
        content[content.length - 2] = crc[1];
        content[content.length - 1] = crc[0];

        sendCommand(content);
    }

    public final void logDataError(String msg){
        Log.i("c.d.a.f.d.g", msg+ "data error");
    }

    public final byte[] intsToBytes(int[] cs) {
        // Each int becomes 4 big-endian bytes. 0x01020304 gives 01 02 03 04, and -1 gives FF FF FF
        // FF. temp is filled least significant byte first and then reversed into place.
        byte[] bytes = new byte[cs.length * 4];
        for (int index = 0; index < cs.length; index++) {
            byte[] temp = new byte[4];
            int decimal = cs[index];
            for (int i = 0; i < temp.length; i++) {
                temp[i] = new Integer(decimal & 0xFF).byteValue();
                decimal = decimal >> 8;
            }

            int l = index * 4;
            bytes[l] = temp[3];
            bytes[l + 1] = temp[2];
            bytes[l + 2] = temp[1];
            bytes[l + 3] = temp[0];
        }
        return bytes;
    }

    // 计算双二阶滤波器系数 f (freq),Q，并发送
    public void sendBiquadFilter(int  dbValue, byte type,long f,int channel) {

        // The dB value is offset by 12, so -12 dB gives 0 and +12 dB gives 24. It travels in
        // sendEqFrame's chip byte.
        final byte gain =(byte) ((byte) (dbValue+12) &0xff);
        // workMode 0 uses the tangent-based coefficients at scale 2^20, clamped to 21 bits. Any
        // other mode uses the sine and cosine form at scale 2^27, without clamping.
        final boolean isWorkModeZero= DeviceStateHolder.getInstance().workMode==0x00;
        byte[]  tempBytes;
        if(!isWorkModeZero){
            final  double  Q=1.414F;
            // K ends up as 10^(dB/40), so +6 dB gives about 1.413. The sample rate is fixed at
            // 44100 Hz, so f = 1000 gives w0 of about 0.1425.
            double K = Math.pow(10, dbValue / 20f);
            K = Math.sqrt(K);
            double w0 = PI * 2.0 * (float) f / 44100.0F;
            double sinw0 = Math.sin(w0);
            double cosw0 = Math.cos(w0);

            double alpha = Math.sin(w0) / Q;
            Math.sqrt(K + K);

            // 将 a1, a2, b0, b1, b2 按 a0 归一化后扩大 2^27 倍，送到对应的寄存器中
            double alphaMulK = alpha * K;
            double a1 = cosw0 * -2.0;
            double alphaDivK = alpha / K;
            double a0Inv = 1.0 / (alphaDivK + 1.0);
            // 0x8000000 is 2^27, which is 134217728.
            double scale = 0x8000000;

            // The order is -a1, -a2, b0, b1, b2, each divided by a0 and multiplied by 2^27. At 0
            // dB, K is 1, so b0 equals a0 and the third value is exactly 134217728.
            tempBytes =intsToBytes(new int[]{(int) (-a1 * a0Inv * scale), (int) (-(1.0 - alphaDivK) * a0Inv * scale),
                    (int) ((alphaMulK + 1.0) * a0Inv * scale), (int) (a1 * a0Inv * scale),
                    (int) ((1.0 - alphaMulK) * a0Inv * scale)});
        }
        else{

            double dbGain =dbValue;

            int[] RegValue= new int[ebLowFilterNumber+ebHighFilterNumber];

            int[] result = new int[5];
            int[] EqData = new int[5];
            double scale = fs;

            // K = tan(pi*f/44100), so f = 1000 gives about 0.0713. K2 and the fixed factor in kq
            // are shared by both branches below.
            double K = Math.tan(f * 3.141592502593994 / 44100.0);
            double K2 = K * K;

            // 峰值滤波器：增益为正时提升，为负时衰减
            if (dbGain > 0) {
                double V = Math.pow(10.0, dbGain / 20.0);
                double kq = K * 1.4144271226587684;
                double norm = scale / (kq + 1.0 + K2);
                double vkq = V * kq;
                result[0] = (int) ((vkq + 1.0 + K2) * norm);
                result[1] = (int) ((K2 - 1.0) * 2.0 * norm);
                result[2] = (int) ((1.0 - vkq + K2) * norm);
                result[3] = result[1];
                result[4] = (int) ((1.0 - kq + K2) * norm);
            } else if (dbGain < 0) {
                // A cut mirrors the boost: V uses the magnitude of the gain, and V*kq moves from
                // the numerator into the normalising denominator.
                double V = Math.pow(10.0, -dbGain / 20.0);
                double kq = K * 1.4144271226587684;
                double vkq = V * kq;
                double norm = scale / (vkq + 1.0 + K2);
                result[0] = (int) ((kq + 1.0 + K2) * norm);
                result[1] = (int) ((K2 - 1.0) * 2.0 * norm);
                result[2] = (int) ((1.0 - kq + K2) * norm);
                result[3] = result[1];
                result[4] = (int) ((1.0 - vkq + K2) * norm);
            } else {
                // At 0 dB the filter passes the signal through: the leading coefficient is fs
                // (1048576) and all others are 0.
                result[0] = (int) fs;
                result[2] = 0x0;
                result[1] = 0x0;
                result[4] = 0x0;
                result[3] = 0x0;
            }

            // The coefficients are reordered so the two feedback terms come first, then the three
            // feedforward terms. Each is clamped, so 0 dB sends 0, 0, 1048576, 0, 0.
            EqData[0] =  clampValue(result[3]);
            EqData[1] =  clampValue(result[4]);
            EqData[2] =  clampValue(result[0]);
            EqData[3] =  clampValue(result[1]);
            EqData[4] =  clampValue(result[2]);

            tempBytes =intsToBytes(EqData);



        }


        // Five packed ints make 20 data bytes. type is the adjust type, and gain fills the chip
        // slot.
        sendEqFrame(type, channel, gain,tempBytes);
    }

    public static boolean acceptLong(Long value) throws Exception {
        // This always returns true, so LongAcceptFilter never blocks the certification timer.
        return true;
    }

    // 限制在21位有符号范围内
    public static int clampValue(int num){


        // For example, 3000000 is cut to 2097151 and -3000000 to -2097151; values in between pass
        // unchanged.
        if(num>0x1fffff)
        {
            num = 0x1fffff;
        }
        else if(num<-0x1fffff)
        {
            num = -0x1fffff;
        }

        return num;
    }

    public final byte[] shortToBytes(int i) {
        byte[] result = new byte[2];
        // Only the low 16 bits are used, high byte first: 0x1234 gives {0x12, 0x34}.
        result[0] = (byte) ((i >> 8) & 0xFF);
        result[1] = (byte) (i & 0xFF);
        return result;
    }

}
