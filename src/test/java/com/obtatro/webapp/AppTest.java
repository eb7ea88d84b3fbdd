/*
 * Shared base for the app's Robolectric tests: every test gets a started and reset backend, and
 * static helpers drive screens through the main looper. Asynchronous replies are awaited by idling
 * the looper in a polling loop. Screen changes are followed by reading the intent an activity
 * started and building the target activity from it. openAppModule sends a bridge call through
 * CommonJsInteraction as a web page would, then follows the screen it opens.
 */
package com.obtatro.webapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.obtatro.webapp.fastandroid.webui.interaction.CommonJsInteraction;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** The app under Robolectric against the backend stand-in: helpers that drive it as a user would. */
@RunWith(AppRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() {
        // reset runs before every test, so each test sees the same initial users and codes.
        backend = Backend.start();
        backend.reset();
    }

    /** Runs the main looper until the condition holds, as answers arrive from other threads. */
    public static void idleUntil(BooleanSupplier done) {
        // Allows 15 seconds of wall-clock time. Each round idles the looper, checks the condition,
        // then sleeps 10 ms so that other threads can post their replies.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked only after idling, so even a condition that is already true
            // costs one idle pass.
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption is reported as a test failure rather than swallowed.
                throw new AssertionError(e);
            }
        }
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen that the H5 page's openAppModule call through the bridge opens. */
    public static <T extends Activity> T openAppModule(String name) {
        // A bare activity is enough to host the bridge, because only the activity it starts
        // matters.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The JSON mirrors a page call, with the name pasted unescaped into data.appModuleName, so
        // the name must not contain quotes.
        new CommonJsInteraction(page, new WebView(page)).jsInvokeOriFunc(
                "{\"module\":\"basic\",\"method\":\"openAppModule\",\"data\":{\"appModuleName\":\"" + name + "\"}}");
        return follow(page);
    }

    /** Opens the screen that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            // Passing the intent keeps its extras available to the new screen.
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts that the screen shows, in layout order. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not visible is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            // Empty text falls back to the hint, bracketed to tell the two apart; for example, the
            // hint Phone gives "[Phone]".
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            } else if (h != null && h.length() > 0) {
                out.add("[" + h + "]");
            }
        }
        // Depth-first, with each parent before its children, which yields layout order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
