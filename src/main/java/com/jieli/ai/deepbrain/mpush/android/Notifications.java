/*
 * Keeps a process-wide registry of push message ids and how many times each has been shown,
 * handing out ids to messages that lack one and clearing entries by id. init must run before
 * notify or clean, since they use the stored context and NotificationManager. clean(Intent) reads
 * the id that notify wrote into its intents under EXTRA_MESSAGE_ID. notify reports a message by
 * logging it and showing a long toast with its content.
 */
package com.jieli.ai.deepbrain.mpush.android;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.jieli.jl_lib_set.JL_Log;

import java.util.HashMap;
import java.util.Map;

public final class Notifications {
    public static final String EXTRA_MESSAGE_ID = "msg_id";

    public static final Notifications I = new Notifications();
    public Context context;
    public NotificationManager notificationManager;
    /**
     * Next candidate id for a message without one; it starts at 1, so allocated ids are never the
     * 0 that a missing extra reads as.
     */
    public int nextNotificationId = 1;
    /**
     * Maps id to the number of notify calls that used it; the presence of a key marks the id as
     * taken.
     */
    public final Map<Integer, Integer> notificationCounts = new HashMap<Integer, Integer>();

    public void clean(Intent intent) {
        // A missing extra reads as 0, and the check below turns that into a no-op.
        int notifyId = intent.getIntExtra(EXTRA_MESSAGE_ID, 0);
        if (notifyId > 0) {
            clean(Integer.valueOf(notifyId));
        }
    }

    /**
     * 删除一条通知
     *
     * @param id 通知id
     */
    public void clean(Integer id) {
        // The manager cancels only ids this instance tracks, so unknown or already cleaned ids do
        // nothing.
        if (notificationCounts.remove(id) != null) {
            notificationManager.cancel(id);
        }
    }

    public void cleanAll() {
        notificationCounts.clear();
        notificationManager.cancelAll();
    }

    public boolean hasInit() {
        return context != null;
    }

    public void init(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public int notify(MPushMessage message, Intent clickIT) {
        JL_Log.i("Notifications","notify() : message = "+message+", clickIT = "+clickIT);
        if (message == null || clickIT == null) return -1;
        Integer id = message.getNid();
        // Messages without a positive nid get a fresh id past the keys already in the map: with 1
        // and 2 tracked and nextNotificationId at 1, the loop yields 3 and leaves the counter at
        // 4.
        if (id == null || id <= 0) {
            // 分配一个未被占用的通知id
            do {
                id = nextNotificationId++;
            } while (notificationCounts.containsKey(id));
        }
        Integer count = notificationCounts.get(id);
        if (count == null) {
            count = 0;
        }
        // A repeated nid bumps its count, so the same id shown twice maps to 2.
        notificationCounts.put(id, ++count);

        Intent cancelIT = new Intent("com.mpush.NOTIFY_CANCEL");
        cancelIT.putExtra(EXTRA_MESSAGE_ID, id);
        clickIT.putExtra(EXTRA_MESSAGE_ID, id);

        PendingIntent.getBroadcast(context, 0, clickIT, 0);
        PendingIntent.getBroadcast(context, 0, cancelIT, 0);
        JL_Log.i("Notifications","notify() : title = "+message.getTitle()+", content = "+message.getContent());
        Toast.makeText(context,message.getContent()+", robin coming",Toast.LENGTH_LONG).show();
        return id;
    }

    public Notifications setDefaults(int defaults) {
        return this;
    }

    public Notifications setLargeIcon(Bitmap large) {
        return this;
    }

    public Notifications setSmallIcon(int small) {
        return this;
    }
}
