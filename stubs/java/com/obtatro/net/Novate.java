// Stand-in for the maker's net library (com.obtatro.net.Novate), written from its callers over OkHttp 3.
package com.obtatro.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obtatro.net.callback.ResponseCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP client of the modules. A relative url is taken against the base URL, an absolute one as given;
 * each callback reads the answer off the main thread and gets its result on the main thread.
 */
public class Novate {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String baseUrl;

    private Novate(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Sends body (the callers' Base64 text of a JSON object) as the request body. */
    public void rxJson(String url, String body, ResponseCallback callback) {
        execute(url, RequestBody.create(JSON, body), callback);
    }

    /** Sends the parameters as a form. */
    public void rxPost(String url, Map<String, Object> params, ResponseCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        execute(url, form.build(), callback);
    }

    /** Uploads the file as the multipart part "file". */
    public void rxUploadWithPart(String url, File file, ResponseCallback callback) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody part = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), part).build();
        execute(url, body, callback);
    }

    private void execute(String url, RequestBody body, final ResponseCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Object tag = url;
        Request request;
        try {
            request = new Request.Builder().url(resolve(url)).post(body).tag(tag).build();
        } catch (IllegalArgumentException e) {
            fail(main, callback, tag, new Throwable(-1, e.getMessage(), e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, callback, tag, new Throwable(-1, e.toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(main, callback, tag, new Throwable(response.code(), "HTTP " + response.code() + " " + response.message(), null));
                        return;
                    }
                    main.post(callback.handle(tag, response.body(), main));
                } catch (Exception e) {
                    fail(main, callback, tag, new Throwable(-1, e.toString(), e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(Handler main, final ResponseCallback callback, final Object tag, final Throwable e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(tag, e);
            }
        });
    }

    private String resolve(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) return url;
        return baseUrl + url;
    }

    public static class Builder {
        private String baseUrl = "";

        public Builder(Context context) {
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Novate build() {
            return new Novate(baseUrl);
        }
    }
}
