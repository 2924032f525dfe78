/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no package registry serves:
 * only the members this project calls.
 *
 * Speech is handed on to Android's TextToSpeech: startSpeaking reports onSpeakBegin, then
 * onSpeakProgress 100 and onCompleted(null); synthesizeToUri has TextToSpeech write the file and
 * reports onCompleted(null). "speed", "pitch" (0-100, 50 normal) and "volume" (0-100) apply.
 * TextToSpeech cannot pause, so pauseSpeaking stops and resumeSpeaking says the text again from
 * its start. The engine starts (onInit 0) only when SpeechUtility was created with an app id;
 * requests made before TextToSpeech is ready wait for it.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpeechSynthesizer {
    public static final int ERROR_NOT_INIT = 21001;
    public static final int ERROR_TTS = 20999;
    public static final int ERROR_EMPTY_TEXT = 10109;

    private static SpeechSynthesizer synthesizer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, SynthesizerListener> listeners = new ConcurrentHashMap<>();
    private final List<Runnable> pending = new ArrayList<>();
    private final TextToSpeech tts;
    private boolean ready;
    private int nextId;
    private String speakingText;
    private String speakingId;
    private SynthesizerListener speakingListener;

    private SpeechSynthesizer(Context context) {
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
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        SpeechUtility utility = SpeechUtility.getUtility();
        final int code;
        if (utility == null || !utility.hasAppId() || context == null) {
            code = ERROR_NOT_INIT;
        } else {
            if (synthesizer == null) {
                synthesizer = new SpeechSynthesizer(context.getApplicationContext());
            }
            code = 0;
        }
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(code);
                }
            });
        }
        return code == 0 ? synthesizer : null;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    /**
     * "params" with a null value clears every parameter.
     */
    public boolean setParameter(String key, String value) {
        if (key == null) return false;
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        if (TextUtils.isEmpty(text)) return ERROR_EMPTY_TEXT;
        speakingText = text;
        speakingListener = listener;
        final String id = newId("", listener);
        speakingId = id;
        return request(new Runnable() {
            @Override
            public void run() {
                applyParams();
                if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, volumeBundle(), id) != TextToSpeech.SUCCESS) {
                    fail(id);
                }
            }
        });
    }

    public int synthesizeToUri(final String text, final String uri, final SynthesizerListener listener) {
        if (TextUtils.isEmpty(text)) return ERROR_EMPTY_TEXT;
        if (TextUtils.isEmpty(uri)) return ERROR_TTS;
        final String id = newId("file:", listener);
        return request(new Runnable() {
            @Override
            public void run() {
                applyParams();
                File file = new File(uri);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) dir.mkdirs();
                if (tts.synthesizeToFile(text, volumeBundle(), file, id) != TextToSpeech.SUCCESS) {
                    fail(id);
                }
            }
        });
    }

    public void pauseSpeaking() {
        if (speakingListener == null) return;
        if (speakingId != null) listeners.remove(speakingId);
        tts.stop();
        final SynthesizerListener l = speakingListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onSpeakPaused();
            }
        });
    }

    public void resumeSpeaking() {
        if (speakingListener == null || speakingText == null) return;
        final SynthesizerListener l = speakingListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onSpeakResumed();
            }
        });
        startSpeaking(speakingText, l);
    }

    public void stopSpeaking() {
        synchronized (this) {
            pending.clear();
        }
        speakingListener = null;
        speakingText = null;
        speakingId = null;
        listeners.clear();
        tts.stop();
    }

    public boolean destroy() {
        stopSpeaking();
        tts.shutdown();
        synchronized (SpeechSynthesizer.class) {
            if (synthesizer == this) synthesizer = null;
        }
        return true;
    }

    private synchronized String newId(String prefix, SynthesizerListener listener) {
        String id = prefix + (++nextId);
        if (listener != null) listeners.put(id, listener);
        return id;
    }

    private int request(Runnable action) {
        synchronized (this) {
            if (!ready) {
                pending.add(action);
                return 0;
            }
        }
        action.run();
        return 0;
    }

    private void applyParams() {
        int speed = intParam("speed", 50);
        tts.setSpeechRate(Math.max(1, speed) / 50f);
        int pitch = intParam("pitch", 50);
        tts.setPitch(Math.max(1, pitch) / 50f);
    }

    private Bundle volumeBundle() {
        Bundle bundle = new Bundle();
        bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(100, intParam("volume", 100)) / 100f);
        return bundle;
    }

    private int intParam(String key, int def) {
        String value = params.get(key);
        if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) return def;
        return Integer.parseInt(value);
    }

    private void fail(String id) {
        final SynthesizerListener l = listeners.remove(id);
        if (l == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onCompleted(new SpeechError(ERROR_TTS, "合成失败"));
            }
        });
    }

    private final UtteranceProgressListener progressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(final String utteranceId) {
            final SynthesizerListener l = listeners.get(String.valueOf(utteranceId));
            if (l == null || String.valueOf(utteranceId).startsWith("file:")) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onSpeakBegin();
                }
            });
        }

        @Override
        public void onDone(final String utteranceId) {
            final SynthesizerListener l = listeners.remove(String.valueOf(utteranceId));
            if (l == null) return;
            final boolean toFile = String.valueOf(utteranceId).startsWith("file:");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (toFile) {
                        l.onBufferProgress(100, 0, 0, null);
                    } else {
                        // A spoken request gets no onBufferProgress call at all in this stub. The
                        // iFlytek SDK reports buffering progress while it prepares speech.
                        l.onSpeakProgress(100, 0, 0);
                    }
                    l.onCompleted(null);
                }
            });
        }

        @Override
        public void onError(String utteranceId) {
            fail(String.valueOf(utteranceId));
        }
    };
}
