/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts.client), which no package registry serves:
 * only the members this project calls.
 *
 * Speech is handed on to Android's TextToSpeech. speak reports onSpeechStart and onSpeechFinish;
 * synthesize has TextToSpeech write a file and reports its bytes through onSynthesizeStart,
 * onSynthesizeDataArrived and onSynthesizeFinish. auth stands in for the online licence check:
 * it passes only when app id, API key and secret key were all given, and without it every
 * request fails with error -1. Requests made before the engine is ready wait for it.
 */
package com.baidu.tts.client;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_AUDIO_ENCODE = "aue";
    public static final String PARAM_AUDIO_RATE = "rate";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String AUDIO_ENCODE_PCM = "4";
    public static final String AUDIO_BITRATE_PCM = "16000";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "HIGH_SPEED_NETWORK";

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private Context context;
    private String appId;
    private String apiKey;
    private String secretKey;
    private boolean authorized;
    private TextToSpeech tts;
    private boolean ready;
    private SpeechSynthesizerListener listener;
    private final Map<String, String> params = new ConcurrentHashMap<>();
    private final List<Runnable> pending = new ArrayList<>();
    /**
     * Utterance id to the file being written, for synthesize requests.
     */
    private final Map<String, File> synthesizing = new ConcurrentHashMap<>();

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return 0;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public boolean auth(TtsMode mode) {
        authorized = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(apiKey) && !TextUtils.isEmpty(secretKey);
        return authorized;
    }

    public synchronized int initTts(TtsMode mode) {
        if (context == null) return -500;
        if (tts != null) return 0;
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                List<Runnable> toRun;
                synchronized (SpeechSynthesizer.this) {
                    ready = status == TextToSpeech.SUCCESS;
                    toRun = new ArrayList<>(pending);
                    pending.clear();
                }
                for (Runnable runnable : toRun) {
                    runnable.run();
                }
            }
        });
        tts.setOnUtteranceProgressListener(progressListener);
        return 0;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        if (key == null) return -406;
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return 0;
    }

    public int speak(final String text, final String utteranceId) {
        return request(text, utteranceId, new Runnable() {
            @Override
            public void run() {
                applyParams();
                if (tts.speak(text, TextToSpeech.QUEUE_ADD, volumeBundle(), utteranceId) != TextToSpeech.SUCCESS) {
                    error(utteranceId, -10, "在线引擎合成时异常");
                }
            }
        });
    }

    public int synthesize(final String text, final String utteranceId) {
        return request(text, utteranceId, new Runnable() {
            @Override
            public void run() {
                applyParams();
                File file;
                try {
                    file = File.createTempFile("baidu_tts", ".wav", context.getCacheDir());
                } catch (IOException e) {
                    error(utteranceId, -10, e.getMessage());
                    return;
                }
                synthesizing.put(String.valueOf(utteranceId), file);
                if (tts.synthesizeToFile(text, volumeBundle(), file, utteranceId) != TextToSpeech.SUCCESS) {
                    synthesizing.remove(String.valueOf(utteranceId));
                    error(utteranceId, -10, "在线引擎合成时异常");
                }
            }
        });
    }

    public int stop() {
        synchronized (this) {
            pending.clear();
        }
        if (tts != null) tts.stop();
        return 0;
    }

    /**
     * TextToSpeech cannot pause, so pausing stops the current utterance.
     */
    public int pause() {
        return stop();
    }

    /**
     * Does nothing and returns 0 in this stub, because pause has already stopped the utterance and
     * nothing is left to carry on. The Baidu SDK's resume continues speech that pause halted.
     */
    public int resume() {
        return 0;
    }

    public synchronized int release() {
        pending.clear();
        synthesizing.clear();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ready = false;
        return 0;
    }

    private int request(String text, String utteranceId, Runnable action) {
        if (!authorized) {
            error(utteranceId, -1, "在线引擎授权失败");
            return -1;
        }
        if (TextUtils.isEmpty(text)) {
            error(utteranceId, -300, "合成文本为空");
            return -300;
        }
        synchronized (this) {
            if (tts == null) {
                error(utteranceId, -400, "TTS未初始化");
                return -400;
            }
            if (!ready) {
                pending.add(action);
                return 0;
            }
        }
        action.run();
        return 0;
    }

    private void applyParams() {
        String speed = params.get(PARAM_SPEED);
        if (speed != null && TextUtils.isDigitsOnly(speed) && !speed.isEmpty()) {
            tts.setSpeechRate(Math.max(1, Integer.parseInt(speed)) / 5f);
        }
        String pitch = params.get(PARAM_PITCH);
        if (pitch != null && TextUtils.isDigitsOnly(pitch) && !pitch.isEmpty()) {
            tts.setPitch(Math.max(1, Integer.parseInt(pitch)) / 5f);
        }
    }

    private Bundle volumeBundle() {
        Bundle bundle = new Bundle();
        String volume = params.get(PARAM_VOLUME);
        if (volume != null && TextUtils.isDigitsOnly(volume) && !volume.isEmpty()) {
            bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(15, Integer.parseInt(volume)) / 15f);
        }
        return bundle;
    }

    private void error(String utteranceId, int code, String description) {
        SpeechSynthesizerListener l = listener;
        if (l != null) l.onError(utteranceId, new SpeechError(code, description));
    }

    private final UtteranceProgressListener progressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
            SpeechSynthesizerListener l = listener;
            if (l == null) return;
            if (synthesizing.containsKey(String.valueOf(utteranceId))) {
                l.onSynthesizeStart(utteranceId);
            } else {
                l.onSpeechStart(utteranceId);
            }
        }

        @Override
        public void onDone(String utteranceId) {
            SpeechSynthesizerListener l = listener;
            File file = synthesizing.remove(String.valueOf(utteranceId));
            if (l == null) return;
            if (file == null) {
                // Progress is reported only once, as 100, after the utterance is done. The Baidu
                // SDK reports it in steps while it speaks.
                l.onSpeechProgressChanged(utteranceId, 100);
                l.onSpeechFinish(utteranceId);
                return;
            }
            byte[] data = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) break;
                    read += n;
                }
            } catch (IOException e) {
                l.onError(utteranceId, new SpeechError(-10, e.getMessage()));
                return;
            } finally {
                file.delete();
            }
            // The whole file arrives in a single call with progress 100. The Baidu SDK hands over
            // audio in pieces as synthesis goes on.
            l.onSynthesizeDataArrived(utteranceId, data, 100);
            l.onSynthesizeFinish(utteranceId);
        }

        @Override
        public void onError(String utteranceId) {
            File file = synthesizing.remove(String.valueOf(utteranceId));
            if (file != null) file.delete();
            error(utteranceId, -10, "在线引擎合成时异常");
        }
    };
}
