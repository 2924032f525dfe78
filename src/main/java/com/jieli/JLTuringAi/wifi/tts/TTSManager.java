/*
 * Adapts one Turing TTS engine to the wifi TtsCallback. The constructor creates and initialises a
 * TuringTtsActionImpl and installs a bridge that forwards engine events to whichever ttsCallback
 * is set at that moment. setUid and setParameters configure the engine before speak, and speak
 * records the id so that pause can report it. Synthesis-only events are dropped, and synthesis
 * errors arrive as speak errors.
 */
package com.jieli.JLTuringAi.wifi.tts;

import android.text.TextUtils;

import com.jieli.JLTuringAi.Parameters;
import com.jieli.JLTuringAi.tts.TuringTtsActionImpl;
import com.jieli.JLTuringAi.tts.TuringTtsConfig;
import com.jieli.jlAI.interfaces.Config;

/**
 * 图灵AI-WiFi语音合成
 * <p>
 * Speaks through TuringTtsActionImpl (Turing TTS server, then MediaPlayer) and reports to a
 * wifi TtsCallback. Unlike TuringTtsActionImpl it is given the already encrypted uid and the
 * manager's Parameters. Needs CommonUtil's context before construction.
 */
public class TTSManager {
    public final TuringTtsActionImpl ttsAction;
    public TtsCallback ttsCallback;
    /**
     * The id from the last speak call, used by pause; it is not cleared when speech ends.
     */
    public String currentId;

    public TTSManager() {
        // Started with an empty uid; setUid later writes the encrypted uid directly into the
        // engine.
        ttsAction = new TuringTtsActionImpl("");
        ttsAction.init();
        ttsAction.setTtsCallback(new com.jieli.jlAI.interfaces.tts.TtsCallback() {
            @Override
            public void onSpeakBegin(String ttsName) {
                // The field is read on each event, so a callback set after construction still
                // receives events, and a null one drops them.
                if (ttsCallback != null) ttsCallback.onSpeakBegin(ttsName);
            }

            @Override
            public void onSynthesizeCompleted(String ttsName, String path) {
            }

            @Override
            public void onSpeakPaused(String ttsName) {
                if (ttsCallback != null) ttsCallback.onSpeakPaused(ttsName);
            }

            @Override
            public void onSpeakResumed(String ttsName) {
                if (ttsCallback != null) ttsCallback.onSpeakResumed(ttsName);
            }

            @Override
            public void onSpeakProgress(String ttsName, int percent) {
            }

            @Override
            public void onSpeakCompleted(String ttsName) {
                if (ttsCallback != null) ttsCallback.onSpeakCompleted(ttsName);
            }

            @Override
            public void onSpeakError(String ttsName, int errorCode, String error) {
                if (ttsCallback != null) ttsCallback.onSpeakError(ttsName, errorCode, error);
            }

            @Override
            public void onSynthesizeError(String ttsName, int errorCode, String error) {
                // A failed synthesis reaches the wifi callback as a speak error, since that
                // callback has no separate synthesis error.
                if (ttsCallback != null) ttsCallback.onSpeakError(ttsName, errorCode, error);
            }
        });
    }

    public void setTtsCallback(TtsCallback ttsCallback) {
        this.ttsCallback = ttsCallback;
    }

    /**
     * @param uid 加密后的uid
     */
    public void setUid(String uid) {
        ttsAction.encryptedUid = uid == null ? "" : uid;
    }

    /**
     * Takes the TTS settings that are set (above 0) over the Turing defaults, and the token when
     * there is one.
     */
    public void setParameters(Parameters parameters) {
        if (parameters == null) return;
        // Starts from a fresh default config each time, so a setting that was passed earlier but
        // is 0 now falls back to its default. For example, tts=0 and speed=5 override only speed.
        Config config = TuringTtsConfig.createDefaultConfig();
        if (parameters.getTts() > 0) config.setParam("tts", String.valueOf(parameters.getTts()));
        if (parameters.getPitch() > 0) config.setParam("pitch", String.valueOf(parameters.getPitch()));
        if (parameters.getSpeed() > 0) config.setParam("speed", String.valueOf(parameters.getSpeed()));
        if (parameters.getVolume() > 0) config.setParam("volume", String.valueOf(parameters.getVolume()));
        if (parameters.getTone() > 0) config.setParam("tone", String.valueOf(parameters.getTone()));
        ttsAction.setParams(config);
        // An empty token leaves the engine's current token in place.
        if (!TextUtils.isEmpty(parameters.getToken())) {
            ttsAction.token = parameters.getToken();
        }
    }

    public void speak(String text, String id) {
        currentId = id;
        ttsAction.speak(text, id);
    }

    public void stop() {
        ttsAction.stopTts();
    }

    public void pause() {
        ttsAction.pauseTts();
        // Reported here at once with the last id, in addition to whatever the engine itself
        // reports.
        if (ttsCallback != null) ttsCallback.onSpeakPaused(currentId);
    }
}
