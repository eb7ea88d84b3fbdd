// Stand-in for OkGo 2.x's GetRequest (com.lzy.okgo.request): a GET with headers and query
// parameters, run on OkHttp 3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final HttpUrl.Builder url;
    private final Request.Builder request = new Request.Builder();

    public GetRequest(String url) {
        this.url = HttpUrl.get(url).newBuilder();
    }

    public GetRequest tag(Object tag) {
        request.tag(tag);
        return this;
    }

    public GetRequest headers(String name, String value) {
        request.header(name, value);
        return this;
    }

    public GetRequest params(String name, String value) {
        // Repeating a name adds another value, where OkGo replaces the earlier one by default.
        url.addQueryParameter(name, value);
        return this;
    }

    public <T> void execute(final AbsCallback<T> callback) {
        OkGo.getClient().newCall(request.url(url.build()).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // Any status outside 200 to 299 fails here, whereas OkGo 2.x fails only 404
                    // and codes from 500 and passes the rest to convertSuccess.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final T t = callback.convertSuccess(response);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(t, call, response);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
