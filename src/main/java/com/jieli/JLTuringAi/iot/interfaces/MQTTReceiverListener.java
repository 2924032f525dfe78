/*
 * Callback that receives each incoming MQTT message as a string.
 */
package com.jieli.JLTuringAi.iot.interfaces;

public interface MQTTReceiverListener {
    void onReceive(String message);
}
