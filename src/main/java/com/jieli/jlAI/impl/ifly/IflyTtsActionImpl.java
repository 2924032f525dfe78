/*
 * Drives text-to-speech through the iFlytek SpeechSynthesizer singleton, either playing text aloud
 * or synthesizing it to a file URI. init creates the SDK utility if it is absent, then creates the
 * synthesizer. The asynchronous onInit result sets the initialized flag and error code that the
 * playback methods check first. setParams copies a Config's string values onto the synthesizer,
 * clamping or filtering some of them. Each speak or synthesize request gets its own
 * IflytekTTsCallback, which tags SDK events with the utterance id and forwards them to the one
 * shared TtsCallback.
 */
package com.jieli.jlAI.impl.ifly;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.jieli.jlAI.interfaces.Config;
import com.jieli.jlAI.interfaces.tts.TtsAction;
import com.jieli.jlAI.interfaces.tts.TtsCallback;
import com.jieli.jlAI.util.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.util.Map;

/**
 * @ClassName: IflyTtsActionImpl
 * @Description: 讯飞Tts操作类
 **/
public class IflyTtsActionImpl implements TtsAction {

    public final String tag = IflyTtsActionImpl.class.getSimpleName();
    /**
     * Set true only by a successful onInit and cleared by init and release; every playback method
     * checks it through checkReady.
     */
    public boolean initialized;
    /**
     * Stays -1 until onInit reports a nonzero code, so a call made before init finishes reports -1
     * as its error code.
     */
    public int initErrorCode = -1;//初始化错误码
    /**
     * Receives readiness errors and every event forwarded by IflytekTTsCallback; checkReady skips
     * its report while this is null.
     */
    public TtsCallback callback;
    /**
     * Stored even when no synthesizer exists yet, so onInit can apply it later; when it is null,
     * onInit applies IFlyConfig's default config instead.
     */
    public Config config;

    /**
     * Same check as checkReady, but any failure is reported with an empty utterance id.
     */
    public final boolean isReady() {
        return checkReady("");
    }

    @Override
    public Config getParams() {
        return config;
    }

    @Override
    public void setParams(Config config) {
        // A null config is ignored, and the stored config and engine settings stay as they were.
        if (config == null) return;
        this.config = config;

        // Before the synthesizer exists only the config is stored; onInit applies it once creation
        // succeeds.
        if (SpeechSynthesizer.getSynthesizer() == null) return;

        // Each value is cast to String, so the Config must hold strings for these keys; a missing
        // key gives null.
        Map<String, Object> params = config.getParams();

        SpeechSynthesizer.getSynthesizer().setParameter("params", null);

        // 设置发音人
        SpeechSynthesizer.getSynthesizer().setParameter("voice_name", (String) params.get("voice_name"));

        // 语速、音量、音调限制在0~100之间
        String speed = (String) params.get("speed");
        // Only non-empty all-digit strings are applied: "150" is sent as "100", "40" is sent
        // unchanged, and "-5" or "fast" is skipped because it is not all digits.
        if (!TextUtils.isEmpty(speed) && TextUtils.isDigitsOnly(speed)) {
            int speedNum = Integer.valueOf(speed);
            if (speedNum < 0) {
                speed = "0";
            } else if (speedNum > 100) {
                speed = "100";
            }
            SpeechSynthesizer.getSynthesizer().setParameter("speed", speed);
        }

        String volume = (String) params.get("volume");
        // Same digit check and 0..100 clamp as speed; for example "250" is sent as "100".
        if (!TextUtils.isEmpty(volume) && TextUtils.isDigitsOnly(volume)) {
            int volumeNum = Integer.valueOf(volume);
            if (volumeNum < 0) {
                volume = "0";
            } else if (volumeNum > 100) {
                volume = "100";
            }
            SpeechSynthesizer.getSynthesizer().setParameter("volume", volume);
        }

        String pitch = (String) params.get("pitch");
        // Same rule again for pitch; a value with a sign or decimal point is not sent.
        if (!TextUtils.isEmpty(pitch) && TextUtils.isDigitsOnly(pitch)) {
            int pitchNum = Integer.valueOf(pitch);
            if (pitchNum < 0) {
                pitch = "0";
            } else if (pitchNum > 100) {
                pitch = "100";
            }
            SpeechSynthesizer.getSynthesizer().setParameter("pitch", pitch);
        }

        // 设置背景音频（云）
        SpeechSynthesizer.getSynthesizer().setParameter("background_sound", (String) params.get("background_sound"));

        // 设置缓冲时间
        SpeechSynthesizer.getSynthesizer().setParameter("tts_buffer_time", (String) params.get("tts_buffer_time"));

        // 设置播放器音频流类型
        SpeechSynthesizer.getSynthesizer().setParameter("stream_type", (String) params.get("stream_type"));

        // 只接受8000或16000的采样率
        String sampleRate = (String) params.get("sample_rate");
        // Any other rate, such as 44100 or a non-numeric string, is never passed to the
        // synthesizer.
        if (!TextUtils.isEmpty(sampleRate) && TextUtils.isDigitsOnly(sampleRate)) {
            int sampleRateResult = Integer.valueOf(sampleRate);
            switch (sampleRateResult) {
                case 8000:
                case 16000:
                    SpeechSynthesizer.getSynthesizer().setParameter("sample_rate", sampleRate);
                    break;
            }
        }

        // 设置合成音频保存路径
        if (!TextUtils.isEmpty("tts_audio_path")) {
            SpeechSynthesizer.getSynthesizer().setParameter("tts_audio_path", (String) params.get("tts_audio_path"));
        }

        // 设置引擎类型
        String engineType = (String) params.get("engine_type");
        // Engine type and resource path are sent only when non-empty, while keys such as
        // voice_name and tts_fading are sent even when they are absent.
        if (!TextUtils.isEmpty(engineType)) {
            SpeechSynthesizer.getSynthesizer().setParameter("engine_type", engineType);
        }

        // 设置是否优先使用本地引擎
        SpeechSynthesizer.getSynthesizer().setParameter("engine_start", (String) params.get("engine_start"));

        // 设置本地资源路径
        String ttsResPath = (String) params.get("tts_res_path");
        if (!TextUtils.isEmpty(ttsResPath)) {
            SpeechSynthesizer.getSynthesizer().setParameter("tts_res_path", ttsResPath);
        }

        // 设置合成音频播放过程中的淡入和淡出
        SpeechSynthesizer.getSynthesizer().setParameter("tts_fading", (String) params.get("tts_fading"));
    }

    @Override
    public void init() {
        // Cleared first so that no playback call gets through while a new synthesizer is being
        // created.
        initialized = false;
        // The SDK utility is created only once, with the app id read through
        // CommonUtil.getMetaData under IFLYKEY_APP_ID_KEY.
        if (SpeechUtility.getUtility() == null) {//检查SDK初始化
            String appid = CommonUtil.getMetaData(CommonUtil.getContext(), "IFLYKEY_APP_ID_KEY");
            SpeechUtility.createUtility(CommonUtil.getContext(), "appid=" + appid);
        }
        JL_Log.d(tag, "before createSynthesizer  SpeechSynthesizer is null : " + (SpeechSynthesizer.getSynthesizer() == null));
        SpeechSynthesizer.createSynthesizer(CommonUtil.getContext(), new InitListener() {
            @Override
            public void onInit(int code) {
                // A nonzero code is kept so that later checkReady calls can report it to the
                // callback.
                if (code != 0) {
                    initialized = false;
                    initErrorCode = code;
                    JL_Log.w(tag, "createSynthesizer failed: " + code);
                } else {
                    JL_Log.w(tag, "createSynthesizer succes: " + code);
                    // Parameters are applied before initialized becomes true, so the first speak
                    // request already uses them.
                    setParams(config != null ? config : IFlyConfig.createDefaultConfig(CommonUtil.getContext()));
                    initialized = true;
                }
            }
        });
    }

    public boolean isInit() {
        return initialized;
    }

    @Override
    public void pauseTts() {
        // When init has not succeeded this does nothing beyond the readiness error; resumeTts and
        // stopTts behave the same way.
        if (isReady()) SpeechSynthesizer.getSynthesizer().pauseSpeaking();
    }

    @Override
    public void release() {
        // Only an engine that finished init is stopped and destroyed; initialized is reset
        // afterwards, so a later call finds no engine ready.
        if (isInit() && SpeechSynthesizer.getSynthesizer() != null) {
            SpeechSynthesizer.getSynthesizer().stopSpeaking();
            SpeechSynthesizer.getSynthesizer().destroy();
            initialized = false;
        }
    }

    @Override
    public void resumeTts() {
        if (isReady()) SpeechSynthesizer.getSynthesizer().resumeSpeaking();
    }

    @Override
    public void setTtsCallback(TtsCallback callback) {
        this.callback = callback;
    }


    @Override
    public void speak(String text, String utteranceId) {
        // Because isReady is used, a readiness error reaches the callback with an empty id rather
        // than this utteranceId.
        if (isReady()) {
            int sys = SpeechSynthesizer.getSynthesizer().startSpeaking(text, new IflytekTTsCallback(utteranceId));
            // A nonzero return from startSpeaking is reported once as a speak error; on zero,
            // results arrive later through the IflytekTTsCallback.
            if (sys != 0) callback.onSpeakError(utteranceId, sys, "语音合成失败");
        }
    }

    @Override
    public void stopTts() {
        if (isReady()) SpeechSynthesizer.getSynthesizer().stopSpeaking();
    }

    @Override
    public void synthesize(String text, String utteranceId, String uri) {
        // Unlike speak, a readiness error here carries this request's utteranceId.
        if (checkReady(utteranceId)) {
            JL_Log.d(tag, "----------synthesize----------" + uri);
            // Passing speaking=false makes onCompleted report synthesize completion or error
            // together with this uri.
            SpeechSynthesizer.getSynthesizer().synthesizeToUri(text, uri, new IflytekTTsCallback(utteranceId, false, uri));
        }
    }

    /**
     * Each call made while not initialized reports the stored init error code again.
     */
    public final boolean checkReady(String utteranceId) {
        if (!initialized) {
            if (callback != null) callback.onSpeakError(utteranceId, initErrorCode, "引擎初始化失败");
        }
        return initialized;
    }

    /**
     * Binds one request's utterance id and mode to SDK events; it reads the outer callback field
     * at the moment each event fires.
     */
    public class IflytekTTsCallback implements SynthesizerListener {
        public final String utteranceId;
        public boolean speaking;
        public String uri;

        /**
         * Playback mode, with an empty uri.
         */
        public IflytekTTsCallback(String utteranceId) {
            this(utteranceId, true, "");
        }

        public IflytekTTsCallback(String utteranceId, boolean speaking, String uri) {
            this.utteranceId = utteranceId;
            this.speaking = speaking;
            this.uri = uri;
        }

        @Override
        public void onSpeakPaused() {
            callback.onSpeakPaused(utteranceId);
        }

        @Override
        public void onSpeakResumed() {
            callback.onSpeakResumed(utteranceId);
        }

        @Override
        public void onSpeakBegin() {
            callback.onSpeakBegin(utteranceId);
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            callback.onSpeakProgress(utteranceId, percent);
        }

        @Override
        public void onCompleted(SpeechError speechError) {
            // No error while speaking leads to onSpeakCompleted, and no error while synthesizing
            // to onSynthesizeCompleted with the uri. An error leads to onSpeakError or
            // onSynthesizeError, carrying the SDK error code and description.
            if (speechError == null && speaking) {
                callback.onSpeakCompleted(utteranceId);
            } else if (speechError == null) {
                callback.onSynthesizeCompleted(utteranceId, uri);
            } else if (speaking) {
                callback.onSpeakError(utteranceId, speechError.getErrorCode(), speechError.getErrorDescription());
            } else {
                callback.onSynthesizeError(utteranceId, speechError.getErrorCode(), speechError.getErrorDescription());
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    }
}
