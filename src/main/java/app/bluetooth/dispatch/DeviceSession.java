/*
 * Builds and holds the app's single Bluetooth session, and every app command leaves through it.
 * The constructor configures the manager, creates the InfoHandler that shares this session's
 * DeviceState and adapter set, and registers sessionListener. registerCallback puts an adapter
 * into that set, which InfoHandler notifies, and also among the manager's listeners, so one
 * adapter receives both kinds of events. Every send goes through sendCommand, which gives the
 * caller one outcome within COMMAND_TIMEOUT_MS. release undoes all of this and clears the
 * singleton, and getInstance then throws until init runs again.
 */
package app.bluetooth.dispatch;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.bluetooth.event.EqBandSetting;
import app.bluetooth.model.DeviceState;
import app.device.spp.SppCommandManager;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.parameter.GetADVInfoParam;
import com.jieli.bluetooth.bean.parameter.SetSysInfoParam;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.jl_lib_set.JL_Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app's JieLi RCSP session: creates, configures and owns the one JL_BluetoothManager, passes
 * its events on to the registered adapters, and sends the app's commands with a reply timeout.
 * init(Context) is called once at start; getInstance() returns the session afterwards.
 */
public class DeviceSession {
    private static final String TAG = "DeviceSession";

    /**
     * 应用命令等待回复的时间(ms), the value SppCommandManager uses too
     */
    public static final int COMMAND_TIMEOUT_MS = 2000;

    /**
     * 设置系统信息命令
     */
    public static final int CMD_SET_SYS_INFO = 8;

    /**
     * Written only under the class lock. It is volatile so that the unlocked reads in init and
     * getInstance see a fully built session.
     */
    public static volatile DeviceSession instance;

    public final Context context;
    public final JL_BluetoothManager bluetoothManager;
    public final InfoHandler infoHandler;
    public final DeviceState deviceState = new DeviceState();
    public final Set<BluetoothEventAdapter> callbacks = new CopyOnWriteArraySet<>();

    /**
     * Receives the replies to the ADV info requests that setCommandCallback sends.
     */
    public CommandCallback commandCallback;

    /**
     * Only the first call builds the session; later calls return that session and ignore their
     * context.
     */
    public static DeviceSession init(Context context) {
        if (instance == null) {
            synchronized (DeviceSession.class) {
                if (instance == null) {
                    instance = new DeviceSession(context);
                }
            }
        }
        return instance;
    }

    public static DeviceSession getInstance() {
        // Read once into a local, so the null check and the returned value are the same object
        // even if release runs in between.
        DeviceSession session = instance;
        if (session == null) {
            throw new IllegalStateException("DeviceSession.init has not been called.");
        }
        return session;
    }

    private DeviceSession(Context context) {
        Context appContext = context.getApplicationContext();
        // Keeps the application context when there is one, so the long-lived session does not hold
        // on to an activity.
        this.context = appContext != null ? appContext : context;
        bluetoothManager = JL_BluetoothManager.getInstance(this.context);
        // BLE first; the other values are the SDK's own defaults.
        bluetoothManager.configure(new BluetoothOption().setPriority(0).setReconnect(true).setBleIntervalMs(500)
                .setTimeoutMs(3000).setMtu(512).setScanFilterData("JLAISDK"));
        // sessionListener, deviceState and callbacks are field initialisers and have already run
        // at this point, even though sessionListener is declared further down, so both lines here
        // see them non-null.
        infoHandler = new InfoHandler(this);
        bluetoothManager.addEventListener(sessionListener);
    }

    /**
     * The link's state goes to SppCommandManager (the app's "JieLi device connected" flag); a link
     * that drops while the option asks for reconnection starts the SDK's fast connect to the cached
     * device.
     */
    public final BluetoothEventAdapter sessionListener = new BluetoothEventAdapter() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            JL_Log.i(TAG, "-onConnection- device : " + (device == null ? "null" : device.getAddress()) + ", status : " + status);
            SppCommandManager.getInstance().onConnection(device, status);
            BluetoothOption option = bluetoothManager.getBluetoothOption();
            // Reads the manager's current option on every call. With the option set in the
            // constructor, reconnect is true, so status 0 leads to a fastConnect attempt whose
            // result is only logged.
            if (status == 0 && option != null && option.reconnect) {
                boolean ret = bluetoothManager.fastConnect();
                JL_Log.i(TAG, "-onConnection- fastConnect : " + ret);
            }
        }
    };

    /**
     * 释放: destroys the manager; the next init builds a new session
     */
    public void release() {
        // Every listener is removed before destroy, so none of them hears the manager's teardown.
        bluetoothManager.removeEventListener(sessionListener);
        for (BluetoothEventAdapter adapter : callbacks) {
            bluetoothManager.removeEventListener(adapter);
        }
        callbacks.clear();
        bluetoothManager.destroy();
        synchronized (DeviceSession.class) {
            // Clears the singleton only if it is still this session, so releasing an old session
            // cannot drop a newer one built by a later init.
            if (instance == this) {
                instance = null;
            }
        }
    }

    public JL_BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public IBluetoothOperation getBluetoothOperation() {
        return bluetoothManager.getBluetoothOperation();
    }

    public BluetoothDevice getConnectedDevice() {
        return bluetoothManager.getConnectedDevice();
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    /**
     * The adapter gets the SDK's events and the app-level events of InfoHandler.
     */
    public void registerCallback(BluetoothEventAdapter adapter) {
        // Null is ignored. The set keeps one entry per adapter, and InfoHandler can walk it while
        // adapters are added or removed.
        if (adapter == null) return;
        callbacks.add(adapter);
        bluetoothManager.addEventListener(adapter);
    }

    public void unregisterCallback(BluetoothEventAdapter adapter) {
        if (adapter == null) return;
        callbacks.remove(adapter);
        bluetoothManager.removeEventListener(adapter);
    }

    /**
     * Sets the receiver of the device's ADV info and asks the device for it at once.
     */
    public void setCommandCallback(CommandCallback callback) {
        // Stored before the request leaves and also passed as the request's own callback, so the
        // reply reaches it; a later call replaces it.
        commandCallback = callback;
        sendCommand(new GetADVInfoCmd(new GetADVInfoParam(-1)), callback);
    }

    /**
     * 按操作码发送命令: 3 target info, 7 all public system info, 193 ADV info; any other opcode goes
     * without parameter.
     */
    public void sendCommandById(int cmdId, CommandCallback callback) {
        CommandBase command;
        switch (cmdId) {
            case Command.CMD_GET_TARGET_INFO:
                command = CommandBuilder.buildGetTargetInfoCmd(-1);
                break;
            case 7:
                command = CommandBuilder.buildGetPublicSysInfoCmd(-1);
                break;
            case 193:
                command = new GetADVInfoCmd(new GetADVInfoParam(-1));
                break;
            default:
                command = new CommandBase(cmdId, "CommandById");
                break;
        }
        sendCommand(command, callback);
    }

    /**
     * 发送带一个字节参数的命令
     */
    public void sendCommandWithValue(int cmdId, int value, CommandCallback callback) {
        // Only the low 8 bits of value are sent: 300 goes out as 44, and -1 as 0xFF.
        sendCommand(new CommandWithParamAndResponse<CustomParam, CommonResponse>(cmdId, "CommandWithValue",
                new CustomParam(new byte[]{(byte) value})), callback);
    }

    /**
     * 设置EQ: the public system attribute InfoHandler.ATTR_EQ, see InfoHandler for its layout
     */
    public void sendCommandObject(EqBandSetting setting, CommandCallback callback) {
        // Returns without sending, so in this case the callback is never called.
        if (setting == null || setting.gains == null) return;
        List<AttrBean> attrs = new ArrayList<>();
        attrs.add(InfoHandler.buildEqAttr(setting));
        sendCommand(new CommandWithParamAndResponse<SetSysInfoParam, CommonResponse>(CMD_SET_SYS_INFO, "SetSysInfoCmd",
                new SetSysInfoParam(CommandBuilder.FUNCTION_PUBLIC, attrs)), callback);
    }

    /**
     * Replies to system info requests also reach InfoHandler.
     */
    private void sendCommand(CommandBase command, CommandCallback callback) {
        // The SDK reports to TimedCommandCallback, which lets one outcome through to a
        // CommandCallbackWrapper built on InfoHandler and the caller's callback. The timer starts
        // here, just before the send, and the SDK gets the same timeout.
        bluetoothManager.sendCommandAsync(command, COMMAND_TIMEOUT_MS, new TimedCommandCallback(this, command,
                COMMAND_TIMEOUT_MS, new CommandCallbackWrapper(infoHandler, callback)));
    }
}
