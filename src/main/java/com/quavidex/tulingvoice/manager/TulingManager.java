/*
 * Holds one app's credentials and device identity and turns voice and text calls into HTTP posts.
 * The constructor reads the api key, secret and base url from string resources and takes the
 * device's ANDROID_ID as both uid and deviceId. The token starts empty and changes only through
 * setToken or the public field; every request reads its current value. Each request builds its
 * JSON through JsonRequest or setAudioGet and hands it, with the callback, to a fresh HttpUtils.
 */
package com.quavidex.tulingvoice.manager;

import android.content.Context;
import android.provider.Settings;

import com.quavidex.tulingvoice.R;
import com.quavidex.tulingvoice.callback.AsyncPostCallback;
import com.quavidex.tulingvoice.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

//将apiKey和apiSecret保存到 strings里
public class TulingManager {


    public String getApiKey() {
        return mApiKey;
    }

    public String mApiKey, mSecret, uid, deviceId;

    /**
     * Resolved once in the constructor. A later change to the cvoice.url.tuling property therefore
     * affects the per-call hostUrl lookups in textToTtsVoice and getAudioResource, but not this
     * address.
     */
    public final String mUrl;

    public String getDeviceId() {
        return deviceId;
    }

    public void setSecret(String mSecret) {
        this.mSecret = mSecret;
    }

    public String getSecret() {
        return mSecret;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getUid() {
        return uid;
    }


    public final Context mContext;

    public static TulingManager mInstance;
    public String token = "";

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public TulingManager(Context context) {
        // Keeping the application context instead of the one passed in avoids holding an Activity
        // for the manager's lifetime.
        this.mContext = context.getApplicationContext();
        mUrl = hostUrl(mContext.getString(R.string.tuling_api));

        uid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        mApiKey = mContext.getString(R.string.tuling_apikey);
        mSecret = mContext.getString(R.string.tuling_secret);
    }


    // 文本识别
    public String textRecognize(String text, String requestId, AsyncPostCallback<String, Exception> callback) {
        String param = JsonRequest.textRecognize(token, uid, mApiKey, mSecret, text);
        // requestId goes only to HttpUtils here; the JSON body has no id field.
        return new HttpUtils().sendTextToVoicePost(mUrl, param, callback, requestId);
    }


    /*
	 * 单次语音识别请求
	 *
	 * @param audioData 数据
	 */
    public String audioRecognize(byte[] audioData, long index, String requestID, AsyncPostCallback<String, Exception> callback) {
        // requestID is used twice: once as identify in the body and again by HttpUtils.
        String param = JsonRequest.audioRecognize(token, uid, mApiKey, mSecret, index, requestID);
        return new HttpUtils().sendRecordPost(mUrl, audioData, param, callback, requestID);
    }

    //文本转语音
    public String textToTtsVoice(String text, AsyncPostCallback<String, Exception> callback) {
        String param = JsonRequest.textToTts(token, uid, mApiKey, mSecret, text);
        return new HttpUtils().sendPost(hostUrl("http://smartdevice.ai.tuling123.com/speech/v2/tts"), param, callback);
    }

    /**
     * When the system property cvoice.url.tuling is set (e.g. http://host:8080), it replaces the
     * scheme, host and port of a Tuling address, which keeps its path.
     */
    public static String hostUrl(String url) {
        String host = System.getProperty("cvoice.url.tuling");
        if (host == null) {
            return url;
        }
        // Only the raw path survives, so a query or fragment in url is dropped, and a property
        // value ending in '/' gives a double slash. For example, with the property set, a url
        // whose path is /v2/iot/audio becomes the property value followed by /v2/iot/audio.
        return host + URI.create(url).getRawPath();
    }

    public Context getContext() {
        return mContext;
    }

    public String getUid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取音频资源
     * @param exsit
     * @param callback
     * @return
     */
    public String getAudioResource(boolean exsit, AsyncPostCallback<String, Exception> callback) {
        String url = hostUrl(TokenManager.url + TokenManager.AUDIO_RESOURCES);

        return new HttpUtils().sendPost(url, setAudioGet(exsit), callback);
    }

    private String setAudioGet(boolean exist) {
        // Read afresh from ANDROID_ID, so it equals the deviceId field.
        String device_id = getUid(mContext);
        JSONObject json = new JSONObject();
        try {
            json.put("apiKey", getApiKey());
            json.put("type", exist ? 0 : 1);
            json.put("deviceId", device_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

}
