/*
 * Binds a device to an MQTT push service, then relays that service's events to registered
 * MQTTCallbcak listeners on the main thread. connect() checks a per-device flag in shared
 * preferences. If the flag is missing, it first posts a bind form and stores the flag on success.
 * Both paths then call TuringMQTTManager.init. Its initListener gets a Topic and calls connect,
 * and connectListener then registers receiveListener and announces the home page URL. Incoming
 * messages are forwarded raw, and type 1 messages are also turned into a JL_Music change.
 * playNext, playPrev and playOrPause queue JSON posts through the shared OkHttp client, but only
 * while connected.
 */
package com.jieli.JLTuringAi.iot;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.jieli.JLTuringAi.iot.bean.Topic;
import com.jieli.JLTuringAi.iot.interfaces.MQTTConnectListener;
import com.jieli.JLTuringAi.iot.interfaces.MQTTInitListener;
import com.jieli.JLTuringAi.iot.interfaces.MQTTReceiverListener;
import com.jieli.JLTuringAi.iot.json.DeviceBindResult;
import com.jieli.bluetooth.utils.PreferencesHelper;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.http.HttpManager;
import com.jieli.jlAI.util.CommonUtil;
import com.jieli.jlAI.util.JL_AiHandlerManager;
import com.jieli.jl_lib_set.JL_Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class PushManager {

    /**
     * Used as the bind and status parameter, as the MQTT user name and in the home page URL.
     */
    public String apiKey = "YOUR_API_KEY";
    /**
     * Set by the constructor and sent as both uid and deviceId. It is also the preference key
     * under which the bind flag is stored.
     */
    public String deviceId = "";
    /**
     * Iterated only inside main-handler runnables. Registration skips duplicates.
     */
    public List<MQTTCallbcak> callbacks = new ArrayList<>();
    /**
     * Fails fast without a context, because isBind, saveBindState and TuringMQTTManager.init all
     * read it through CommonUtil.
     */
    public PushManager(String uid){
        if (CommonUtil.getContext() == null) {
            throw new RuntimeException("请先将SpeechAiManager初始化");
        }
        this.deviceId = uid;
    }
    /**
     * This is the second step of the chain. After a topic is obtained, it connects with apiKey as
     * the MQTT user name.
     */
    public MQTTInitListener initListener = new MQTTInitListener() {
        @Override
        public void onFailed(int code, String msg) {
            dispatchConnectFailed(PushManager.this, code, msg);
            JL_Log.w("PushManager", "MQTTInitListener----------onFailed--" + msg);
        }

        @Override
        public void onSccess(Topic topic) {
            JL_Log.d("PushManager", "MQTTInitListener----------successed");
            TuringMQTTManager.getInstance().connect(topic, apiKey, "YOUR_MQTT_PASSWORD", connectListener);
        }
    };
    /**
     * TuringMQTTManager calls onSuccess only after the topic subscription succeeds, not when the
     * socket connects.
     */
    public MQTTConnectListener connectListener = new MQTTConnectListener() {
        @Override
        public void onSuccess() {
            onConnectSucceeded();
        }

        @Override
        public void onFailed(int code, String msg) {
            dispatchConnectFailed(PushManager.this, code, msg);
            JL_Log.w("PushManager", "mMqttConnectListener----------onFaile--" + msg);
        }
    };
    /**
     * Every message is forwarded raw before parsing, so callbacks see it even if parsing throws.
     * The expected shape is {"type":n,"message":{...}}.
     */
    public MQTTReceiverListener receiveListener = new MQTTReceiverListener() {
        @Override
        public void onReceive(final String msg) {
            dispatchReceive(msg);
            JL_Log.w("PushManager", "mMqttReceiverListener----------onReceive--" + msg);
            try {
                JSONObject jsonObject = new JSONObject(msg);
                int type = jsonObject.getInt("type");
                JSONObject data = jsonObject.getJSONObject("message");
                switch (type){
                    case 1:
                        //音乐播放器
                        JL_Music music = new JL_Music();
                        music.setId(data.getInt("mediaId"));
                        music.setTitle(data.getString("arg"));
                        music.setUrl(data.getString("url"));
                        //播放状态  1：播放     2:暂停
                        int play = data.getInt("operate");
                        dispatchMusicChange(music, play == 1);
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Returns null for malformed JSON, which onResponse treats the same as a failed bind.
     */
    public final DeviceBindResult parseBindResult(String jsonStr){
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(jsonStr, DeviceBindResult.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
    /**
     * Posts to the main handler, so listeners run there rather than on the MQTT thread that
     * delivered the message.
     */
    public final void dispatchReceive(final String msg){
        JL_AiHandlerManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (MQTTCallbcak callbcak :callbacks){
                    callbcak.onMQTTReceive(msg);
                }
            }
        });
    }
    /**
     * Returns null unless desc is exactly "success". If a payload field is missing after the
     * object is created, the partly filled music is returned.
     */
    public final JL_Music parseMusic(String rawdata){
        JL_Music music = null;
        try {
            JSONObject jsonObject = new JSONObject(rawdata);
            String desc = jsonObject.getString("desc");
            if (desc != null && desc.equals("success")) {
                JSONObject payload = jsonObject.getJSONObject("payload");
                music = new JL_Music();
                music.setId(payload.getInt("id"));
                music.setTitle(payload.getString("name"));
                music.setUrl(payload.getString("url"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return music;
    }
    /**
     * Returns false only when already connected. True means the bind/init chain was started; its
     * outcome arrives through the callbacks.
     */
    public boolean connect(){
        if (TuringMQTTManager.getInstance().isConnected()){
            return false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("apiKey", apiKey);
        params.put("uid", deviceId);
        params.put("deviceId", deviceId);
        params.put("name", "name");
        params.put("imageUrl", "");
        JL_Log.d("PushManager", "----------bindDevice--------"+deviceId);
        // The bind flag is cached per deviceId, so the HTTP bind runs only until one bind response
        // is accepted.
        if (isBind(deviceId)){
            JL_Log.d("PushManager", "----------deviceId is bind--------");
            TuringMQTTManager.getInstance().init(CommonUtil.getContext(), apiKey, deviceId, initListener);
        }
        else{
            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    dispatchConnectFailed(PushManager.this, -1, e ==null ? "bind failed" : e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.body() == null) {
                        return;
                    }
                    // Any non-200 status is reported through onFailure with code -1.
                    if (response.code() != 200) {
                        onFailure(call, new IOException("加载失败"));
                        return;
                    }
                    DeviceBindResult result = parseBindResult(response.body().string());
                    if (result == null) {
                        onFailure(call, new IOException("加载失败"));
                    } else if (result.getCode() == 0 || result.getCode() == 41009) {
                        TuringMQTTManager.getInstance().init(CommonUtil.getContext(), apiKey, deviceId, initListener);
                        saveBindState(deviceId);
                    } else {
                        onFailure(call, new IOException(result.getDesc()));
                    }
                }
            };
            String url = "http://iot-ai.tuling123.com/app-author/bind";
            FormBody.Builder builder = new FormBody.Builder();
            builder.build();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            // The request is asynchronous, so this callback runs on an OkHttp thread, not the
            // caller's.
            postRequest(url, builder.build(), callback);
        }
        return true;
    }
    public final void saveBindState(String deviceId){
        PreferencesHelper.getSharedPreferences(CommonUtil.getContext()).edit().putBoolean(deviceId, true).apply();
    }
    /**
     * Does not notify callbacks. Listeners learn nothing from this call.
     */
    public void disconnected(){
        if (TuringMQTTManager.getInstance().isConnected()) {
            TuringMQTTManager.getInstance().disconnected();
        }
        else {
            JL_Log.d("PushManager", "TuringMQTTManager.getInstance().isConnected ==false");
        }
    }
    /**
     * Returns an empty string when deviceId is empty. This is what onConnectSucceeded passes to
     * listeners.
     */
    public String getHomePage(){
        return TextUtils.isEmpty(deviceId) ? "" :
        "http://iot-ai.tuling123.com/jump/app/source?" +
                        "apiKey=" + apiKey +
                        "&uid=" + deviceId + "&client=android";
    }
    public boolean isBind(String deviceId){
        return PreferencesHelper.getSharedPreferences(CommonUtil.getContext()).getBoolean(deviceId, false);
    }
    public boolean isConnected(){
        return TuringMQTTManager.getInstance().isConnected();
    }
    public boolean playNext(){
        JL_Log.d("PushManager", "MQTT-----------播放下一曲");
        return sendPlayCommand(true);
    }
    /**
     * Sends a status of type 1, with play encoded as 1 or 2. mediaId is added only when id > 0,
     * and title only when it is non-empty. For example, id 0, title "" and play=false send status
     * {play:2}. Returns true once the request is queued.
     */
    public boolean playOrPause(long id, String title, boolean play){
        JL_Log.d("PushManager", "MQTT-----------播放"+"\tid:"+id+"\ttitle:"+title +"\t isplay="+play);
        if (!isConnected()) {
            return false;
        }
        String url = "http://iot-ai.tuling123.com/iot/status/notify";
       Map<String, Object> params = buildStatusParams(1);
        Map<String, Object> status = new HashMap<>();
        status.put("play", play ? 1 : 2);
        if (id > 0) {
            status.put("mediaId", id);
        }
        if (!TextUtils.isEmpty(title)) {
            status.put("title", title);
        }
        params.put("status", status);

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JL_Log.w("PushManager", "play----" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JL_Log.d("PushManager", "play----" + response.body().string());

            }
        };
        postJson(url, params, callback);
        return true;
    }
    public boolean playPrev(){
        JL_Log.d("PushManager", "MQTT-----------播放上一曲");
        return sendPlayCommand(false);
    }

    /**
     * Duplicate detection relies on the callback's equals.
     */
    public void registerMQTTCallbcak(MQTTCallbcak cb){
        if (!callbacks.contains(cb)){
            callbacks.add(cb);
        }
    }
    public void unregisterMQTTCallbcak(MQTTCallbcak cb){
        if (callbacks.contains(cb)){
            callbacks.remove(cb);
        }
    }
    /**
     * Registers the receive listener before announcing, so messages that arrive after the
     * announcement are not missed. This runs again after every successful resubscribe.
     */
    public final void onConnectSucceeded(){
        TuringMQTTManager.getInstance().registerReceiveListener(receiveListener);
        JL_AiHandlerManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (MQTTCallbcak callbcak :callbacks){
                    callbcak.onMQTTConnectSuccessed(getHomePage());;
                }
            }
        });
    }
    public final void dispatchMusicChange(final JL_Music music, final boolean play){
        JL_AiHandlerManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (MQTTCallbcak callbcak :callbacks){
                    callbcak.onMusicInfoChange(music, play);
                }
            }
        });
    }
    /**
     * Skipped when the client already reports connected, so a late failure after a successful
     * connect never reaches listeners.
     */
    public static void dispatchConnectFailed(final PushManager manager, final int errcode, final String msg){
        if (!manager.isConnected()) {
            JL_AiHandlerManager.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    for (MQTTCallbcak callbcak :manager.callbacks){
                        callbcak.onMQTTConnectFailed(errcode, msg);
                    }
                }
            });
        }
    }

    /**
     * type is 1 for playOrPause, 0 for next and 1 for previous.
     */
    public final Map<String, Object> buildStatusParams(int type){
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", apiKey);
        params.put("deviceId", deviceId);
        params.put("type", type);
        return params;
    }
    /**
     * Maps next to type 0 and previous to type 1. The response is parsed with parseMusic and
     * dispatched as playing, even when parsing yields null.
     */
    public final boolean sendPlayCommand(boolean next){
        JL_Log.d("PushManager", "MQTT-----------播放"+(next ? "下一曲" : "上一曲"));
        if (!isConnected()) {
            return false;
        }
        String url = "http://iot-ai.tuling123.com/v2/iot/audio";
        int type = next ? 0 : 1;
        Map<String, Object> params = buildStatusParams(type);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JL_Log.w("PushManager", "play----" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String rawdata = response.body().string();
                JL_Music music = parseMusic(rawdata);
                dispatchMusicChange(music, true);
            }
        };
        postJson(url, params, callback);
        return true;
    }
    public final void postJson(String url, Map<String, Object> params, Callback callback){
        // org.json converts the nested status map into a nested JSON object.
        JSONObject jsonObject = new JSONObject(params);
        String jsonStr = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        postRequest(url, body, callback);
    }
    /**
     * Enqueues the request asynchronously. The given callback receives the result on an OkHttp
     * worker thread.
     */
    public final void postRequest(String url, RequestBody body, Callback callback){
        Request request = new Request.Builder().post(body).url(url).build();
        HttpManager
                .getInstance(null)
                .getOkHttpClient()
                .newCall(request)
                .enqueue(callback);
    }
}
