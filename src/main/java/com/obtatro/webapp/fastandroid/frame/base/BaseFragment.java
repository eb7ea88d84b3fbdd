/*
 * Gives every fragment a default back handler that declines, so only fragments that override it
 * keep the activity from closing.
 */
package com.obtatro.webapp.fastandroid.frame.base;

import android.databinding.ViewDataBinding;

import com.obtatro.frame.core.AbsFragment;
import com.obtatro.webapp.fastandroid.helper.FragmentBackHandler;

/**
 * Parent of the app's fragments. A fragment that wants the back press overrides onBackPressed
 * and returns true; BackHandlerHelper asks it before the activity closes.
 */
public abstract class BaseFragment<VB extends ViewDataBinding> extends AbsFragment<VB> implements FragmentBackHandler {

    @Override
    public boolean onBackPressed() {
        // false lets BackHandlerHelper keep looking and, failing all, the activity handle the
        // press.
        return false;
    }
}
