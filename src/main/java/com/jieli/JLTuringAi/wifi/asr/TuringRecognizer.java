/*
 * Records one utterance from the microphone on a worker thread, ends it with a simple loudness
 * check, uploads it to the Turing server and hands the reply to an IRecogListener. start spawns
 * the thread, which runs record and then request. running blocks a second session until that
 * thread finishes. cancel can come from any thread: cancelled stops the recording loop and
 * silences late errors, and call lets it abort the upload. Every listener callback arrives on the
 * worker thread, and each first reads the listener into a local variable.
 */
package com.jieli.JLTuringAi.wifi.asr;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.jieli.JLTuringAi.Constans;
import com.jieli.JLTuringAi.Parameters;
import com.jieli.bluetooth.utils.PreferencesHelper;
import com.jieli.jlAI.http.HttpManager;
import com.jieli.jlAI.util.CodeUtil;
import com.jieli.jlAI.util.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图灵AI-WiFi在线识别
 * <p>
 * start records 16 kHz mono PCM from the microphone until the speaker pauses, then posts it as a
 * multipart form (part "parameters": the request JSON, part "speech": the PCM) to
 * Constans.AI_WIFI_ASR_URL. The answer goes to onAsrOnlineNluResult as it came; the token in it is
 * kept for the next request.
 */
public class TuringRecognizer {
    private static final String TAG = "TuringRecognizer";
    public static final int SAMPLE_RATE = 16000;
    /**
     * 20 ms of 16-bit mono audio.
     */
    public static final int FRAME_BYTES = SAMPLE_RATE / 50 * 2;
    /**
     * Mean absolute sample value above which a frame counts as speech.
     */
    public static final int SPEECH_LEVEL = 800;

    public String url = Constans.AI_WIFI_ASR_URL;
    public IRecogListener iRecogListener;
    public String uid = "";
    public Parameters parameters = new Parameters();
    /**
     * Limits in milliseconds, counted from audio actually read rather than wall time. At 20 ms per
     * 640-byte frame, 15000 caps a session at 750 frames (480000 bytes), 5000 gives up after 250
     * frames with no speech, and 800 ends it after 40 quiet frames once speech has begun.
     */
    public int maxRecordTime = 15 * 1000;
    public int noSpeechTimeout = 5 * 1000;
    public int endSilenceTime = 800;
    public volatile boolean running;
    /**
     * Reset by each start; once set, the worker stops reading audio and reports nothing further.
     */
    public volatile boolean cancelled;
    /**
     * The upload in flight, set just before execute and cleared afterwards so that cancel can
     * abort it from another thread.
     */
    public volatile Call call;

    public void setiRecogListener(IRecogListener iRecogListener) {
        this.iRecogListener = iRecogListener;
    }

    public void setUid(String uid) {
        this.uid = uid == null ? "" : uid;
    }

    /**
     * An empty token is filled from the one the last answer left in the preferences.
     */
    public void setParameters(Parameters parameters) {
        if (parameters == null) return;
        this.parameters = parameters;
        // Fills the token only when the caller left it empty and a context exists. The Parameters
        // object is kept by reference, so saveToken later updates the caller's own instance.
        if (TextUtils.isEmpty(parameters.getToken()) && CommonUtil.getContext() != null) {
            parameters.token = PreferencesHelper.getSharedPreferences(CommonUtil.getContext())
                    .getString(Constans.KEY_TOKEN_ASR, "");
        }
    }

    /**
     * Starts one recognition session; ignored while one is running.
     *
     * @param identify 会话标识, sent as "identify"
     */
    public synchronized void start(final String identify) {
        if (running) {
            JL_Log.w(TAG, "start: already running");
            return;
        }
        running = true;
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] pcm = record();
                    // A cancel during recording, or a recorder that failed to start and has
                    // already reported its error, ends the session silently.
                    if (cancelled || pcm == null) return;
                    // An empty array means the no-speech timeout ran out, so this is reported as
                    // an error rather than uploaded.
                    if (pcm.length == 0) {
                        notifyError(CodeUtil.CODE_NO_SPEECH_INPUT_ERROR, CodeUtil.translateCode(CodeUtil.CODE_NO_SPEECH_INPUT_ERROR));
                        return;
                    }
                    request(pcm, identify);
                } finally {
                    // Cleared on every exit path, including early returns and exceptions, so the
                    // next start is accepted.
                    running = false;
                }
            }
        }, TAG).start();
    }

    public void cancel() {
        // Set before aborting the call, so the IOException the abort raises in request is seen as
        // a cancel and not reported.
        cancelled = true;
        Call pending = call;
        if (pending != null) {
            pending.cancel();
        }
    }

    public void release() {
        cancel();
        iRecogListener = null;
    }

    /**
     * Returns the recorded audio, an empty array when nobody spoke before noSpeechTimeout, or null
     * when recording could not start (the error is then already reported).
     */
    public final byte[] record() {
        // The buffer is at least ten frames (6400 bytes, 200 ms), even when the platform minimum
        // is smaller.
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, FRAME_BYTES * 10));
        } catch (Exception e) {
            notifyError(CodeUtil.CODE_SPEECH_ERROR, "录音失败: " + e.getMessage());
            return null;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            notifyError(CodeUtil.CODE_SPEECH_ERROR, "录音失败");
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] frame = new byte[FRAME_BYTES];
        boolean spoken = false;
        int elapsed = 0;
        int silence = 0;
        audioRecord.startRecording();
        IRecogListener listener = iRecogListener;
        if (listener != null) listener.onAsrOnlineNluBegin();
        try {
            while (!cancelled && elapsed < maxRecordTime) {
                int len = audioRecord.read(frame, 0, frame.length);
                // A negative (error) or zero read ends the recording with whatever was captured so
                // far.
                if (len <= 0) break;
                out.write(frame, 0, len);
                // Converts bytes to milliseconds at 32000 bytes per second: a full 640-byte frame
                // adds 640*1000/32000 = 20. Integer division drops any remainder.
                elapsed += len * 1000 / (SAMPLE_RATE * 2);
                // Any loud frame resets the silence run, so the end of speech needs unbroken quiet
                // after speaking.
                if (level(frame, len) > SPEECH_LEVEL) {
                    spoken = true;
                    silence = 0;
                } else if (spoken) {
                    silence += len * 1000 / (SAMPLE_RATE * 2);
                    if (silence >= endSilenceTime) break;
                } else if (elapsed >= noSpeechTimeout) {
                    break;
                }
            }
        } finally {
            audioRecord.stop();
            audioRecord.release();
        }
        // If no frame ever passed the speech level, the captured audio is dropped and the empty
        // array signals that no one spoke.
        return spoken ? out.toByteArray() : new byte[0];
    }

    /**
     * Returns the mean absolute amplitude of the little-endian 16-bit samples in the first len
     * bytes. An odd trailing byte is ignored, and fewer than two bytes give 0.
     */
    public static int level(byte[] pcm, int len) {
        long sum = 0;
        int count = len / 2;
        if (count == 0) return 0;
        for (int i = 0; i + 1 < len; i += 2) {
            // The low byte is taken unsigned and the high byte is sign-extended by the shift, then
            // the result is narrowed to short. For example, bytes 0x10, 0xFF give -240, which
            // counts as 240.
            sum += Math.abs((short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8)));
        }
        return (int) (sum / count);
    }

    /**
     * The fields come from the current Parameters, uid and the fixed API key, with realTime and
     * index always 0. A JSONException is only printed, and the object built so far is still sent.
     */
    public final String buildParameters(String identify) {
        JSONObject json = new JSONObject();
        try {
            json.put("ak", Constans.AI_WIFI_DEFAULT_APIKEY);
            json.put("uid", uid);
            json.put("token", parameters.getToken());
            json.put("asr", parameters.getAsr());
            json.put("tts", parameters.getTts());
            json.put("flag", parameters.getEncode());
            json.put("type", parameters.getType());
            json.put("speed", parameters.getSpeed());
            json.put("pitch", parameters.getPitch());
            json.put("tone", parameters.getTone());
            json.put("volume", parameters.getVolume());
            json.put("tts_lan", parameters.getTts_lan());
            json.put("realTime", 0);
            json.put("index", 0);
            json.put("identify", identify == null ? "" : identify);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final void request(byte[] pcm, String identify) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("parameters", buildParameters(identify))
                .addFormDataPart("speech", "speech.pcm", RequestBody.create(MediaType.parse("application/octet-stream"), pcm))
                .build();
        Request request = new Request.Builder().post(body).url(url).build();
        call = HttpManager.getInstance(null).getOkHttpClient().newCall(request);
        try (Response response = call.execute()) {
            // A cancel that arrived during the upload drops the answer without any callback.
            if (cancelled) return;
            if (!response.isSuccessful() || response.body() == null) {
                notifyError(CodeUtil.CODE_REQUEST_ERROR, CodeUtil.translateCode(CodeUtil.CODE_REQUEST_ERROR) + ", " + response.code());
                return;
            }
            String nlu = response.body().string();
            saveToken(nlu);
            IRecogListener listener = iRecogListener;
            if (listener != null) listener.onAsrOnlineNluResult(nlu);
        } catch (IOException e) {
            // An abort by cancel also lands here as an IOException and is kept quiet.
            if (!cancelled) {
                notifyError(CodeUtil.CODE_NETWORK_ERROR, CodeUtil.translateCode(CodeUtil.CODE_NETWORK_ERROR));
            }
        } finally {
            call = null;
        }
    }

    /**
     * Each answer carries the token for the next request.
     */
    public final void saveToken(String nlu) {
        try {
            // optString gives an empty string when the key is missing, which leaves the current
            // token unchanged. A reply that is not JSON only logs a warning, and the listener
            // still receives it.
            String token = new JSONObject(nlu).optString("token");
            if (!TextUtils.isEmpty(token) && CommonUtil.getContext() != null) {
                parameters.setToken(token);
            }
        } catch (JSONException e) {
            JL_Log.w(TAG, "saveToken: " + e.getMessage());
        }
    }

    public final void notifyError(int code, String msg) {
        IRecogListener listener = iRecogListener;
        if (listener != null) listener.onAsrError(code, msg);
    }
}
