// Stand-in for the maker's frame library (com.obtatro.frame.core.AbsActivity), written from its callers.
package com.obtatro.frame.core;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.obtatro.frame.module.AbsModule;

import butterknife.ButterKnife;

/**
 * A screen whose content is the data-bound layout of setLayoutId(); its views are bound with
 * ButterKnife before init runs.
 */
public abstract class AbsActivity<VB extends ViewDataBinding> extends AppCompatActivity {

    private VB mBinding;
    private long mLastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AbsFrame.getInstance().pushActivity(this);
        mBinding = DataBindingUtil.setContentView(this, setLayoutId());
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        AbsFrame.getInstance().removeActivity(this);
        super.onDestroy();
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
        return ModuleFactory.create(this, cls, callback);
    }

    /** The first call asks for a second back press; a second one within 2 s closes the app. */
    protected void onDoubleClickExit() {
        long now = System.currentTimeMillis();
        if (now - mLastBackTime > 2000) {
            mLastBackTime = now;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            AbsFrame.getInstance().finishAllActivity();
        }
    }
}
