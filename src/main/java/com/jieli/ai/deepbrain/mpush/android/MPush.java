package com.jieli.ai.deepbrain.mpush.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mpush.api.Client;
import com.mpush.api.ClientListener;
import com.mpush.client.ClientConfig;

/**
 * MPush推送入口
 * <p>
 * Runs the process's one mpush client (mpush-client-java) and turns its events into the
 * broadcasts MPushReceiver handles, sent to this app's package only:
 * com.mpush.CONNECTIVITY_CHANGE (connect_state), HANDSHAKE_OK (heartbeat), MESSAGE_RECEIVED
 * (push_message, push_message_id), KICK_USER (user_id, device_id), BIND_USER and UNBIND_USER
 * (bind_ret, user_id, device_id). The server comes from the config's serverHost and serverPort.
 * The account set by bindAccount is bound by the client after each handshake.
 */
public final class MPush implements ClientListener {
    public static final String ACTION_MESSAGE_RECEIVED = "com.mpush.MESSAGE_RECEIVED";
    public static final String ACTION_KICK_USER = "com.mpush.KICK_USER";
    public static final String ACTION_BIND_USER = "com.mpush.BIND_USER";
    public static final String ACTION_UNBIND_USER = "com.mpush.UNBIND_USER";
    public static final String ACTION_CONNECTIVITY_CHANGE = "com.mpush.CONNECTIVITY_CHANGE";
    public static final String ACTION_HANDSHAKE_OK = "com.mpush.HANDSHAKE_OK";
    public static final String SP_FILE_NAME = "mpush.cfg";

    /**
     * Created eagerly; the constructor is private, so this is the only instance.
     */
    public static final MPush I = new MPush();

    public Context context;
    public SharedPreferences preferences;
    public ClientConfig clientConfig;
    /**
     * Created by startPush; null before and after destroy.
     */
    public Client client;
    public volatile boolean started;
    public volatile boolean handshakeOk;
    /**
     * Starts true so that resumePush works before any network change is reported.
     */
    public volatile boolean networkConnected = true;
    public String tags;

    private MPush() {
    }

    public MPush checkInit(Context context) {
        // Only the first non-null context is taken; later calls change nothing and just return
        // this for chaining.
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
            preferences = this.context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        }
        return this;
    }

    /**
     * Takes the config for the next startPush; the session is kept in this app's preferences.
     */
    public synchronized void setClientConfig(ClientConfig clientConfig) {
        if (clientConfig == null) return;
        // Registered as the listener on every config, so client events always come back to this
        // object.
        clientConfig.setClientListener(this);
        // If checkInit has not run, no preferences exist and the config keeps whatever session
        // storage it already had.
        if (preferences != null) {
            clientConfig.setSessionStorage(new SPSessionStorage(preferences));
        }
        // A client keeps the config it was made with, so a new config needs a new client.
        if (client != null && this.clientConfig != clientConfig) {
            client.stop();
            client = null;
        }
        this.clientConfig = clientConfig;
    }

    /**
     * Does nothing until a config is set.
     */
    public synchronized void startPush() {
        if (clientConfig == null) return;
        if (client == null) {
            // Created once and then reused: stopPush keeps the client, so a later startPush
            // restarts the same one.
            client = clientConfig.create();
        }
        started = true;
        client.start();
    }

    public synchronized void stopPush() {
        // Clearing started stops resumePush from reconnecting.
        started = false;
        handshakeOk = false;
        if (client != null) {
            client.stop();
        }
    }

    /**
     * Closes the connection but keeps the push started, so resumePush reconnects.
     */
    public synchronized void pausePush() {
        handshakeOk = false;
        if (client != null) {
            client.stop();
        }
    }

    public synchronized void resumePush() {
        // All three conditions must hold. After stopPush, started is false and resume does
        // nothing; before startPush, client is null.
        if (started && networkConnected && client != null) {
            client.start();
        }
    }

    public synchronized void destroy() {
        started = false;
        handshakeOk = false;
        if (client != null) {
            client.destroy();
            // Set to null so the next startPush builds a fresh client from the current config.
            client = null;
        }
    }

    /**
     * Binds now when the connection is up, otherwise after the next handshake.
     *
     * @param tags kept for the account; the mpush protocol binds the user id alone
     */
    public synchronized void bindAccount(String userId, String tags) {
        if (clientConfig == null || TextUtils.isEmpty(userId)) return;
        // Stored in the config first, where onHandshakeOk finds it. An empty id returns early and
        // leaves any earlier binding in place.
        clientConfig.setUserId(userId);
        this.tags = tags;
        if (handshakeOk && client != null) {
            client.bindUser(userId);
            // The broadcast reports true as soon as bindUser is called, without waiting for any
            // answer.
            sendBindBroadcast(ACTION_BIND_USER, true, userId);
        }
    }

    public synchronized void unbindAccount() {
        if (clientConfig == null) return;
        String userId = clientConfig.getUserId();
        // Unbinds only when connected with a known user. When offline, bind_ret is false, yet the
        // id and tags below are still cleared.
        boolean unbound = handshakeOk && client != null && !TextUtils.isEmpty(userId);
        if (unbound) {
            client.unbindUser();
        }
        clientConfig.setUserId(null);
        tags = null;
        // The broadcast always goes out, carrying the id that was bound, which may be null.
        sendBindBroadcast(ACTION_UNBIND_USER, unbound, userId);
    }

    public void ack(int messageId) {
        // Not synchronized; the local copy keeps a concurrent destroy from nulling the client
        // between the check and the call.
        Client current = client;
        if (current != null) {
            current.ack(messageId);
        }
    }

    public boolean hasStarted() {
        return started;
    }

    /**
     * Remembers whether the network is up; resumePush reconnects only while it is.
     */
    public void onNetStateChange(boolean isConnected) {
        networkConnected = isConnected;
    }

    @Override
    public void onConnected(Client client) {
        sendBroadcast(new Intent(ACTION_CONNECTIVITY_CHANGE).putExtra("connect_state", true));
    }

    @Override
    public void onDisConnected(Client client) {
        // Cleared so that bindAccount waits for the next handshake instead of binding on a dropped
        // connection.
        handshakeOk = false;
        sendBroadcast(new Intent(ACTION_CONNECTIVITY_CHANGE).putExtra("connect_state", false));
    }

    @Override
    public void onHandshakeOk(Client client, int heartbeat) {
        handshakeOk = true;
        sendBroadcast(new Intent(ACTION_HANDSHAKE_OK).putExtra("heartbeat", heartbeat));
        ClientConfig config = clientConfig;
        // Reports a bind for the stored user after every handshake, reconnects included.
        if (config != null && !TextUtils.isEmpty(config.getUserId())) {
            sendBindBroadcast(ACTION_BIND_USER, true, config.getUserId());
        }
    }

    @Override
    public void onReceivePush(Client client, byte[] content, int messageId) {
        sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED)
                .putExtra("push_message", content)
                .putExtra("push_message_id", messageId));
    }

    @Override
    public void onKickUser(String userId, String deviceId) {
        sendBroadcast(new Intent(ACTION_KICK_USER)
                .putExtra("user_id", userId)
                .putExtra("device_id", deviceId));
    }

    public final void sendBindBroadcast(String action, boolean result, String userId) {
        ClientConfig config = clientConfig;
        // device_id is null when no config has been set.
        sendBroadcast(new Intent(action)
                .putExtra("bind_ret", result)
                .putExtra("user_id", userId)
                .putExtra("device_id", config == null ? null : config.getDeviceId()));
    }

    public final void sendBroadcast(Intent intent) {
        Context ctx = context;
        if (ctx == null) return;
        intent.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(intent);
    }
}
