/*
 * Connects a speech recognition and synthesis factory to a remote NLP service and a push channel,
 * and passes every event to registered listeners through callBacker. Recognised text from
 * asrCallback.onResult goes either to a local navigation match or, via the main handler, to
 * requestNlp. The NLP response becomes a DomainResult, which the factory handles before the result
 * reaches dispatchResult. An optional timeout, posted in startAsr and removed by
 * cancelPendingRequest, bounds the recognition-plus-request cycle, and nlpCall and timeoutRunnable
 * are the shared state that both paths cancel. The constructor must run first: it wires the
 * callbacks, initialises both engines, loads the default config and binds the push device.
 */
package com.jieli.ai.deepbrain;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jieli.ai.deepbrain.internal.CallBacker;
import com.jieli.ai.deepbrain.internal.HttpNetworkModule;
import com.jieli.ai.deepbrain.internal.json.meta.ApiAccount;
import com.jieli.ai.deepbrain.internal.json.meta.SecurityToken;
import com.jieli.ai.deepbrain.internal.json.meta.request.NlpData;
import com.jieli.ai.deepbrain.internal.json.meta.request.RequestHead;
import com.jieli.ai.deepbrain.internal.json.meta.request.RequestLocation;
import com.jieli.ai.deepbrain.internal.json.meta.request.ServiceRequest;
import com.jieli.ai.deepbrain.internal.json.meta.response.CommandData;
import com.jieli.ai.deepbrain.internal.json.meta.response.ServiceResponse;
import com.jieli.ai.deepbrain.mpush.jieli.MPushCallback;
import com.jieli.ai.deepbrain.mpush.jieli.MPushManager;
import com.jieli.ai.deepbrain.mpush.jieli.MPushReceiver;
import com.jieli.ai.deepbrain.utils.Constant;
import com.jieli.ai.deepbrain.utils.SecretUtil;
import com.jieli.jlAI.bean.AISpeechError;
import com.jieli.jlAI.bean.AsrResult;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.NavigationBean;
import com.jieli.jlAI.bean.NluResult;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.Config;
import com.jieli.jlAI.interfaces.IEnableConfigFunc;
import com.jieli.jlAI.interfaces.INluHandler;
import com.jieli.jlAI.interfaces.ISpeechAiFunc;
import com.jieli.jlAI.interfaces.ParamConfigAction;
import com.jieli.jlAI.interfaces.SpeechAiListener;
import com.jieli.jlAI.interfaces.asr.AsrCallback;
import com.jieli.jlAI.interfaces.tts.TtsCallback;
import com.jieli.jlAI.util.CodeUtil;
import com.jieli.jlAI.util.CommonUtil;
import com.jieli.jlAI.util.IStatus;
import com.jieli.jlAI.util.JL_AiHandlerManager;
import com.jieli.jlAI.util.NetWorkSmoothCheckUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.util.Arrays;
import java.util.Date;
import java.util.Set;

import okhttp3.Call;

public class SpeechAiManager implements ISpeechAiFunc,ParamConfigAction ,IEnableConfigFunc {
    /**
     * Sent in every request head by fillRequestHead; the ROBOT_ID below is also the input to the
     * access token digest.
     */
    private static final String APPID = "YOUR_APP_ID";
    private static final String ROBOT_ID = "YOUR_ROBOT_ID";
    private static final String SERVER_URL = Constant.DEEPBRAIN_NLP_URL;

    public String TAG = SpeechAiManager.class.getSimpleName();
    // 语音功能
    public SpeechAiFactory factory;
    public CallBacker callBacker = new CallBacker();
    /**
     * Static, so a name set by one instance is seen by all instances and by getRobotName.
     */
    public static String  robotName = "";
    // 配置
    public Config params;

    public String deviceId;
    public String userId;
    /**
     * Reset by startAsr and read only by timing logs, which print the elapsed time since
     * recognition began.
     */
    public long asrStartTime = new Date().getTime();
    public boolean naviEnabled;

    public static String getRobotName() {
        return TextUtils.isEmpty(robotName) ? "我" : robotName;
    }

    public static void setRobotName(String robotName) {
        SpeechAiManager.robotName = robotName;
    }

    public Gson gson;
    public HttpNetworkModule httpModule;
    public MPushManager pushManager;

    /**
     * Holds the most recent NLP request made by requestNlp. cancelAsr, cancelPendingRequest and
     * the failure callback all use it to decide whether the call is still live.
     */
    public Call nlpCall;

    @Override
    public void startWakeup(){
    }

    @Override
    public void stopWakeup(){
    }

    @Deprecated
    public void setDeviceIdAndUserId(String deviceId,String userId){
        // serialNumber is set to the device id, so the push binding and the home page addresses
        // both use the device id as the serial number.
        this.deviceId = deviceId;
        this.userId = userId;
        serialNumber = deviceId;
        //释放上一次的内存占用
        if(pushManager!=null){
            pushManager.release();
        }
        pushManager = new MPushManager(userId,deviceId,serialNumber);
        pushManager.bindDevice();
    }

    public SpeechAiManager(Context context,String deviceId,String userId){
        // Uses a default factory built from the same context; the second constructor lets callers
        // supply their own factory.
        this(context,deviceId,userId,new SpeechAiFactory(context));
    }

    public SpeechAiManager(Context context, String deviceId, String userId, SpeechAiFactory speechAiFactory) {
        // The context is stored globally before anything else, because later steps run helpers
        // from CommonUtil.
        CommonUtil.setMainContext(context);
        JL_Log.i(TAG,"----------------------robotid---------------");
        gson = new Gson();
        httpModule = new HttpNetworkModule();
        factory = speechAiFactory;
        // Callbacks are attached before init, so any event the engines raise during init already
        // reaches this class.
        factory.getAsrAction().setAsrCallback(asrCallback);
        factory.getTtsAction().setTtsCallback(ttsCallback);
        factory.getAsrAction().init();
        factory.getTtsAction().init();
        // Default params must be in place before any request is built, because fillLocation and
        // fillExtParams read them.
        setParams(DeepbrainConfig.cretaConfig());
        setDeviceIdAndUserId(deviceId,userId);
    }
    /**
     * Always equal to deviceId after setDeviceIdAndUserId runs; it is appended to the skill and
     * resource page addresses.
     */
    public String serialNumber;
    @Override
    public void setParams(Config config) {
        this.params = config;
    }

    @Override
    public Config getParams() {
        return params;
    }

    public AsrCallback asrCallback = new AsrCallback() {
        @Override
        public void onBeginOfAsr() {
            JL_Log.d(TAG,"----------------------onBeginOfAsr--------------");
            // Two status changes are sent back to back, so listeners see START followed at once by
            // READY.
            callBacker.changeAsrStatus(IStatus.STATUS_ASR_START);
            callBacker.changeAsrStatus(IStatus.STATUS_ASR_READY);
        }
        @Override
        public void onStopOfAsr() {
            JL_Log.d(TAG,"----------------------onStopOfAsr--------------");
            callBacker.changeAsrStatus(IStatus.STATUS_ASR_STOPPED);
        }

        @Override
        public void onCancelOfAsr() {
        }

        @Override
        public void onEndOfAsr() {
            JL_Log.d(TAG,"----------------------onEndOfAsr--------------");
            callBacker.changeAsrStatus(IStatus.STATUS_ASR_STOPPED);
        }

        @Override
        public void onError(int code, String message) {
            JL_Log.d("sen","asr error -->code="+code+"\tmsg="+message);
            //取消掉NLP请求和具体的超时处理
            cancelPendingRequest();
            //回调
            AISpeechError error = new AISpeechError(-1,code,message);
            callBacker.onAsrFinishError(error);
            //改变状态
            callBacker.changeAsrStatus(IStatus.STATUS_ASR_EXIT);

        }

        @Override
        public void onResult(AsrResult asrResult) {
            callBacker.onAsrResult(asrResult);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // The volume is forwarded in both integer arguments, and the raw audio data is not
            // passed on.
            callBacker.onAsrVolume(volume,volume);
        }
        @Override
        public void onResult(final String asrResult) {

            JL_Log.d(TAG,"----------------------asr result-------------- take time="+(new Date().getTime()-asrStartTime));
            // The raw recognised text serves as both the original JSON and the parse result, so
            // NLU listeners get plain text here rather than a ServiceResponse.
            final NluResult nluResult = new NluResult<>();
            nluResult.setOriginalJson(asrResult);
            nluResult.setParseResult(asrResult);
            callBacker.changeAsrStatus(IStatus.STATUS_ASR_FINISHED);
            callBacker.onAsrResult(asrResult);
            callBacker.handlerNluResult(nluResult);

            // 外部没有自行处理语义时
            if(factory.isHandlerNluResult() == false){
                //尝试解析导航的API
                if(isNaviEnable()){
                    // A non-null bean means the text matched a navigation request. The result is
                    // built locally and dispatched, and the NLP request is skipped by the return.
                    NavigationBean naviBean = CommonUtil.judgeNavigation(asrResult);
                    if(naviBean != null){
                        SpeechAiResult speechAiResult = new SpeechAiResult();
                        speechAiResult.setType(5);
                        speechAiResult.setResult(1);
                        Instruction instruction = new Instruction();
                        instruction.setCode(80);
                        speechAiResult.setInstruction(instruction);
                        speechAiResult.setObject(naviBean);
                        // An op of 1 adds the target location to the reply; any other op gets only
                        // "好的！".
                        if(naviBean.getOp() == 1) {
                            speechAiResult.setMessage("好的！导航到"+naviBean.getTargetLocation());
                        }else{

                            speechAiResult.setMessage("好的！");
                        }
                        dispatchResult(speechAiResult);
                        return ;
                    }
                }
            }
            // The NLP request is posted to the main handler, and isHandlerNluResult is read again
            // when the task runs, so a value set in the meantime is still honoured.
            JL_AiHandlerManager.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // 是否处理了NLP结果。 false 表示没有做处理，继续分发
                    if(!factory.isHandlerNluResult()){
                        requestNlp(asrResult);
                    }
                }
            });
        }


    };

    public TtsCallback ttsCallback = new TtsCallback() {
        @Override
        public void onSpeakBegin(String utteranceId) {
            callBacker.onSpeechStatus(IStatus.STATUS_SPEAK_START,utteranceId);
        }

        @Override
        public void onSpeakProgress(String utteranceId, int currentTime) {
            callBacker.onSpeechProgress(utteranceId,currentTime);
        }

        @Override
        public void onSpeakCompleted(String utteranceId) {
            JL_Log.d(TAG,"-------------------onSpeakCompleted---------------");
            callBacker.onSpeechStatus(IStatus.STATUS_SPEAK_END,utteranceId);

        }

        @Override
        public void onSynthesizeCompleted(String utteranceId, String filePath) {
            JL_Log.d(TAG,"-------------------onSynthesizeCompleted---------------");
            // The status code 8001 is passed as is, and the file path given by the engine is not
            // forwarded.
            callBacker.onSynthesizeStatus(8001,utteranceId);
        }



        @Override
        public void onSpeakError(String utteranceId,int code, String message) {
            AISpeechError error = new AISpeechError(-1,code,message);
            // Speak and synthesis failures both go to onSpeechError with an outer code of -1 and
            // the engine's code and message.
            callBacker.onSpeechError(utteranceId,error);
        }

        @Override
        public void onSynthesizeError(String utteranceId,int code, String message) {
            AISpeechError error = new AISpeechError(-1,code,message);
            callBacker.onSpeechError(utteranceId,error);
        }
        @Override
        public void onSpeakPaused(String utteranceId) {
        }

        @Override
        public void onSpeakResumed(String utteranceId) {
        }
    };

    public void registerMPushCallback(MPushCallback callback){
        // The receiver keeps callbacks statically, so they outlive this manager until they are
        // unregistered or release clears them all.
        MPushReceiver.registerMPushCallback(callback);
    }

    public void unregisterMPushCallback(MPushCallback callback){
        MPushReceiver.unregisterMPushCallback(callback);
    }
    @Override
    public boolean registerSpeechAiListener(SpeechAiListener speechAiListener) {
        return callBacker.registerSpeechAiListener(speechAiListener);
    }

    @Override
    public boolean unregisterSpeechAiListener(SpeechAiListener speechAiListener) {
        return callBacker.unregisterSpeechAiListener(speechAiListener);

    }

    @Override
    public void startAsr(String config) {
        asrStartTime = new Date().getTime();
        JL_Log.i(TAG,"----------------------begin asr---------------");
        //如果超时时间合理。则启动异步任务执行该功能
        if(timeout >= 1){
            JL_AiHandlerManager.getInstance().getMainHandler().removeCallbacks(timeoutRunnable);
            JL_AiHandlerManager.getInstance().getMainHandler().postDelayed(timeoutRunnable,timeout);
        }

        factory.getAsrAction().startAsr(config);
    }

    @Override
    public void writeData(byte[] data) {
        factory.getAsrAction().writeAudioData(data);
    }

    @Override
    public void stopAsr() {
        // Removes the timeout and cancels an in-flight request before the engine stops, but only
        // when timeout is at least 1.
        cancelPendingRequest();
        factory.getAsrAction().stopAsr();
    }

    @Override
    public void cancelAsr() {
        factory.getAsrAction().cancelAsr();
        JL_Log.d(TAG,"---------------------cancelAsr---------------");

        // nlpCall is cancelled directly here because cancelPendingRequest returns early when
        // timeout is below 1, so cancelAsr always cancels a live request.
        if(nlpCall != null && !nlpCall.isCanceled()){
            nlpCall.cancel();
        }
        cancelPendingRequest();
    }

    @Override
    public boolean isNaviEnable(){
        return naviEnabled;
    }

    @Override
    public void setNaviEnable(boolean enable) {
        this.naviEnabled = enable;
    }

    @Override
    public void synthesize(String text, String utteranceId) {
        // The save path comes from the "synthesize_save_path" config param, so params must be set
        // before synthesize is called.
        factory.getTtsAction()
                .synthesize(text, utteranceId,(String) params.getParam("synthesize_save_path"));
    }

    @Override
    public void speak(String text,String utteranceId) {
        factory.getTtsAction().speak(text,utteranceId);
    }

    @Override
    public void stopTts() {
        factory.getTtsAction().stopTts();
    }

    @Override
    public void pauseTts() {
        factory.getTtsAction().pauseTts();
    }

    @Override
    public void resumeTts() {
        factory.getTtsAction().resumeTts();
    }

    @Override
    public void release() {
        cancelPendingRequest();
        if(factory.getTtsAction() != null){
            factory.getTtsAction().release();
        }
        if(factory.getAsrAction() != null){
            factory.getAsrAction().release();
        }

        // Clears every registered push callback in the static receiver, including those from other
        // instances.
        MPushReceiver.cleanMPushCallback();
        if(pushManager != null){
            pushManager.release();
        }
    }

    public SpeechAiFactory getSpeechAiFactory() {
        return factory;
    }

    public String getSkillHomePage(){
        // The page address is built from the fixed app and robot ids plus the current userId and
        // serialNumber, so it changes after setDeviceIdAndUserId.
        return "http://www.deepbrain.ai/skillstore/index.html?appId=YOUR_APP_ID&robotId="+ROBOT_ID+"&userId="+userId+"&sn="+serialNumber;
    }

    public String getResHomePage(){
        return "http://www.deepbrain.ai/skillstore/playList.html?appId=YOUR_APP_ID&robotId="+ROBOT_ID+"&userId="+userId+"&sn="+serialNumber;
    }

    public final void cancelPendingRequest(){
        // With timeout below 1 this returns at once: neither nlpCall is cancelled nor a timer
        // removed.
        if(timeout < 1){
            return ;
        }
        if(nlpCall != null && !nlpCall.isCanceled()){
            nlpCall.cancel();
        }
        JL_AiHandlerManager.getInstance().getMainHandler().removeCallbacks(timeoutRunnable);
    }

    public final void fillNlpData(ServiceRequest request,String text){
        NlpData data = new NlpData();
        data.setInputText(text);
        request.setNlpData(data);
    }


    public final void dispatchResult(SpeechAiResult speechAiResult){
        // Every dispatch ends the pending timeout and closes the network measurement opened by
        // startRequest in requestNlp.
        cancelPendingRequest();
        NetWorkSmoothCheckUtil.getInstance().endRequest();
        // When the network is judged not smooth, the real result is thrown away and replaced by a
        // fixed notice with instruction 88.
        if(NetWorkSmoothCheckUtil.getInstance().isNotSmooth()){
            speechAiResult = new SpeechAiResult();
            speechAiResult.setInstruction(new Instruction(88));
            speechAiResult.setMessage("网络连接不顺畅，切换网络获取更佳体验！");
            speechAiResult.setType(5);
            speechAiResult.setResult(1);
        }
        callBacker.onSpeechAiResult(speechAiResult);
    }

    public final void fillRequestHead(ServiceRequest request){
        RequestHead head = new RequestHead();
        ApiAccount account = new ApiAccount();
        account.setAppId(APPID);
        account.setRobotId(ROBOT_ID);
        //传入设备ID为空时，使用默认值
        account.setDeviceId(TextUtils.isEmpty(deviceId) ? "JIELIAI" : deviceId);
        //传入用户标识为空时，使用默认值
        account.setUserId(TextUtils.isEmpty(userId) ? "JIELIAI" : userId);
        head.setApiAccount(account);
        SecurityToken token = new SecurityToken();
        // A fresh 32-character nonce and a creation time are made for each request, and the digest
        // of both with ROBOT_ID becomes the token's private key.
        token.setNonce(SecretUtil.generateNonceStr(32));
        token.setCreatedTime(SecretUtil.getCreatedTime());
        String privateKey = SecretUtil.doPasswordDigest(token.getNonce(),token.getCreatedTime(),ROBOT_ID);
        token.setPrivateKey(privateKey);
        head.setAccessToken(token);
        request.setRequestHead(head);
    }

    public final void fillLocation(ServiceRequest request){
        RequestLocation location = new RequestLocation();
        // The city comes from the "location" config param; "珠海" is used only when params is null.
        if(params != null){
            location.setCityName((String) params.getParam("location"));
        }else {
            // 默认是珠海
            location.setCityName("珠海");
        }
        request.setLocation(location);
    }

    /**
     * Receives the outcome of pullUpSkill; onFailed covers both HTTP failures and replies that are
     * not ok.
     */
    public static interface PullUpSkillCallback{
        void onSuccess(SpeechAiResult speechAiResult);
        void onFailed(AISpeechError error);

    }



    public void pullUpSkill(Set<String> functionCodes, String text, final PullUpSkillCallback pullUpCallback) {

        JL_Log.d(TAG,"----------------------begin pullUpSkill---------------");
        // Opens a network measurement. This path reports through pullUpCallback and never calls
        // dispatchResult.
        NetWorkSmoothCheckUtil.getInstance().startRequest();

        ServiceRequest request = new ServiceRequest();

        fillRequestHead(request);
        fillNlpData(request,text);
        fillLocation(request);
        request.setSimpleView(true);
        fillExtParams(request);
        // A null set leaves the request's function codes unset; a non-null set is passed on as
        // given.
        if(functionCodes != null){
            request.setFunctionCodes(functionCodes);
        }
        // The call comes from post rather than postWithHook and is not stored in nlpCall, so
        // cancelAsr and cancelPendingRequest cannot cancel it.
        httpModule.post(SERVER_URL, request, new HttpNetworkModule.Callback() {
            @Override
            public void onFailure(int errorCode,String message) {
                AISpeechError aiSpeechError = new AISpeechError();
                aiSpeechError.setErrorCode(errorCode);
                aiSpeechError.setDescMessage(message);
                if(pullUpCallback != null){
                    pullUpCallback.onFailed(aiSpeechError);
                }
            }
            @Override
            public void onResponse(final String response) {
                ServiceResponse serviceResponse = gson.fromJson(response,ServiceResponse.class);

                CommandData commandData = serviceResponse.getCommandData();

                // A status other than "ok" (compared without case) or a missing commandData goes
                // to this callback's own onFailure with -1.
                if(!"ok".equalsIgnoreCase(serviceResponse.getResponseHead().getStatusCode()) || commandData == null){
                    onFailure(-1,"参数返回错误");
                    return ;
                }
                DomainResult domainResult = new DomainResult();
                domainResult.setDomain(commandData.getFunctionCode());
                domainResult.setIntent(commandData.getCommandCode());
                domainResult.setScore(1);
                domainResult.setObject(commandData);
                // 交给自己的句柄处理了。
                factory.onHandler(domainResult, new INluHandler.HandlerResultListener() {
                    @Override
                    public void onResult(SpeechAiResult result) {
                        if(pullUpCallback != null){
                            pullUpCallback.onSuccess(result);
                        }
                    }
                });
            }
        });
    }

    public void requestNlp(String text){
        JL_Log.d(TAG,"----------------------begin nlp---------------");
        NetWorkSmoothCheckUtil.getInstance().startRequest();
        final long nlpStartTime = new Date().getTime();
        ServiceRequest request = new ServiceRequest();
        fillRequestHead(request);
        NlpData data = new NlpData();
        data.setInputText(text);
        request.setNlpData(data);
        fillLocation(request);
        request.setSimpleView(true);
        // params must be a DeepbrainConfig or null, or this cast throws ClassCastException.
        DeepbrainConfig config = (DeepbrainConfig) params;
        if(config != null && config.getExtParams() != null){
            request.setExtParams(config.getExtParams());
        }
        JL_Log.d(TAG,gson.toJson(request));
        // The returned call is kept in nlpCall so that cancelAsr, the timeout and this callback
        // can check whether it was cancelled.
        nlpCall = httpModule.postWithHook(SERVER_URL, request, new HttpNetworkModule.Callback() {
            @Override
            public void onFailure(int errorCode,String message) {
                // A call that is already cancelled produces no result, so a request stopped by
                // cancelAsr or the timeout fails silently.
                if(nlpCall != null && !nlpCall.isCanceled()){
                    cancelPendingRequest();
                    cancelPendingRequest();
                    SpeechAiResult speechAiResult = new SpeechAiResult();
                    speechAiResult.setResult(0);
                    speechAiResult.setCode(errorCode);
                    speechAiResult.setMessage(message);
                    speechAiResult.setType(5);
                    dispatchResult(speechAiResult);
                }
            }

            @Override
            public void onResponse(final String response) {
                // Stops the timeout as soon as any response arrives, before the response is
                // parsed.
                cancelPendingRequest();
                JL_Log.d(TAG,"nlp take time="+(new Date().getTime()-nlpStartTime)+"\tasr+nlp take time="+(new Date().getTime()-asrStartTime));

                NluResult<ServiceResponse> nluResult = new NluResult<>();
                nluResult.setOriginalJson(response);
                ServiceResponse serviceResponse = SpeechAiManager.this.gson.fromJson(response,ServiceResponse.class);

                // A status other than "ok" is reported as a recognition error and never reaches
                // dispatchResult. "NO_PRIVILEGE" maps to code 2336, and every other status maps to
                // 60982.
                if(!"ok".equalsIgnoreCase(serviceResponse.getResponseHead().getStatusCode())){
                    AISpeechError speechError;
                    if(serviceResponse.getResponseHead().getStatusCode().equalsIgnoreCase("NO_PRIVILEGE")){
                        speechError = new AISpeechError(-1,2336,CodeUtil.translateCode(2336));
                    }else {
                        speechError = new AISpeechError(-1,60982,CodeUtil.translateCode(60982));
                    }
                    callBacker.onAsrFinishError(speechError);
                    return ;
                }
                nluResult.setParseResult(serviceResponse);
                callBacker.handlerNluResult(nluResult);
                DomainResult domainResult = toDomainResult(nluResult);
                if(domainResult != null){
                    factory.onHandler(domainResult, new INluHandler.HandlerResultListener() {
                        @Override
                        public void onResult(SpeechAiResult result) {
                            dispatchResult(result);
                        }
                    });
                }
            }
        });
    }


    public final DomainResult toDomainResult(NluResult<ServiceResponse> nluResult){

        ServiceResponse serviceResponse = nluResult.getParseResult();
        CommandData commandData = serviceResponse.getCommandData();
        DomainResult domainResult = null;
        // A reply without commandData is not treated as an error. It is dispatched as result 0
        // with code -1, for example "我不理解你的话" when no robot name is set.
        if(commandData==null){
            JL_Log.w(TAG,"commandData is null");
            String message = getRobotName()+"不理解你的话";
            cancelPendingRequest();
            SpeechAiResult speechAiResult = new SpeechAiResult();
            speechAiResult.setResult(0);
            speechAiResult.setCode(-1);
            speechAiResult.setMessage(message);
            speechAiResult.setType(5);
            dispatchResult(speechAiResult);
            return null;
        }
        domainResult = new DomainResult();
        // The function code becomes the domain and the command code becomes the intent, with a
        // fixed score of 1.
        domainResult.setDomain(commandData.getFunctionCode());
        domainResult.setIntent(commandData.getCommandCode());
        domainResult.setScore(1);
        domainResult.setObject(commandData);
        JL_Log.i(TAG,commandData.getFunctionCode()+" --> "+commandData.getCommandCode());
        if(commandData.getLinkResources()!=null){
            JL_Log.i(TAG,Arrays.deepToString(commandData.getLinkResources().toArray()));
        }

        return domainResult;
    }


    // 超时回调
    public int timeout = 0;
    /**
     * Runs on the main handler when the timer posted by startAsr expires. It cancels recognition
     * and any request, then reports error 65535 only if timeout is still at least 1, so a timeout
     * reset to 0 after posting produces no error.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            cancelAsr();
            cancelPendingRequest();
            //如果设置小于1，则不处理超时回调
            if(timeout < 1){
                return ;
            }
            //主动触发超时回调
            AISpeechError error = new AISpeechError(-1,65535,"语音识别超时");
            callBacker.onAsrFinishError(error);
        }
    };


    public void setTimeout(int timeout) {
        // Takes effect at the next startAsr; a timer that is already pending keeps its old delay.
        this.timeout = timeout;
    }

    public final void fillExtParams(ServiceRequest request) {
        // Copies extParams into the request only when params is a non-null DeepbrainConfig with
        // non-null extParams; otherwise the request has none.
        DeepbrainConfig config = (DeepbrainConfig) params;
        if(config != null && config.getExtParams() != null){
            request.setExtParams(config.getExtParams());
        }
    }
}
