/*
 * Wraps the Baidu SpeechSynthesizer in online mode behind the TtsAction interface and forwards its
 * listener events to a TtsCallback. init gets the synthesizer, authenticates with keys read from
 * manifest metadata, registers the listener and applies the parameters, so it must run before
 * speak, synthesize or the control calls, which use the synthesizer field directly. synthesize
 * records an output path; the listener then opens that file when synthesis starts, appends each
 * audio chunk and closes it on finish. speak clears the path so spoken text is not written to a
 * file. Speech completion is reported through a SpeakFinishTask posted on the main handler 500 ms
 * after the engine's finish event.
 */
package com.jieli.jlAI.impl.baidu.tts;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.jieli.jlAI.interfaces.Config;
import com.jieli.jlAI.interfaces.tts.TtsAction;
import com.jieli.jlAI.interfaces.tts.TtsCallback;
import com.jieli.jlAI.util.CommonUtil;
import com.jieli.jlAI.util.JL_AiHandlerManager;
import com.jieli.jl_lib_set.JL_Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class BaiduTtsActionImpl implements TtsAction {
    private final static String TAG = "BaiduTtsActionImpl";
    /**
     * Must be set through setTtsCallback before synthesis or speech events arrive, because the
     * listener calls it directly; only SpeakFinishTask checks it for null.
     */
    public TtsCallback callback;
    public SpeechSynthesizer synthesizer;
    /**
     * Last configuration passed to setParams; init reapplies it, or the default config when none
     * was set, and speak reads the speed from it.
     */
    public Config params;
    /**
     * Open only between onSynthesizeStart and onSynthesizeFinish, and only when an output path was
     * set; null otherwise.
     */
    public FileOutputStream outputStream;
    /**
     * Set by synthesize and cleared by speak; a non-empty value makes the next synthesis start
     * write its audio to this file.
     */
    public String outputFilePath;
    /**
     * Most recently posted completion task, kept so that a newer finish event or release can
     * cancel it.
     */
    public SpeakFinishTask speakFinishTask;

    /**
     * Registered with the synthesizer in init; turns engine events into TtsCallback calls and
     * handles the optional file output.
     */
    public final SpeechSynthesizerListener listener = new SpeechSynthesizerListener() {
        @Override
        public void onSynthesizeStart(String utteranceId) {
            JL_Log.d(TAG, "--------------------onSynthesizeStart---------" + utteranceId);
            if (!TextUtils.isEmpty(outputFilePath)) {
                try {
                    // FileOutputStream replaces any existing file at this path; if opening fails
                    // the stream stays null and the following chunks are only logged.
                    outputStream = new FileOutputStream(outputFilePath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
            JL_Log.d(TAG, "--------------------onSynthesizeDataArrived---------" + utteranceId + "\t" + audioData.length + "\t" + progress);
            // Null after speak, or when opening the file failed, so the audio is not written
            // anywhere.
            if (outputStream != null) {
                try {
                    outputStream.write(audioData);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSynthesizeFinish(String utteranceId) {
            JL_Log.d(TAG, "--------------------onSynthesizeFinish---------" + utteranceId + "\t");
            callback.onSynthesizeCompleted(utteranceId, "");
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Reset even when close throws, so a later synthesis without a path cannot
                    // write to the closed stream.
                    outputStream = null;
                }
            }
        }

        @Override
        public void onSpeechStart(String utteranceId) {
            JL_Log.d(TAG, "--------------------onSpeechStart---------" + utteranceId + "\t");
            callback.onSpeakBegin(utteranceId);
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
        }

        @Override
        public void onSpeechFinish(String utteranceId) {
            JL_Log.d(TAG, "--------------------onSpeechFinish---------" + utteranceId + "\t");
            // Cancelling the pending task means that of two finish events less than 500 ms apart,
            // only the later one is reported: if utterance a finishes at 0 ms and b at 300 ms,
            // only b is reported, at 800 ms.
            if (speakFinishTask != null) {
                JL_AiHandlerManager.getInstance().getMainHandler().removeCallbacks(speakFinishTask);
            }
            speakFinishTask = new SpeakFinishTask(utteranceId);
            // Posting to the main handler makes onSpeakCompleted run on the main thread, 500 ms
            // after the engine reports the end of speech.
            JL_AiHandlerManager.getInstance().getMainHandler().postDelayed(speakFinishTask, 500);
        }

        @Override
        public void onError(String utteranceId, SpeechError error) {
            // Android 9 及以上系统合成时会出现此兼容性错误，直接忽略
            JL_Log.w(TAG, "--------------------onError---------" + error.toString() + "\t");
            // The skip applies only on API 28 and above and needs both code -14 and that class
            // name in the description; every other error is forwarded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!TextUtils.isEmpty(error.toString())
                        && error.code == -14
                        && error.description.contains("Lorg/apache/http/message/BasicNameValuePair")) {
                    return;
                }
            }
            // The description comes from getErrorDesc, not from the engine's own error text.
            callback.onSpeakError(utteranceId, error.code, getErrorDesc(error.code));
        }
    };

    @Override
    public void init() {
        synthesizer = SpeechSynthesizer.getInstance();
        String secreteKey = CommonUtil.getMetaData(CommonUtil.getContext(), "com.baidu.speech.SECRET_KEY");
        String apiKey = CommonUtil.getMetaData(CommonUtil.getContext(), "com.baidu.speech.API_KEY");
        String appId = CommonUtil.getMetaData(CommonUtil.getContext(), "com.baidu.speech.APP_ID");
        JL_Log.d(TAG, "appid=" + appId + "\tappkey=" + apiKey);
        synthesizer.setAppId(appId);
        synthesizer.setApiKey(apiKey, secreteKey);
        synthesizer.setContext(CommonUtil.getContext());
        synthesizer.auth(TtsMode.ONLINE);
        synthesizer.initTts(TtsMode.ONLINE);
        synthesizer.setSpeechSynthesizerListener(listener);

        // Reapplies stored parameters because setParams called before init, while the synthesizer
        // was null, only saved them.
        if (params == null) {
            setParams(BaiduTtsConfig.createDefaultConfig());
        } else {
            setParams(params);
        }
    }

    @Override
    public void setParams(Config params) {
        this.params = params;
        if (synthesizer != null) {
            Map<String, Object> map = params.getParams();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Null values are skipped, and every other value is cast to String, so a
                // non-String value in the config throws ClassCastException.
                if (entry.getValue() != null) {
                    synthesizer.setParam(entry.getKey(), (String) entry.getValue());
                }
            }
        }
    }

    @Override
    public Config getParams() {
        return params;
    }

    @Override
    public void setTtsCallback(TtsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void speak(String text, String utteranceId) {
        //如果当前文本只有一个字 将语速设置为2
        if (text.length() < 2) {
            synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "2");
        } else {
            // Restores the configured speed for longer text, since the one-character override
            // would otherwise stay set on the engine.
            synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, (String) getParams().getParam(SpeechSynthesizer.PARAM_SPEED));
        }
        // Clearing the path keeps spoken audio out of the file named by an earlier synthesize
        // call.
        outputFilePath = null;
        synthesizer.speak(text, utteranceId);
    }

    @Override
    public void stopTts() {
        synthesizer.stop();
    }

    @Override
    public void pauseTts() {
        synthesizer.pause();
    }

    @Override
    public void resumeTts() {
        synthesizer.resume();
    }

    @Override
    public void release() {
        // Cancelling the pending completion keeps onSpeakCompleted from firing after the engine is
        // released.
        if (speakFinishTask != null) {
            JL_AiHandlerManager.getInstance().getMainHandler().removeCallbacks(speakFinishTask);
        }
        synthesizer.release();
    }

    @Override
    public void synthesize(String text, String utteranceId, String outputFilePath) {
        synthesizer.synthesize(text, utteranceId);
        // The listener reads this path in onSynthesizeStart to decide whether to write the audio
        // to a file.
        this.outputFilePath = outputFilePath;
    }

    /**
     * Maps engine error codes to Chinese descriptions: -1 to -10 cover online authorization and
     * requests, -300 to -302 the input text, -400 to -406 engine state and arguments, and any
     * unlisted code gives an empty string.
     */
    public static String getErrorDesc(int errorCode) {
        String errorDesc;
        switch (errorCode) {
            case -1 :
                errorDesc = "在线引擎授权失败";
                break;
            case -2 :
                errorDesc = "在线合成请求失败";
                break;
            case -3 :
                errorDesc = "在线合成停止失败";
                break;
            case -4 :
                errorDesc = "在线授权中断异常";
                break;
            case -5 :
                errorDesc = "在线授权执行时异常";
                break;
            case -6 :
                errorDesc = "在线授权时间超时";
                break;
            case -7 :
                errorDesc = "在线合成返回错误信息";
                break;
            case -8 :
                errorDesc = "在线授权token为空";
                break;
            case -9 :
                errorDesc = "在线引擎没有初始化";
                break;
            case -10 :
                errorDesc = "在线引擎合成时异常";
                break;
            case -300 :
                errorDesc = "合成文本为空";
                break;
            case -301 :
                errorDesc = "合成文本长度过长";
                break;
            case -302 :
                errorDesc = "合成文本无法获取GBK字节";
                break;
            case -401 :
                errorDesc = "TTS模式无效";
                break;
            case -402 :
                errorDesc = "TTS合成队列已满";
                break;
            case -403 :
                errorDesc = "TTS批量合成文本过多";
                break;
            case -404 :
                errorDesc = "TTS停止失败";
                break;
            case -405 :
                errorDesc = "TTS APP ID无效";
                break;
            case -406 :
                errorDesc = "TTS被调用方法参数无效";
                break;
            case -400 :
                errorDesc = "TTS未初始化";
                break;
            case -500 :
                errorDesc = "Context被释放或为空";
                break;
            case -600 :
                errorDesc = "播放器为空";
                break;
            case -9999 :
                errorDesc = "未知错误";
                break;
            default :
                errorDesc = "";
                break;
        }
        return errorDesc;
    }

    /**
     * Reports completion of the given utterance id.
     */
    public class SpeakFinishTask implements Runnable {
        public final String utteranceId;

        public SpeakFinishTask(String utteranceId) {
            this.utteranceId = utteranceId;
        }

        @Override
        public void run() {
            // Reads the outer field when the task runs, so a callback replaced or cleared during
            // the 500 ms delay is the one used.
            TtsCallback callback = BaiduTtsActionImpl.this.callback;
            if (callback != null) {
                callback.onSpeakCompleted(utteranceId);
            }
        }
    }
}
