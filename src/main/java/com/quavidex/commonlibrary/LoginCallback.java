package com.quavidex.commonlibrary;

/**
 * <p>第三方登录回调接口</p>
 */
public interface LoginCallback extends AuthorizationCallback {
}
