/*
 * Walks the fragment tree from the activity down so a back press reaches nested fragments before
 * their parents.
 */
package com.obtatro.webapp.fastandroid.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Hands a back press to the visible fragments that implement FragmentBackHandler, the innermost
 * first.
 */
public class BackHandlerHelper {

    /**
     * Returns whether a fragment consumed the back press.
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Going from the end of the list asks the most recently added fragment first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // The list may hold null entries, and hidden fragments must not take the press.
            if (fragment == null || !fragment.isVisible()) {
                continue;
            }
            // Children are asked before the fragment itself, so the deepest visible handler wins,
            // and the first true stops the walk.
            if (handleBackPress(fragment.getChildFragmentManager())) {
                return true;
            }
            if (fragment instanceof FragmentBackHandler && ((FragmentBackHandler) fragment).onBackPressed()) {
                return true;
            }
        }
        // false tells the activity to handle the press itself.
        return false;
    }
}
