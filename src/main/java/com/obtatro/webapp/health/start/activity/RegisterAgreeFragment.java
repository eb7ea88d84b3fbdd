/*
 * Shows the registration agreement text in an activity with a titled header whose left button
 * closes it. init sets up the header and then makes the agreement TextView scroll its own content.
 */
package com.obtatro.webapp.health.start.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import butterknife.BindView;

import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityRegisterAgreeBinding;

public class RegisterAgreeFragment extends AbsActivity<ActivityRegisterAgreeBinding> {

    ActivityRegisterAgreeBinding mBinding;


    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_register_agree;
    }

    @Override
    protected void dataCallback(int result, Object data) {

    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mBinding = getBinding();

        // mToolbar is set by the BindView binding, so that binding must be in place before init
        // runs.
        mToolbar.setHeader("协议");

        mToolbar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finish();
                } catch (Exception e) {

                }
            }
        });

        // ScrollingMovementMethod lets the TextView scroll long text on its own; if this throws,
        // the trace is printed and the screen still opens.
        try {
            //设置TextView可滚动
            mBinding.tvAgreeContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
