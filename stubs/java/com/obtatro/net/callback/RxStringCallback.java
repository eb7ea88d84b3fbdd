// Stand-in for the maker's net library (com.obtatro.net.callback.RxStringCallback), written from its callers.
package com.obtatro.net.callback;

import android.os.Handler;

import okhttp3.ResponseBody;

/**
 * Gets the answer's body as text.
 */
public abstract class RxStringCallback extends ResponseCallback<String> {

    public abstract void onNext(Object tag, String response);

    @Override
    public Runnable handle(final Object tag, ResponseBody body, Handler main) throws Exception {
        final String text = body.string();
        return new Runnable() {
            @Override
            public void run() {
                onNext(tag, text);
            }
        };
    }
}
