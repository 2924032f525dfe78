/*
 * Builds the JSON request bodies that TulingManager posts. Each body carries the api key, the
 * caller's token and the user id passed through AESUtils.aesEncrypt. Audio and text recognition
 * return a flat object, while text-to-speech nests its fields under a parameters key.
 */
package com.quavidex.tulingvoice.manager;

import com.quavidex.tulingvoice.uidmethod.AESUtils;
import com.quavidex.tulingvoice.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest {

    public static String audioRecognize(String apiToken, String userId, String apiKey, String scretKey, long chunk, String requestId) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("ak", apiKey);
            // aesEncrypt receives the secret and the first 16 characters of apiKey. An apiKey
            // shorter than 16 characters throws StringIndexOutOfBoundsException, which the
            // JSONException catch does not stop.
            json.put("uid", AESUtils.aesEncrypt(userId, scretKey, apiKey.substring(0, 16)));
            json.put("asr", 0);
            json.put("tts", 3);
            json.put("flag", 3);
            json.put("tone", Constants.REQUESTVOICE_TONE);
            json.put("realTime", 1);
            // index carries the caller's chunk counter and identify carries its request id.
            json.put("index", chunk);
            json.put("identify", requestId);
            json.put("token", apiToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public static String textRecognize(String apiToken, String userId, String apiKey, String scretKey, String text) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("ak", apiKey);
            json.put("uid", AESUtils.aesEncrypt(userId, scretKey, apiKey.substring(0, 16)));
            json.put("asr", 0);
            json.put("tts", 3);
            json.put("tone", Constants.REQUESTVOICE_TONE);
            json.put("flag", 3);
            // Unlike audioRecognize, this sets type 5 and sends the text in textStr instead of an
            // audio index.
            json.put("type", 5);
            json.put("textStr", text);
            json.put("token", apiToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    //文本转语音
    public static String textToTts(String apiToken, String userId, String apiKey, String scretKey, String text) {
        JSONObject jsonAll = new JSONObject();
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("ak", apiKey);
            json.put("uid", AESUtils.aesEncrypt(userId, scretKey, apiKey.substring(0, 16)));
            json.put("asr", 0);
            json.put("tts", 3);
            json.put("tone", Constants.REQUESTVOICE_TONE);
            json.put("text", text);
            json.put("token", apiToken);
            // Only this method wraps the body, giving a shape like
            // {"parameters":{"ak":...,"text":...}}.
            jsonAll.put("parameters", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonAll.toString();
    }
}
