/*
 * Keeps a process-wide Bluetooth serial connection behind a lazily created singleton. The volatile
 * link field is the one source of truth: connect, disconnect and onLinkLost swap it under the
 * instance lock, and each Link's reader and sender threads keep checking link == this, so a
 * replaced link winds down on its own. Outbound bytes go through that link's sendQueue, inbound
 * chunks are copied and posted to the main looper, and socket failures funnel into onLinkLost, so
 * listeners hear at most one loss per link.
 */
package com.quavidex.spplib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.util.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The RFCOMM link under LibSppManager. connect opens the socket on a thread of its own, which then
 * reads it and hands each chunk read to the listeners; commands are queued and written by a send
 * thread with a fixed gap between them. There is one link at a time: a new connect drops the old
 * one without telling the listeners. Listeners hear every call on the main looper, in the order
 * the calls were made.
 */
public class BTSppLink {
    public static final String TAG = BTSppLink.class.getSimpleName();

    /**
     * volatile is what makes the double-checked locking in getInstance sound: another thread
     * cannot see the reference before the constructor has finished.
     */
    public static volatile BTSppLink singleton;

    /**
     * Copy-on-write, so a listener may add or remove listeners from inside a callback while a loop
     * over the list is running on a snapshot.
     */
    public List<SppStatusCallback> sppStatusCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Pause after each write, read by the send thread on every command; 0 or a negative value
     * means no pause.
     */
    public int cmdSendIntervalMS;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Hands one call to every listener on the main looper, after the calls posted before it. */
    private void deliver(Consumer<SppStatusCallback> call) {
        // The loop runs when the post runs, so it reaches the listeners registered at that moment,
        // not at the time of the call.
        mainHandler.post(() -> {
            for (SppStatusCallback callback : sppStatusCallbacks) {
                call.accept(callback);
            }
        });
    }

    /**
     * The link open or being opened, null when there is none. A link's threads stop once it is no
     * longer this one.
     */
    public volatile Link link;

    public static BTSppLink getInstance() {
        // The unlocked first check skips the lock once the instance exists; the second check stops
        // two threads that both saw null from building two instances.
        if (singleton == null) {
            synchronized (BTSppLink.class) {
                if (singleton == null) {
                    singleton = new BTSppLink();
                }
            }
        }
        return singleton;
    }

    public void setCmdSendIntervalMS(int cmdSendIntervalMS) {
        this.cmdSendIntervalMS = cmdSendIntervalMS;
    }

    /**
     * A listener already added is not added twice, since LibSppManager.init runs on every connect.
     */
    public void addSppStatusListener(SppStatusCallback callback) {
        if (!sppStatusCallbacks.contains(callback)) {
            sppStatusCallbacks.add(callback);
        }
    }

    public void delSppStatusListener(SppStatusCallback callback) {
        sppStatusCallbacks.remove(callback);
    }

    public boolean getBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isConnected() {
        // Read once into a local, so the null check and the connected read see the same Link even
        // if another thread swaps the field in between.
        Link current = link;
        return current != null && current.connected;
    }

    public synchronized void connect(BluetoothDevice device, UUID uuid) {
        Log.i(TAG, "connect " + uuid);
        // Once link points at the new Link, the old one's failing read reaches onLinkLost, which
        // returns early because the link no longer matches, so the replaced link produces no
        // event.
        if (link != null) {
            link.close();
        }
        link = new Link(device, uuid);
        // Returns at once; the socket opens on the Link's thread, and listeners learn the outcome
        // through onConnected or onError followed by onConnectLost.
        link.start();
    }

    /**
     * Listeners hear onDisConnected only when the link was open; a link still opening is just
     * dropped.
     */
    public void disconnect() {
        Link old;
        // The swap happens under the lock and the close outside it, so a slow socket close does
        // not block connect or onLinkLost.
        synchronized (this) {
            old = link;
            link = null;
        }
        if (old == null) {
            return;
        }
        // Read before close, which clears the flag.
        boolean wasConnected = old.connected;
        old.close();
        if (wasConnected) {
            deliver(SppStatusCallback::onDisConnected);
        }
    }

    /**
     * Dropped when no link is open.
     */
    public void sendCommandData(byte[] data) {
        Link current = link;
        if (current != null && current.connected) {
            // The queue is unbounded, so offer never blocks the caller; commands still queued when
            // the link closes are never written.
            current.sendQueue.offer(data);
        } else {
            Log.e(TAG, "sendCommandData: not connected");
        }
    }

    /**
     * Called by a link's own threads when its socket fails; only the current link reports, once.
     */
    private void onLinkLost(Link lost, String reason) {
        synchronized (this) {
            // The first caller clears link, so a second failure report of the same link, from its
            // other thread, returns here.
            if (link != lost) {
                return;
            }
            link = null;
        }
        // Closing here also stops the other thread of the pair, which is blocked on the socket or
        // the queue.
        lost.close();
        Log.e(TAG, "link lost: " + reason);
        // One post, so nothing another thread posts falls between the errors and the losses.
        mainHandler.post(() -> {
            for (SppStatusCallback callback : sppStatusCallbacks) {
                callback.onError(reason);
            }
            for (SppStatusCallback callback : sppStatusCallbacks) {
                callback.onConnectLost();
            }
        });
    }

    /**
     * One socket: this thread opens and then reads it, sendThread writes it.
     */
    public class Link extends Thread {
        public final BluetoothDevice device;
        public final UUID uuid;
        public final LinkedBlockingQueue<byte[]> sendQueue = new LinkedBlockingQueue<>();
        public volatile BluetoothSocket socket;
        public volatile Thread sendThread;
        public volatile boolean connected;

        public Link(BluetoothDevice device, UUID uuid) {
            super("BTSppLink-read");
            // Daemon threads, so a blocked read or take does not keep the process alive.
            setDaemon(true);
            this.device = device;
            this.uuid = uuid;
        }

        @Override
        public void run() {
            InputStream in;
            final OutputStream out;
            try {
                // socket is stored before connect blocks, so a close from another thread can abort
                // the pending connect.
                socket = device.createRfcommSocketToServiceRecord(uuid);
                socket.connect();
                in = socket.getInputStream();
                out = socket.getOutputStream();
            } catch (IOException | RuntimeException e) {
                onLinkLost(this, "connect failed: " + e.getMessage());
                return;
            }
            // connect or disconnect may have replaced this link while it was opening; the new
            // socket is then closed with no event.
            if (link != this) {
                close();
                return;
            }
            // Set before onConnected is posted, so a listener that sends from inside onConnected
            // finds the link open.
            connected = true;
            sendThread = new Thread(() -> sendLoop(out), "BTSppLink-send");
            sendThread.setDaemon(true);
            sendThread.start();
            deliver(SppStatusCallback::onConnected);
            // A read may return fewer bytes than asked; for example, 300 bytes read give a
            // 300-byte copy, and a longer message can arrive split over several reads.
            byte[] buffer = new byte[1024];
            try {
                while (link == this) {
                    int count = in.read(buffer);
                    // A return of -1 means the remote side closed, and it is reported as a failure
                    // like any other.
                    if (count < 0) {
                        throw new IOException("end of stream");
                    }
                    if (count > 0 && link == this) {
                        // Copied because the next read reuses buffer before the posted call runs
                        // on the main looper.
                        byte[] data = Arrays.copyOf(buffer, count);
                        deliver(callback -> callback.onDataReceive(data));
                    }
                }
            } catch (IOException e) {
                onLinkLost(this, "read failed: " + e.getMessage());
            }
        }

        private void sendLoop(OutputStream out) {
            try {
                while (link == this) {
                    // take blocks until a command arrives; close interrupts it, which ends the
                    // loop through InterruptedException.
                    byte[] data = sendQueue.take();
                    out.write(data);
                    out.flush();
                    // With an interval of 50, two queued commands go out at least 50 ms apart.
                    if (cmdSendIntervalMS > 0) {
                        Thread.sleep(cmdSendIntervalMS);
                    }
                }
            } catch (InterruptedException e) {
                // closed
            } catch (IOException e) {
                // The read loop sees the same broken socket and reports it.
                Log.e(TAG, "write failed: " + e.getMessage());
            }
        }

        /**
         * Interrupts the reader too, for sockets whose close does not wake a blocked read.
         */
        public void close() {
            // Cleared first, so sendCommandData stops queuing and isConnected reports false while
            // the socket is still closing.
            connected = false;
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "close: " + e.getMessage());
            }
            // When the reader closes its own link through onLinkLost, it skips interrupting
            // itself, leaving its interrupt flag clear.
            if (Thread.currentThread() != this) {
                interrupt();
            }
            if (sendThread != null) {
                sendThread.interrupt();
            }
        }
    }
}
