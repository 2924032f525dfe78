/*
 * An in-memory FIFO byte buffer exposed as an InputStream: producers append with write, and a
 * reader drains bytes from the front with the three-argument read. write and reset are
 * synchronized, and read locks only while copying. The single-byte read is not supported.
 */
package com.jieli.jlAI.impl.baidu.asr;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class BaiduVoiceStream extends InputStream {
    public byte[] buffer = new byte[10240];
    public int count = 0;

    public BaiduVoiceStream() {
    }

    @Override
    public int available() throws IOException {
        return this.count;
    }

    @Override
    public int read() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized void reset() {
        this.count = 0;
        // Replaces the buffer with a fresh 10240-byte array, dropping both the queued data and any
        // earlier growth.
        this.buffer = new byte[10240];
    }

    public synchronized void write(byte[] buffer) {
        if (this.count + buffer.length <= this.buffer.length) {
            System.arraycopy(buffer, 0, this.buffer, this.count, buffer.length);
            this.count += buffer.length;
        } else {
            // Grows to at least double the size, for example a full 10240 buffer holding 10000
            // bytes plus a 500-byte write gives max(20480, 10500) = 20480.
            byte[] newBuffer = new byte[Math.max(this.buffer.length * 2, this.count + buffer.length)];
            System.arraycopy(this.buffer, 0, newBuffer, 0, this.count);
            System.arraycopy(buffer, 0, newBuffer, this.count, buffer.length);
            this.count += buffer.length;
            this.buffer = newBuffer;
        }
    }

    @Override
    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // When the buffer is empty the reader sleeps 50 ms and returns 0 instead of blocking or
        // returning -1, so the stream never signals its end.
        if (this.count == 0) {
            int sleepTime = 50;
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return 0;
        } else {
            synchronized (this) {
                // A partial drain shifts the rest down to the front, for example count 300 and
                // byteCount 100 return 100 bytes and leave 200.
                if (byteCount < this.count) {
                    System.arraycopy(this.buffer, 0, buffer, byteOffset, byteCount);
                    System.arraycopy(this.buffer, byteCount, this.buffer, 0, this.count - byteCount);
                    this.count -= byteCount;
                } else {
                    System.arraycopy(this.buffer, 0, buffer, byteOffset, this.count);
                    System.arraycopy(this.buffer, 0, this.buffer, 0, this.count);
                    // Asking for at least count bytes returns exactly count and empties the
                    // buffer.
                    byteCount = this.count;
                    this.count = 0;
                }
            }

            return byteCount;
        }
    }
}
