package app.voice.audio;

import com.quavidex.opus.OpusDecoder;

/**
 * Consumes byteBuffer from readOffset to writeOffset in fixed 40-byte Opus packets and forwards
 * decoded PCM bytes to audioCallback.
 */
public class DecodeThread extends Thread {
    public final SppAudioManager manager;

    public DecodeThread(SppAudioManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            // 每次取40字节的opus数据解码
            if (40 +manager.readOffset <= manager.writeOffset) {
                byte[] temp = new byte[40];
                // Under the lock, so a reset between the check and the copy is seen here.
                synchronized (manager.lock) {
                    if (40 + manager.readOffset > manager.writeOffset) {
                        continue;
                    }
                    System.arraycopy(manager.byteBuffer, manager.readOffset, temp, 0, 40);

                    manager.readOffset += 40;
                }
                // Uses the manager's shared pcmBuffer, so only one DecodeThread may run at a time.
                // A disconnect drops the decoder while this thread may still be here; the packet is
                // then skipped and the interrupt ends the loop.
                OpusDecoder decoder = manager.decoder;
                int length = decoder == null ? -1 : decoder.decode(temp, manager.pcmBuffer);
                byte[] outByte;
                if (length == manager.pcmBuffer.length) {
                    outByte = manager.shortsToBytes(manager.pcmBuffer);
                } else if (length > 0) {
                    short[] data = new short[length];
                    System.arraycopy(manager.pcmBuffer, 0, data, 0, length);
                    outByte = manager.shortsToBytes(data);
                } else {
                    // Decode failures or empty output skip the packet; the offset has already
                    // advanced past it.
                    continue;
                }
                if (manager.audioCallback != null) {
                    manager.audioCallback.onPcm(outByte);
                }
            } else {
                synchronized (manager.lock) {
                    try {
                        if (40 + manager.readOffset > manager.writeOffset) {
                            manager.lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Restores the interrupt flag so the loop condition ends the thread.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }

}
