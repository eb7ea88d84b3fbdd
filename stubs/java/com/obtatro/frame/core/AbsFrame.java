// Stand-in for the maker's frame library (com.obtatro.frame.core.AbsFrame), written from its callers.
package com.obtatro.frame.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live AbsActivity screens so that they can all be closed at once.
 */
public class AbsFrame {

    private static final AbsFrame INSTANCE = new AbsFrame();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AbsFrame getInstance() {
        return INSTANCE;
    }

    void pushActivity(Activity activity) {
        mActivities.add(activity);
    }

    void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        mActivities.clear();
    }
}
