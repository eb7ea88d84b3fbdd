/*
 * Web module that keeps its Activity in a field and also hands it to BaseWebModule.
 */
package com.obtatro.webapp.test;

import android.app.Activity;

import com.obtatro.webapp.fastandroid.webui.base.BaseWebModule;

public class MediaModule extends BaseWebModule{

    Activity activity;


    MediaModule(Activity activity) {
        super(activity);
        this.activity = activity;
    }

}
