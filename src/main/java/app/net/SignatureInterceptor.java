/*
 * OkHttp interceptor that adds two headers to every outgoing request: a millisecond timestamp and
 * a signature derived from it. It then passes the rebuilt request down the chain.
 */
package app.net;

import android.text.TextUtils;

import app.log.LogStringUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SignatureInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request origRequest = chain.request();

        // The one timestamp is both hashed and sent, so the header carries exactly the value that
        // was signed.
        long timestamp = System.currentTimeMillis();

        String signature = "";

        // The signature is the upper-case MD5 of the shared secret followed by the timestamp.
        String md5Str = LogStringUtils.concatLong("YOUR_SIGNATURE_SECRET", timestamp);

        if (!TextUtils.isEmpty(md5Str)) {
            MessageDigest md5;
            try {
                md5 = MessageDigest.getInstance("MD5");
                byte[] digest = md5.digest(md5Str.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Masking with 0xFF makes the byte unsigned, e.g. -1 becomes 255 and prints as
                    // ff. A single digit, such as a from 0x0A, is padded to 0a, so the hex string
                    // is always 32 characters.
                    String s = Integer.toHexString(b & 0xFF);
                    if (s.length() == 1)
                        s = "0" + s;
                    sb.append(s);
                }
                signature = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        // The copy keeps the original method and body. addHeader appends, so any existing headers
        // with these names remain.
        Request request = origRequest.newBuilder()
                .addHeader("timestamp", String.valueOf(timestamp))   // String类型
                .addHeader("signature", signature.toUpperCase())                     // 已大写
                .method(origRequest.method(), origRequest.body()).build();

        return chain.proceed(request);
    }
}
