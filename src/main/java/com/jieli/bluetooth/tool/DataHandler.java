/*
 * Owns the traffic state shared by the worker and its callers: a FIFO queue of DataInfo, a list of
 * commands awaiting replies with deadlines, and a growing receive buffer of bytes not yet forming
 * a whole frame. Producers only enqueue, and the first enqueue starts the worker; all packing,
 * writing, frame splitting and reply matching then happen on that single thread. When a command
 * finishes, its waiting entry and its CommandHelper entry are removed together, so neither
 * lingers. release() tears this state down and ends pending waits with a disconnected error.
 */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.DataInfo;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.constant.ErrorCode;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 数据收发处理
 * <p>
 * One worker thread takes the queued DataInfo in order. A send is packed and written through
 * {@link IBluetoothManager#sendDataToDevice}; a command that expects a reply then waits, by opCode
 * and sn, until the reply arrives or its timeout passes. Received bytes are joined into frames,
 * handed to {@link IBluetoothManager#receiveDataFromDevice}, and each reply is delivered to the
 * callback of the command it answers. Callbacks run on the main thread.
 */
public class DataHandler {
    private static final String TAG = "DataHandler";
    /**
     * 未指定超时的命令等待回复的时间
     */
    public static final int DEFAULT_TIMEOUT_MS = 3000;
    /**
     * Initial receive capacity; the buffer grows when more bytes must be held and never shrinks.
     */
    private static final int RECV_BUFFER_SIZE = 4 * 1024;

    private static volatile DataHandler instance;

    private final IBluetoothManager bluetoothManager;
    /**
     * Sends and receives share one queue, so they are handled strictly in arrival order.
     */
    private final LinkedBlockingQueue<DataInfo> dataQueue = new LinkedBlockingQueue<>();
    /**
     * Guarded by its own monitor, since release() reaches it from outside the worker.
     */
    private final List<WaitingCommand> waitingList = new ArrayList<>();
    /**
     * Used only on the worker thread, except that release() zeroes recvLength.
     */
    private byte[] recvBuffer = new byte[RECV_BUFFER_SIZE];
    private int recvLength;
    /**
     * Volatile so release() sees and clears the thread started by startThread().
     */
    private volatile WorkThread workThread;

    private DataHandler(IBluetoothManager manager) {
        bluetoothManager = manager;
    }

    /**
     * The manager is taken when the handler is created; release() drops the handler, so the next
     * call creates a new one.
     */
    public static DataHandler getInstance(IBluetoothManager manager) {
        if (instance == null) {
            synchronized (DataHandler.class) {
                if (instance == null) {
                    instance = new DataHandler(manager);
                }
            }
        }
        return instance;
    }

    /**
     * Both entry points enqueue alike; DataInfo.getType() later decides the path, 1 for receive
     * and anything else for send.
     */
    public void addSendData(DataInfo info) {
        addData(info);
    }

    public void addRecvData(DataInfo info) {
        addData(info);
    }

    private void addData(DataInfo info) {
        if (info == null) return;
        // Ensures a worker exists before the item lands, which also starts a fresh one after
        // release().
        startThread();
        dataQueue.offer(info);
    }

    /**
     * 释放: 未发出的数据被丢弃, 等待回复的命令以断开错误结束
     */
    public void release() {
        synchronized (DataHandler.class) {
            // Clears the singleton only if it still points here, so releasing an older handler
            // leaves a newer one in place.
            if (instance == this) {
                instance = null;
            }
        }
        // The thread is detached first, so a later add starts a new worker instead of feeding the
        // stopping one; interrupt wakes the worker out of poll.
        WorkThread thread = workThread;
        workThread = null;
        if (thread != null) {
            thread.running = false;
            thread.interrupt();
        }
        // Queued items are dropped with no callback; only commands already written and waiting
        // receive an error.
        dataQueue.clear();
        List<WaitingCommand> list;
        // Copied and cleared under the lock, then reported after it, so the list lock is not held
        // while posting.
        synchronized (waitingList) {
            list = new ArrayList<>(waitingList);
            waitingList.clear();
        }
        for (WaitingCommand waiting : list) {
            CommandHelper.getInstance().removeCommand(waiting.opCode, waiting.sn);
            callbackError(waiting.callback, new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_DEVICE_DISCONNECTED,
                    ErrorCode.code2Msg(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_DEVICE_DISCONNECTED)).setOpCode(waiting.opCode));
        }
        // Discards any partial frame bytes.
        recvLength = 0;
    }

    /**
     * Synchronized on the handler so two producers cannot start two workers.
     */
    private synchronized void startThread() {
        if (workThread == null) {
            workThread = new WorkThread();
            workThread.start();
        }
    }

    private void handleSendData(DataInfo info) {
        BasePacket packet = info.getBasePacket();
        // A DataInfo without a packet is skipped with no callback.
        if (packet == null) return;
        CommandCallback callback = info.getCallback();
        // Read at send time; a null device makes the write count as failed without calling
        // sendDataToDevice.
        BluetoothDevice device = bluetoothManager.getConnectedDevice();
        byte[] frame = ParseHelper.packSendBasePacket(packet);
        // Packet type 1 marks a command, and only a command with hasResponse 1 registers a wait.
        boolean isCommand = packet.getType() == 1;
        boolean waitResponse = isCommand && packet.getHasResponse() == 1;
        if (waitResponse) {
            // Registered before the write, so a reply that arrives at once still finds it.
            int timeout = info.getTimeoutMs() > 0 ? info.getTimeoutMs() : DEFAULT_TIMEOUT_MS;
            synchronized (waitingList) {
                waitingList.add(new WaitingCommand(packet.getOpCode(), packet.getOpCodeSn(),
                        CommonUtil.getCurrentTime() + timeout, callback));
            }
        }
        boolean ret = device != null && bluetoothManager.sendDataToDevice(device, frame);
        JL_Log.d(TAG, "-handleSendData- opCode : " + packet.getOpCode() + ", sn : " + packet.getOpCodeSn() + ", ret : " + ret);
        // On failure the wait and the CommandHelper entry are undone, so a later timeout cannot
        // report the same command a second time.
        if (!ret) {
            if (waitResponse) {
                removeWaiting(packet.getOpCode(), packet.getOpCodeSn());
            }
            if (isCommand) {
                CommandHelper.getInstance().removeCommand(packet.getOpCode(), packet.getOpCodeSn());
            }
            BaseError error = new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_SEND_FAILED,
                    ErrorCode.code2Msg(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_SEND_FAILED)).setOpCode(packet.getOpCode());
            // The error goes to the command's own callback when present, otherwise to the
            // manager's errorEventCallback.
            if (callback != null) {
                callbackError(callback, error);
            } else {
                bluetoothManager.errorEventCallback(error);
            }
            return;
        }
        // Non-command packets need nothing further after a successful write.
        if (isCommand && !waitResponse) {
            // A command that expects no reply is done once it is written.
            final CommandBase command = CommandHelper.getInstance().removeCommand(packet.getOpCode(), packet.getOpCodeSn());
            // The response passed is the command object stored in CommandHelper; if none was
            // stored, no callback is posted.
            if (callback != null && command != null) {
                CommonUtil.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCommandResponse(command);
                    }
                });
            }
        }
    }

    private void handleRecvData(DataInfo info) {
        byte[] data = info.getRecvData();
        if (data == null || data.length == 0) return;
        // Grows to the larger of double size and the exact need. For example, 4096 capacity with
        // 4000 held and 200 arriving becomes 8192.
        if (recvLength + data.length > recvBuffer.length) {
            byte[] buffer = new byte[Math.max(recvBuffer.length * 2, recvLength + data.length)];
            System.arraycopy(recvBuffer, 0, buffer, 0, recvLength);
            recvBuffer = buffer;
        }
        System.arraycopy(data, 0, recvBuffer, recvLength, data.length);
        recvLength += data.length;

        List<byte[]> frames = new ArrayList<>();
        // splitFrames adds each complete frame and returns how many leading bytes it used. The
        // rest moves to the front to await more data; for example, with 30 held and 20 consumed,
        // 10 bytes move.
        int consumed = ParseHelper.splitFrames(recvBuffer, recvLength, frames);
        if (consumed > 0) {
            System.arraycopy(recvBuffer, consumed, recvBuffer, 0, recvLength - consumed);
            recvLength -= consumed;
        }
        // Read once per batch and may be null; it is passed along unchanged with every frame.
        BluetoothDevice device = bluetoothManager.getConnectedDevice();
        for (byte[] frame : frames) {
            JL_Log.d(TAG, "-handleRecvData- frame : " + CHexConver.byte2HexStr(frame, frame.length));
            // Every frame goes to the manager first, whether or not it answers a waiting command.
            bluetoothManager.receiveDataFromDevice(device, frame);
            for (BasePacket packet : ParseHelper.findPacketData(frame)) {
                // Only type 0 packets are matched against waiting commands.
                if (packet.getType() != 0) continue;
                final WaitingCommand waiting = removeWaiting(packet.getOpCode(), packet.getOpCodeSn());
                // A reply with no waiting entry, for example one arriving after its timeout fired,
                // is ignored here.
                if (waiting == null) continue;
                final CommandBase command = ParseHelper.convert2Command(packet);
                CommandHelper.getInstance().removeCommand(packet.getOpCode(), packet.getOpCodeSn());
                // If convert2Command gives null, the wait is still consumed and no callback is
                // posted.
                if (waiting.callback != null && command != null) {
                    CommonUtil.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            waiting.callback.onCommandResponse(command);
                        }
                    });
                }
            }
        }
    }

    /**
     * Removes and returns the first entry with matching opCode and sn, or null.
     */
    private WaitingCommand removeWaiting(int opCode, int sn) {
        synchronized (waitingList) {
            Iterator<WaitingCommand> iterator = waitingList.iterator();
            while (iterator.hasNext()) {
                WaitingCommand waiting = iterator.next();
                if (waiting.opCode == opCode && waiting.sn == sn) {
                    iterator.remove();
                    return waiting;
                }
            }
        }
        return null;
    }

    /**
     * @return ms until the nearest deadline, or -1 when nothing waits
     */
    private long checkTimeout() {
        // Collects expired entries under the lock and reports them afterwards. For example, at now
        // 1000 with deadlines 900 and 1500, the first times out and 500 is returned.
        long now = CommonUtil.getCurrentTime();
        long next = -1;
        List<WaitingCommand> timeoutList = new ArrayList<>();
        synchronized (waitingList) {
            Iterator<WaitingCommand> iterator = waitingList.iterator();
            while (iterator.hasNext()) {
                WaitingCommand waiting = iterator.next();
                // A deadline equal to now counts as expired, so a returned wait is always at least
                // 1.
                if (waiting.deadline <= now) {
                    iterator.remove();
                    timeoutList.add(waiting);
                } else if (next < 0 || waiting.deadline - now < next) {
                    next = waiting.deadline - now;
                }
            }
        }
        for (WaitingCommand waiting : timeoutList) {
            JL_Log.w(TAG, "-checkTimeout- wait for response timeout. opCode : " + waiting.opCode + ", sn : " + waiting.sn);
            // Drops the CommandHelper entry too, so a late reply finds neither record.
            CommandHelper.getInstance().removeCommand(waiting.opCode, waiting.sn);
            BaseError error = new BaseError(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_TIMEOUT,
                    ErrorCode.code2Msg(ErrorCode.ERR_COMMUNICATION, ErrorCode.SUB_ERR_TIMEOUT)).setOpCode(waiting.opCode);
            if (waiting.callback != null) {
                callbackError(waiting.callback, error);
            } else {
                bluetoothManager.errorEventCallback(error);
            }
        }
        return next;
    }

    private static void callbackError(final CommandCallback callback, final BaseError error) {
        // Null callbacks are ignored; all others run on the main thread.
        if (callback == null) return;
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onErrCode(error);
            }
        });
    }

    /**
     * One command awaiting a reply: its opCode and sn for matching, an absolute deadline, and the
     * callback to notify.
     */
    private static class WaitingCommand {
        final int opCode;
        final int sn;
        final long deadline;
        final CommandCallback callback;

        WaitingCommand(int opCode, int sn, long deadline, CommandCallback callback) {
            this.opCode = opCode;
            this.sn = sn;
            this.deadline = deadline;
            this.callback = callback;
        }
    }

    private class WorkThread extends Thread {
        volatile boolean running = true;

        WorkThread() {
            super("DataHandlerThread");
        }

        @Override
        public void run() {
            JL_Log.i(TAG, "DataHandlerThread start");
            while (running) {
                try {
                    long next = checkTimeout();
                    // Waits at most 100 ms, or less when a deadline is nearer; a deadline 30 ms
                    // away gives a 30 ms wait. Timeouts therefore fire within about 100 ms even
                    // while the queue is idle.
                    DataInfo info = dataQueue.poll(next < 0 ? 100 : Math.min(next, 100), TimeUnit.MILLISECONDS);
                    // Rechecks running so an item taken during release() is not processed.
                    if (info == null || !running) continue;
                    if (info.getType() == 1) {
                        handleRecvData(info);
                    } else {
                        handleSendData(info);
                    }
                } catch (InterruptedException e) {
                    break;
                } catch (Exception e) {
                    JL_Log.e(TAG, "DataHandlerThread exception : " + e);
                }
            }
            JL_Log.i(TAG, "DataHandlerThread exit");
        }
    }
}
