package app.firmware.ota;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import app.bluetooth.dispatch.BluetoothEventAdapter;
import app.bluetooth.dispatch.DeviceSession;
import app.bluetooth.dispatch.IntEventAction;
import app.bluetooth.dispatch.ListenerNotifier;
import app.bluetooth.dispatch.TimedCommandCallback;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.ota.EnterUpdateModeCmd;
import com.jieli.bluetooth.bean.command.ota.FirmwareUpdateBlockCmd;
import com.jieli.bluetooth.bean.command.ota.FirmwareUpdateStatusCmd;
import com.jieli.bluetooth.bean.command.ota.GetUpdateFileOffsetCmd;
import com.jieli.bluetooth.bean.parameter.FirmwareUpdateBlockParam;
import com.jieli.bluetooth.bean.parameter.FirmwareUpdateBlockResponseParam;
import com.jieli.bluetooth.constant.Command;
import com.jieli.jl_lib_set.JL_Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Date;

/**
 * Upgrades the connected JieLi device's firmware from a file over RCSP:
 * step 01 the offset of the file's check data, 02 the device checks it, 03 it enters update mode,
 * 04 it asks for the file block by block (command 229, answered here), 05 the update status, and on
 * success the device reboots. Progress (0-100) reaches the session's adapters as onIntEvent, errors
 * as onError.
 */
public class FirmwareUpgradeManager {
    private static final String TAG = "FirmwareUpgradeManager";

    public static final int TIMEOUT_MS = 2000;
    /**
     * Enter-update-mode may be held by the SDK while the device reconnects for the update.
     */
    public static final int ENTER_UPDATE_MODE_TIMEOUT_MS = 30 * 1000;
    public static final long PROGRESS_INTERVAL_MS = 500;

    public final DeviceSession deviceSession;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public byte[] updateFileData;
    public volatile boolean running;
    public volatile boolean upgrading;
    public volatile float progress;
    public long lastUpdateTime;
    public int retryCount;
    public int errorCount;
    /**
     * The progress refresh, posted every PROGRESS_INTERVAL_MS while the blocks are sent.
     */
    public Runnable pendingTask;

    public final BluetoothEventAdapter blockRequestListener = new BluetoothEventAdapter() {
        @Override
        public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
            if (command != null && command.getId() == Command.CMD_FIRMWARE_UPDATE_BLOCK && running) {
                handleBlockRequest((FirmwareUpdateBlockCmd) command);
            }
        }
    };

    public FirmwareUpgradeManager(DeviceSession session) {
        this.deviceSession = session;
    }

    public DeviceSession getDeviceSession() {
        return deviceSession;
    }

    public static String getString(FirmwareUpgradeManager manager, int resId) {
        return manager.deviceSession.context.getString(resId);
    }

    /**
     * 开始升级
     *
     * @param filePath 升级文件
     */
    public void start(String filePath) {
        if (running) return;
        try {
            updateFileData = readFile(new File(filePath));
        } catch (IOException e) {
            JL_Log.e(TAG, "-start- read file failed : " + e);
            notifyError(new BaseError(0x1001, "read update file failed: " + filePath));
            return;
        }
        running = true;
        progress = 0;
        retryCount = 0;
        errorCount = 0;
        deviceSession.registerCallback(blockRequestListener);
        GetUpdateFileOffsetCmd cmd = new GetUpdateFileOffsetCmd();
        JL_Log.i(TAG, "Step01.获取升级文件信息的偏移地址");
        deviceSession.getBluetoothManager().sendCommandAsync(cmd, TIMEOUT_MS,
                new TimedCommandCallback(deviceSession, cmd, TIMEOUT_MS, new UpdateOffsetCallback(this)));
    }

    public static void startStep03(FirmwareUpgradeManager manager) {
        if (!manager.running) return;
        JL_Log.i(TAG, "Step03.请求进入升级模式");
        manager.deviceSession.getBluetoothManager().sendCommandAsync(new EnterUpdateModeCmd(), ENTER_UPDATE_MODE_TIMEOUT_MS,
                new EnterUpdateModeCallback(manager));
    }

    /**
     * Step 04: the device now asks for the file; the progress refresh runs until the status step.
     */
    public void startUpdateData() {
        upgrading = true;
        lastUpdateTime = new Date().getTime();
        pendingTask = new Runnable() {
            @Override
            public void run() {
                refreshProgress();
                if (upgrading) {
                    handler.postDelayed(this, PROGRESS_INTERVAL_MS);
                }
            }
        };
        handler.postDelayed(pendingTask, PROGRESS_INTERVAL_MS);
    }

    /**
     * A block request of offset 0 and length 0 ends the transfer: step 05 asks for the status.
     */
    public void handleBlockRequest(FirmwareUpdateBlockCmd cmd) {
        FirmwareUpdateBlockParam param = cmd.getParam();
        int offset = param == null ? 0 : param.getNextUpdateBlockOffsetAddr();
        int len = param == null ? 0 : param.getNextUpdateBlockLen();
        lastUpdateTime = new Date().getTime();
        if (offset == 0 && len == 0) {
            cmd.setStatus(0);
            deviceSession.getBluetoothManager().sendCommandResponse(cmd);
            JL_Log.i(TAG, "Step05.询问升级状态");
            FirmwareUpdateStatusCmd statusCmd = new FirmwareUpdateStatusCmd();
            deviceSession.getBluetoothManager().sendCommandAsync(statusCmd, TIMEOUT_MS,
                    new TimedCommandCallback(deviceSession, statusCmd, TIMEOUT_MS, new FirmwareUpdateStatusCallback(this)));
            return;
        }
        byte[] data = readUpdateFileData(offset, len);
        if (data == null) {
            cmd.setStatus(1);
            deviceSession.getBluetoothManager().sendCommandResponse(cmd);
            notifyError(new BaseError(0x1001, "block out of the update file : " + offset + ", " + len));
            return;
        }
        cmd.setParam(new FirmwareUpdateBlockResponseParam(data));
        cmd.setStatus(0);
        deviceSession.getBluetoothManager().sendCommandResponse(cmd);
        setProgress(Math.min(99.0F, (offset + len) * 100.0F / updateFileData.length));
    }

    /**
     * @return null when the range lies outside the file
     */
    public byte[] readUpdateFileData(int offset, int len) {
        byte[] file = updateFileData;
        if (file == null || offset < 0 || len < 0 || offset + len > file.length) {
            return null;
        }
        return Arrays.copyOfRange(file, offset, offset + len);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void refreshProgress() {
        new ListenerNotifier(deviceSession.callbacks,
                new IntEventAction(deviceSession.infoHandler, (int) progress)).run();
    }

    /**
     * Ends the upgrade and reports the error to the session's adapters on the main thread.
     */
    public void notifyError(final BaseError error) {
        JL_Log.e(TAG, "-notifyError- " + error);
        stop();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothEventAdapter adapter : deviceSession.callbacks) {
                    adapter.onError(error);
                }
            }
        });
    }

    /**
     * A transport error of a step (timeout, send failure) counts and ends the upgrade.
     */
    public static void callbackError(FirmwareUpgradeManager manager, BaseError error) {
        manager.errorCount++;
        manager.notifyError(error);
    }

    public void stop() {
        running = false;
        upgrading = false;
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
        deviceSession.unregisterCallback(blockRequestListener);
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int len = in.read(data, read, data.length - read);
                if (len < 0) throw new IOException("unexpected end of " + file);
                read += len;
            }
            return data;
        }
    }
}
