/*
 * Receives the Topic from Topic.requestTopic, or its error code and message.
 */
package com.jieli.JLTuringAi.iot.interfaces;

import com.jieli.JLTuringAi.iot.bean.Topic;

public interface MQTTInitListener {
    void onSccess(Topic topic);

    void onFailed(int errorCode, String errorMsg);
}
