/*
 * Groups the three parts of a request header: tracking data, the security token and the account
 * identifiers. ServiceRequest keeps one as requestHead, and the getters hand back the stored
 * objects themselves, so changes made through them show up in this head.
 */
package com.jieli.ai.deepbrain.internal.json.meta.request;

import com.jieli.ai.deepbrain.internal.json.meta.ApiAccount;
import com.jieli.ai.deepbrain.internal.json.meta.SecurityToken;
import com.jieli.ai.deepbrain.internal.json.meta.TrackableHead;

import java.io.Serializable;

/**
 * JSON接口请求中请求文本的封装
 *
 */
public class RequestHead implements Serializable {

	public static final long serialVersionUID = -4527009610487749018L;

	/**
	 * 日志跟踪对象管理
	 */
	public TrackableHead track;

	/**
	 * 安全验证
	 */
	public SecurityToken accessToken;

	/**
	 * 设备基本信息
	 */
	public ApiAccount apiAccount;

	/**
	 * All three parts stay null; ServiceRequest.getRequestHead builds a head this way, so callers
	 * must still set each part.
	 */
	public RequestHead() {
	}

	/**
	 * Stores the three references as given, null included.
	 */
	public RequestHead(TrackableHead track, SecurityToken accessToken, ApiAccount apiAccount) {
		super();
		this.track = track;
		this.accessToken = accessToken;
		this.apiAccount = apiAccount;
	}

	/**
	 * get 安全验证
	 *
	 * @return SecurityToken
	 */
	public SecurityToken getAccessToken() {
		return accessToken;
	}

	/**
	 * get 设备基本信息
	 *
	 * @return ApiAccount
	 */
	public ApiAccount getApiAccount() {
		return apiAccount;
	}

	/**
	 * get 日志跟踪对象管理
	 *
	 * @return TrackableHead
	 */
	public TrackableHead getTrack() {
		return track;
	}

	/**
	 * set 安全验证
	 */
	public void setAccessToken(SecurityToken accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * set 设备基本信息
	 */
	public void setApiAccount(ApiAccount apiAccount) {
		this.apiAccount = apiAccount;
	}

	/**
	 * set 日志跟踪对象管理
	 */
	public void setTrack(TrackableHead track) {
		this.track = track;
	}

}
