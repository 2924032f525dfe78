/*
 * Encrypts one string per call and keeps no state between calls. Any cryptographic failure is
 * rethrown unchecked, so callers never handle a checked exception.
 */
package com.quavidex.tulingvoice.uidmethod;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the user id sent with each request: AES-128/CBC/PKCS5 with the MD5 of the secret as
 * key and the given 16 characters as IV, Base64 without line breaks.
 */
public class AESUtils {

    public static String aesEncrypt(String data, String key, String iv) {
        // A device without an id is sent as an empty id.
        if (data == null) {
            data = "";
        }
        try {
            // MD5 always gives 16 bytes, so a secret of any length yields a 128-bit key. A null
            // secret throws NullPointerException here.
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // If the iv's UTF-8 form is not exactly 16 bytes, init fails, and that failure
            // surfaces as the IllegalStateException below.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            // PKCS5 always adds 1 to 16 bytes of padding. An empty id therefore becomes one
            // 16-byte block, sent as 24 Base64 characters.
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("uid encryption failed", e);
        }
    }
}
