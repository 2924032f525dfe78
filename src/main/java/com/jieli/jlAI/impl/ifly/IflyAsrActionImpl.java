/*
 * Drives the iFlytek SpeechRecognizer through the AsrAction contract. init creates the SDK utility
 * and recognizer; its asynchronous onInit callback applies the stored config, or a default one,
 * and only then sets initialized, which start, stop and cancel check first. Streamed audio from
 * writeAudioData is gathered in a fixed buffer and handed to the recognizer in chunks of at least
 * 2048 bytes. recognizerListener joins partial results by their sn into resultMap and reports the
 * cumulative text to the AsrCallback, tagged with the session's startTime.
 */
package com.jieli.jlAI.impl.ifly;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.jieli.jlAI.bean.AsrResult;
import com.jieli.jlAI.interfaces.Config;
import com.jieli.jlAI.interfaces.ParamConfigAction;
import com.jieli.jlAI.interfaces.asr.AsrAction;
import com.jieli.jlAI.interfaces.asr.AsrCallback;
import com.jieli.jlAI.util.CodeUtil;
import com.jieli.jlAI.util.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: IflyAsrActionImpl
 * @Description: AsrAction接口的讯飞实现类
 */
public class IflyAsrActionImpl implements AsrAction, ParamConfigAction {
    public final String tag = IflyAsrActionImpl.class.getSimpleName();
    public Config config;
    public AsrCallback callback;
    public long startTime;
    /**
     * Stays -1 until onInit reports a nonzero code, so checkInitialized reports -1 when
     * initialization has simply not finished yet.
     */
    public int errorCode = -1;

    public boolean initialized;
    /**
     * Holds audio not yet written; bufferedLength counts its valid leading bytes and is reset to 0
     * by startAsr, which drops any leftover from the previous session.
     */
    public final byte[] audioBuffer = new byte[2048];
    public int bufferedLength = 0;

    /**
     * Keyed by the result's sn field and insertion-ordered, so partial results join in arrival
     * order and a repeated sn replaces its earlier text in place. The map is cleared when a new
     * session starts.
     */
    public final HashMap<String, String> resultMap = new LinkedHashMap<>();

    /**
     * Guard used by startAsr, stopAsr and cancelAsr: when onInit has not succeeded it reports
     * errorCode with the init-failure text to the callback and tells the caller to return.
     */
    public final boolean checkInitialized() {
        if (!initialized) {
            if (callback != null) {
                callback.onError(errorCode, "引擎初始化失败");
            }
            return false;
        }
        return true;
    }

    @Override
    public void init() {
        initialized = false;
        StringBuilder param = new StringBuilder();
        // The utility is created only once per process, with the app id read from the manifest
        // metadata key.
        if (SpeechUtility.getUtility() == null) {
            param.append("appid=").append(CommonUtil.getMetaData(CommonUtil.getContext(), "IFLYKEY_APP_ID_KEY"));
            SpeechUtility.createUtility(CommonUtil.getContext(), param.toString());
        }
        JL_Log.d(tag, "before createRecognizer  SpeechRecognizer is null : " + (SpeechRecognizer.getRecognizer() == null));

        // Creation finishes asynchronously, so initialized is false until onInit delivers code 0;
        // calls made before that fail checkInitialized.
        SpeechRecognizer.createRecognizer(CommonUtil.getContext(), new InitListener() {
            @Override
            public void onInit(int code) {
                if (code != 0) {
                    initialized = false;
                    errorCode = code;
                    JL_Log.d(tag, "createRecognizer failed: " + code);
                } else {
                    JL_Log.d(tag, "createRecognizer success: " + code);
                    // A config passed to setParams earlier is reapplied here; otherwise
                    // IFlyConfig's defaults are used and kept as config.
                    if (config == null) {
                        setParams(IFlyConfig.createDefaultConfig(CommonUtil.getContext()));
                    } else {
                        setParams(config);
                    }
                    initialized = true;
                }
            }
        });
    }

    public boolean isInit() {
        return initialized;
    }

    @Override
    public void release() {
        // Nothing is torn down unless onInit succeeded. initialized is reset afterwards, so a
        // later call fails checkInitialized.
        if (isInit()) {
            SpeechRecognizer.getRecognizer().stopListening();
            SpeechRecognizer.getRecognizer().cancel();
            SpeechRecognizer.getRecognizer().destroy();
            initialized = false;
        }
    }

    @Override
    public void setAsrCallback(AsrCallback callback) {
        this.callback = callback;
    }

    @Override
    public void startAsr(String source) {
        if (!checkInitialized()) return;
        // Each session starts with an empty audio buffer and result map. startTime becomes the id
        // of every AsrResult in this session.
        bufferedLength = 0;
        resultMap.clear();
        startTime = new Date().getTime();
        // "stream" (any case) sets audio_source to -1, any other non-empty source is treated as a
        // file path with audio_source -2, and a null or empty source sets audio_source to 1.
        if (!TextUtils.isEmpty(source)) {
            if (source.equalsIgnoreCase("stream")) {
                SpeechRecognizer.getRecognizer().setParameter("audio_source", "-1");
            } else {
                SpeechRecognizer.getRecognizer().setParameter("audio_source", "-2");
                SpeechRecognizer.getRecognizer().setParameter("asr_source_path", source);
            }
            SpeechRecognizer.getRecognizer().startListening(recognizerListener);
        } else {
            SpeechRecognizer.getRecognizer().setParameter("audio_source", "1");
            SpeechRecognizer.getRecognizer().startListening(recognizerListener);
        }
    }

    @Override
    public void stopAsr() {
        // onEndOfAsr is sent right away; if a final result arrives afterwards, onResult sends
        // onEndOfAsr again.
        if (!checkInitialized()) return;
        SpeechRecognizer.getRecognizer().stopListening();
        if (callback != null) callback.onEndOfAsr();
    }

    @Override
    public void cancelAsr() {
        if (!checkInitialized()) return;
        SpeechRecognizer.getRecognizer().cancel();
        if (callback != null) callback.onCancelOfAsr();
    }

    @Override
    public void writeAudioData(byte[] data) {
        // 数据先缓存，凑满缓冲区后再写入识别器
        if (bufferedLength + data.length > audioBuffer.length) {
            byte[] temp = new byte[bufferedLength + data.length];
            System.arraycopy(audioBuffer, 0, temp, 0, bufferedLength);
            System.arraycopy(data, 0, temp, bufferedLength, data.length);
            bufferedLength = 0;
            SpeechRecognizer.getRecognizer().writeAudio(temp, 0, temp.length);
        } else if (bufferedLength + data.length == audioBuffer.length) {
            System.arraycopy(data, 0, audioBuffer, bufferedLength, data.length);
            bufferedLength = 0;
            SpeechRecognizer.getRecognizer().writeAudio(audioBuffer, 0, audioBuffer.length);
        } else {
            System.arraycopy(data, 0, audioBuffer, bufferedLength, data.length);
            bufferedLength += data.length;
        }
    }

    @Override
    public void setParams(Config params) {
        // A null config is ignored, keeping the previous one. Otherwise it is stored and returned
        // later by getParams.
        if (null == params) return;
        this.config = params;

        // The map is read from params, and params then has its grammar and subject entries nulled,
        // so the caller's Config is changed by this call.
        Map<String, Object> paramsMap = params.getParams();

        //清空参数
        SpeechRecognizer.getRecognizer().setParameter("params", null);

        //清空语法及主题参数
        config.setParam("cloud_grammar", null);
        config.setParam("local_grammar", null);
        config.setParam("subject", null);

        //设置最大等待时间
        String timeout = (String) paramsMap.get("timeout");
        // Only all-digit values are sent; anything else leaves timeout unset after the reset
        // above.
        if (!TextUtils.isEmpty(timeout) && TextUtils.isDigitsOnly(timeout))
            SpeechRecognizer.getRecognizer().setParameter("timeout", timeout);
        String vad_final_timeout = (String) paramsMap.get("speech_timeout");
        if (!TextUtils.isEmpty(vad_final_timeout) && TextUtils.isDigitsOnly(vad_final_timeout))
            SpeechRecognizer.getRecognizer().setParameter("speech_timeout", vad_final_timeout);

        //设置后端点静音超时（0~99999毫秒）
        String vad_eos = (String) paramsMap.get("vad_eos");
        // Accepted range is 0 to 99999; the default "1000" passes, while "100000" is dropped
        // silently.
        if (vad_eos != null && !TextUtils.isEmpty(vad_eos) && TextUtils.isDigitsOnly(vad_eos)) {
            int temp = Integer.valueOf(vad_eos);
            if (temp >= 0 && temp < 100000) {
                SpeechRecognizer.getRecognizer().setParameter("vad_eos", vad_eos);
            }
        }
        //是否开启端点检测
        String vad_enable = (String) paramsMap.get("vad_enable");
        // Unlike the checked keys, vad_enable is forwarded as is, including null when absent.
        SpeechRecognizer.getRecognizer().setParameter("vad_enable", vad_enable);
        // 语言
        String language = (String) paramsMap.get("language");
        if (!TextUtils.isEmpty(language)) SpeechRecognizer.getRecognizer().setParameter("language", language);
        // 设置领域
        String domain = (String) paramsMap.get("domain");
        if (!TextUtils.isEmpty(domain)) SpeechRecognizer.getRecognizer().setParameter("domain", domain);
        String audio_source = (String) paramsMap.get("audio_source");
        if (audio_source != null && !TextUtils.isEmpty(audio_source) && TextUtils.isDigitsOnly(audio_source)) {
            SpeechRecognizer.getRecognizer().setParameter("audio_source", audio_source);
        }
        //蓝牙录音
        String bluetooth_flag = (String) paramsMap.get("bluetooth");
        // Only the exact strings "0" and "1" are forwarded.
        if (bluetooth_flag != null && !TextUtils.isEmpty(bluetooth_flag) && (bluetooth_flag.equals("0") || bluetooth_flag.equals("1"))) {
            SpeechRecognizer.getRecognizer().setParameter("bluetooth", bluetooth_flag);
        }

        //设置前端点超时（1000~99999毫秒）
        String vad_bos = (String) paramsMap.get("vad_bos");
        if (vad_bos != null && !TextUtils.isEmpty(vad_bos) && TextUtils.isDigitsOnly(vad_bos)) {
            int temp = Integer.valueOf(vad_bos);
            // Accepted range is 1000 to 99999; the default "4000" passes, while "500" is dropped.
            if (temp >= 1000 && temp < 100000) {
                SpeechRecognizer.getRecognizer().setParameter("vad_bos", vad_bos);
            }
        }

        //设置采样率（仅支持8000或16000）
        String sample_rate = (String) paramsMap.get("sample_rate");
        if (sample_rate != null && !TextUtils.isEmpty(sample_rate) && TextUtils.isDigitsOnly(sample_rate)) {
            int temp = Integer.valueOf(sample_rate);
            // Only 8000 or 16000 are forwarded, so the default "16000" passes and "44100" is
            // ignored.
            if (temp == 8000 || temp == 16000) {
                SpeechRecognizer.getRecognizer().setParameter("sample_rate", sample_rate);
            }
        }
        String asr_ptt = (String) paramsMap.get("asr_ptt");
        // asr_ptt and engine_start, asr_sch, translang, addcap, trssrc and dvc_info below are
        // forwarded without checks, null included.
        SpeechRecognizer.getRecognizer().setParameter("asr_ptt", asr_ptt);

        String result_type = (String) paramsMap.get("result_type");
        if (!TextUtils.isEmpty(result_type))
            SpeechRecognizer.getRecognizer().setParameter("result_type", result_type);

        String engine_type = (String) paramsMap.get("engine_type");
        if (!TextUtils.isEmpty(engine_type))
            SpeechRecognizer.getRecognizer().setParameter("engine_type", engine_type);

        String tts_res_path = (String) paramsMap.get("tts_res_path");
        if (!TextUtils.isEmpty(tts_res_path))
            SpeechRecognizer.getRecognizer().setParameter("tts_res_path", tts_res_path);

        String engine_start = (String) paramsMap.get("engine_start");
        SpeechRecognizer.getRecognizer().setParameter("engine_start", engine_start);

        String asr_sch = (String) paramsMap.get("asr_sch");
        SpeechRecognizer.getRecognizer().setParameter("asr_sch", asr_sch);


        String translang = (String) paramsMap.get("translang");
        SpeechRecognizer.getRecognizer().setParameter("translang", translang);
        String addcap = (String) paramsMap.get("addcap");
        SpeechRecognizer.getRecognizer().setParameter("addcap", addcap);
        String trssrc = (String) paramsMap.get("trssrc");
        SpeechRecognizer.getRecognizer().setParameter("trssrc", trssrc);
        String dvc_info = (String) paramsMap.get("dvc_info");
        SpeechRecognizer.getRecognizer().setParameter("dvc_info", dvc_info);
    }

    @Override
    public Config getParams() {
        return config;
    }

    /**
     * Shared by every session; it reads callback, resultMap and startTime at the moment each event
     * arrives.
     */
    public final RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            if (callback != null) callback.onBeginOfAsr();
        }

        @Override
        public void onEndOfSpeech() {
            JL_Log.d(tag, "-------------------onEndOfSpeech-----------------");
        }

        @Override
        public void onError(SpeechError error) {
            JL_Log.w(tag, "-------------------onError-----------------" + error.getErrorDescription());
            if (callback != null) {
                // These three SDK codes are reported as CodeUtil's no-speech-input code with its
                // translated text; every other error passes through with the SDK's code and
                // description.
                if (error.getErrorCode() == 10118 || error.getErrorCode() == 11606 || error.getErrorCode() == 11604) {
                    callback.onError(CodeUtil.CODE_NO_SPEECH_INPUT_ERROR, CodeUtil.translateCode(CodeUtil.CODE_NO_SPEECH_INPUT_ERROR));
                } else {
                    callback.onError(error.getErrorCode(), error.getErrorDescription());
                }
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onResult(RecognizerResult results, boolean last) {
            // The text comes from IFlyJsonParser, while sn is read separately from the same JSON.
            String resultString = results.getResultString();
            String iatText = IFlyJsonParser.parseIatResult(resultString);
            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            resultMap.put(sn, iatText);
            JL_Log.d(tag, "isLast=" + last + "\t" + resultString);
            StringBuilder resultBuffer = new StringBuilder();
            // The full transcript is rebuilt on each result, so callbacks always get the
            // cumulative text. Example: sn "1" gives "hello " and sn "2" gives "world", which
            // yields "hello world".
            for (String key : resultMap.keySet()) {
                resultBuffer.append(resultMap.get(key));
            }
            String resultStr = resultBuffer.toString();
            // The final result gives onEndOfAsr, then the plain string, then an AsrResult with
            // last true. Intermediate results only give an AsrResult with last false.
            if (last) {
                if (callback != null) callback.onEndOfAsr();
                if (callback != null) callback.onResult(resultStr);
                if (callback != null) {
                    AsrResult asrResult = new AsrResult();
                    asrResult.setId(startTime);
                    asrResult.setAsrText(resultStr);
                    asrResult.setLast(true);
                    callback.onResult(asrResult);
                }

            } else if (callback != null) {
                AsrResult asrResult = new AsrResult();
                asrResult.setId(startTime);
                asrResult.setAsrText(resultStr);
                asrResult.setLast(false);
                callback.onResult(asrResult);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Volume level and raw data are forwarded unchanged when a callback is set.
            if (callback != null) callback.onVolumeChanged(volume, data);
        }
    };
}
