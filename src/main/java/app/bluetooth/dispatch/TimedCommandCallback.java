/*
 * Guards one command with a timer on the main handler. The constructor schedules timeoutTask.
 * Whichever of the reply, the SDK error or the task first wins the compare-and-set on finished
 * delivers its outcome. The other two return at once, and a reply or error also removes the
 * pending task.
 */
package app.bluetooth.dispatch;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.constant.ErrorCode;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands the wrapped callback exactly one outcome for the command: the reply, the SDK's error, or a
 * timeout error once timeoutMs have passed without either (also when the SDK dropped the command).
 * Whatever comes after the first outcome is ignored.
 */
public class TimedCommandCallback implements CommandCallback {
    private static final String TAG = "TimedCommandCallback";

    public final DeviceSession session;
    public final CommandBase command;
    public final int timeoutMs;
    public final CommandCallback callback;
    public final AtomicBoolean finished = new AtomicBoolean(false);

    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Losing here means a reply or error has already gone out.
            if (!finished.compareAndSet(false, true)) return;
            JL_Log.w(TAG, "-timeout- command : " + command);
            BaseError error = new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_TIMEOUT,
                    ErrorCode.code2Msg(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_TIMEOUT));
            if (command != null) {
                // The opcode lets the receiver tell which request timed out.
                error.setOpCode(command.getId());
            }
            if (callback != null) {
                callback.onErrCode(error);
            }
        }
    };

    /**
     * The time runs from here, so build it right where the command is sent.
     */
    public TimedCommandCallback(DeviceSession session, CommandBase command, int timeoutMs, CommandCallback callback) {
        this.session = session;
        this.command = command;
        this.timeoutMs = timeoutMs;
        this.callback = callback;
        // Fires once after timeoutMs (2000 ms for DeviceSession's commands) unless a reply or
        // error removes it first.
        CommonUtil.getMainHandler().postDelayed(timeoutTask, timeoutMs);
    }

    @Override
    public void onCommandResponse(CommandBase cmd) {
        if (!finished.compareAndSet(false, true)) return;
        // Removed after winning. If the task had already started, its own compare-and-set would
        // fail, so the callback still hears only once.
        CommonUtil.getMainHandler().removeCallbacks(timeoutTask);
        if (callback != null) {
            callback.onCommandResponse(cmd);
        }
    }

    @Override
    public void onErrCode(BaseError error) {
        if (!finished.compareAndSet(false, true)) return;
        CommonUtil.getMainHandler().removeCallbacks(timeoutTask);
        if (callback != null) {
            callback.onErrCode(error);
        }
    }
}
