/*
 * Reports one operation's outcome: success, or an error code.
 */
package com.jieli.filebrowse.interfaces;

/**
 * 操作结果回调
 */
public interface OperatCallback {
    void onSuccess();

    void onError(int code);
}
