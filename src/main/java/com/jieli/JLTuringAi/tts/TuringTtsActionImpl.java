/*
 * Speaks text through a remote TTS service and plays the returned audio with a MediaPlayer.
 * Progress goes to a TtsCallback on the main thread. init must run first: it loads the saved
 * token, builds the player and its listeners, sets default parameters and encrypts the user id.
 * speak then runs requestSpeech and parseResponse on a pool thread and keeps the returned token
 * for the next request. On code 200 it hands the first URL to playTts. The player's prepared,
 * completion and error listeners then send the begin, completed and error notifications. After
 * release, the playback calls do nothing.
 */
package com.jieli.JLTuringAi.tts;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.jieli.JLTuringAi.Constans;
import com.jieli.JLTuringAi.utils.AesUtil;
import com.jieli.JLTuringAi.utils.ThreadPool;
import com.jieli.JLTuringAi.wifi.json.TTSBean;
import com.jieli.bluetooth.utils.PreferencesHelper;
import com.jieli.jlAI.http.HttpManager;
import com.jieli.jlAI.interfaces.Config;
import com.jieli.jlAI.interfaces.tts.TtsAction;
import com.jieli.jlAI.interfaces.tts.TtsCallback;
import com.jieli.jlAI.util.CommonUtil;
import com.jieli.jlAI.util.JL_AiHandlerManager;
import com.jieli.jl_lib_set.JL_Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class TuringTtsActionImpl implements TtsAction {
    public HttpManager httpManager;
    public MediaPlayer mediaPlayer;
    public TtsCallback callback;
    public Config params;

    /**
     * Starts from the value read in init and is replaced by the token in every parsed response,
     * error replies included.
     */
    public String token = "";
    public String userId;
    public String encryptedUid = "";
    /**
     * Shared with the player listeners, which always report the id from the most recent speak
     * call, even if audio from an earlier call is still playing.
     */
    public String currentUtteranceId = "";

    public TuringTtsActionImpl(String userId) {
        this.userId = userId;
    }

    @Override
    public void init() {
        SharedPreferences sp = PreferencesHelper.getSharedPreferences(CommonUtil.getContext());
        token = sp.getString(Constans.KEY_TOKEN_ASR, "");
        httpManager = HttpManager.getInstance(null);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                notifySpeakBegin(currentUtteranceId);
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                notifySpeakError(currentUtteranceId, -1, "播放tts失败");
                // Returning false makes MediaPlayer also call the completion listener, so a
                // playback error is followed by a completed notification for the same id.
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                notifySpeakCompleted(currentUtteranceId);
            }
        });
        setParams(TuringTtsConfig.createDefaultConfig());
        try {
            // If encryption throws, encryptedUid keeps its initial value and later requests are
            // sent with it.
            encryptedUid = AesUtil.encrypt("YOUR_AES_KEY", "YOUR_AES_IV", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks until the HTTP exchange finishes, so it must be called off the main thread, as speak
     * does.
     */
    public final Response requestSpeech(String text) throws IOException {
        Map<String, Object> bodyMap = new HashMap<>();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("ak", "YOUR_API_KEY");
        paramMap.put("uid", encryptedUid);
        paramMap.put("token", token);
        paramMap.put("text", text);
        Map<String, Object> configParams = params.getParams();
        // Config entries are added after the fixed keys and converted with String.valueOf, so a
        // config key with the same name, such as "text", replaces the fixed value.
        for (Map.Entry<String, Object> entry : configParams.entrySet()) {
            paramMap.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // The body takes the form {"parameters": {...}}, with every value a string.
        bodyMap.put("parameters", paramMap);
        String jsonStr = new JSONObject(bodyMap).toString();
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), jsonStr);
        Request request = new Request.Builder().post(requestBody).url(Constans.AI_WIFI_TTS_URL).build();
        return httpManager.getOkHttpClient().newCall(request).execute();
    }

    public final TTSBean parseResponse(Response response) throws IOException {
        if (response == null) return null;
        String jsonString = response.body().string();
        // A body that Gson cannot map raises JsonParseException, which speak catches and reports
        // as an error.
        return new GsonBuilder().create().fromJson(jsonString, TTSBean.class);
    }

    /**
     * Synchronized with release so the player cannot be released between the null check and
     * prepareAsync.
     */
    public final synchronized void playTts(TTSBean ttsBean) throws IOException {
        if (ttsBean == null || mediaPlayer == null) return;
        JL_Log.d("sen", "turing play tts==" + ttsBean.getUrl().get(0));
        // reset returns the player to the idle state that setDataSource requires, whether it had
        // finished, stopped or failed.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(ttsBean.getUrl().get(0));
        // Preparation continues in the background; the prepared listener then sends the begin
        // notification and starts playback.
        mediaPlayer.prepareAsync();
    }

    @Override
    public void synthesize(String text, String ttsName, String path) {
    }

    @Override
    public void setTtsCallback(TtsCallback ttsCallback) {
        this.callback = ttsCallback;
    }

    @Override
    public void speak(final String text, final String id) {
        if (text == null) {
            JL_AiHandlerManager.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (null != callback) {
                        callback.onSpeakError(id, -1, "不能播放空内容");
                    }
                }
            });
            return;
        }
        // A null id becomes "" for the player listeners, while the error paths below pass id as
        // given.
        currentUtteranceId = id == null ? "" : id;
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = requestSpeech(text.trim());
                    TTSBean ttsBean = parseResponse(response);
                    if (ttsBean == null) {
                        notifySpeakError(id, -1, "返回数据为空");
                        return;
                    }
                    token = ttsBean.getToken();
                    // The 200 here is the service's code field in the body, not the HTTP status;
                    // any other value is reported with the body's err text.
                    switch (ttsBean.getCode()) {
                        case 200:
                            ttsBean.setId(id);
                            playTts(ttsBean);
                            break;
                        default:
                            notifySpeakError(id, ttsBean.getCode(), ttsBean.getErr());
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                    notifySpeakError(id, -1, e.getMessage());
                }
            }
        });
    }

    @Override
    public void stopTts() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // Acts only while playing; the reset in the next playTts makes a stopped player usable
            // again.
            mediaPlayer.stop();
        }
    }

    @Override
    public void pauseTts() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void resumeTts() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public synchronized void release() {
        if (mediaPlayer != null) {
            // Setting the field to null makes playTts, stopTts, pauseTts and resumeTts no-ops
            // afterwards; init must run again before anything can be spoken.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void setParams(Config config) {
        this.params = config;
    }

    @Override
    public Config getParams() {
        return params;
    }

    /**
     * notify
     */
    public final void notifySpeakBegin(final String utteranceId) {
        // Posting to the main handler runs callbacks on the main thread in the order they were
        // posted. callback is read only when the post runs, so setting it to null drops pending
        // notifications.
        JL_AiHandlerManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != callback)
                    callback.onSpeakBegin(utteranceId);
            }
        });
    }

    public final void notifySpeakCompleted(final String utteranceId) {
        JL_AiHandlerManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != callback)
                    callback.onSpeakCompleted(utteranceId);
            }
        });
    }

    public final void notifySpeakError(final String utteranceId, final int code, final String msg) {
        JL_AiHandlerManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != callback)
                    callback.onSpeakError(utteranceId, code, msg);
            }
        });
    }
}
