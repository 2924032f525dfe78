/*
 * Runs one voice or text interaction with a remote recognition service and reports every step to
 * registered status listeners through setState. Callers push PCM bytes into a fixed buffer;
 * startSpeechRecognition resets that buffer, creates a new request id and starts two threads: a
 * sender that posts the unsent bytes every 400 ms, and a VAD thread that ends recording after a
 * long quiet spell. The main-thread Handler carries the record time-out, the reply time-out and
 * delivery of a finished result to arsUtil. The id in identify is shared by all these paths:
 * replies carrying another id are ignored, and setting it to "" cancels the running sender and
 * marks late replies as cancelled. init must run before the other methods, since it creates the
 * collaborators they call.
 */
package com.quavidex.tulingvoice.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quavidex.commonlibrary.TulingPlatformInterface;
import com.quavidex.commonlibrary.VoicePlatformStatusCallback;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.tulingvoice.R;
import com.quavidex.tulingvoice.callback.AbstractAsyncPostCallback;
import com.quavidex.tulingvoice.callback.AsyncPostCallback;
import com.quavidex.tulingvoice.manager.TulingManager;
import com.quavidex.tulingvoice.model.TextToTTs;
import com.quavidex.tulingvoice.model.TulingEven;
import com.quavidex.tulingvoice.model.VoicePlatformState;
import com.quavidex.tulingvoice.music.MusicResultInstance;
import com.quavidex.tulingvoice.system.BeepPlayer;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVSTulingUtil implements TulingPlatformInterface {

    /**
     * Static, yet reassigned by every constructor call; textRecognize uses it to rewrite a reply
     * with the typed text.
     */
    public static Gson gson;
    /**
     * Message codes for mHandler; each kind is removed before being re-posted, so at most one of
     * each is pending.
     */
    public final static int WHAT_RECORD_TIMEOUT = 1;
    public final static int WHAT_WAITING_VOICE_REPLY_COMPLETE_TIME = 2;
    public final static int WHAT_INTERACTION_FINISHED = 3;
    /**
     * Cap on one recording: posted when recording starts and removed in stopListening, so it fires
     * only if the VAD never detects a pause.
     */
    public static final long RECORD_TIMEOUT_MILLIS = 15 * 1000;
    /**
     * Wait after the final packet; while this message is pending, isWaitingVoiceReply reports
     * true.
     */
    public static final int WAITING_VOICE_REPLY_COMPLETE_TIME = 15 * 1000;
    /**
     * The sender sends all unsent bytes per pass; this value is the leftover amount that keeps its
     * loop (and the VAD loop) running after recording stops, and the window getRmsdb measures, 320
     * 16-bit samples.
     */
    public static final int SEND_SIZE = 640;// 每次发送的包大小
    public static final int RECORD_UPDATE_INTERVAL_TIME = 400;// 每次发送数据的时间间隔
    /**
     * The VAD loop sleeps 10 ms per check, so a pause needs more than 120 quiet checks in a row,
     * at least about 1.2 s.
     */
    public static final int RMS_COUNT_MAX = 120;
    public static AVSTulingUtil mInstance;
    /**
     * Copy-on-write, so setState can iterate a snapshot while listeners are added or removed from
     * other threads.
     */
    public final List<VoicePlatformStatusCallback> mPlatFormStatusCallback = new CopyOnWriteArrayList<>();
    /**
     * Runs on the main looper, so time-outs and result delivery reach listeners and arsUtil on the
     * UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // Ends recording as a user stop would; the sender thread then flushes what is left and
            // sends the final packet.
            if (msg.what == WHAT_RECORD_TIMEOUT) {
                setState(VoicePlatformState.STATE_RECORD_TIMEOUT);
                stopListening();
            } else if (msg.what == WHAT_INTERACTION_FINISHED) {
                // obj holds the reply JSON; listeners get the raw text before arsUtil parses it.
                String s = (String) msg.obj;
                setState(VoicePlatformState.STATE_VOICE_CONTENT, s);
                // 音频返回结果，进行解析
                arsUtil.readJSON(s);
            } else if (msg.what == WHAT_WAITING_VOICE_REPLY_COMPLETE_TIME) {

                LogPrint.e("WHAT_WAITING_VOICE_REPLY_COMPLETE_TIME");
                // Clearing the id makes a reply that arrives later take the cancelled branch of
                // mAsyncPostCallback.
                identify = "";

                arsUtil.playOverTimeTts();
                setState(VoicePlatformState.STATE_VOICE_CONTENT, "");
            }

        }
    };
    /**
     * A fresh value is 32 lowercase hex characters (a UUID without dashes); "" means no request is
     * active.
     */
    public String identify;//请求的id
    /**
     * Receives the reply to the final voice packet only, since the intermediate packets pass a
     * null callback.
     */
    public AsyncPostCallback<String, Exception> mAsyncPostCallback = new AsyncPostCallback<String, Exception>() {
        @Override
        public void successUUID(String s, String id) {

            LogPrint.i("response identify== " + id);
            // 判断是否为主动取消
            if (!TextUtils.isEmpty(identify) && identify.equals(id)) {

                // Cancels the reply time-out first so it cannot fire after a result has arrived.
                stopThinking();
                setState(VoicePlatformState.STATE_INTERACTION_FINISH);
                Message message = new Message();
                message.what = WHAT_INTERACTION_FINISHED;
                message.obj = s;
                // Only the newest result stays queued; it is handed to the main thread because
                // this callback runs off it.
                mHandler.removeMessages(WHAT_INTERACTION_FINISHED);
                mHandler.sendMessage(message);
                LogPrint.i("gain text time==" + System.currentTimeMillis());

            } else {
                // An empty id means the request was cancelled or timed out, so listeners still get
                // empty content to leave the thinking state; a different non-empty id belongs to a
                // newer request, which is left alone.
                if (TextUtils.isEmpty(identify)) {
                    stopThinking();
                    setState(VoicePlatformState.STATE_VOICE_CONTENT, "");
                }
                LogPrint.i("is not current voice request");

            }

        }

        @Override
        public void failure(Exception e, String id) {

            LogPrint.i("response failure identify== " + id);
            // A failure of the current request is handled like the reply time-out: the time-out
            // prompt and empty content.
            if (!TextUtils.isEmpty(identify) && identify.equals(id)) {
                stopThinking();
                arsUtil.playOverTimeTts();
                setState(VoicePlatformState.STATE_VOICE_CONTENT, "");
            } else {
                if (TextUtils.isEmpty(identify)) {
                    stopThinking();
                    setState(VoicePlatformState.STATE_VOICE_CONTENT, "");
                }
                LogPrint.i("is not current voice response");
            }

        }

        // The id-less callbacks stay empty; replies are handled by the variants carrying the
        // request id.
        @Override
        public void success(String result) {

        }

        @Override
        public void failure(Exception e) {

        }

        @Override
        public void start() {

        }

        @Override
        public void complete() {

        }
    };
    public ARSUtil arsUtil;
    public BeepPlayer beepPlayer;
    public MusicResultInstance musicResultInstance;
    public VoicePlatformState state;
    public Context mAppContext;
    /**
     * Packets sent in the current session; still 0 after the send loop means no audio was sent.
     */
    public int mIndex;
    /**
     * Fixed capacity of 1,120,000 bytes; addVoicePCMData drops a chunk that would not fit.
     */
    public final byte[] mRecording = new byte[1120000];//录音缓存区
    public int mRecordedLength = 0;//缓存数据长度
    /**
     * Stays at or below mRecordedLength; both are reset to 0 when a session starts.
     */
    public int mConsumedLength = 0;//已经发送的数据长度
    /**
     * True from speechRecognitionStart until stopListening; both worker loops test it.
     */
    public boolean mStartRecording = false;
    public Thread mVadThread;
    /**
     * Largest 32000-byte window energy seen in this session; reset when the VAD thread starts.
     */
    public double highestRMS = 0;
    /**
     * Consecutive VAD checks below half of highestRMS.
     */
    public int rmsCount = 0;
    public ConnectivityManager mConnectivityManager;
    public TulingManager tulingManager;

    /**
     * Creates only the Gson; init(Context) must follow before use.
     */
    public AVSTulingUtil() {
        gson = new Gson();
    }

    // 两个字节按小端序组合成一个 16 位采样
    public static short getShort(byte low, byte high) {
        return (short) ((low & 0xff) | (high << 8));
    }

    /**
     * The first call creates the instance and later calls return it.
     */
    public static AVSTulingUtil getInstatnce() {
        if (mInstance == null) {
            mInstance = new AVSTulingUtil();
        }
        return mInstance;
    }

    /**
     * A chunk that does not fit is dropped whole: with 1,119,800 bytes stored, a 640-byte chunk
     * needs 1,120,440 and is discarded.
     */
    private void addVoicePCMData(byte[] audioData) {
        if (mRecording.length < mRecordedLength + audioData.length) {
            return;
        }
        System.arraycopy(audioData, 0, mRecording, mRecordedLength, audioData.length);
        mRecordedLength += audioData.length;
    }

    /**
     * Returns true when Wi-Fi or mobile data is connected; the toast goes through RxJava onto the
     * main thread, so this can be called from any thread.
     */
    private boolean checkNetWork() {
        boolean isWifitrue = false;
        boolean isGprstrue = false;
        NetworkInfo netwifi = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netwifi != null && netwifi.getState() == NetworkInfo.State.CONNECTED) {
            isWifitrue = true;
        }
        NetworkInfo netgprs = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netgprs != null && netgprs.getState() == NetworkInfo.State.CONNECTED) {
            isGprstrue = true;
        }
        if (!isWifitrue && !isGprstrue) {
            Observable
                    .just("")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {

                            Toast.makeText(mAppContext, R.string.network, Toast.LENGTH_SHORT).show();
                        }
                    });

        }
        Log.e("[dbg-->] isWifitrue=", isWifitrue + ", isGprstrue=" + isGprstrue);
        return isWifitrue || isGprstrue;
    }

    private byte[] consumeRecording() {

        // Copies everything between the consumed mark and the current recorded length.
        byte[] audioChunk = getCurrentRecording(mConsumedLength);
        // The consumed mark advances by the copied length, so bytes added after the copy are
        // sent on the next pass.
        mConsumedLength += audioChunk.length;
        return audioChunk;
    }

    /**
     * The length is read once; when copyStart equals it, an empty array comes back and the sender
     * skips it.
     */
    private byte[] getCurrentRecording(int copyStart) {

        int currentRecordingLength = getLength() - copyStart;
        byte[] recording = new byte[currentRecordingLength];
        System.arraycopy(mRecording, copyStart, recording, 0, currentRecordingLength);
        LogPrint.i("Copied from: " + (copyStart) + ": " + recording.length + " bytes");
        return recording;
    }

    private int getLength() {
        return mRecordedLength;
    }

    /**
     * Returns the sum of squared samples, not a root, over the last sizeChunk bytes before
     * copyEnd. The start is clamped at 0 and moved to an even offset so byte pairs line up; e.g.
     * copyEnd 1000, sizeChunk 640 reads samples at offsets 360 to 998, 320 samples.
     */
    private double getRms(int copyEnd, int sizeChunk) {
        int copyStart = copyEnd - sizeChunk;
        if (copyStart < 0) {
            copyStart = 0;
        }
        if (copyStart % 2 != 0) {
            copyStart++;
        }
        double result = 0;
        for (int i = copyStart; i < copyEnd; i += 2) {
            long sample = getShort(mRecording[i], mRecording[i + 1]);
            result += sample * sample;
        }
        return result;
    }

    /**
     * Mean square over 320 samples, then square root and 10·log10; an RMS amplitude of 1000 gives
     * 30, and amplitudes of 1 or less give 0.
     */
    private float getRmsdb() {
        double rms = getRms(mRecordedLength, SEND_SIZE);
        double v = 0;
        double v1 = Math.sqrt(rms / (SEND_SIZE / 2));
        if (v1 > 1) {
            v = 10 * Math.log10(v1);
        }
        return (float) v;
    }

    /**
     * Pause detection over the last 32000 bytes: a new peak or any value at or above half the peak
     * resets the count, and the 121st quiet check in a row returns true. With only silence the
     * energy stays 0, which is neither above nor below half of 0, so no pause is found and the
     * record time-out ends the session.
     */
    private boolean isPausing() {

        //首先取较大的采样窗口计算能量
        double sum = getRms(mRecordedLength, 32000);
        //然后检测当前值是否大于最大值，如果是，返回false
        if (sum > highestRMS) {
            highestRMS = sum;
            rmsCount = 0;
            return false;

            //然后检查是否小于最大值的50%，如果是，
        } else if (sum < 0.5 * highestRMS) {
            //若RMS_COUNT_MAX次测到的值都小于最大值的50%，即返回暂停判断
            if (rmsCount < RMS_COUNT_MAX) {
                ++rmsCount;
                return false;
            } else {
                rmsCount = 0;
                return true;
            }
        } else {
            rmsCount = 0;
            return false;
        }

    }

    /**
     * True between the final packet and its reply, time-out or cancel.
     */
    private boolean isWaitingVoiceReply() {
        return mHandler.hasMessages(WHAT_WAITING_VOICE_REPLY_COMPLETE_TIME);
    }

    /**
     * Runs on its own thread per session. Each pass sends all unsent bytes as one packet numbered
     * 1, 2, …, then sleeps 400 ms; after recording stops it keeps going only while at least 640
     * bytes are unsent, so a smaller tail is not sent. After 5 packets the final packet carries -6
     * and the reply callback.
     */
    private void sendRecordData() {

        // The session this sender belongs to; it stops once the session is replaced or stopped.
        String sessionId = identify;
        mIndex = 0;
        while (sessionId.equals(identify) && (mStartRecording || (mRecordedLength >= mConsumedLength + SEND_SIZE))) {

            byte[] data = consumeRecording();
            if (data.length != 0) {
                ++mIndex;
                // Intermediate packets get no callback; only the final one's reply reaches
                // mAsyncPostCallback.
                tulingManager.audioRecognize(data, mIndex, identify, null);
            }

            try {
                Thread.sleep(RECORD_UPDATE_INTERVAL_TIME);
            } catch (InterruptedException e) {
                // An interrupt is only logged; the loop condition alone ends the loop.
                e.printStackTrace();
            }

        }

        // A cancelled ("") or replaced session exits without entering the thinking state or
        // sending a final packet.
        if (!sessionId.equals(identify)) {
            return;
        }
        // Starts the reply time-out before the final packet goes out, so a request that never
        // answers still ends.
        startThinking();
        setState(VoicePlatformState.STATE_INTERACTION_THINKING);
        if (mIndex == 0) {
            //无录音content的情况，语音请求异常
            setState(VoicePlatformState.STATE_INTERACTION_ERROR);
            musicResultInstance.playVoice();
        } else {
            // 最后一个包以负序号发送
            ++mIndex;
            LogPrint.i("last voice package request time==" + System.currentTimeMillis());
            // The final packet's payload is a fixed byte string; its negative number and the
            // callback are what matter here.
            tulingManager.audioRecognize("AAAAAAAAAAAAAAAAAAAA".getBytes(), -mIndex, identify, mAsyncPostCallback);
            LogPrint.i("request identify== " + identify);
        }

    }

    private void setState(VoicePlatformState state) {
        setState(state, null);
    }

    /**
     * Stops the previous session's VAD thread and reply timer first so neither can act on the new
     * one. Without a network, error then finish are reported, and no id, buffer reset or thread is
     * started.
     */
    private void speechRecognitionStart() {

        stopListening();
        stopThinking();

        // 没有网络
        if (!checkNetWork()) {
            setState(VoicePlatformState.STATE_INTERACTION_ERROR);
            setState(VoicePlatformState.STATE_INTERACTION_FINISH);

            return;
        } else {
            setState(VoicePlatformState.STATE_INTERACTION_START);
        }

        // The flag and counters are reset before the id and threads exist, so the sender starts on
        // an empty, live buffer; audio pushed before this point is discarded.
        mStartRecording = true;
        // 清空录音
        mRecordedLength = 0;
        mConsumedLength = 0;
        // 防止多次点击，多次对话
        identify = UUID.randomUUID().toString().replace("-", "").toLowerCase();

        stopSound();
        musicResultInstance.pauseMusic();
        // 开始识别线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendRecordData();
            }
        }).start();
        // Remove, then post, so only one record time-out is pending.
        mHandler.removeMessages(WHAT_RECORD_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(WHAT_RECORD_TIMEOUT, RECORD_TIMEOUT_MILLIS);
        // 开始VAD检测线程
        startVADEx();
    }

    /**
     * Restarts the reply time-out from zero.
     */
    private void startThinking() {

        mHandler.removeMessages(WHAT_WAITING_VOICE_REPLY_COMPLETE_TIME);
        mHandler.sendEmptyMessageDelayed(WHAT_WAITING_VOICE_REPLY_COMPLETE_TIME, WAITING_VOICE_REPLY_COMPLETE_TIME);

    }

    /**
     * Checks about every 10 ms; the loop ends on interrupt, on a detected pause, or once recording
     * has stopped with fewer than 640 bytes unsent. Listeners are called from this thread.
     */
    private void startVADEx() {
        setState(VoicePlatformState.STATE_RECORD_START);
        mVadThread = new Thread() {
            @Override
            public void run() {
                LogPrint.i("[dbg-->] startVAD");
                highestRMS = 0;
                while (!Thread.currentThread().isInterrupted()) {

                    if (!mStartRecording && !(mRecordedLength >= mConsumedLength + SEND_SIZE)) {
                        break;
                    }
                    boolean pausing = isPausing();
                    setState(VoicePlatformState.STATE_RECORD_RMSDB, getRmsdb());
                    if (pausing) {

                        setState(VoicePlatformState.STATE_VAD2STOP);
                        setState(VoicePlatformState.STATE_SAVE_RECORD_FILE);
                        // Called from the VAD thread itself; it interrupts and clears mVadThread,
                        // and the break ends the loop.
                        stopListening();
                        break;
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // sleep clears the interrupt flag, so it is set again for the loop
                        // condition to see.
                        Thread.currentThread().interrupt();
                    }

                }

                LogPrint.i("[dbg-->] endVAD");
            }
        };
        mVadThread.start();
    }

    /**
     * Repeat calls are harmless: the finish state, time-out removal and sound happen only while
     * recording is on.
     */
    private void stopListening() {

        if (mVadThread != null) {
            mVadThread.interrupt();
            mVadThread = null;
        }

        if (mStartRecording) {

            mStartRecording = false;
            setState(VoicePlatformState.STATE_RECORD_FINISH);
            mHandler.removeMessages(WHAT_RECORD_TIMEOUT);
            beepPlayer.playSound(9);
        }
    }

    private void stopThinking() {

        mHandler.removeMessages(WHAT_WAITING_VOICE_REPLY_COMPLETE_TIME);

    }

    @Override
    public void addStatusListener(VoicePlatformStatusCallback callback) {
        mPlatFormStatusCallback.add(callback);

    }

    @Override
    public void addVoicePcmData(byte[] buff) {
        addVoicePCMData(buff);
    }

    /**
     * The resource JSON is passed to arsUtil to parse.
     */
    @Override
    public void getAudioResource(boolean networkMusic) {

        tulingManager.getAudioResource(networkMusic, new AbstractAsyncPostCallback() {
            @Override
            public void success(String result) {

                arsUtil.readTulingWebResource(result);
            }
        });
    }

    /**
     * Keeps the application context, not the one passed in; every collaborator is created here, so
     * other methods need this first.
     */
    @Override
    public void init(Context context) {
        mAppContext = context.getApplicationContext();
        tulingManager = new TulingManager(mAppContext);
        mConnectivityManager = (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        musicResultInstance = new MusicResultInstance(mAppContext);
        arsUtil = new ARSUtil(mAppContext, musicResultInstance, this);
        beepPlayer = new BeepPlayer(mAppContext);
    }

    @Override
    public boolean isInStoryDomain() {

        return musicResultInstance.isInStoryDomain();

    }

    public boolean isStartRecord() {
        return mStartRecording;
    }

    @Override
    public void playOverTimeTts() {
        arsUtil.playOverTimeTts();
    }

    @Override
    public void removeStatusListener(VoicePlatformStatusCallback callback) {
        mPlatFormStatusCallback.remove(callback);

    }

    public void setMusicResultListener(MusicResultInstance.MusicResultInterface playBackControllerListener) {
        musicResultInstance.setListener(playBackControllerListener);

    }

    public void setToken(String token) {
        tulingManager.setToken(token);
    }

    /**
     * Any non-null value is cast to TulingEven, so another type throws ClassCastException.
     */
    @Override
    public void setTulingEven(Object tulingEven) {


        if (tulingEven == null) {
            musicResultInstance.setmTulingEven(null);
        } else {
            musicResultInstance.setmTulingEven((TulingEven) tulingEven);
        }

    }

    /**
     * Audio focus is requested before the session starts.
     */
    @Override
    public void startSpeechRecognition() {
        musicResultInstance.requestAudioFocus();
        speechRecognitionStart();

    }

    public void stopSound() {
        beepPlayer.stopSound();
        arsUtil.stopTts();
    }

    /**
     * Ends everything and resumes music; the variant below leaves music paused.
     */
    @Override
    public void stopSpeechRecognition() {
        LogPrint.i("stopSpeechRecognition");
        stopSpeechRecognitionNotReleaseAudioFocus();
        musicResultInstance.startMusic();
    }

    @Override
    public void stopSpeechRecognitionNotReleaseAudioFocus() {
        LogPrint.i("stopSpeechRecognitionNotReleaseAudioFocus");

        // Cleared first so the sender stops on its next check and a late reply takes the cancelled
        // branch.
        identify = "";
        if (isStartRecord()) {
            setState(VoicePlatformState.STATE_VAD2STOP);
            stopListening();
            setState(VoicePlatformState.STATE_INTERACTION_FINISH);
        }
        if (isWaitingVoiceReply()) {
            stopThinking();
            setState(VoicePlatformState.STATE_INTERACTION_FINISH);
        }
        stopSound();
        musicResultInstance.setmTulingEven(null);

    }

    /**
     * Like stopSpeechRecognitionNotReleaseAudioFocus but keeps sounds and the current event, and
     * resumes music only when the last state is not speech preparing or speech start.
     */
    @Override
    public void stopSpeechRecognitionRecordingAndThinking() {

        LogPrint.i("stopSpeechRecognitionRecordingAndThinking");
        identify = "";
        if (isStartRecord()) {
            setState(VoicePlatformState.STATE_VAD2STOP);
            stopListening();
            setState(VoicePlatformState.STATE_INTERACTION_FINISH);
        }
        if (isWaitingVoiceReply()) {
            stopThinking();
            setState(VoicePlatformState.STATE_INTERACTION_FINISH);
        }

        if (state != VoicePlatformState.STATE_SPEECH_PREPARING && state != VoicePlatformState.STATE_SPEECH_START) {
            musicResultInstance.startMusic();
        }

    }

    /**
     * Text request: same network check and id scheme as voice, but no recording and no reply
     * time-out, so isWaitingVoiceReply stays false.
     */
    @Override
    public void textRecognize(final String text) {

        musicResultInstance.requestAudioFocus();
        stopListening();
        stopThinking();
        // 没有网络
        if (!checkNetWork()) {
            setState(VoicePlatformState.STATE_INTERACTION_ERROR);
            setState(VoicePlatformState.STATE_INTERACTION_FINISH);
            return;
        }

        stopSound();
        musicResultInstance.pauseMusic();
        // 防止多次点击，多次对话
        identify = UUID.randomUUID().toString().replace("-", "").toLowerCase();

        tulingManager.textRecognize(text, identify, new AbstractAsyncPostCallback() {
            @Override
            public void successUUID(String response, String id) {
                // Replies for another id are dropped silently, unlike voice replies.
                if (!TextUtils.isEmpty(identify) && identify.equals(id)) {

                    // The reply is parsed, its asr set to the typed text and re-serialized, then
                    // delivered through the same message path as a voice result.
                    TulingEven tulingEven = gson.fromJson(response, TulingEven.class);
                    tulingEven.setAsr(text);
                    String s = gson.toJson(tulingEven);
                    Message message = new Message();
                    message.what = WHAT_INTERACTION_FINISHED;
                    message.obj = s;
                    mHandler.removeMessages(WHAT_INTERACTION_FINISHED);
                    mHandler.sendMessage(message);

                }

            }

            @Override
            public void failure(Exception e, String id) {
                // As for a failed voice request: the time-out prompt and an empty result. This
                // runs on the HTTP thread, so the work moves to the main thread.
                if (!TextUtils.isEmpty(identify) && identify.equals(id)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            arsUtil.playOverTimeTts();
                            setState(VoicePlatformState.STATE_VOICE_CONTENT, "");
                        }
                    });
                }
            }
        });

    }

    //取得语音播放的地址，返回语音播放的语音json地址
    @Override
    public void textToTts(String text) {

        // Both callbacks do nothing if a recording or a reply wait started meanwhile, so speech
        // output cannot cut into a new interaction.
        tulingManager.textToTtsVoice(text, new AbstractAsyncPostCallback() {
            @Override
            public void success(String result) {

                if (isStartRecord() || isWaitingVoiceReply()) {
                    return;
                }
                TextToTTs textToTTs = new Gson().fromJson(result, TextToTTs.class);
                // A non-empty token in the reply replaces the one the manager uses.
                if (textToTTs != null && !TextUtils.isEmpty(textToTTs.getToken())) {
                    tulingManager.setToken(textToTTs.getToken());
                }
                if (textToTTs != null && textToTTs.getUrl() != null) {
                    // Only code 200 with a URL list plays; any other outcome clears the event and
                    // plays sound 9.
                    if (textToTTs.getCode() == 200) {
                        arsUtil.playTts((ArrayList) textToTTs.getUrl());
                    } else {
                        musicResultInstance.setmTulingEven(null);
                        beepPlayer.playSound(9);
                    }
                } else {
                    musicResultInstance.setmTulingEven(null);
                    beepPlayer.playSound(9);
                }
            }

            @Override
            public void failure(Exception e) {
                if (isStartRecord() || isWaitingVoiceReply()) {
                    return;
                }
                musicResultInstance.setmTulingEven(null);
                arsUtil.playOverTimeTts();
            }
        });


    }

    /**
     * Stops sounds and resumes music.
     */
    @Override
    public void unInit() {
        stopSound();
        musicResultInstance.startMusic();
    }

    /**
     * Stores the state, then calls listeners on the caller's thread, which may be the main,
     * sender, VAD or HTTP thread. Only VOICE_CONTENT (null becomes "") and RECORD_RMSDB (needs a
     * Float, skipped when null) read object.
     */
    public void setState(VoicePlatformState state, Object object) {
        this.state = state;
        switch (state) {//把当前状态分发给所有已注册的callback
            case STATE_INTERACTION_START:

                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    status.startSpeechRecognition();
                }

                break;
            case STATE_INTERACTION_FINISH:
                LogPrint.e("STATE_INTERACTION_FINISH");
                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    status.endSpeechRecognition();
                }

                break;

            case STATE_RECORD_START:
                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    status.recordStart();
                }

                break;

            case STATE_RECORD_FINISH:

                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    status.recordFinish();
                }
                break;

            case STATE_INTERACTION_ERROR:
                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    status.speechRecognitionError();
                }
                break;
            case STATE_INTERACTION_THINKING:
                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    status.thinking();
                }
                break;

            case STATE_SPEECH_PREPARING:
                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    status.speechPreparing();
                }
                break;

            case STATE_SPEECH_START:
                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    status.speechStart();
                }
                break;

            case STATE_SPEECH_FINISH:
                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    status.speechFinish();
                }
                break;

            case STATE_SPEECH_ERROR:

                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    status.speecheError();
                }
                break;

            case STATE_SPEECH_OVER:
                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    status.speechOver(true);
                }
                break;

            case STATE_VOICE_CONTENT:
                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    if (object == null) {
                        status.voiceContent("");
                    } else {
                        status.voiceContent((String) object);
                    }

                }

                break;

            case STATE_RECORD_RMSDB:
                if (object != null) {
                    for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                        status.recordRmsdb((Float) object);
                    }
                }
                break;
            case STATE_VAD2STOP:
                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    status.vad2Stop();
                }
                break;
            case STATE_RECORD_TIMEOUT:
                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    status.recordTimeOut();
                }
                break;

            case STATE_SAVE_RECORD_FILE:
                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    status.saveRecordFile();
                }
                break;
            case STATE_EXPECTSPEECH:
                for (VoicePlatformStatusCallback status : mPlatFormStatusCallback) {
                    status.expectSpeech();
                }
                break;
            default:
                break;
        }
    }

}
