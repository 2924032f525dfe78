/*
 * AES/CBC encryption without padding of raw bytes, or of an ASCII string returned as hex text via
 * CHexConver.
 */
package com.jieli.JLTuringAi.utils;

import com.jieli.bluetooth.utils.CHexConver;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具
 */
public class AesUtil {

    public static byte[] encrypt(String key, String initVector, byte[] data) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

        // With NoPadding the data length must be a multiple of 16 bytes and the IV must be 16
        // bytes, or the cipher throws.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(initVector.getBytes()));

        byte[] encrypted = cipher.doFinal(data);

        return encrypted;
    }

    public static String encrypt(String key, String initVector, String paras) throws Exception {
        byte[] encrypted = encrypt(key, initVector, paras.getBytes(StandardCharsets.US_ASCII));
        return CHexConver.byte2HexStr(encrypted, 0x10);
    }

}
