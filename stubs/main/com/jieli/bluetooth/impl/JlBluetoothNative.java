/*
 * Stand-in for libjl_bluetooth.so, the JieLi native library behind BluetoothOperationImpl's device
 * authentication (nativeInit, getRandomAuthData, getEncryptedAuthData, setLinkKey). The library
 * cannot be had. This replacement holds no key: it makes random challenges but never computes the
 * encrypted answer, so no device ever passes authentication and commands stay refused, as the code
 * says for an unauthenticated device.
 */
package com.jieli.bluetooth.impl;

import java.security.SecureRandom;

public final class JlBluetoothNative {
    public static final String LIBRARY_NAME = "jl_bluetooth";

    private JlBluetoothNative() {
    }

    /**
     * Stands in for System.loadLibrary of the native library; any other name is not to be had.
     */
    public static void loadLibrary(String name) throws UnsatisfiedLinkError {
        if (!LIBRARY_NAME.equals(name)) {
            throw new UnsatisfiedLinkError("no " + name + " in stand-in");
        }
    }

    public static boolean nativeInit() {
        return true;
    }

    /**
     * 17 random bytes, the first 0x00 like the device's own challenges.
     */
    public static byte[] getRandomAuthData() {
        byte[] data = new byte[17];
        new SecureRandom().nextBytes(data);
        data[0] = 0x00;
        return data;
    }

    /**
     * Without the key there is no answer: null, which authentication treats as a failure.
     */
    public static byte[] getEncryptedAuthData(byte[] randomData) {
        return null;
    }

    /**
     * No link key can be set: -1.
     */
    public static int setLinkKey(byte[] linkKey) {
        return -1;
    }
}
