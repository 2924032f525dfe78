package com.jieli.jlAI.interfaces;

/**
 * @ClassName: IDataListener
 * @Description: IDataListener
 **/
public interface IDataListener<T> {
    /**
     * Called with the result when the operation succeeds.
     */
    void onSuccess(T data);

    /**
     * Called instead of onSuccess, with an error code and message.
     */
    void onError(int code, String msg);
}
