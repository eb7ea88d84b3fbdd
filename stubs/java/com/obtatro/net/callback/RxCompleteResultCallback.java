// Stand-in for the maker's net library (com.obtatro.net.callback.RxCompleteResultCallback), written from its callers.
package com.obtatro.net.callback;

import android.os.Handler;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

/**
 * Gets the answer's code and msg, and the whole answer read as T.
 */
public abstract class RxCompleteResultCallback<T> extends ResponseCallback<T> {

    public abstract void onNext(Object tag, int code, String msg, T data);

    @Override
    @SuppressWarnings("unchecked")
    public Runnable handle(final Object tag, ResponseBody body, Handler main) throws Exception {
        JsonObject envelope = envelope(body.string());
        final int code = code(envelope);
        final String msg = msg(envelope);
        final T data = (T) read(envelope, dataType());
        return new Runnable() {
            @Override
            public void run() {
                onNext(tag, code, msg, data);
            }
        };
    }
}
