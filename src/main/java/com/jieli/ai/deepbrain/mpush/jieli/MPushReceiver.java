/*
 * Receives push-service and system connectivity broadcasts. A playList command message is parsed
 * into a music list and handed to every registered callback, and each message with a positive id
 * is acknowledged. Connection, handshake and unbind events start or cancel a repeating
 * health-check loop run on a static Handler. System network changes resume, start or pause the
 * push client. The callback set, idle limit, last-activity time and cached network state are all
 * static, so every receiver instance and every caller shares them.
 */
package com.jieli.ai.deepbrain.mpush.jieli;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import app.log.LogStringUtils;

import com.jieli.ai.deepbrain.mpush.android.MPush;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jl_lib_set.JL_Log;
import com.mpush.api.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MPushReceiver extends BroadcastReceiver {

    /**
     * A HashSet, so registering the same callback twice still delivers each push to it only once.
     */
    public static Set<MPushCallback> callbacks = new HashSet<>();
    /**
     * Idle limit in milliseconds before a health check runs. It starts at four minutes and is
     * replaced by the heartbeat value from a handshake broadcast.
     */
    public static int delay = 4 * 60 * 1000;
    /**
     * Last network state seen, used to ignore repeated broadcasts with the same outcome; UNKNOWN
     * at start means the first broadcast always acts.
     */
    public static NetworkInfo.State STATE = NetworkInfo.State.UNKNOWN;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that first loads
     * this class.
     */
    public static Handler heartHandler = new Handler();
    /**
     * Time of the last health check or connection event; 0 makes the first check due immediately.
     */
    public static long lastHeartTime = 0;

    public static void cleanMPushCallback() {
        callbacks.clear();
    }

    public static void registerMPushCallback(MPushCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterMPushCallback(MPushCallback callback) {
        callbacks.remove(callback);

    }

    public static void cancelHeartTimeCheck() {
        heartHandler.removeCallbacks(heartTimeRunnable);
    }

    public static void startHeartTimeCheck() {
        // Removing any pending run first keeps only one check queued, even when both the runnable
        // and a broadcast call this.
        heartHandler.removeCallbacks(heartTimeRunnable);
        // With the default delay, a last time of 0 and a current time 240000 ms later give a
        // difference equal to delay, so a check is due.
        boolean doCheck = (System.currentTimeMillis() - lastHeartTime >= delay);   //超出最大空闲时间
        if (doCheck) {
            // Reset before the check so that the next one waits another full delay.
            lastHeartTime = System.currentTimeMillis();
            if (MPush.I.hasStarted() && MPush.I.client.isRunning()) {
                boolean isRunning = MPush.I.client.healthCheck();   // 检测连接性
                // Polling continues every six seconds only while the health check reports true. On
                // false nothing is reposted, and polling stays stopped until a connection or
                // handshake broadcast calls this again.
                if (isRunning) {
                    heartHandler.postDelayed(heartTimeRunnable, 1000 * 6);
                }
            }
        } else {
            // Not yet due, so keep polling every six seconds as long as the client has started.
            if (MPush.I.hasStarted()) {
                heartHandler.postDelayed(heartTimeRunnable, 1000 * 6);
            }
        }
    }

    /**
     * Each run calls startHeartTimeCheck, which may repost this runnable, forming the polling
     * loop.
     */
    public static Runnable heartTimeRunnable = new Runnable() {
        @Override
        public void run() {
            startHeartTimeCheck();
        }
    };


    /**
     * 检测网络是否可用
     */
    public static boolean hasNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means there is none, so this returns false.
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        String action = intent.getAction();
        JL_Log.d("MyReceiver", "MPushReceiver:" + action);
        // The payload is JSON whose content field is itself a JSON string holding msgType and
        // data, and data is a further JSON string.
        if (MPush.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            byte[] content = intent.getByteArrayExtra("push_message");
            int msgId = intent.getIntExtra("push_message_id", 0);
            String contentText = new String(content, Constants.UTF_8);
            try {
                JSONObject jsonObject = new JSONObject(contentText);
                JSONObject content1 = new JSONObject(jsonObject.getString("content"));
                String msgType = content1.getString("msgType");
                String data = content1.getString("data");
                // Only cmd messages with the command playList are acted on; any other message is
                // just acknowledged.
                if (!TextUtils.isEmpty(msgType) && msgType.equalsIgnoreCase("cmd")) {
                    String command = new JSONObject(data).getString("command");
                    if (!TextUtils.isEmpty(command) && command.equalsIgnoreCase("playList")) {
                        JSONArray array = new JSONObject(data).getJSONArray("data");

                        List<JL_Music> musicList = new ArrayList<>();
                        // Ids are this millisecond plus the list index; time 1000 with three
                        // tracks gives ids 1000, 1001 and 1002.
                        final long time = new Date().getTime();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            JL_Music music = new JL_Music();
                            music.setTitle(item.getString("name"));
                            music.setUrl(item.getString("url"));
                            music.setId(time + i);
                            musicList.add(music);
                        }
                        // Every registered callback receives the same list instance.
                        for (MPushCallback callback : callbacks) {
                            callback.onMusicPush(musicList);
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Runs whether or not parsing succeeded, so a malformed message is still acknowledged;
            // an id of 0, the default when the extra is absent, is never acknowledged.
            if (msgId > 0) {
                MPush.I.ack(msgId);
            }
        } else if (MPush.ACTION_KICK_USER.equals(intent.getAction())) {
            Toast.makeText(context, "用户被踢下线了", Toast.LENGTH_SHORT).show();

        } else if (MPush.ACTION_BIND_USER.equals(intent.getAction())) {
            JL_Log.i("MyReceiver", LogStringUtils.newBuilderFrom("绑定用户:")
                    .append(intent.getStringExtra("user_id"))
                    .append("\t")
                    .append(intent.getStringExtra("device_id"))
                    .append("\t")
                    .append(intent.getBooleanExtra("bind_ret", false) ? "成功" : "失败").toString());

        } else if (MPush.ACTION_UNBIND_USER.equals(intent.getAction())) {
            JL_Log.i("MyReceiver", LogStringUtils.newBuilderFrom("解绑用户:")
                    .append(intent.getBooleanExtra("bind_ret", false) ? "成功" : "失败").toString());
            // Unbinding stops polling, and the time is refreshed so that a later start waits a
            // full delay.
            lastHeartTime = System.currentTimeMillis();
            cancelHeartTimeCheck();
        } else if (MPush.ACTION_CONNECTIVITY_CHANGE.equals(intent.getAction())) {
            JL_Log.w("MyReceiver", intent.getBooleanExtra("connect_state", false) ? "MPUSH连接建立成功" : "MPUSH连接断开");
            boolean connectState = intent.getBooleanExtra("connect_state", false);
            if (connectState) {
                // Counting the new connection as activity means the first run only reschedules
                // instead of running a health check.
                lastHeartTime = System.currentTimeMillis();
                startHeartTimeCheck();
            } else {
                cancelHeartTimeCheck();
            }

        } else if (MPush.ACTION_HANDSHAKE_OK.equals(intent.getAction())) {
            JL_Log.d("MyReceiver", LogStringUtils.newBuilderFrom("MPUSH握手成功, 心跳:")
                    .append(intent.getIntExtra("heartbeat", 0))
                    .toString());
            // A missing heartbeat extra yields 0, which makes every run due for a health check.
            delay = intent.getIntExtra("heartbeat", 0);
            lastHeartTime = System.currentTimeMillis();
            startHeartTimeCheck();
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            JL_Log.d("MyReceiver", "处理网络变化:");
            if (hasNetwork(context)) {
                // Acts only on a change from the cached state, so duplicate connectivity
                // broadcasts are ignored.
                if (STATE != NetworkInfo.State.CONNECTED) {
                    STATE = NetworkInfo.State.CONNECTED;
                    // 只有执行了startPush方法才需要重连
                    if (MPush.I.hasStarted()) {
                        MPush.I.onNetStateChange(true);
                        MPush.I.resumePush();
                    } else {
                        // 启动推送服务
                        MPush.I.checkInit(context).startPush();
                    }
                }

            } else {
                if (STATE != NetworkInfo.State.DISCONNECTED) {
                    STATE = NetworkInfo.State.DISCONNECTED;
                    MPush.I.onNetStateChange(false);
                    // Pausing also cancels polling, so no health check runs while there is no
                    // network.
                    MPush.I.pausePush();
                    cancelHeartTimeCheck();
                }
            }
        }
    }
}
