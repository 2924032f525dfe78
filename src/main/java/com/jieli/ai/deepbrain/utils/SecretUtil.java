/*
 * Produces the parts of a password digest credential: a random Base64 nonce, a UTC creation
 * timestamp, and the Base64 SHA-1 digest over password, nonce and timestamp. The digest binds all
 * three values, so the nonce and created strings given to doPasswordDigest must be the ones sent
 * with it.
 */
package com.jieli.ai.deepbrain.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SecretUtil {

    public static final String CREATED_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Null arguments add no bytes; the three are joined in the order password, nonce, created, and
     * any failure is printed and yields null.
     */
    public static String doPasswordDigest(String password, String nonce, String created) {
        try {

            byte[] bPassword = password != null ? password.getBytes(StandardCharsets.UTF_8) : new byte[0];
            byte[] bNonce = nonce != null ? nonce.getBytes(StandardCharsets.UTF_8) : new byte[0];
            byte[] bCreated = created != null ? created.getBytes(StandardCharsets.UTF_8) : new byte[0];

            byte[] bAll = new byte[bPassword.length + bNonce.length + bCreated.length];
            int index = 0;
            System.arraycopy(bPassword, 0, bAll, index, bPassword.length);

            index += bPassword.length;
            System.arraycopy(bNonce, 0, bAll, index, bNonce.length);

            index += bNonce.length;
            System.arraycopy(bCreated, 0, bAll, index, bCreated.length);

            return Base64Utils.base64Encode(generateDigest(bAll));
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return null;
    }


    public static byte[] generateDigest(byte[] bytes)throws Exception {
        byte[] digestBytes;
        try {
            // SHA-1 always yields a 20-byte digest, whatever the input length.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            digestBytes = messageDigest.digest(bytes);
        } catch (Exception e) {
            throw new Exception("Error in generating digest",e);
        }
        return digestBytes;
    }

    /**
     * Draws nonceLen random bytes and Base64-encodes them; if either step fails, the printed
     * exception's message is returned in place of the nonce.
     */
    public static String generateNonceStr(int nonceLen) {
        byte[] nonce;
        try {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            nonce = new byte[nonceLen];
            random.nextBytes(nonce);
        } catch (Exception e) {
            try {
                throw new Exception("Error in generating nonce of length " + nonceLen ,e);
            } catch (Exception e1) {
                e1.printStackTrace();
                return e1.getMessage();
            }
        }

        try {
            return Base64Utils.base64Encode(nonce);
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }



    public static String getCreatedTime() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; the pattern has no
        // fraction or zone suffix, so the UTC setting below fixes what the text means.
        SimpleDateFormat format = new SimpleDateFormat(CREATED_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(("UTC")));
        return format.format(new Date());
    }

}
