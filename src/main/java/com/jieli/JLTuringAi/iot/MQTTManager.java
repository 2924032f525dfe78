/*
 * Binds a device to the Turing IoT service over HTTP, then drives TuringMQTTManager through init
 * and connect, and relays each result to the registered MQTTCallbcak objects. connect posts a form
 * to the bind endpoint. A bind code of 0 or 41009 leads to init with initListener; its success
 * calls connect with connectListener, whose success registers receiverListener and reports the
 * home page. Playback calls post JSON to IoT endpoints and need an existing MQTT connection. HTTP
 * replies arrive on OkHttp threads, so every notification is posted to the main handler before the
 * loop over callbacks.
 */
package com.jieli.JLTuringAi.iot;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.jieli.JLTuringAi.Constans;
import com.jieli.JLTuringAi.iot.bean.Topic;
import com.jieli.JLTuringAi.iot.interfaces.MQTTConnectListener;
import com.jieli.JLTuringAi.iot.interfaces.MQTTInitListener;
import com.jieli.JLTuringAi.iot.interfaces.MQTTReceiverListener;
import com.jieli.JLTuringAi.iot.json.DeviceBindResult;
import com.jieli.JLTuringAi.wifi.SpeechAiManager;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.http.util.CustomHostnameVerifier;
import com.jieli.jlAI.util.CommonUtil;
import com.jieli.jlAI.util.JL_AiHandlerManager;
import com.jieli.jl_lib_set.JL_Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * MQTT管理类
 * 建立和断开连接
 * 播放和暂停
 */
public class MQTTManager {
    public String apiKey = "YOUR_TURING_API_KEY";
    /**
     * uid and deviceId stay empty until setUid. The bind request sends both, and every status
     * request sends deviceId.
     */
    public String uid = "";
    public String deviceId = "";
    public String userName = "";
    public String imageUrl = "";

    public OkHttpClient httpClient;
    public SpeechAiManager speechAiManager;
    /**
     * Listeners are always called on the main thread. They are added and removed through
     * registerMQTTCallbcak and unregisterMQTTCallbcak.
     */
    public List<MQTTCallbcak> callbacks;

    /**
     * 初始化
     */
    public MQTTManager(SpeechAiManager manager) {
        callbacks = new ArrayList<>();
        // Precondition: CommonUtil must already hold a context, which connect later hands to
        // TuringMQTTManager.init.
        if (CommonUtil.getContext() == null) {
            throw new RuntimeException("请先将SpeechAiManager初始化");
        }
        this.speechAiManager = manager;
        // One client serves every request: 60-second connect, read and write timeouts, no
        // automatic retry, and CustomHostnameVerifier for host checks.
        this.httpClient = new OkHttpClient.Builder()
                .hostnameVerifier(new CustomHostnameVerifier())
                .retryOnConnectionFailure(false)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 注册MQTT回调
     */
    public void registerMQTTCallbcak(MQTTCallbcak callbcak) {
        // A listener already present, judged by equals, is ignored, so no listener is called twice
        // for one event.
        if (!callbacks.contains(callbcak)) {
            callbacks.add(callbcak);
        }
    }

    /**
     * 设置用户id
     */
    public void setUid(String uid) {
        // Null or empty ids are ignored. Otherwise deviceId gets the same value, so bind and
        // status requests use one identifier.
        if (TextUtils.isEmpty(uid)) return;
        this.uid = uid;
        this.deviceId = this.uid;
    }

    /**
     * 取消注册回调
     */
    public void unregisterMQTTCallbcak(MQTTCallbcak callbcak) {
        if (callbacks.contains(callbcak)) {
            callbacks.remove(callbcak);
        }
    }

    /**
     * 连接
     *
     * @return true 成功，false 失败
     */
    public boolean connect() {
        // Returns false without sending when SpeechAiManager is not initialised or MQTT is already
        // connected. A true result only means the bind request was queued; the real outcome
        // arrives through the callbacks.
        if (!speechAiManager.isInit()) return false;
        if (TuringMQTTManager.getInstance().isConnected()) {
            return false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("apiKey", apiKey);
        params.put("uid", uid);
        params.put("deviceId", deviceId);
        params.put("name", userName);
        params.put("imageUrl", imageUrl);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyConnectFailed(MQTTManager.this, -1, e != null ? e.getMessage() : "bind failed");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) return;
                // A non-200 status is routed into onFailure, so listeners see code -1 with the
                // message below.
                if (response.code() != 200) {
                    onFailure(call, new IOException("加载失败"));
                    return;
                }
                String str = response.body().string();
                DeviceBindResult result = parseBindResult(str);
                if (result == null) {
                    onFailure(call, new IOException("加载失败"));
                    return;
                }
                // Both 0 and 41009 count as a successful bind and move on to MQTT init. Any other
                // code reports the server's desc as a failure.
                if (result.getCode() == 0 || result.getCode() == 41009) {
                    TuringMQTTManager.getInstance().init(CommonUtil.getContext(), apiKey, deviceId, initListener);
                } else {
                    onFailure(call, new IOException(result.getDesc()));
                }
            }
        };
        FormBody.Builder form = new FormBody.Builder();
        form.build();
        // Each parameter becomes a form field, and empty strings are still sent.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        postRequest(Constans.AI_IOT_URL + "/app-author/bind", form.build(), callback);
        return true;
    }

    /**
     * 断开连接
     */
    public void disconnected() {
        // uid is cleared even when no connection exists, so getHomePage returns an empty string
        // afterwards. deviceId keeps its value.
        uid = "";
        if (TuringMQTTManager.getInstance().isConnected()) {
            TuringMQTTManager.getInstance().disconnected();
        } else {
            JL_Log.d("MQTTManager", "TuringMQTTManager.getInstance().isConnected ==false");
        }
    }

    /**
     * 获取首页连接
     */
    public String getHomePage() {
        // Example: with uid u1 the result is AI_IOT_URL followed by /jump/app/source, with apiKey,
        // uid=u1 and client=android as query parameters.
        return TextUtils.isEmpty(uid) ? ""
                : Constans.AI_IOT_URL + "/jump/app/source?apiKey=" + apiKey + "&uid=" + uid + "&client=android";
    }

    /**
     * 是否连接
     */
    public boolean isConnected() {
        return TuringMQTTManager.getInstance().isConnected();
    }

    /**
     * 播放下一首
     *
     * @return true ，成功；false ，失败
     */
    public boolean playNext() {
        JL_Log.d("MQTTManager", "MQTT-----------播放下一曲");
        return requestPlaySwitch(true);
    }

    /**
     * 播放或者暂停
     */
    public boolean playOrPause(long mediaId, String title, boolean isPlay) {
        JL_Log.d("MQTTManager", "MQTT-----------播放\tid:" + mediaId + "\ttitle:" + title + "\t isplay=" + isPlay);
        // Sends only when connected. true means the notify request was queued, and the reply is
        // simply closed to free the connection.
        if (!isConnected()) return false;

        Map<String, Object> params = buildStatusParams(1);
        Map<String, Object> status = new HashMap<>();
        status.put("play", isPlay ? 1 : 2);//1=播放；2=暂停
        // mediaId is added only when positive and title only when non-empty. For example, mediaId
        // 0 with title "a" sends status with play and title only.
        if (mediaId > 0) {
            status.put("mediaId", mediaId);
        }
        if (!TextUtils.isEmpty(title)) {
            status.put("title", title);
        }
        params.put("status", status);
        String url = Constans.AI_IOT_URL + "/iot/status/notify";
        postJson(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JL_Log.w("MQTTManager", "play----" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
        return true;
    }

    /**
     * 播放上一首
     */
    public boolean playPrev() {
        JL_Log.d("MQTTManager", "MQTT-----------播放上一曲");
        return requestPlaySwitch(false);
    }

    public static void notifyConnectFailed(final MQTTManager manager, final int code, final String msg) {
        // Failures reported after a connection is up are dropped, so a late error cannot follow a
        // success.
        if (manager.isConnected()) return;
        JL_AiHandlerManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (MQTTCallbcak callback : manager.callbacks) {
                    callback.onMQTTConnectFailed(code, msg);
                }
            }
        });
    }

    /**
     * Common body for IoT requests: apiKey, deviceId and a type chosen by the caller. playOrPause
     * passes 1, and requestPlaySwitch passes 0 or 1.
     */
    public final Map<String, Object> buildStatusParams(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", apiKey);
        params.put("deviceId", deviceId);
        params.put("type", type);
        return params;
    }

    public final void dispatchReceive(final String msg) {
        JL_AiHandlerManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (MQTTCallbcak callback : callbacks) {
                    callback.onMQTTReceive(msg);
                }
            }
        });
    }

    public final DeviceBindResult parseBindResult(String json) {
        try {
            // Malformed JSON yields null, which connect reports as a failed bind.
            return new GsonBuilder().create().fromJson(json, DeviceBindResult.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Expects desc equal to success and a payload with id, name and url, where name becomes the
     * title. Any missing key or bad JSON is caught and gives null.
     */
    public final JL_Music parseMusicInfo(String str) {
        try {
            JSONObject object = new JSONObject(str);
            String desc = object.getString("desc");
            if (desc == null || !desc.equals("success")) {
                return null;
            }
            JSONObject musicJson = object.getJSONObject("payload");
            JL_Music music = new JL_Music();
            music.setId(musicJson.getInt("id"));
            music.setTitle(musicJson.getString("name"));
            music.setUrl(musicJson.getString("url"));
            return music;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final boolean requestPlaySwitch(final boolean isNext) {
        JL_Log.d("MQTTManager", "MQTT-----------播放" + (isNext ? "下一曲" : "上一曲"));
        if (!isConnected()) return false;
        String url = Constans.AI_IOT_URL + "/v2/iot/audio";
        Map<String, Object> params = buildStatusParams(isNext ? 0 : 1);//0=下一曲 ， 1=上一曲
        postJson(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JL_Log.w("MQTTManager", "play----" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Callbacks always get isPlaying true, and music is null whenever parseMusicInfo
                // rejects the reply.
                String str = response.body().string();
                JL_Music music = parseMusicInfo(str);
                notifyMusicInfoChange(music, true);
            }
        });
        return true;
    }

    /**
     * Reached only from connectListener.onSuccess. It hooks receiverListener into
     * TuringMQTTManager, then passes getHomePage() to every callback.
     */
    public final void notifyConnectSuccess() {
        //注册MQTT消息接收
        TuringMQTTManager.getInstance().registerReceiveListener(receiverListener);

        JL_AiHandlerManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (MQTTCallbcak callback : callbacks) {
                    callback.onMQTTConnectSuccessed(getHomePage());
                }
            }
        });
    }

    public final void postJson(String url, Map<String, Object> params, Callback callback) {
        // Android's JSONObject turns nested maps into nested objects, for example {apiKey,
        // deviceId, type:1, status:{play:1, mediaId:5}}.
        String json = new JSONObject(params).toString();
        postRequest(url, RequestBody.create(MediaType.parse("application/json"), json), callback);
    }

    public final void postRequest(String url, RequestBody body, Callback callback) {
        Request request = new Request.Builder().post(body).url(url).build();
        // enqueue runs the callback on an OkHttp worker thread, which is why notifications are
        // posted again to the main handler.
        httpClient.newCall(request).enqueue(callback);
    }

    public final void notifyMusicInfoChange(final JL_Music music, final boolean isPlaying) {
        JL_AiHandlerManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (MQTTCallbcak callback : callbacks) {
                    callback.onMusicInfoChange(music, isPlaying);
                }
            }
        });
    }

    /**
     * MQTT初始化回调
     */
    public MQTTInitListener initListener = new MQTTInitListener() {
        @Override
        public void onFailed(int code, String msg) {
            notifyConnectFailed(MQTTManager.this, code, msg);
            JL_Log.w("MQTTManager", "MQTTInitListener----------onFailed--" + msg);
        }

        @Override
        public void onSccess(Topic topic) {
            JL_Log.d("MQTTManager", "MQTTInitListener----------successed");

            // Second stage: the topic returned by init is used to open the MQTT connection, and
            // the result is reported through connectListener.
            TuringMQTTManager.getInstance().connect(topic, apiKey, "YOUR_TURING_SECRET", connectListener);
        }
    };

    /**
     * MQTT 连接回调
     */
    public MQTTConnectListener connectListener = new MQTTConnectListener() {
        @Override
        public void onFailed(int code, String msg) {
            // Failures from init and from connect both end in notifyConnectFailed, carrying the
            // code and message that TuringMQTTManager reports.
            notifyConnectFailed(MQTTManager.this, code, msg);
            JL_Log.w("MQTTManager", "mMqttConnectListener----------onFaile--" + msg);
        }

        @Override
        public void onSuccess() {
            notifyConnectSuccess();
        }
    };

    /**
     * MQTT 接收回调
     */
    public MQTTReceiverListener receiverListener = new MQTTReceiverListener() {
        @Override
        public void onReceive(String msg) {
            // The raw text reaches listeners first, whatever its type and whether or not it
            // parses.
            dispatchReceive(msg);
            JL_Log.d("MQTTManager", "mMqttReceiverListener----------onReceive--" + msg);
            try {
                JSONObject object = new JSONObject(msg);
                // Expects {type, message:{...}}, and only type 1 is parsed further. It reads
                // mediaId, arg as the title, url and operate, where operate 1 means playing.
                int type = object.getInt("type");
                JSONObject json = object.getJSONObject("message");
                if (type == 1) {//播放命令透传
                    JL_Music music = new JL_Music();
                    music.setId(json.getInt("mediaId"));
                    music.setTitle(json.getString("arg"));
                    music.setUrl(json.getString("url"));
                    int operate = json.getInt("operate");
                    notifyMusicInfoChange(music, operate == 1);
                }
            } catch (Exception e) {
                // Malformed or partial messages are logged and skipped, since the raw text has
                // already reached listeners.
                e.printStackTrace();
            }
        }
    };
}
