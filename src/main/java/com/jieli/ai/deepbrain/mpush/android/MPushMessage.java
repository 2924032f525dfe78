package com.jieli.ai.deepbrain.mpush.android;

public interface MPushMessage {

	/**
	 * 指定消息编号
	 */
	public Integer getNumber();
	
	/**
	 * Message identifier as a string, separate from the numeric getNumber and getNid.
	 */
	public String getMsgId();

	public Integer getNid();

	/**
	 * 标志位
	 */
	public Byte getFlags(); 

	/**
	 * 通知提示 ticker 内容
	 */
	public String getTicker();

	/**
	 * 通知消息标题
	 */
	public String getTitle();

	/**
	 * 通知内容
	 */
	public String getContent();

	/**
	 * 大icon url地址
	 */
	public String getLargeIcon();
}
