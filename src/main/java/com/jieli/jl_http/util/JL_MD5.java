/*
 * Builds the two request-signing values: a timestamp in whole seconds, and an MD5 hex digest of
 * key, secret and timestamp joined with no separators.
 */
package com.jieli.jl_http.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 接口签名
 */
public class JL_MD5 {

    /**
     * Seconds since the epoch, as text.
     */
    public static String getJLTimestamp() {
        // Integer division drops the milliseconds, e.g. 12345678 ms gives "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * The request signature: lower-case hex MD5 of appKey + appSecret + timestamp. A null part
     * counts as empty.
     */
    public static String getJLNonce(String appKey, String appSecret, String timestamp) {
        String text = (appKey == null ? "" : appKey) + (appSecret == null ? "" : appSecret)
                + (timestamp == null ? "" : timestamp);
        return md5(text);
    }

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xFF turns negative bytes positive, so each byte gives exactly two
                // hex digits, e.g. -1 gives "ff" and 10 gives "0a"; a digest is always 32
                // characters.
                builder.append(String.format("%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // When MD5 is unavailable, the signature comes back empty rather than throwing.
            return "";
        }
    }
}
