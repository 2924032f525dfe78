/*
 * Holds the two values given to the constructor. There are no setters, and the getters return the
 * values as given.
 */
package com.jieli.JLTuringAi.iot.bean;

/**
 * Body of the MQTT topic request, {"apiKey","deviceId"}.
 */
public class TopicReq {
    public String apiKey;
    public String deviceId;

    public TopicReq(String apiKey, String deviceId) {
        this.apiKey = apiKey;
        this.deviceId = deviceId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
