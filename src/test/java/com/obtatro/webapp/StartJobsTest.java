/*
 * Checks the app's start-up against the shared backend state: building StartActivity starts a key
 * request, and each test idles until the screen finishes or a toast appears, then compares what it
 * stored or showed with the backend data. A granted app id should leave the backend's key in the
 * PkeyModel singleton and hand on to login, while an empty key table leaves the start screen in
 * place with nothing started.
 */
package com.obtatro.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.obtatro.webapp.health.start.activity.LoginActivity;
import com.obtatro.webapp.health.start.activity.StartActivity;
import com.obtatro.webapp.health.start.module.PkeyModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The app starts: the start screen fetches the sign key and hands on to the login screen. */
public class StartJobsTest extends AppTest {

    @Test
    public void startFetchesTheKeyAndOpensLogin() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Waiting on isFinishing rather than idling once covers however many looper turns the key
        // request needs.
        idleUntil(start::isFinishing);
        String key = backend.state().getJSONObject("appKeys").getString("YOUR_APP_ID");
        assertEquals(32, key.length());
        assertEquals(key, PkeyModel.getInstance().getData());
        LoginActivity login = follow(start);
        assertTrue(texts(login).contains("登录"));
    }

    @Test
    public void refusedAppIdShowsTheMessageAndStays() {
        // Emptying the key table means no app id has a key, so the same start must turn into a
        // refusal.
        backend.state().getJSONObject("appKeys").clear();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("应用未授权", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void loginScreenShowsItsFieldsCaptchaAndLinks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_login_username).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_login_password).getVisibility());
        assertTrue(texts(login).containsAll(java.util.Arrays.asList(
                login.getString(R.string.prompt_verify), "记住密码", "注册账号", "忘记密码")));
    }
}
