/*
 * Stand-in for the Baidu speech SDK (com.baidu.speech), which no package registry serves:
 * only the members this project calls.
 */
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
