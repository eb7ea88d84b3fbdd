/*
 * Reads the extras that a notification nested in the intent opening a screen.
 */
package com.obtatro.webapp.fastandroid.Util;

import android.content.Intent;
import android.os.Bundle;

public class NotificationHelper {
    /** Extra under which a notification hands the screen's own extras. */
    public static final String EXTRA_ACTIVITY_BUNDLE = "activity_bundle";

    /**
     * The extras a notification passed to the screen it opens, or null when it was not opened
     * from one.
     */
    public Bundle getActivityBundle(Intent intent) {
        // A null intent or one without the extra gives null instead of throwing.
        return intent == null ? null : intent.getBundleExtra(EXTRA_ACTIVITY_BUNDLE);
    }
}
