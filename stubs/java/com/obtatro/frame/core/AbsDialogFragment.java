// Stand-in for the maker's frame library (com.obtatro.frame.core.AbsDialogFragment), written from its callers.
package com.obtatro.frame.core;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog whose view is the data-bound layout of setLayoutId(); getSimplerModule().onDialog hands
 * a result to the host (an AbsActivity or AbsFragment) given to the constructor.
 */
public abstract class AbsDialogFragment<VB extends ViewDataBinding> extends DialogFragment {

    private final Object mHost;
    private VB mBinding;
    private final SimplerModule mSimplerModule = new SimplerModule();

    public AbsDialogFragment(Object host) {
        mHost = host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, setLayoutId(), container, false);
        init(savedInstanceState);
        return mBinding.getRoot();
    }

    protected abstract int setLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected void dataCallback(int result, Object data) {
    }

    protected VB getBinding() {
        return mBinding;
    }

    protected SimplerModule getSimplerModule() {
        return mSimplerModule;
    }

    /** Hands a dialog result to the host's dataCallback. */
    public class SimplerModule {
        public void onDialog(int code, Object data) {
            if (mHost instanceof AbsActivity) {
                ((AbsActivity) mHost).dataCallback(code, data);
            } else if (mHost instanceof AbsFragment) {
                ((AbsFragment) mHost).dataCallback(code, data);
            }
        }
    }
}
