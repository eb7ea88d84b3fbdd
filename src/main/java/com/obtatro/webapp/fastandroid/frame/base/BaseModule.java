/*
 * Gives each network module a client for the business server from the start and, on request, one
 * for the login server.
 */
package com.obtatro.webapp.fastandroid.frame.base;

import android.content.Context;

import com.obtatro.frame.module.AbsModule;
import com.obtatro.net.Novate;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

/**
 * Parent of the app's network modules: novate talks to the business server (UriHelper.baseUrl),
 * novate2, set up by initNovate2, to the login server (UriHelper.baseLoginUrl).
 */
public class BaseModule extends AbsModule {
    protected Novate novate;
    protected Novate novate2;

    public BaseModule(Context context) {
        super(context);
        // The base URL is read once here, so later changes in UriHelper reach only modules created
        // afterwards.
        novate = new Novate.Builder(context).baseUrl(UriHelper.getService_Uri()).build();
    }

    protected void initNovate2(Context context) {
        // novate2 stays null until a subclass calls this, so login requests must come after it.
        novate2 = new Novate.Builder(context).baseUrl(UriHelper.getLoginUri()).build();
    }

    /**
     * Uploads go to the business server.
     */
    protected Novate getFileNovate() {
        return novate;
    }
}
