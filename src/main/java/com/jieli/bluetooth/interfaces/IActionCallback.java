/*
 * Generic callback that receives either a result of type T or a BaseError.
 */
package com.jieli.bluetooth.interfaces;

import com.jieli.bluetooth.bean.base.BaseError;

/**
 * 操作结果回调
 *
 * @param <T> 结果类型
 */
public interface IActionCallback<T> {
    void onSuccess(T message);

    void onError(BaseError error);
}
