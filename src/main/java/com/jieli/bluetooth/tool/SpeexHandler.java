/*
 * Handles Speex voice data from the device in one of two modes. In file mode, startFileThread
 * opens a timestamped .spx file, saveFile appends chunks, stopSaveFile closes the file and posts
 * its path to onAsrStart, and cancelSaveFile closes and deletes it. In stream mode,
 * startDecodeStream starts a DecodeThread, addDecodeStreamData queues chunks for it, and
 * stopDecodeStream ends it; decoded PCM is passed to onStream on that thread. The public methods
 * are synchronized on the handler, and state and error callbacks are posted to the main handler.
 */
package com.jieli.bluetooth.tool;

import android.content.Context;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.FileUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 设备语音(Speex)处理
 * <p>
 * File mode keeps the received Speex data in a .spx file and hands its path on when input ends.
 * Stream mode decodes the data on a thread and hands each PCM frame on as it comes.
 */
public class SpeexHandler {
    private static final String TAG = "SpeexHandler";

    public static final int STATE_IDLE = 0;
    public static final int STATE_DECODING = 1;

    public final Context context;
    public OnSpeexHandlerListener listener;
    /**
     * Non-null exactly while a file is open for writing; isSaveFile and saveFile use it as the
     * file-mode flag.
     */
    public FileOutputStream fileOutputStream;
    public File saveFile;
    public DecodeThread decodeThread;

    public SpeexHandler(Context context) {
        this.context = context;
    }

    public void setOnSpeexHandlerListener(OnSpeexHandlerListener listener) {
        this.listener = listener;
    }

    // ------------------------------ 文件方式 ------------------------------

    public synchronized void startFileThread() {
        // Without a Context the directory name falls back to "jieli"; the file name carries the
        // current time.
        String dir = FileUtil.splicingFilePath(context == null ? "jieli" : context.getPackageName(), "audio", null, null);
        saveFile = new File(dir, "jl_speex_" + CommonUtil.getCurrentTime() + ".spx");
        try {
            fileOutputStream = new FileOutputStream(saveFile);
        } catch (IOException e) {
            JL_Log.e(TAG, "-startFileThread- " + e.getMessage());
            fileOutputStream = null;
            saveFile = null;
            callbackError(new BaseError(1, 0x1001, "create speex file failed."));
        }
    }

    public synchronized boolean isSaveFile() {
        return fileOutputStream != null;
    }

    public synchronized void saveFile(byte[] data) {
        if (fileOutputStream == null || data == null) return;
        try {
            fileOutputStream.write(data);
        } catch (IOException e) {
            JL_Log.e(TAG, "-saveFile- " + e.getMessage());
            // A failed write deletes the partial file before reporting, so a later stopSaveFile
            // has no open file and no path to hand on.
            cancelSaveFile();
            callbackError(new BaseError(1, 0x1001, "write speex file failed."));
        }
    }

    /**
     * 结束输入: 关闭文件并交出文件路径
     */
    public synchronized void stopSaveFile() {
        // Only an open file ends in onAsrStart; the path is captured before saveFile is cleared
        // and is delivered on the main thread.
        if (fileOutputStream == null) return;
        closeFile();
        final String path = saveFile == null ? null : saveFile.getPath();
        saveFile = null;
        if (listener != null && path != null) {
            final OnSpeexHandlerListener callback = listener;
            CommonUtil.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onAsrStart(path);
                }
            });
        }
    }

    /**
     * 取消输入: 关闭并删除文件
     */
    public synchronized void cancelSaveFile() {
        closeFile();
        // This works even after the stream was closed, and deletes whatever file saveFile still
        // names.
        if (saveFile != null && saveFile.exists() && !saveFile.delete()) {
            JL_Log.w(TAG, "-cancelSaveFile- delete failed : " + saveFile);
        }
        saveFile = null;
    }

    private void closeFile() {
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                JL_Log.w(TAG, "-closeFile- " + e.getMessage());
            }
            fileOutputStream = null;
        }
    }

    // ------------------------------ 数据流方式 ------------------------------

    public synchronized void startDecodeStream() {
        // Only one decode thread runs at a time; a second start is ignored.
        if (decodeThread != null) return;
        decodeThread = new DecodeThread();
        decodeThread.start();
        callbackState(STATE_DECODING);
    }

    public synchronized void addDecodeStreamData(byte[] data) {
        if (decodeThread == null || data == null) return;
        // Data is queued without blocking and decoded in arrival order on the decode thread.
        decodeThread.queue.offer(data);
    }

    public synchronized void stopDecodeStream() {
        if (decodeThread == null) return;
        // The flag and the interrupt both end the loop. The field is cleared at once, so a new
        // stream can start while the old thread is still finishing, and chunks still queued for
        // the old thread are not decoded.
        decodeThread.running = false;
        decodeThread.interrupt();
        decodeThread = null;
        callbackState(STATE_IDLE);
    }

    private void callbackState(final int state) {
        final OnSpeexHandlerListener callback = listener;
        if (callback == null) return;
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onSpeexState(state);
            }
        });
    }

    private void callbackError(final BaseError error) {
        final OnSpeexHandlerListener callback = listener;
        if (callback == null) return;
        CommonUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onAsrError(error);
            }
        });
    }

    public class DecodeThread extends Thread {
        public volatile boolean running = true;
        public final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
        public final SpeexDecoder decoder = new SpeexDecoder();

        public DecodeThread() {
            super("SpeexDecodeThread");
        }

        @Override
        public void run() {
            while (running) {
                try {
                    // The 100 ms timeout bounds how long the loop waits before it checks running
                    // again.
                    byte[] data = queue.poll(100, TimeUnit.MILLISECONDS);
                    if (data == null) continue;
                    byte[] pcm = decoder.decode(data);
                    // listener is read again for every frame, and onStream runs on this decode
                    // thread, not the main thread.
                    OnSpeexHandlerListener callback = listener;
                    if (callback != null && pcm != null && pcm.length > 0) {
                        callback.onStream(pcm);
                    }
                } catch (InterruptedException e) {
                    break;
                }
            }
            // The decoder is released once, after the loop ends by either flag or interrupt.
            decoder.release();
        }
    }

    public interface OnSpeexHandlerListener {
        /**
         * 解码后的PCM数据
         */
        void onStream(byte[] data);

        void onSpeexState(int state);

        /**
         * 文件方式结束, 可以开始识别该文件
         */
        void onAsrStart(String path);

        void onAsrError(BaseError error);
    }
}
