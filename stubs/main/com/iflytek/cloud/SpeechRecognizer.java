/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no package registry serves:
 * only the members this project calls.
 *
 * A plain stand-in recogniser: it keeps the SDK's call order but recognises nothing. After
 * startListening it reports onBeginOfSpeech; written audio is taken and reported as volume; when
 * listening ends (stopListening, or "vad_bos" ms, 4000 by default) it reports onEndOfSpeech and
 * then error 10118, the SDK's "no speech" code. cancel ends without a report. Callbacks run on the
 * main thread. The engine starts (onInit 0) only when SpeechUtility was created with an app id.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    public static final int ERROR_NO_SPEECH = 10118;
    public static final int ERROR_NOT_INIT = 21001;

    private static SpeechRecognizer recognizer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private boolean listening;

    private final Runnable noSpeechTimeout = new Runnable() {
        @Override
        public void run() {
            endListening();
        }
    };

    public static synchronized SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechUtility utility = SpeechUtility.getUtility();
        final int code;
        if (utility == null || !utility.hasAppId()) {
            code = ERROR_NOT_INIT;
        } else {
            if (recognizer == null) {
                recognizer = new SpeechRecognizer();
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
        return code == 0 ? recognizer : null;
    }

    public static synchronized SpeechRecognizer getRecognizer() {
        return recognizer;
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

    /**
     * This stub never records from the microphone, whatever the audio source parameter says, so
     * audio reaches it only through writeAudio. The iFlytek SDK records from the microphone by
     * default once listening starts.
     */
    public int startListening(final RecognizerListener listener) {
        if (listener == null) return ERROR_NOT_INIT;
        handler.removeCallbacks(noSpeechTimeout);
        this.listener = listener;
        listening = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        });
        handler.postDelayed(noSpeechTimeout, intParam("vad_bos", 4000));
        return 0;
    }

    public int writeAudio(final byte[] data, int offset, int length) {
        if (!listening || data == null) return ERROR_NOT_INIT;
        long sum = 0;
        int count = 0;
        for (int i = offset; i + 1 < offset + length && i + 1 < data.length; i += 2) {
            sum += Math.abs((short) ((data[i] & 0xFF) | (data[i + 1] << 8)));
            count++;
        }
        final int volume = count == 0 ? 0 : (int) Math.min(30, sum / count / 1000);
        final RecognizerListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onVolumeChanged(volume, data);
            }
        });
        return 0;
    }

    public void stopListening() {
        endListening();
    }

    public void cancel() {
        handler.removeCallbacks(noSpeechTimeout);
        listening = false;
        listener = null;
    }

    public boolean destroy() {
        cancel();
        synchronized (SpeechRecognizer.class) {
            if (recognizer == this) recognizer = null;
        }
        return true;
    }

    private void endListening() {
        handler.removeCallbacks(noSpeechTimeout);
        if (!listening) return;
        listening = false;
        final RecognizerListener l = listener;
        listener = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onEndOfSpeech();
                l.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦"));
            }
        });
    }

    private int intParam(String key, int def) {
        String value = params.get(key);
        if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) return def;
        return Integer.parseInt(value);
    }
}
