/*
 * Keeps one shared copy of the device data that SppProtocol fills in from incoming frames and
 * SppDeviceManager clears on each new connection. It holds the last action-16 frame, the name, the
 * firmware text and workMode, which later EQ frames carry as their first byte. getDeviceName falls
 * back to the connected Bluetooth device's name, then to a localized string.
 */
package app.device.spp;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.CVoiceApplication;

public class DeviceStateHolder {
    public static DeviceStateHolder instance;
    public  byte[] lastFrame;
    public String deviceName;
    public byte workMode;
    public String firmwareInfo;
    public static DeviceStateHolder getInstance(){
        if(instance==null){
            synchronized (DeviceStateHolder.class){
                if(instance==null){

                    instance= new DeviceStateHolder();
                }
            }
        }
        return instance;
    }

    public boolean checkIndex(int index){
        // index counts payload bytes, so index 2 reads lastFrame[5] and needs at least 6 bytes.
        // Only a byte of exactly 0x01 gives true; a null or short frame gives false.
        if(lastFrame!=null&&lastFrame.length>index+3){//+3 跳过帧头

            byte b = lastFrame[index+3];
            if(b==0x01){

                return  true;
            }else {
                return false;
            }
        }return false;

    }
    public void updateVolume(byte volume) {
    }

    public void updateMode(byte mode){
    }
    public void updateStatus(byte status){
    }

    public String getFirmwareInfo() {
        return firmwareInfo;
    }

    public String getDeviceName() {

        if(TextUtils.isEmpty(deviceName)){
            BluetoothDevice device = SppDeviceManager.getInstance().getBluetoothDevice();
            if(device!=null){
                return  device.getName();
            }
            else return CVoiceApplication.getInstance().getApplicationContext().getString(R.string.control_no_equipment) ;
        }
        return deviceName;
    }
}
