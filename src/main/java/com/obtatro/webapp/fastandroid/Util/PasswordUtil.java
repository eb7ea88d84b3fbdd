/*
 * Validates user input against regular expressions.
 */
package com.obtatro.webapp.fastandroid.Util;

import android.text.TextUtils;

public class PasswordUtil {

    /**
     * A login password: 8 to 16 letters and digits, with at least one of each.
     */
    public static boolean isValidByLoginPaw(String password) {
        // The two lookaheads demand a digit and a letter anywhere, the character class limits
        // length; abc12345 passes, 12345678 fails for lack of a letter.
        return !TextUtils.isEmpty(password) && password.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{8,16}$");
    }

    /**
     * A JPush tag: digits, letters and Chinese characters only.
     */
    public static boolean isValidByJPushTag(String tag) {
        // The range covers the basic CJK ideograph block; spaces and punctuation fail.
        return !TextUtils.isEmpty(tag) && tag.matches("^[0-9a-zA-Z\\u4e00-\\u9fa5]+$");
    }
}
