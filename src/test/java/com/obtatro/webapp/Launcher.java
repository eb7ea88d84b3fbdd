/*
 * Finds the app's launcher activity through the package manager and starts it with Robolectric
 * using the same Intent a home-screen launch would use. It prints that screen's texts, waits until
 * the screen finishes, and then prints the screen it handed off to.
 */
package com.obtatro.webapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn -q test -Dtest=Launcher): with the backend stand-in running,
 * opens the app's launcher screen as the launcher does and prints what each screen shows as the
 * app goes from the start screen to the login screen.
 */
public class Launcher extends AppTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch Intent only names the component class, so the class is loaded by name and
        // narrowed to Activity; asSubclass throws if that entry is not an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity start = Robolectric.buildActivity(type, launch).setup().get();
        show(start);
        // The start screen finishes itself once it has moved on, so waiting for that ensures
        // follow sees the screen it started.
        idleUntil(start::isFinishing);
        show(follow(start));
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        // A placeholder line keeps a screen without text visible under its heading.
        if (texts(screen).isEmpty()) {
            System.out.println("   (no text)");
        }
        for (String text : texts(screen)) {
            System.out.println("   " + text);
        }
    }
}
