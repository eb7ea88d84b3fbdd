/*
 * Single-method contract for reacting to a back press with a boolean result.
 */
package com.obtatro.webapp.fastandroid.helper;

public interface FragmentBackHandler {
    boolean onBackPressed();
}
