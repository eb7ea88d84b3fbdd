// Stand-in for the maker's frame library (com.obtatro.frame.core.AbsFragment), written from its callers.
package com.obtatro.frame.core;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtatro.frame.module.AbsModule;

/**
 * A fragment whose view is the data-bound layout of setLayoutId(); init runs once the view exists.
 */
public abstract class AbsFragment<VB extends ViewDataBinding> extends Fragment {

    private VB mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, setLayoutId(), container, false);
        init(savedInstanceState);
        return mBinding.getRoot();
    }

    protected abstract int setLayoutId();

    protected void init(Bundle savedInstanceState) {
    }

    protected void dataCallback(int result, Object data) {
    }

    protected VB getBinding() {
        return mBinding;
    }

    protected <M extends AbsModule> M getModule(Class<M> cls, AbsModule.OnCallback callback) {
        return ModuleFactory.create(getActivity(), cls, callback);
    }
}
