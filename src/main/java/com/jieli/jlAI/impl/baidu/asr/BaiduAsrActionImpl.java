/*
 * Adapts the Baidu speech EventManager to the AsrAction interface. init creates the manager,
 * registers this object as its listener and installs a config; startAsr turns the config's params
 * into a JSON start message whose input is either a file path or the shared in-memory voice
 * stream. onEvent turns engine events into AsrCallback calls. Audio passed to writeAudioData goes
 * into the singleton BaiduVoiceStream that the engine reads when started in stream mode. Stream
 * starts are delayed by one second on the main handler, and with dnn VAD a 15-second timer stops
 * recognition; the stopped flag and lastText carry state from calls into later events.
 */
package com.jieli.jlAI.impl.baidu.asr;

import android.text.TextUtils;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.jieli.jlAI.bean.AsrResult;
import com.jieli.jlAI.interfaces.Config;
import com.jieli.jlAI.interfaces.asr.AsrAction;
import com.jieli.jlAI.interfaces.asr.AsrCallback;
import com.jieli.jlAI.util.CodeUtil;
import com.jieli.jlAI.util.CommonUtil;
import com.jieli.jlAI.util.JL_AiHandlerManager;
import com.jieli.jl_lib_set.JL_Log;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduAsrActionImpl implements AsrAction, EventListener {

    private static final String TAG = "BaiduAsrActionImpl";

    /**
     * Pending delayed start for stream input, kept so a newer start or release can remove it from
     * the main handler before it fires.
     */
    public StartAsrTask startAsrTask;
    public EventManager eventManager;
    /**
     * Set by stopAsr and cleared by startAsr; if still set when "asr.ready" arrives, the stop is
     * sent again instead of reporting a begin.
     */
    public boolean stopped;
    public AsrCallback callback;
    public Config config;
    /**
     * Wall-clock milliseconds taken at startAsr and used as the id of every AsrResult from that
     * session, so its partial and final results share one id.
     */
    public long startTime;
    /**
     * Text of the latest partial or final result; cleared on "asr.ready" and read when a finish
     * event has no params, to tell silence from a finished utterance.
     */
    public String lastText = "";

    /**
     * Returns the "volume" value of a volume event; because getInt throws when a key is absent, a
     * payload lacking either "volume-percent" or "volume", or empty input, yields 0.
     */
    public static int parseJson(String input) {
        if (!TextUtils.isEmpty(input)) {
            try {
                JSONObject object = new JSONObject(input);
                int percentage = object.getInt("volume-percent");
                return object.getInt("volume");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Removes the input timeout first so it cannot call stopAsr after the error has already been
     * delivered.
     */
    public final void reportError(int code, String errorMessage) {
        JL_AiHandlerManager.getInstance().getMainHandler().removeCallbacks(inputTimeoutTask);
        callback.onError(code, errorMessage);
    }

    @Override
    public void cancelAsr() {
        JL_Log.d(TAG, "取消识别");
        // eventManager stays null until init has created it, so a cancel before init does nothing.
        if (null != eventManager) {
            eventManager.send("asr.cancel", "{}", null, 0, 0);
            eventManager.send("asr.cancel", "{}", null, 0, 0);
        }
    }

    @Override
    public Config getParams() {
        return config;
    }

    @Override
    public void init() {
        eventManager = EventManagerFactory.create(CommonUtil.getContext(), "asr");
        if (null != eventManager) {
            eventManager.registerListener(this);
        }
        // A config set before init is kept; otherwise the defaults from BaiduAsrConfig are
        // installed.
        if (config == null) {
            setParams(BaiduAsrConfig.createDefaultConfig());
        } else {
            setParams(config);
        }
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        JL_Log.i(TAG, "onEvent: name=" + name + "\tparams=" + params);
        // Events that arrive before setAsrCallback are only logged.
        if (callback == null) return;
        switch (name) {
            case "asr.ready":
                lastText = "";
                if (stopped) {
                    stopAsr();
                } else {
                    callback.onBeginOfAsr();
                }
                break;
            case "asr.loaded":
            case "asr.unloaded":
            case "asr.begin":
            case "asr.end":
                break;
            case "asr.long-speech.finish":
            case "asr.finish":
                // A finish event without params is judged by lastText alone: no recognised text
                // gives a no-speech error, any text ends normally.
                if (TextUtils.isEmpty(params)) {
                    if (TextUtils.isEmpty(lastText)) {
                        reportError(CodeUtil.CODE_NO_SPEECH_INPUT_ERROR, CodeUtil.translateCode(CodeUtil.CODE_NO_SPEECH_INPUT_ERROR));
                    } else {
                        callback.onEndOfAsr();
                    }
                } else {
                    // A payload that fails to parse is treated as no speech; a nonzero error is
                    // passed on with the engine's code and description.
                    RecognizeResult result = RecognizeResult.parseJson(params);
                    if (result == null) {
                        reportError(CodeUtil.CODE_NO_SPEECH_INPUT_ERROR, CodeUtil.translateCode(CodeUtil.CODE_NO_SPEECH_INPUT_ERROR));
                    } else {
                        if (result.hasError()) {
                            reportError(result.getError(), result.getDesc());
                        } else {
                            callback.onEndOfAsr();
                        }
                    }
                }

                break;
            case "asr.exit":
                break;
            case "asr.volume":
                JL_Log.i(TAG, "-------------CALLBACK_EVENT_ASR_VOLUME----------");
                int level = parseJson(params);
                callback.onVolumeChanged(level, null);
                break;
            case "asr.audio":
                callback.onVolumeChanged(100, data);
                break;
            case "asr.partial":
                // The first candidate of results_recognition is the text that is used; the other
                // candidates are only logged.
                RecognizeResult result = RecognizeResult.parseJson(params);
                String[] ret = result.getResultsRecognition();
                if (result.isFinalResult()) {
                    // A final result ends the session, so the input timeout is no longer needed.
                    JL_AiHandlerManager.getInstance().getMainHandler().removeCallbacks(inputTimeoutTask);

                    // The final text is delivered twice, first as a plain string and then as an
                    // AsrResult marked last.
                    callback.onResult(ret[0]);
                    AsrResult final_result = new AsrResult();
                    final_result.setId(startTime);
                    final_result.setAsrText(ret[0]);
                    final_result.setLast(true);
                    StringBuilder sb = new StringBuilder();
                    for (String s : ret) {
                        sb.append(s).append("\t");
                    }
                    JL_Log.i(TAG, "asr : ret=" + sb.toString());
                    lastText = final_result.getAsrText();
                    callback.onResult(final_result);
                } else if (result.isPartialResult()) {
                    // Intermediate text is delivered with setLast(false) and the same session id
                    // as the later final result.
                    AsrResult partial_result = new AsrResult();
                    partial_result.setId(startTime);
                    partial_result.setAsrText(ret[0]);
                    lastText = partial_result.getAsrText();
                    partial_result.setLast(false);
                    callback.onResult(partial_result);
                } else if (result.isNluResult()) {
                }


                JL_Log.i(TAG, "onEvent: name=" + name + "\tparams=" + params);
                break;
            case "asr.cancel":
                JL_Log.e(TAG, "-----------------------------CALLBACK_EVENT_ASR_CANCEL---------------");
                callback.onCancelOfAsr();
                break;
            default:
                JL_Log.i(TAG, "default: name=" + name + "\tparams=" + params);
                // Any other event is still parsed, and only a nonzero error in it is reported.
                RecognizeResult defaultResult = RecognizeResult.parseJson(params);
                if (defaultResult != null) {
                    if (defaultResult.hasError()) {
                        JL_Log.e(TAG, "asr error:" + params);
                        reportError(defaultResult.getError(), defaultResult.getDesc());
                    }
                }
                break;
        }
    }

    @Override
    public void release() {
        // Requires init to have run, since eventManager is used below without a null check.
        cancelAsr();
        if (startAsrTask != null) {
            JL_AiHandlerManager.getInstance().getMainHandler().removeCallbacks(startAsrTask);
        }
        // Both pending tasks are removed so neither a delayed start nor the timeout fires after
        // release.
        JL_AiHandlerManager.getInstance().getMainHandler().removeCallbacks(inputTimeoutTask);
        eventManager.unregisterListener(this);
    }

    @Override
    public void setAsrCallback(AsrCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setParams(Config params) {
        this.config = params;
    }

    @Override
    public void startAsr(String inFile) {
        stopped = false;
        startTime = new Date().getTime();
        // Discards audio buffered from any earlier session before the new one starts.
        VoiceStreamFactory.getVoiceStream().reset();
        Map<String, Object> map = config.getParams();
        // An earlier infile entry is removed first; an empty inFile leaves it out of the start
        // message.
        map.remove("infile");
        if (!TextUtils.isEmpty(inFile)) {
            // Any casing of "stream" selects the method string that points the engine at
            // VoiceStreamFactory.getVoiceStream().
            if (inFile.equalsIgnoreCase("stream")) {
                map.put("infile", VoiceStreamFactory.createVoiveStreamMethod());
            } else {
                map.put("infile", inFile);
            }
        }
        JSONObject json = new JSONObject(map);
        String msg = json.toString();
        JL_Log.d(TAG, "开始识别:" + msg);
        if (eventManager == null) return;
        // Drops main-handler messages posted with this class's canonical name as their token.
        JL_AiHandlerManager.getInstance().getMainHandler().removeCallbacksAndMessages(BaiduAsrActionImpl.class.getCanonicalName());
        if (!TextUtils.isEmpty(inFile)) {
            // Only the exact lowercase "stream" takes the delayed path; other casings start
            // immediately.
            if ("stream".equals(inFile)) {
                // Stream input starts after a short delay
                if (startAsrTask != null) {
                    // A repeated start replaces the pending one, so only the newest start message
                    // is sent.
                    JL_AiHandlerManager.getInstance().getMainHandler().removeCallbacks(startAsrTask);
                }
                startAsrTask = new StartAsrTask(msg);
                // The engine is started 1000 ms later, giving writeAudioData time to fill the
                // stream.
                JL_AiHandlerManager.getInstance().getMainHandler().postDelayed(startAsrTask, 1 * 1000);
                return;
            }
        }
        eventManager.send("asr.start", msg, null, 0, 0);
    }

    @Override
    public void stopAsr() {
        JL_Log.d(TAG, "停止录音");
        // Recorded so that a stop requested before "asr.ready" is repeated once the engine reports
        // ready.
        stopped = true;
        if (null != eventManager) {
            eventManager.send("asr.stop", "{}", null, 0, 0);
        }
    }

    public class VoiceInputTimeCheck implements Runnable {
        public BaiduAsrActionImpl asrAction;

        @Override
        public void run() {
            asrAction.stopAsr();
        }
    }

    @Override
    public void writeAudioData(byte[] data) {
        // Appends to the shared stream buffer; audio written before startAsr is dropped by its
        // reset.
        VoiceStreamFactory.getVoiceStream().write(data);
    }

    public class StartAsrTask implements Runnable {

        public final String params;

        public StartAsrTask(String params) {
            this.params = params;
        }

        @Override
        public void run() {
            eventManager.send("asr.start", params, null, 0, 0);
            JL_AiHandlerManager.getInstance().getMainHandler().removeCallbacks(inputTimeoutTask);
            // The timeout is armed only when the config's vad is "dnn", which is the default; it
            // fires after 15000 ms.
            if (BaiduAsrActionImpl.this.config.getParams().get("vad") != null && BaiduAsrActionImpl.this.config.getParams().get("vad").equals("dnn")) {
                JL_AiHandlerManager.getInstance().getMainHandler().postDelayed(inputTimeoutTask, 15 * 1000);
            }
        }
    }

    /**
     * Stops recognition 15 s after a stream start unless a final result, an error report, release
     * or a newer start removes it first.
     */
    public final Runnable inputTimeoutTask = new Runnable() {
        @Override
        public void run() {
            JL_Log.d(TAG, "输入超时，主动停止语音识别");
            stopAsr();
        }
    };
}
