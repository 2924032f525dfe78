/*
 * Loads a native library by name, failing with UnsatisfiedLinkError or SecurityException.
 */
package com.jieli.bluetooth.interfaces.bluetooth;

/**
 * 库加载器
 */
public interface JieLiLibLoader {
    void loadLibrary(String name) throws UnsatisfiedLinkError, SecurityException;
}
