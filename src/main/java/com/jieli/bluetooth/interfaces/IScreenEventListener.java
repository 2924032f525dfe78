/*
 * Listener with one method per screen event: on, off and user present.
 */
package com.jieli.bluetooth.interfaces;

/**
 * 屏幕事件监听器
 */
public interface IScreenEventListener {
    void onScreenOn();

    void onScreenOff();

    void onUserPresent();
}
