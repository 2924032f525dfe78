/*
 * A process-wide singleton that owns one MQTT client and is driven step by step. init stores the
 * application context and requests a topic. connect builds the client on first use, connects with
 * automatic reconnect and a persistent session, and subscribes after connecting. A successful
 * subscription is what reports onSuccess to the connect listener. Received payloads go to the
 * single registered receive listener. Failures are reported as 40001 when the asynchronous connect
 * fails, 40002 when connect throws and 40003 when subscribe fails.
 */
package com.jieli.JLTuringAi.iot;

import android.content.Context;
import android.text.TextUtils;

import com.jieli.JLTuringAi.Constans;
import com.jieli.JLTuringAi.iot.bean.Topic;
import com.jieli.JLTuringAi.iot.interfaces.MQTTConnectListener;
import com.jieli.JLTuringAi.iot.interfaces.MQTTInitListener;
import com.jieli.JLTuringAi.iot.interfaces.MQTTReceiverListener;
import com.jieli.jl_lib_set.JL_Log;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class TuringMQTTManager {

    /**
     * Eagerly created. Every caller shares the client, the listeners and the subscribed topic.
     */
    public static TuringMQTTManager instance = new TuringMQTTManager();
    /**
     * Created once and then reused. Later connect calls keep the first topic's client id.
     */
    public MqttAndroidClient mqttClient;
    public MQTTReceiverListener receiveListener;
    public Context context;
    public MQTTConnectListener connectListener;
    /**
     * Set only after a subscribe succeeds, so disconnected unsubscribes only a topic that was
     * actually subscribed.
     */
    public String subscribedTopic;
    public static TuringMQTTManager getInstance(){
       return instance;
    }
    /**
     * Must run before connect, because the client is built with the context stored here.
     */
    public void init(Context context, String apiKey, String uid, MQTTInitListener initListener){
        JL_Log.d(getTag(), "init apiKey = "+apiKey + "  deviceId = "+uid);
        this.context = context.getApplicationContext();
        Topic.requestTopic(apiKey, uid, initListener);
    }
    public void connect(final Topic topic, String mqttName, String mqttPwd, final MQTTConnectListener connectListener){
        JL_Log.d(getTag(), "connect topic = "+ topic + " mqttName ="+mqttName);
        this.connectListener =  connectListener;
        // The callback captures the first topic, so an automatic reconnect always resubscribes
        // that topic.
        if (mqttClient == null) {
            mqttClient = new MqttAndroidClient(context, Constans.AI_MQTT_URL, topic.getClientId());
            mqttClient.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // Resubscribes on reconnect. The resulting onSuccess makes PushManager
                    // announce the connection again.
                    if (reconnect) {
                        JL_Log.d(getTag(), "-----------reconnect---------");
                        subscribeTopic(topic.getTopic());
                    }
                }

                @Override
                public void connectionLost(Throwable throwable) {
                    if (throwable != null) {
                        JL_Log.d(getTag(), throwable.getMessage());
                    }
                }
                @Override
                public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
                    // The payload bytes are decoded with the platform default charset.
                    String rawData = new String(mqttMessage.getPayload());
                    if (receiveListener != null){
                        receiveListener.onReceive(rawData);
                    }

                }
                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                }
            });
        }
        MqttConnectOptions options = new MqttConnectOptions();
        options.setAutomaticReconnect(true);
        // A persistent session combined with auto-reconnect lets the broker resume the session
        // after drops.
        options.setCleanSession(false);
        options.setPassword(mqttPwd.toCharArray());
        options.setUserName(mqttName);
        try {
            mqttClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    // While disconnected, up to 100 outgoing messages are buffered in memory. Once
                    // the buffer is full, new publishes fail instead of evicting the oldest.
                    DisconnectedBufferOptions options = new DisconnectedBufferOptions();
                    options.setBufferEnabled(true);
                    options.setBufferSize(100);
                    options.setPersistBuffer(false);
                    options.setDeleteOldestMessages(false);
                    mqttClient.setBufferOpts(options);
                    JL_Log.d(getTag(), "connect Success:" + topic.getTopic());
                    subscribeTopic(topic.getTopic());
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    // Notifies the currently registered listener and, if different, the one passed to this call
                    MQTTConnectListener currentListener = TuringMQTTManager.this.connectListener;
                    if (currentListener != null) {
                        currentListener.onFailed(40001, throwable.getMessage());
                    }
                    JL_Log.d("subscribeTopic  onFailure 1:", throwable.getMessage());
                    if (connectListener != null && connectListener != currentListener) {
                        connectListener.onFailed(40001, throwable.getMessage());
                    }
                }
            });
        } catch (MqttException e) {
            // Only the listener passed to this call is told about the 40002 code.
            if (connectListener != null) {
                connectListener.onFailed(40002, e.getMessage());
            }
            e.printStackTrace();
        }
    }

    public void disconnected(){
        JL_Log.d(getTag(), "disconnected");
        // Returns early when not connected.
        if (!isConnected()){
            return;
        }
        try {
            if (!TextUtils.isEmpty(subscribedTopic)) {
                mqttClient.unsubscribe(subscribedTopic);
            }
            mqttClient.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
    public boolean isConnected(){
        try {
            // Treats a runtime error from the client as not connected.
            return mqttClient != null && mqttClient.isConnected();
        } catch (RuntimeException e){
            return false;
        }
    }

    /**
     * Holds only one listener; each call replaces the previous one.
     */
    public void registerReceiveListener(MQTTReceiverListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    public String getVersion() {
        JL_Log.d(getTag(), "getVersion");
        return "1.0.1";
    }
    public final void subscribeTopic(final String topic){
        JL_Log.d(getTag(), topic);
        // Subscribes with QoS 0 and does nothing when not connected.
        if (!isConnected()){
            return;
        }
        try {
            mqttClient.subscribe(topic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    subscribedTopic = topic;
                    JL_Log.d(getTag(), "subscribeTopic Success:" + topic);
                    // Fires on every successful subscribe, including those triggered by
                    // reconnects.
                    if (connectListener != null) {
                        connectListener.onSuccess();
                    }
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    if (connectListener != null) {
                        connectListener.onFailed(40003, throwable == null ? "subscribeTopic failed" : throwable.getMessage());
                    }
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
   public static String getTag(){
        return "TuringMQTTManager";
   }
}
