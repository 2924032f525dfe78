/*
 * Describes one IoT MQTT message: an integer type, the sending user and a nested MessageBean. The
 * TYPE_ constants give named values from -1 to 3 for the type field.
 */
package com.jieli.JLTuringAi.iot.json;

import com.google.gson.annotations.SerializedName;

public class IotMqttResult {

	public final static int TYPE_MY_MESSAGE = -1;
	public final static int TYPE_CHAT = 0;
	public final static int TYPE_AUDIO = 1;
	public final static int TYPE_CONTROL = 2;
	public final static int TYPE_NOTIFY = 3;

	public int type;
	public String fromUser;
	/**
	 * Gson maps the JSON key "message" to this field, so the Java name differs from the name in
	 * the JSON.
	 */
	@SerializedName("message")
	public MessageBean messageBean;

	public IotMqttResult(){

	}

	public IotMqttResult(int type, String fromUser, MessageBean messageBean) {
		this.type = type;
		this.fromUser = fromUser;
		this.messageBean = messageBean;
	}

	public int getType() {
		return type;
	}

	public String getFromUser() {
		return fromUser;
	}

	public MessageBean getMessage() {
		return messageBean;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public void setMessage(MessageBean messageBean) {
		this.messageBean = messageBean;
	}
}
