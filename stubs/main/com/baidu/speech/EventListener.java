/*
 * Stand-in for the Baidu speech SDK (com.baidu.speech), which no package registry serves:
 * only the members this project calls. Events go to the listener as the SDK names them.
 */
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
