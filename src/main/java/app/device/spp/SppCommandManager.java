/*
 * Implements SppManagerInterface on top of the DeviceSession link instead of a raw socket. Raw
 * byte commands go out as custom commands, sent asynchronously with a timeout-aware callback.
 * Typed commands, the connected device and its state are passed straight to the DeviceSession
 * singleton. Connect-state and receive listeners are kept in copy-on-write lists. onConnection
 * turns the session's status into the isConnected flag and notifies the connect-state listeners
 * only when that flag flips.
 */
package app.device.spp;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.Nullable;

import app.bluetooth.dispatch.AdvInfoCommandCallback;
import app.bluetooth.dispatch.BluetoothEventAdapter;
import app.bluetooth.dispatch.DeviceSession;
import app.bluetooth.dispatch.TimedCommandCallback;
import app.bluetooth.model.DeviceState;
import app.bluetooth.event.EqBandSetting;
import app.bluetooth.event.ObjectEvent;
import app.device.ui.AppUtils;

import com.quavidex.spplib.audiospp.SppConnectStateListener;
import com.quavidex.spplib.audiospp.SppManagerInterface;
import com.quavidex.spplib.audiospp.SppReceiveDataListener;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.CommandWithParam;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.utils.CommandBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SppCommandManager implements SppManagerInterface {
    public static SppCommandManager instance;
    /**
     * Copy-on-write lists let a listener add or remove itself while onConnection is iterating,
     * without a ConcurrentModificationException.
     */
    public List<SppConnectStateListener> connectStateListeners = new CopyOnWriteArrayList<>();
    public List<SppReceiveDataListener> receiveDataListeners = new CopyOnWriteArrayList<>();
    public boolean isConnected = false;
    public CopyOnWriteArrayList<CustomCmd> customCmds = new CopyOnWriteArrayList<>();

    public static SppCommandManager getInstance() {
        if (instance == null) {
            synchronized (SppCommandManager.class) {
                if (instance == null) {
                    instance = new SppCommandManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adapters registered here go to DeviceSession and are kept apart from the two SPP listener
     * lists.
     */
    public void registerCallback(BluetoothEventAdapter adapter) {
        DeviceSession.getInstance().registerCallback(adapter);
    }

    /**
     * The JieLi link's state from DeviceSession (status 1 connected): sets isConnected, the app's
     * "JieLi device connected" flag, and tells the connect-state listeners when it changes.
     */
    public void onConnection(BluetoothDevice device, int status) {
        boolean connected = status == 1;
        // Any status other than 1 counts as disconnected. A status that matches the current flag
        // returns early, so a repeated report never notifies twice.
        if (connected == isConnected) return;
        // Updated before the loop so that listeners reading isConnected from their callbacks
        // already see the new value.
        isConnected = connected;
        for (SppConnectStateListener listener : connectStateListeners) {
            if (connected) {
                listener.onSppConnected(device);
            } else {
                listener.onSppDisConnected(device);
            }
        }
    }


    @Override
    public void addSppConnectStateListener(SppConnectStateListener listener) {

        connectStateListeners.add(listener);
    }

    @Override
    public void addSppReceivedDataListener(SppReceiveDataListener listener) {
        receiveDataListeners.add(listener);
    }

    public void unregisterCallback(BluetoothEventAdapter adapter) {
        DeviceSession.getInstance().unregisterCallback(adapter);
    }

    @Override
    public void removeSppConnectStateListener(SppConnectStateListener listener) {
        connectStateListeners.remove(listener);
    }

    @Override
    public void removeSppReceivedDataListener(SppReceiveDataListener listener) {
        receiveDataListeners.remove(listener);
    }

    @Override
    public void sendCommand(byte[] bytes) {

        // Logs the outgoing bytes in hex before they are wrapped, unchanged, as the payload of a
        // CMD_CUSTOM command.
        AppUtils.log(bytesToHex(bytes));
        CustomParam param = new CustomParam(bytes);
        final CommandWithParam<CustomParam> commandCmd = new CommandWithParam<>(Command.CMD_CUSTOM, "CustomCmd", param);
        DeviceSession ds = DeviceSession.getInstance();
        // TimedCommandCallback gets the session, the command and the same timeout passed to
        // sendCommandAsync. The inner callback only logs, so the caller of sendCommand never sees
        // the response or the error.
        ds.getBluetoothManager().sendCommandAsync(commandCmd, DeviceSession.COMMAND_TIMEOUT_MS, new TimedCommandCallback(ds,commandCmd, DeviceSession.COMMAND_TIMEOUT_MS, new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase command) {
                AppUtils.log("sendCommand rs: " + command);

            }

            @Override
            public void onErrCode(BaseError error) {
                AppUtils.log("sendCommand err" + error);
            }
        }));
    }

    public BluetoothDevice getBluetoothDevice() {

        return DeviceSession.getInstance().getConnectedDevice();
    }

    public DeviceState getDeviceState() {

        return DeviceSession.getInstance().getDeviceState();
    }

    public void sendCommandById(int cmdId, CommandCallback callback) {

        DeviceSession.getInstance().sendCommandById(cmdId, callback);
    }

    public void sendCommandWithValue(int cmdId, int value, @Nullable CommandCallback callback) {

        DeviceSession.getInstance().sendCommandWithValue(cmdId, value, callback);
    }

    public void sendCommandObject(EqBandSetting setting, @Nullable CommandCallback callback) {

        DeviceSession.getInstance().sendCommandObject(setting, callback);
    }

    public void setCommandCallback(CommandCallback callback) {

        DeviceSession.getInstance().setCommandCallback(callback);
    }

    /**
     * Each byte is masked to 0..255, printed in lowercase hex without zero padding, and followed
     * by two spaces. For example, {0x0A, 0xFF} gives "a  ff  ", and an empty array gives an empty
     * string.
     */
    public final String bytesToHex(byte[] bytes) {
        String rs = "";
        for (int i = 0; i < bytes.length; i++) {

            rs += (Integer.toHexString((bytes[i] & 0xFF)) + "  ");
        }
        return rs;
    }

    public void setAdvInfo(int cmdId, final byte[] advInfo, final ObjectEvent event) {

        DeviceSession ds = DeviceSession.getInstance();
        // cmdId is not part of the built command. It only goes to AdvInfoCommandCallback together
        // with event, and that callback handles the outcome.
        ds.getBluetoothManager().sendCommandAsync(CommandBuilder.buildSetADVInfoCmd(advInfo), DeviceSession.COMMAND_TIMEOUT_MS, new AdvInfoCommandCallback(ds, event,cmdId));
    }
}
