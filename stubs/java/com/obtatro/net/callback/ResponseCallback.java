// Stand-in for the maker's net library (com.obtatro.net.callback), written from its callers.
package com.obtatro.net.callback;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obtatro.net.Throwable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Base of the Novate callbacks: handle reads the answer off the main thread and returns what delivers
 * it on the main thread. Answers are the envelope {"success": int, "msg": String, "data": ...}.
 */
public abstract class ResponseCallback<T> {

    static final Gson GSON = new Gson();

    public abstract void onError(Object tag, Throwable e);

    public void onCancel(Object tag, Throwable e) {
    }

    public abstract Runnable handle(Object tag, ResponseBody body, Handler main) throws Exception;

    /** The type argument that the callback's subclass gives, Object where it is a type variable. */
    Type dataType() {
        for (Class<?> c = getClass(); c != ResponseCallback.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
            }
        }
        return Object.class;
    }

    static JsonObject envelope(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    static int code(JsonObject envelope) {
        JsonElement success = envelope.get("success");
        return success == null || success.isJsonNull() ? -1 : success.getAsInt();
    }

    static String msg(JsonObject envelope) {
        JsonElement msg = envelope.get("msg");
        if (msg == null || msg.isJsonNull()) return null;
        return msg.isJsonPrimitive() ? msg.getAsString() : msg.toString();
    }

    static Object read(JsonElement element, Type type) {
        if (element == null || element.isJsonNull()) return null;
        if (type == String.class && !element.isJsonPrimitive()) return element.toString();
        return GSON.fromJson(element, type);
    }
}
