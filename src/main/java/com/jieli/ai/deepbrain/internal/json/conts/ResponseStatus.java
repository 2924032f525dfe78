package com.jieli.ai.deepbrain.internal.json.conts;

/**
 * 响应状态
 *
 */
public enum ResponseStatus {
	/**
	 * Only OK has no description; every other constant is a failure kind.
	 */
	OK,
	/** 没有权限 */
	NO_PRIVILEGE,
	
	/** 错误的请求 */
	BAD_REQUEST,
	
	/** 服务内部错误 */
	SERVER_ERROR,
	
	/** 未知错误 */
	UNKNOWN,
	
}
