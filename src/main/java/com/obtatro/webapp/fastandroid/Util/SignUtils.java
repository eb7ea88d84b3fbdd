/*
 * Builds the random string and md5 signature that requests carry. makeSign reads the key from
 * PkeyModel on every call, and a key not yet fetched is signed as an empty string.
 */
package com.obtatro.webapp.fastandroid.Util;

import com.obtatro.webapp.health.start.module.PkeyModel;

import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Signs requests: sign = md5 (lower-case hex, UTF-8) of timeStamp, randNumber, each value in
 * the order given (null as "") and the sign key fetched at start (PkeyModel), joined without
 * separators.
 */
public class SignUtils {
    /**
     * 62 characters, each picked uniformly by getRandomString through SecureRandom.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public static String makeSign(long timeStamp, String randNumber, Object... values) {
        StringBuilder sb = new StringBuilder();
        // Example: timeStamp 1000, randNumber ab, values 5 and null and key k give md5 of
        // 1000ab5k.
        sb.append(timeStamp).append(randNumber == null ? "" : randNumber);
        if (values != null) {
            for (Object value : values) {
                sb.append(value == null ? "" : value);
            }
        }
        String key = PkeyModel.getInstance().getData();
        sb.append(key == null ? "" : key);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 and %02x pads it, so 16 bytes give 32
                // hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 must exist on every Java platform, so this is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
    }
}
