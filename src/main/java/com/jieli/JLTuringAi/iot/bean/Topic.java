/*
 * Fetches an MQTT client id and topic for a device from the IoT service and hands them to an
 * MQTTInitListener as a Topic. requestTopic posts apiKey and deviceId as a JSON body and returns
 * at once. The outcome comes through the OkHttp callback. A reply whose code is 0 yields a filled
 * Topic through onSccess. Every other outcome (transport failure, nonzero code or malformed JSON)
 * ends in onFailed with code 40000.
 */
package com.jieli.JLTuringAi.iot.bean;

import com.google.gson.Gson;
import com.jieli.JLTuringAi.Constans;
import com.jieli.JLTuringAi.iot.interfaces.MQTTInitListener;
import com.jieli.jlAI.http.HttpManager;
import com.jieli.jl_lib_set.JL_Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Topic {
    public String clientId;
    public String topic;

    public static void requestTopic(String apiKey, String deviceId, final MQTTInitListener initListener) {
        TopicReq req = new TopicReq(apiKey, deviceId);
        Gson gson = new Gson();
        JL_Log.d("Topic", "requestTopic: " + gson.toJson(req));
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey",apiKey);
        params.put("deviceId",deviceId);
        HttpManager.getInstance(null).doPostByJson(Constans.AI_IOT_URL + "/iot/mqtt/topic", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (initListener != null) {
                    // 40000 is the only error code used here, including for failures routed in
                    // from onResponse; the message comes from the exception.
                    initListener.onFailed(40000, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for both the text
                // check and parsing.
                String jsonString = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // The text check needs a literal "code" key; without it, or with any nonzero
                    // code, control goes to the else branch.
                    if (jsonString.contains("\"code\":") && jsonObject.getInt("code") == 0) {
                        Topic topic = new Topic();
                        JSONObject payload = jsonObject.getJSONObject("payload");
                        // With no listener the Topic is built but never filled or delivered.
                        if (initListener != null) {
                            topic.setClientId(payload.getString("clientId"));
                            topic.setTopic(payload.getString("topic"));
                            initListener.onSccess(topic);
                        }
                    } else {
                        // A missing "desc" key throws JSONException here, which the catch below
                        // turns into the same onFailure path with the parser's message.
                        onFailure(call, new IOException(jsonObject.getString("desc")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e.getMessage()));
                }
            }
        });
    }

    public String getClientId() {
        return clientId;
    }

    public String getTopic() {
        return topic;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        return "Topic{" +
                "clientId='" + clientId + '\'' +
                ", topic='" + topic + '\'' +
                '}';
    }


}
