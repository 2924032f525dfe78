package com.quavidex.commonlibrary;

/**
 *  授权结果接口回调.
 *
 */
public interface AuthorizationCallback {

    /**
     * 授权成功回调
     */
    void onSuccess();

    /**
     * 授权过程中发生错误
     * @param cause 错误信息
     */
    void onError(Exception cause);

    /**
     * 取消授权
     */
    void onCancel();
}
