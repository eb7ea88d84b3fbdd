/*
 * Web module that hands its Activity to BaseWebModule and declares no methods.
 */
package com.obtatro.webapp.test;

import android.app.Activity;

import com.obtatro.webapp.fastandroid.webui.base.BaseWebModule;

public class SystemEquipment extends BaseWebModule{

    Activity activity;
    public SystemEquipment(Activity activity) {
        super(activity);
    }


}
