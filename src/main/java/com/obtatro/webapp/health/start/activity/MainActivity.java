/*
 * A bare screen that supplies only its layout; all other behaviour comes from AbsActivity.
 */
package com.obtatro.webapp.health.start.activity;

import com.obtatro.frame.core.AbsActivity;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityMainBinding;

public class MainActivity extends AbsActivity<ActivityMainBinding> {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }
}
