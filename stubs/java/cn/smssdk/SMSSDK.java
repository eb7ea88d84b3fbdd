// Stand-in for Mob's SMSSDK (cn.smssdk). The SMS cloud is not rebuilt: asking for a code issues
// one for a well-formed number and keeps it, as a gateway would, and tells every registered
// handler the outcome; a malformed number is refused with the JSON error the callers parse.
package cn.smssdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            if (handler != null && !handlers.contains(handler)) handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    /**
     * The listener is ignored and no SMS is sent; the code shows only in the log.
     */
    public static void getVerificationCode(String country, String phone, OnSendMessageHandler listener) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            notify(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":603,\"detail\":\"手机号码格式错误\"}"));
            return;
        }
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (codes) {
            codes.put(country + phone, code);
        }
        Log.i("SMSSDK", "code for " + country + " " + phone + ": " + code);
        notify(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
    }

    private static void notify(int event, int result, Object data) {
        List<EventHandler> copy;
        synchronized (handlers) {
            copy = new ArrayList<>(handlers);
        }
        for (EventHandler handler : copy) {
            handler.afterEvent(event, result, data);
        }
    }
}
