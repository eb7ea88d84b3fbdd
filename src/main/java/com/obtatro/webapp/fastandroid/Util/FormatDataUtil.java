/*
 * Masks ID card numbers for display.
 */
package com.obtatro.webapp.fastandroid.Util;

import android.text.TextUtils;

public class FormatDataUtil {

    /**
     * Masks an ID card number for display: the first 4 and last 4 characters stay.
     */
    public static String getFormatIDCard(String idCard) {
        // Null, empty and values of 8 or fewer characters come back unchanged, since nothing would
        // be left to hide.
        if (TextUtils.isEmpty(idCard) || idCard.length() <= 8) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        // Example: an 18-character number keeps 4 + 4 characters and gets 10 stars.
        for (int i = 4; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }
}
