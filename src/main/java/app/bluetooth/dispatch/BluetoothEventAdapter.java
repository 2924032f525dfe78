/*
 * Gives empty bodies for every IBluetoothEventListener callback plus extra app event hooks, so a
 * listener overrides only what it needs. ListenerAction subclasses each call one of the extra
 * hooks, and ListenerNotifier applies an action to every registered adapter.
 */
package app.bluetooth.dispatch;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.event.EqBandSetting;
import app.bluetooth.event.EqPreset;
import app.bluetooth.event.ObjectEvent;
import app.bluetooth.event.StatusEvent;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

public abstract class BluetoothEventAdapter implements IBluetoothEventListener {
    @Override
    public void onConnection(BluetoothDevice device, int status) {

    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {

    }

    @Override
    public void onSppStatus(BluetoothDevice device, int status) {

    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {

    }

    @Override
    public void onAdapterStatus(boolean bEnabled, boolean isBLeEnable) {

    }

    @Override
    public void onBondStatus(BluetoothDevice device, int status) {

    }

    @Override
    public void onDiscoveryStatus(boolean bEnabled, boolean enableBLE) {

    }

    @Override
    public void onDiscovery(BluetoothDevice device) {

    }

    @Override
    public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {

    }

    /**
     * FirmwareUpgradeManager's block-request listener overrides this to answer firmware block
     * requests only while an upgrade is running.
     */
    @Override
    public void onDeviceCommand(BluetoothDevice device, CommandBase baseCommand) {

    }

    @Override
    public void onDeviceData(BluetoothDevice device, byte[] data) {

    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {

    }

    /**
     * FirmwareUpgradeManager.notifyError calls this on the main thread for each adapter in the
     * session's callbacks.
     */
    @Override
    public void onError(BaseError error) {

    }

    @Override
    public void onDeviceVadEnd(BluetoothDevice device) {

    }

    @Override
    public void onShowDialog(BluetoothDevice device, BleScanMessage message) {

    }

    /**
     * ObjectEventAction calls this with its stored event; the default body ignores it.
     */
    public void onObjectEvent(ObjectEvent obj) {

    }

    /**
     * Delivered by EqBandAction.
     */
    public void onEqBandEvent(EqBandSetting obj) {

    }

    public void onEqPresetEvent(EqPreset obj) {

    }

    /**
     * IntPairAction passes its first and second values here, in that order.
     */
    public void onIntPairEvent(int one, int two) {

    }

    public void onIntEvent(int obj) {

    }

    public void onStatusEvent(StatusEvent ev) {

    }
}
