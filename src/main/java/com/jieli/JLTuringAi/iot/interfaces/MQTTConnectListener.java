/*
 * Reports the outcome of an MQTT connection attempt: success, or an error code and message.
 */
package com.jieli.JLTuringAi.iot.interfaces;

public interface MQTTConnectListener {
    void onSuccess();

    void onFailed(int errorCode, String errorMsg);
}
