/*
 * Coordinates a speech session: online recognition, text-to-semantics requests, speech synthesis
 * and an MQTT connection, reporting every stage to a set of registered SpeechAiListeners. The
 * constructor builds all components and only marks itself initialized once the device uid has
 * passed format checks and encryption; most public actions do nothing until then. A recognition or
 * text request yields an NluResult. dispatchNluResult passes that result to the listeners and,
 * unless the factory's flag is set, converts it to a DomainResult. The factory handles that result
 * and hands back a SpeechAiResult. dispenseSpeechAiResult delivers that result on the main
 * handler, swapping it for a network notice when the smoothness check reports a slow request.
 */
package com.jieli.JLTuringAi.wifi;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.jieli.JLTuringAi.Code;
import com.jieli.JLTuringAi.Parameters;
import com.jieli.JLTuringAi.api.ApiCode;
import com.jieli.JLTuringAi.api.ApiManager;
import com.jieli.JLTuringAi.api.json.ApiResult;
import com.jieli.JLTuringAi.bean.TuringAsrResult;
import com.jieli.JLTuringAi.iot.MQTTManager;
import com.jieli.JLTuringAi.utils.AesUtil;
import com.jieli.JLTuringAi.utils.NluUtil;
import com.jieli.JLTuringAi.wifi.asr.AIWifiCode;
import com.jieli.JLTuringAi.wifi.asr.IRecogListener;
import com.jieli.JLTuringAi.wifi.asr.TuringRecognizer;
import com.jieli.JLTuringAi.wifi.json.AIWifiResult;
import com.jieli.JLTuringAi.wifi.tts.TTSManager;
import com.jieli.JLTuringAi.wifi.tts.TtsCallback;
import com.jieli.jlAI.bean.AISpeechError;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.NavigationBean;
import com.jieli.jlAI.bean.NluResult;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.IEnableConfigFunc;
import com.jieli.jlAI.interfaces.INluHandler;
import com.jieli.jlAI.interfaces.ISpeechAiFunc;
import com.jieli.jlAI.interfaces.SpeechAiListener;
import com.jieli.jlAI.util.CodeUtil;
import com.jieli.jlAI.util.CommonUtil;
import com.jieli.jlAI.util.IStatus;
import com.jieli.jlAI.util.JL_AiHandlerManager;
import com.jieli.jlAI.util.NetWorkSmoothCheckUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SpeechAiManager implements IStatus, ISpeechAiFunc, IEnableConfigFunc {
    public static String robotName = "图灵机器人";

    public boolean chat = false;
    public String uid = "";
    public TuringRecognizer recognizer; //在线识别
    public TTSManager ttsManager; //语音合成
    public ApiManager apiManager;
    public Set<SpeechAiListener> speechAiListeners = new HashSet<>();
    public SpeechAiFactory mSpeechAiFactory;
    public Parameters parameters;
    public MQTTManager mqttManager;
    /**
     * Set only at the end of a successful constructor; guards startAsr, cancelAsr,
     * requestSemantic, speak, stopTts, pauseTts and setParameters.
     */
    public volatile boolean initialized;
    public String tag = SpeechAiManager.class.getSimpleName();
    public boolean naviEnable;

    /**
     * Bridges recognizer callbacks to listener status changes; each terminal path reports
     * STATUS_ASR_STOPPED.
     */
    public IRecogListener asrListener = new IRecogListener() {
        @Override
        public void onAsrError(int errorCode, String errorMessage) {
            AISpeechError error = new AISpeechError();
            error.setErrorCode(errorCode);
            error.setErrorMessage(errorMessage);
            JL_Log.i(tag, "-----------onAsrError----------------");
            onAsrFinishError(error);
            onAsrStateChange(IStatus.STATUS_ASR_STOPPED);
        }

        @Override
        public void onAsrOnlineNluBegin() {
            JL_Log.i(tag, "-----------onAsrOnlineNluBegin----------------");
            // Start and ready are reported back to back, since the recognizer gives one begin
            // event.
            onAsrStateChange(IStatus.STATUS_ASR_START);
            onAsrStateChange(IStatus.STATUS_ASR_READY);
        }


        @Override
        public void onAsrOnlineNluResult(String nlu) {
            JL_Log.i(tag, "-----------onAsrOnlineNluResult----------------" + nlu);
            onAsrStateChange(IStatus.STATUS_ASR_STOPPED);
            onAsrStateChange(IStatus.STATUS_ASR_FINISHED);
            // Parsing may return null; notifyAsrText skips it and nluResultToDomain turns it into
            // a fallback reply.
            NluResult result = NluUtil.parseAiWifiNluResult(nlu);
            notifyAsrText(result);
            dispatchNluResult(SpeechAiManager.this, result);
        }
    };

    /**
     * Only device results carry recognised text here; API results already echoed their input in
     * requestSemantic.
     */
    public final void notifyAsrText(NluResult result) {
        if (result != null && result.getParseResult() != null && result.getParseResult() instanceof AIWifiResult) {
            TuringAsrResult parseResult = (TuringAsrResult) result.getParseResult();
            if (parseResult != null)
                onAsrResult(parseResult.getAsr());
        }
    }

    /**
     * Listeners always see the raw NluResult first; domain routing follows only when the factory
     * flag is false and the conversion produced a result.
     */
    public static void dispatchNluResult(SpeechAiManager manager, NluResult result) {
        manager.onAsrOnlineNluResult(result);
        if (!manager.mSpeechAiFactory.isHandlerNluResult()) {
            DomainResult domainResult = manager.nluResultToDomain(result);
            if (domainResult != null)
                manager.dispatchDomainResult(domainResult);
        }
    }

    /**
     * Forwards synthesis events to listeners; a null utterance id becomes "0" in the begin and
     * error paths but is passed through unchanged on completion.
     */
    public TtsCallback ttsCallback = new TtsCallback() {
        @Override
        public void onSpeakBegin(String utteranceId) {
            JL_Log.i(tag, "------------onSpeakBegin-----------" + utteranceId);
            for (SpeechAiListener listener : speechAiListeners) {
                // Each listener receives two begin notifications: the literal status 8001, then
                // STATUS_SPEAK_START.
                listener.onSpeechStatus(8001, utteranceId == null ? "0" : utteranceId);
                listener.onSpeechStatus(IStatus.STATUS_SPEAK_START, utteranceId == null ? "0" : utteranceId);
            }
        }

        @Override
        public void onSpeakCompleted(String utteranceId) {
            JL_Log.i(tag, "------------onSpeakCompleted-----------" + utteranceId);
            for (SpeechAiListener listener : speechAiListeners) {
                listener.onSpeechStatus(IStatus.STATUS_SPEAK_END, utteranceId);
            }
        }

        @Override
        public void onSpeakError(String utteranceId, int errorCode, String errorMessage) {
            JL_Log.i(tag, "------------onSpeakError-----------" + utteranceId);
            for (SpeechAiListener speechAiListener : speechAiListeners) {
                // A fresh error object per listener, always carrying the generic speech error code
                // and its translated text, whatever code the engine reported.
                AISpeechError error = new AISpeechError();
                error.setStatus(IStatus.STATUS_SPEAK_END);
                error.setErrorCode(CodeUtil.CODE_SPEECH_ERROR);
                error.setErrorMessage(CodeUtil.translateCode(CodeUtil.CODE_SPEECH_ERROR));
                speechAiListener.onSpeechError(utteranceId == null ? "0" : utteranceId, error);
            }
        }

        @Override
        public void onSpeakPaused(String utteranceId) {
            JL_Log.i(tag, "------------onSpeakPaused-----------" + utteranceId);
        }

        @Override
        public void onSpeakResumed(String utteranceId) {
            JL_Log.i(tag, "------------onSpeakCompleted-----------" + utteranceId);
        }

    };

    /**
     * The factory's reply is forwarded to dispenseSpeechAiResult, so listeners are notified on the
     * main handler.
     */
    public void dispatchDomainResult(DomainResult result) {
        mSpeechAiFactory.onHandler(result, new INluHandler.HandlerResultListener() {
            @Override
            public void onResult(SpeechAiResult result) {
                dispenseSpeechAiResult(result);
            }
        });
    }

    public void dispenseSpeechAiResult(SpeechAiResult result) {
        JL_Log.d(tag, " ----------------dispenseSpeechAiResult-------------");
        // Closes the timing window opened by startRequest in startAsr or requestSemantic before
        // asking whether it was slow.
        NetWorkSmoothCheckUtil.getInstance().endRequest();
        if (NetWorkSmoothCheckUtil.getInstance().isNotSmooth()) {
            // A slow request replaces the handler's reply entirely with a fixed notice carrying
            // instruction 88.
            result = new SpeechAiResult();
            result.setInstruction(new Instruction(88));
            result.setMessage("网络连接不顺畅，切换网络获取更佳体验！");
            result.setType(1);
            result.setResult(1);
        }
        // A separate variable is needed because result may be reassigned above, and the anonymous
        // Runnable can only capture an effectively final local.
        SpeechAiResult resultCopy = result;
        JL_AiHandlerManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (SpeechAiListener listener : speechAiListeners) {
                    listener.onSpeechAiResult(resultCopy);
                }
            }
        });
    }

    public SpeechAiManager(Context context, String uid) {
        // Uses a factory built from the same context with its default handler map.
        this(context, uid, new SpeechAiFactory(context));
    }

    public SpeechAiManager(Context context, String uid, SpeechAiFactory speechAiFactory) {
        CommonUtil.setMainContext(context);
        this.mSpeechAiFactory = speechAiFactory;
        apiManager = ApiManager.getInstance();
        ttsManager = new TTSManager();
        ttsManager.setTtsCallback(ttsCallback);
        recognizer = new TuringRecognizer();
        recognizer.setiRecogListener(asrListener);
        parameters = new Parameters();
        mqttManager = new MQTTManager(this);
        initialized = false;

        // An empty uid leaves the manager uninitialized without notice; a malformed one also shows
        // a short toast.
        if (TextUtils.isEmpty(uid)) return;
        // The prefix test ignores case, so "ai" plus fourteen more characters (16 in total)
        // passes, while a 15- or 17-character uid is rejected.
        if (!uid.toUpperCase().startsWith("AI") || uid.length() != 16) {
            Toast.makeText(CommonUtil.getContext(), "非法设备", Toast.LENGTH_SHORT).show();
            return;
        }

        this.uid = uid;
        JL_Log.d(tag, "------------init-----------------" + this.uid);

        String encrypt = uid;
        try {
            // If encryption throws, the method returns before setting initialized, leaving every
            // guarded action disabled.
            encrypt = AesUtil.encrypt("YOUR_AES_KEY", "YOUR_AES_IV", uid);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Synthesis and recognition receive the encrypted uid; the API and MQTT managers receive
        // the plain one.
        ttsManager.setUid(encrypt);
        recognizer.setUid(encrypt);
        apiManager.setUid(this.uid);
        mqttManager.setUid(this.uid);

        // Must come before setParameters, which does nothing while isInit() is false.
        initialized = true;
        setParameters(parameters);
        mqttManager.connect();
    }

    @Override
    public void startWakeup() {

    }

    @Override
    public void stopWakeup() {

    }

    @Override
    public void startAsr(String uid) {
        if (isInit()) {
            NetWorkSmoothCheckUtil.getInstance().startRequest();
            recognizer.start(uid);
        }
    }

    @Override
    public void stopAsr() {

    }

    @Override
    public void cancelAsr() {
        if (isInit()) {
            recognizer.cancel();
        }
    }

    @Override
    public void writeData(byte[] data) {

    }

    /**
     * Text input skips recognition: the text is echoed to listeners as the ASR result and sent
     * straight to the semantic API.
     */
    public void requestSemantic(final String text) {
        if (!isInit()) return;
        // Sets a threshold of 1000 for this request before timing starts, which affects the later
        // isNotSmooth check.
        NetWorkSmoothCheckUtil.getInstance().setBadSmoothTime(1000);
        NetWorkSmoothCheckUtil.getInstance().startRequest();
        onAsrResult(text);
        onAsrStateChange(IStatus.STATUS_ASR_START);
        apiManager.startReconizer(text, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures reach listeners with error code -1 and the exception message;
                // no STOPPED status is sent on this path.
                AISpeechError error = new AISpeechError();
                error.setErrorCode(-1);
                error.setErrorMessage(e.getMessage());
                onAsrFinishError(error);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback on its own thread, so listener handlerNluResult calls
                // from here are not on the main handler.
                NluResult result = NluUtil.parseApiNluResult(response.body().string(), text);
                dispatchNluResult(SpeechAiManager.this, result);
            }
        });
    }

    @Override
    public void synthesize(String content, String uid) {

    }

    @Override
    public void speak(String content, String uid) {
        if (isInit()) {
            ttsManager.speak(content, uid);
        }
    }

    @Override
    public void stopTts() {
        if (initialized) {
            JL_Log.d(tag, "-------------------------stopTts------------------");
            ttsManager.stop();
        }
    }

    @Override
    public void pauseTts() {
        if (isInit()) {
            ttsManager.pause();
        }
    }

    @Override
    public void resumeTts() {

    }

    /**
     * Returns null when a reply has already been dispensed (no result, error code, navigation
     * command); otherwise returns a DomainResult for the factory.
     */
    public DomainResult nluResultToDomain(NluResult ret) {
        DomainResult domainResult = null;
        Code code;
        if (ret == null) {
            SpeechAiResult result = new SpeechAiResult();
            result.setResult(0);
            result.setCode(60979);
            result.setMessage("小杰还不理解你的话喔");
            dispenseSpeechAiResult(result);
            return domainResult;
        }

        TuringAsrResult parseResult = (TuringAsrResult) ret.getParseResult();
        // Null payload, or an error code from either result family, yields a reply with result 0;
        // a null payload gets code 60979, otherwise the converted error code.
        if (parseResult == null || parseResult instanceof AIWifiResult && AIWifiCode.isError(parseResult.getCode()) ||
                parseResult instanceof ApiResult && ApiCode.isError(parseResult.getCode())) {
            SpeechAiResult result = new SpeechAiResult();
            result.setResult(0);
            if (parseResult == null) {
                result.setCode(60979);
            } else {
                result.setCode(AIWifiCode.convertToStandardErrorCode(parseResult.getCode()));
            }
            result.setMessage("你想要说什么？");
            dispenseSpeechAiResult(result);
            return null;
        }
        //查询是否是导航指令，如果不是才进行后面指令逻辑处理
        if (isNaviEnable()) {
            // With navigation enabled, text recognised as a navigation command is answered
            // directly with instruction code 80 and never reaches the factory.
            NavigationBean navigationBean = CommonUtil.judgeNavigation(parseResult.getAsr());
            if (navigationBean != null) {
                SpeechAiResult result = new SpeechAiResult();
                result.setType(1);
                result.setResult(1);
                Instruction instruction = new Instruction();
                instruction.setCode(80);
                result.setInstruction(instruction);
                result.setObject(navigationBean);
                // Op 1 produces a message that includes the target location; any other op produces
                // a plain acknowledgement.
                result.setMessage(navigationBean.getOp() == 1 ? "好的，导航到" + navigationBean.getTargetLocation() : "好的");
                dispenseSpeechAiResult(result);
                return domainResult;
            }
        }
        domainResult = new DomainResult();
        // Records the payload's chat flag even when no code mapping is found below.
        setState(parseResult.isChat());
        if (parseResult instanceof AIWifiResult) {
            code = AIWifiCode.intCodeToObjCode(parseResult.getCode());
        } else {
            code = ApiCode.getSdkCode(parseResult.getCode());
        }

        // An unmapped code returns an empty DomainResult; with no domain or payload set, the
        // factory matches no entry and its API default handler runs.
        if (code == null) {
            return domainResult;
        }
        domainResult.setDomain(code.getDesc());
        domainResult.setIntent(code.getCode() + "");
        domainResult.setObject(parseResult);
        // Score is fixed at 1.0; routing in the factory uses only domain and intent.
        domainResult.setScore(1.0);
        return domainResult;
    }

    @Override
    public void release() {
        if (recognizer != null) {
            recognizer.release();
        }
        ttsManager.ttsAction.release();
        mqttManager.disconnected();
    }

    @Override
    public boolean registerSpeechAiListener(SpeechAiListener speechAiListener) {
        // Set semantics: registering the same listener twice returns false and it is still
        // notified only once.
        return speechAiListeners.add(speechAiListener);
    }

    @Override
    public boolean unregisterSpeechAiListener(SpeechAiListener speechAiListener) {
        return speechAiListeners.remove(speechAiListener);
    }

    /**
     * Ignored before initialization; the synthesis manager gets a copy while the recognizer gets
     * this instance.
     */
    public void setParameters(Parameters parameters) {
        if(isInit()) {
            this.parameters = parameters;
            recognizer.setParameters(parameters);
            ttsManager.setParameters(parameters.copy());
        }
    }

    public boolean isInit() {
        return initialized;
    }

    public void onAsrResult(String asrResult) {
        for (SpeechAiListener listener : speechAiListeners) {
            listener.onAsrResult(asrResult);
        }
    }

    public void onAsrOnlineNluResult(NluResult result) {
        for (SpeechAiListener listener : speechAiListeners) {
            listener.handlerNluResult(result);
        }
    }

    public void onAsrStateChange(int status) {
        for (SpeechAiListener speechAiListener : speechAiListeners) {
            speechAiListener.changeAsrStatus(status);
        }
    }

    public void onAsrFinishError(AISpeechError error) {
        for (SpeechAiListener speechAiListener : speechAiListeners) {
            speechAiListener.onAsrFinishError(error);
        }
    }

    public static String getRobotName() {
        return robotName;
    }

    public static void setRobotName(String robotName) {
        SpeechAiManager.robotName = robotName;
    }

    public MQTTManager getMqttManager() {
        return mqttManager;
    }

    public boolean isChat() {
        return chat;
    }

    public void setState(boolean chat) {
        this.chat = chat;
    }


    public Parameters getParameters() {
        return parameters;
    }

    @Override
    public boolean isNaviEnable() {
        return naviEnable;
    }

    @Override
    public void setNaviEnable(boolean enable) {
        this.naviEnable = enable;
    }
}
