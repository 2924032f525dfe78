/*
 * Connects the device to an MPush push service: it asks an HTTP endpoint for a push server
 * address, then configures, starts and binds the MPush client to it. bindDevice is the entry point
 * and leads to requestMPushServers. That method posts a signed JSON request through OkHttp and, on
 * an OK reply, hands the first server's ip and port to initPush. Failures and bad replies call
 * requestMPushServers again, with requestServersRetryCount and requestServersTask spacing out long
 * runs of failures. The identity fields feed the request body, the signature headers and the
 * client config, and release undoes the setup.
 */
package com.jieli.ai.deepbrain.mpush.jieli;

import com.jieli.ai.deepbrain.internal.json.meta.SecurityToken;
import com.jieli.ai.deepbrain.mpush.android.MPush;
import com.jieli.ai.deepbrain.mpush.android.Notifications;
import com.jieli.ai.deepbrain.utils.SecretUtil;
import com.jieli.bluetooth.utils.PreferencesHelper;
import com.jieli.jlAI.util.CommonUtil;
import com.jieli.jlAI.util.JL_AiHandlerManager;
import com.jieli.jl_lib_set.JL_Log;
import com.mpush.client.ClientConfig;
import com.mpush.util.DefaultLogger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MPushManager {
    public String tag = "MPushManager";
    /**
     * Endpoint that returns push server addresses; the system property jieli.url.deepbrain.message
     * replaces the default when set.
     */
    public static final String URL_FETCH_MESSAGE_SERVERS = System.getProperty("jieli.url.deepbrain.message", "http://message.deepbrain.ai:9134/open-api/fetchMessageServers");
    public static final String URL_DEVICE_MANAGER = "http://box.360iii.com:8680/DeviceServer/app";

    public String userId = "";
    public String deviceId = "";
    public String sn = "";
    /**
     * Attempt counters that cap the retries in requestMPushServers and bindDevice.
     */
    public int requestServersRetryCount = 0;
    public int bindRetryCount = 0;

    /**
     * Nulls become empty strings so isBind can call equals on every field.
     */
    public MPushManager(String userID, String deviceId, String sn) {
        this.userId = userID == null ? "" : userID;
        this.deviceId = deviceId == null ? "" : deviceId;
        this.sn = sn == null ? "" : sn;
        requestServersRetryCount = 0;
        bindRetryCount = 0;
    }

    /**
     * Writes the three identity values under the same keys isBind reads back, so a later instance
     * with the same values counts as bound.
     */
    public final void saveBindInfo() {
        PreferencesHelper.putStringValue(CommonUtil.getContext(), "userId", userId);
        PreferencesHelper.putStringValue(CommonUtil.getContext(), "deviceId", deviceId);
        PreferencesHelper.putStringValue(CommonUtil.getContext(), "sn", sn);
    }

    public void bindDevice() {
        boolean isBind = isBind() | true;
        if (isBind) {
            requestMPushServers();
            JL_Log.i(tag, "device is binded");
            return;
        }

        if (bindRetryCount > 5) return;
        ++bindRetryCount;
        JSONObject requestJO = new JSONObject();
        try {
            requestJO.put("osType", "android");
            requestJO.put("protocolVersion", "2.0.0.0");
            requestJO.put("requestId", System.currentTimeMillis() + "");
            requestJO.put("userId", userId);
            requestJO.put("appId", "YOUR_APP_ID");
            requestJO.put("robotId", "YOUR_ROBOT_ID");
            requestJO.put("boxVersion", "1.0.1.51");
            requestJO.put("appVersion", "1.9");
            requestJO.put("sn", sn);
            //content
            JSONObject content = new JSONObject();
            content.put("commandType", "assistantQRBindCmd");
            //userInfo
            JSONObject userInfo = new JSONObject();
            userInfo.put("deviceSN", sn);
            userInfo.put("deviceType", "app");
            userInfo.put("phoneNumber", deviceId);
            userInfo.put("userName", deviceId);
            userInfo.put("bindRole", "ADMIN");
            userInfo.put("bindRelation", "ADMIN");
            userInfo.put("remark", "ADMIN");
            content.put("UserInfo", userInfo);
            requestJO.put("content", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SecurityToken securityToken = new SecurityToken();
        securityToken.setNonce(SecretUtil.generateNonceStr(32));
        securityToken.setCreatedTime(SecretUtil.getCreatedTime());
        securityToken.setPrivateKey(SecretUtil.doPasswordDigest(securityToken.getNonce(), securityToken.getCreatedTime(), deviceId));
        JL_Log.i(tag, "bind device: -->" + requestJO);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, requestJO.toString());
        Request request = new Request.Builder()
                .url(URL_DEVICE_MANAGER)
                .addHeader("nonce", securityToken.getNonce())
                .addHeader("createdTime", securityToken.getCreatedTime())
                .addHeader("key", userId)
                .addHeader("privateKey", securityToken.getPrivateKey())
                .post(body)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JL_Log.w(tag, "bind device: failed-->" + e.getMessage());
                bindDevice();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                saveBindInfo();
                String res = response.body().string();
                JL_Log.i(tag,"doBind().onResponse() : res = "+res);
                try {
                    JSONObject resJO = new JSONObject(res);
                    boolean success = resJO.getBoolean("success");
                    if (success) {
                        requestMPushServers();
                    } else {
                        bindDevice();
                    }
                } catch (JSONException e) {
                    JL_Log.i(tag,"doBind().onResponse() : exception = "+e);
                }
            }
        });
    }

    /**
     * Compares each field with its stored value, with missing keys reading as empty; a manager
     * built from all nulls with nothing stored returns true, since every side is the empty string.
     */
    public boolean isBind() {
        String localUserId = PreferencesHelper.getSharedPreferences(CommonUtil.getContext()).getString("userId", "");
        String localDeviceId = PreferencesHelper.getSharedPreferences(CommonUtil.getContext()).getString("deviceId", "");
        String localSN = PreferencesHelper.getSharedPreferences(CommonUtil.getContext()).getString("sn", "");
        return userId.equals(localUserId) && deviceId.equals(localDeviceId) && sn.equals(localSN);
    }

    /**
     * Drops any queued delayed server request first so it does not run after teardown, cancels the
     * heartbeat check, then unbinds the account, stops push and destroys the client.
     */
    public void release() {
        JL_AiHandlerManager.getInstance().getMainHandler().removeCallbacks(requestServersTask);
        MPushReceiver.cancelHeartTimeCheck();
        MPush.I.checkInit(CommonUtil.getContext()).unbindAccount();
        MPush.I.checkInit(CommonUtil.getContext()).stopPush();
        MPush.I.checkInit(CommonUtil.getContext()).destroy();
    }

    public void requestMPushServers() {
        // Removing the queued task first keeps at most one delayed retry pending, however this
        // method is reached.
        JL_AiHandlerManager.getInstance().getMainHandler().removeCallbacks(requestServersTask);
        // Each attempt raises the counter; the tenth call in a row sees 9, which passes 8, so it
        // waits 5000 ms on the main handler instead of requesting, and resets the counter for nine
        // fresh tries after the delay.
        if (requestServersRetryCount > 8) {
            // 重试次数过多，延时后再重新请求
            JL_AiHandlerManager.getInstance().getMainHandler().postDelayed(requestServersTask, 5 * 1000);
            requestServersRetryCount = 0;
            return;
        }
        ++requestServersRetryCount;

        // Notifications gets the application context here, ahead of initPush starting the client.
        Notifications.I.init(CommonUtil.getContext());
        JSONObject requestJO = new JSONObject();
        try {
            requestJO.put("osType", "android");
            requestJO.put("protocolVersion", "2.0.0.0");
            requestJO.put("requestId", System.currentTimeMillis() + "");
            requestJO.put("userId", userId);
            requestJO.put("appId", "YOUR_APP_ID");
            requestJO.put("robotId", "YOUR_ROBOT_ID");
            requestJO.put("boxVersion", "1.0.1.51");
            requestJO.put("appVersion", "1.9");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The headers carry a 32-character nonce, its creation time and a digest SecretUtil
        // computes from both plus deviceId, with userId as the key; a new token is built for every
        // attempt.
        SecurityToken securityToken = new SecurityToken();
        securityToken.setNonce(SecretUtil.generateNonceStr(32));
        securityToken.setCreatedTime(SecretUtil.getCreatedTime());
        securityToken.setPrivateKey(SecretUtil.doPasswordDigest(securityToken.getNonce(), securityToken.getCreatedTime(), deviceId));
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, requestJO.toString());
        Request request = new Request.Builder()
                .url(URL_FETCH_MESSAGE_SERVERS)
                .addHeader("nonce", securityToken.getNonce())
                .addHeader("createdTime", securityToken.getCreatedTime())
                .addHeader("key", userId)
                .addHeader("privateKey", securityToken.getPrivateKey())
                .post(body)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        // enqueue returns at once and the callbacks run later on an OkHttp thread, so retries from
        // them do not block the caller.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures retry immediately, counted by requestServersRetryCount.
                JL_Log.w(tag, "requestMPushServers: failed-->" + e.getMessage());
                requestMPushServers();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                JL_Log.i(tag,"requestMPushServers() success : res = "+res);
                try {
                    JSONObject resJO = new JSONObject(res);
                    String statusCode = resJO.getString("statusCode");
                    if ("OK".equalsIgnoreCase(statusCode)) {
                        // content arrives as a JSON string, so it is parsed a second time; only
                        // the first server in data is used, and an empty array throws, which the
                        // catch below logs without retrying.
                        JSONObject contentJO = new JSONObject(resJO.getString("content"));
                        JSONArray dataJA = contentJO.getJSONArray("data");
                        JSONObject serverInfo = dataJA.getJSONObject(0);
                        String ip = serverInfo.getString("ip");
                        int port = serverInfo.getInt("port");
                        initPush(MPushManager.this, ip, port);
                    } else {
                        // A non-OK statusCode counts as a failed attempt and retries.
                        requestMPushServers();
                    }
                } catch (JSONException e) {
                    JL_Log.i(tag,"requestMPushServers().onResponse() : JSONException = "+e);
                }catch (Exception e) {
                    JL_Log.i(tag,"requestMPushServers().onResponse() : Exception = "+e);
                }
            }
        });
    }

    /**
     * Delayed entry point posted after too many retries and removed again by release and by each
     * new request.
     */
    public Runnable requestServersTask = new Runnable() {
        @Override
        public void run() {
            requestMPushServers();
        }
    };

    /**
     * Static, so the manager is passed in to supply tag, userId and deviceId.
     */
    public static void initPush(MPushManager manager, final String ip, final int port) {
        JL_Log.i(manager.tag, "initPush() : ip = " + ip + ", port = " + port);
        // The MPush user id is the fixed app and robot ids and userId joined by ###; the same
        // string goes into the config and into bindAccount below.
        String userIdStr = "YOUR_APP_ID###YOUR_ROBOT_ID###"+manager.userId;
        ClientConfig cc = ClientConfig.build()
                .setPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCghPCWCobG8nTD24juwSVataW7iViRxcTkey/B792VZEhuHjQvA3cAJgx2Lv8GnX8NIoShZtoCg3Cx6ecs+VEPD2fBcg2L4JK7xldGpOJ3ONEAyVsLOttXZtNXvyDZRijiErQALMTorcgi79M5uVX9/jMv2Ggb2XAeZhlLD28fHwIDAQAB")
                .setServerHost(ip)
                .setServerPort(port)
                .setDeviceId(manager.deviceId)
                .setLogger(new DefaultLogger())
                .setClientVersion("2.5.1")
                .setLogEnabled(false)
                .setEnableHttpProxy(true)
                .setUserId(userIdStr);
        // The config is set before startPush so the client connects to the fetched host and port.
        MPush.I.checkInit(CommonUtil.getContext()).setClientConfig(cc);
        MPush.I.checkInit(CommonUtil.getContext()).startPush();
        // The tag is "mpush:" plus a random digit from 0 to 9: Math.random() of 0.73 gives 7.3,
        // which the cast truncates to 7, so the tag is mpush:7.
        MPush.I.bindAccount(userIdStr, "mpush:" + ((int) (Math.random() * 10)));
    }
}
