/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no package registry serves:
 * only the members this project calls.
 */
package com.iflytek.cloud;

public interface InitListener {
    /**
     * @param code 0 when the engine is ready, an error code otherwise
     */
    void onInit(int code);
}
