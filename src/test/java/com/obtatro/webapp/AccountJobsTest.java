/*
 * Drives the account screens end to end under Robolectric against the local backend. Tests type
 * into fields, tap through the helpers, and then check toasts, inline field errors, which screen
 * opens next, and what the backend's users array holds afterwards. Each test starts from a reset
 * backend, and the helpers build on each other: logIn fills the form, runs passCaptcha and taps
 * the button, and assertOpensWebOne waits for the screen to finish before reading the next intent.
 * Static app state such as CommonField and UriHelper is read directly, and restored where a test
 * changes it.
 */
package com.obtatro.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.obtatro.frame.util.HashKit;
import com.obtatro.frame.util.SharedPMananger;
import com.obtatro.webapp.fastandroid.CommonActivity;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.config.AppRunConfig;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.config.DBDataKey;
import com.obtatro.webapp.health.home.message.activity.CustomChatActivity;
import com.obtatro.webapp.health.start.activity.FindPasswordActivity;
import com.obtatro.webapp.health.start.activity.LoginActivity;
import com.obtatro.webapp.health.start.activity.NewRegisterActivity;
import com.obtatro.webapp.health.start.activity.RegisterActivity;
import com.obtatro.webapp.health.start.activity.RegisterAgreeFragment;
import com.obtatro.webapp.health.weblayout.ui.WebOneActivity;
import com.obtatro.webapp.test.TestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The account screens from the login screen on: log in, register, agreement, recovery, addresses. */
public class AccountJobsTest extends AppTest {

    /**
     * Phone of the account that the reset backend already holds as the first entry of users;
     * PASSWORD is that account's password.
     */
    private static final String PHONE = "13800000001";
    /**
     * Eight characters mixing letters and digits. The six-character "Abc123" in the login test is
     * refused by the form.
     */
    private static final String PASSWORD = "Abc12345";
    /**
     * A phone the backend does not know yet, used for registration and for the unregistered-phone
     * cases.
     */
    private static final String NEW_PHONE = "13900000002";

    // ---------------------------------------------------------------- helpers

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Taps are never faster than the main looper: ButterKnife takes the next tap after it ran.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The same HashKit digest the app applies, so a stored password can be compared with the
     * backend's md5_pwd field.
     */
    private static String md5(String s) {
        return HashKit.md5(s);
    }

    /**
     * The password-change test edits an entry of this array and expects the backend to honour the
     * change.
     */
    private JSONArray users() {
        return backend.state().getJSONArray("users");
    }

    /**
     * Waits for the toast text. On timeout it reports an assertEquals failure instead, so the
     * message shows the expected text against the latest toast rather than a bare timeout.
     */
    private static void idleUntilToast(String text) {
        try {
            idleUntil(() -> text.equals(toast()));
        } catch (AssertionError e) {
            assertEquals(text, toast());
        }
    }

    /** Opens the slide captcha and drags the piece along until it sits on the gap, as a user would. */
    private static void passCaptcha(LoginActivity login) {
        click(login, R.id.et_swipe_verify);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar bar = dialog.findViewById(R.id.dragBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        TextView verify = login.findViewById(R.id.et_swipe_verify);
        // Sweeps the progress from 0 to 2000 in steps of 5, each as a full start-set-stop drag,
        // until the field reads the success text. If a pass ends without success, idleUntil
        // repeats the sweep.
        idleUntil(() -> {
            for (int x = 0; x <= 2000 && !"手动验证成功".equals(verify.getText().toString()); x += 5) {
                drag.onStartTrackingTouch(bar);
                bar.setProgress(x);
                drag.onStopTrackingTouch(bar);
            }
            return "手动验证成功".equals(verify.getText().toString());
        });
        // A successful drag is expected to close the captcha dialog on its own.
        assertFalse(dialog.isShowing());
    }

    private static LoginActivity openLogin() {
        // setup() takes the activity through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Fills the login form, passes the captcha and taps the button. */
    private static void logIn(LoginActivity login, String name, String password) {
        type(login, R.id.et_login_username, name);
        type(login, R.id.et_login_password, password);
        passCaptcha(login);
        click(login, R.id.bt_login_sign);
    }

    private static void assertOpensWebOne(Activity from) {
        // Waits until the screen closes itself before reading the intent it started.
        idleUntil(from::isFinishing);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebOneActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---------------------------------------------------------------- log in

    @Test
    public void loginChecksTheFormThenLogsInAndOpensTheWebShell() {
        LoginActivity login = openLogin();
        EditText name = login.findViewById(R.id.et_login_username);
        EditText pwd = login.findViewById(R.id.et_login_password);
        // On an empty form, the username field gets the inline error first.
        click(login, R.id.bt_login_sign);
        assertEquals("请输入账号", name.getError().toString());
        type(login, R.id.et_login_username, PHONE);
        // A six-character password is refused with the invalid-password error, while the
        // eight-character one passes on to the captcha check.
        type(login, R.id.et_login_password, "Abc123");
        click(login, R.id.bt_login_sign);
        assertEquals(login.getString(R.string.error_invalid_password), pwd.getError().toString());
        type(login, R.id.et_login_password, PASSWORD);
        click(login, R.id.bt_login_sign);
        // With a valid form but no captcha, the refusal comes as a toast, not as an inline error.
        assertEquals("请点击验证", toast());

        passCaptcha(login);
        click(login, R.id.bt_login_sign);
        assertOpensWebOne(login);
        // After login the session lives in static CommonField fields, and the token must equal the
        // one the backend stored for that user.
        assertEquals("u1001", CommonField.sysUsr.user_id);
        assertEquals(users().getJSONObject(0).getString("token"),
                CommonField.sysUsr.token);
        assertEquals("张三", CommonField.baseUser.getUserRealName());
        // Chat sign-in is expected to have completed as part of the login.
        assertTrue(EMClient.getInstance().isConnected());
    }

    @Test
    public void wrongPasswordShowsTheMessageAndResetsTheCaptcha() {
        LoginActivity login = openLogin();
        logIn(login, PHONE, "Wrong1234");
        idleUntilToast("用户名或密码错误");
        TextView verify = login.findViewById(R.id.et_swipe_verify);
        // After a refused login the verify field shows its prompt again and is clickable, so the
        // captcha must be passed anew; tapping login straight away is blocked by the captcha
        // toast.
        assertEquals(login.getString(R.string.prompt_verify), verify.getText().toString());
        assertTrue(verify.isClickable());
        assertFalse(login.isFinishing());
        click(login, R.id.bt_login_sign);
        assertEquals("请点击验证", toast());
    }

    @Test
    public void rememberedPasswordLogsInByItselfOnTheNextStart() {
        LoginActivity first = openLogin();
        // Ticking remember-password before this login makes the next start fill in the fields and
        // log in without any input.
        first.<CheckBox>findViewById(R.id.ch_remember_password).setChecked(true);
        logIn(first, PHONE, PASSWORD);
        assertOpensWebOne(first);
        // Kept on the device as the md5 that the login sends, not as typed.
        assertEquals(md5(PASSWORD), SharedPMananger.get(first, DBDataKey.SHARED_KEY_LOGIN_PASSWORD, ""));

        // The second start logs in by itself, with no typing and no captcha.
        LoginActivity second = openLogin();
        assertEquals(PHONE, ((EditText) second.findViewById(R.id.et_login_username)).getText().toString());
        assertOpensWebOne(second);

        // The password changed elsewhere: the remembered one is refused; unticked, the next
        // login forgets it, and the start after asks again.
        users().getJSONObject(0).put("md5_pwd", md5("Xyz98765"));
        // Auto-login with the stale password fails with the same message as a typed wrong one.
        LoginActivity third = openLogin();
        idleUntilToast("用户名或密码错误");
        // Unticking before this login is what clears the stored password.
        third.<CheckBox>findViewById(R.id.ch_remember_password).setChecked(false);
        logIn(third, PHONE, "Xyz98765");
        assertOpensWebOne(third);
        LoginActivity fourth = openLogin();
        // An empty password field and no started screen show that the fourth start waits for the
        // user.
        assertEquals("", ((EditText) fourth.findViewById(R.id.et_login_password)).getText().toString());
        assertFalse(fourth.isFinishing());
        assertNull(shadowOf(fourth).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- register

    @Test
    public void registrationStoresAnAccountThatLogsIn() {
        LoginActivity login = openLogin();
        click(login, R.id.btn_to_regist);
        NewRegisterActivity reg = follow(login);
        // Seven digits are refused with the re-input toast, which is checked right after the tap
        // without waiting on the backend.
        type(reg, R.id.register_tel, "1390000");
        click(reg, R.id.send_identifi_code);
        assertEquals(reg.getString(R.string.reinput_tel), toast());
        type(reg, R.id.register_tel, NEW_PHONE);
        click(reg, R.id.send_identifi_code);
        idleUntilToast("获取验证码成功");
        // The code is taken from the backend's record of what it sent to that phone.
        type(reg, R.id.identifi_code_text, backend.smsCode(NEW_PHONE));
        type(reg, R.id.yhm_et, "李四");

        // The agreement box starts ticked. One tap unticks it and registration is refused; the
        // second tap ticks it again.
        click(reg, R.id.icon_accept_agreement);
        click(reg, R.id.register);
        assertEquals(reg.getString(R.string.read_appoint_agreement_register), toast());
        click(reg, R.id.icon_accept_agreement);
        // All lowercase letters are refused with password_error, while "Pass1234" is accepted.
        type(reg, R.id.register_password, "abcdefgh");
        click(reg, R.id.register);
        assertEquals(reg.getString(R.string.password_error), toast());
        type(reg, R.id.register_password, "Pass1234");
        // A mismatched confirmation is caught before the network check.
        type(reg, R.id.register_password_again, "Pass12345");
        click(reg, R.id.register);
        assertEquals(reg.getString(R.string.new_password_not_both), toast());
        type(reg, R.id.register_password_again, "Pass1234");
        // With no active network, registration stops with the net_error toast.
        shadowOf(reg.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(reg, R.id.register);
        assertEquals(reg.getString(R.string.net_error), toast());
        // Restores a connected Wi-Fi network so that the last attempt reaches the backend.
        shadowOf(reg.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        click(reg, R.id.register);
        idleUntil(reg::isFinishing);
        assertEquals("注册成功", toast());
        // The new account is appended last, with its password stored as an md5.
        JSONObject user = users().getJSONObject(users().size() - 1);
        assertEquals(NEW_PHONE, user.getString("user_name"));
        assertEquals("李四", user.getString("real_name"));
        assertEquals(md5("Pass1234"), user.getString("md5_pwd"));
    }

    @Test
    public void registeredPhoneIsRefusedAndGetsNoCode() {
        NewRegisterActivity reg = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        type(reg, R.id.register_tel, PHONE);
        click(reg, R.id.send_identifi_code);
        idleUntilToast("该手机号已注册");
        // The backend refuses a known phone and records no SMS code for it.
        assertNull(backend.smsCode(PHONE));
    }

    @Test
    public void agreementOpensFromRegistrationAndClosesWithBack() {
        NewRegisterActivity reg = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        click(reg, R.id.txt_accept_agreement);
        RegisterAgreeFragment agree = follow(reg);
        // The screen must show the agreement title text, and its second visible text must open the
        // agreement.
        assertTrue(texts(agree).contains("协议"));
        assertTrue(texts(agree).get(1).startsWith("用户注册协议"));
        // The header's left button acts as back and finishes the screen.
        click(agree, R.id.widget_header_leftBtn);
        assertTrue(agree.isFinishing());
    }

    // ---------------------------------------------------------------- password recovery

    @Test
    public void recoveryResetsThePasswordWithPictureAndSmsCodes() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_forgetPassword);
        FindPasswordActivity find = follow(login);
        type(find, R.id.userName, PHONE);
        // Tapping the picture requests a new picture code for the typed phone.
        click(find, R.id.iv_forget_valid_code);
        ImageView picture = find.findViewById(R.id.iv_forget_valid_code);
        // The picture shown is the one the stand-in drew, not the placeholder.
        idleUntil(() -> picture.getDrawable() instanceof GlideBitmapDrawable);
        // Reads the picture code the backend issued for this phone, so it can be typed in as a
        // user reading the picture would.
        String imageCode = backend.state().getJSONObject("imageCodes").getString(PHONE);
        click(find, R.id.btnSendVCode);
        // The SMS code arrives asynchronously, so the test waits until the backend has recorded
        // it.
        idleUntil(() -> backend.smsCode(PHONE) != null);

        // The code is typed in lower case, and the reset must still succeed with it.
        type(find, R.id.et_forget_image_code, imageCode.toLowerCase());
        type(find, R.id.valiaCode, backend.smsCode(PHONE));
        type(find, R.id.password, "Xyz98765");
        type(find, R.id.confirmPassword, "Xyz98765");
        click(find, R.id.btnFind);
        idleUntil(find::isFinishing);
        assertEquals("密码重置成功", toast());

        // The first login screen is still open under the recovery screen, so it is reused to log
        // in with the new password.
        logIn(login, PHONE, "Xyz98765");
        assertOpensWebOne(login);
    }

    @Test
    public void recoveryTellsAnUnregisteredPhoneSo() {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.userName, NEW_PHONE);
        click(find, R.id.btnSendVCode);
        idleUntilToast("此手机号未注册");
        // No SMS code is recorded for a phone the backend does not know.
        assertNull(backend.smsCode(NEW_PHONE));
    }

    // ---------------------------------------------------------------- service addresses

    @Test
    public void longPressOnTheLogoInDebugModeChangesTheAddresses() {
        // Saves the static addresses so the finally block can put them back for later tests in the
        // same process.
        String main = UriHelper.baseUrl;
        String loginUrl = UriHelper.baseLoginUrl;
        String html = UriHelper.baseHTML;
        try {
            LoginActivity login = openLogin();
            login.findViewById(R.id.iv_login_logo).performLongClick();
            // Outside debug mode, a long press opens no dialog.
            assertNull(ShadowDialog.getLatestDialog());

            AppRunConfig.isDebug = true;
            login.findViewById(R.id.iv_login_logo).performLongClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            EditText mainField = dialog.findViewById(R.id.et_main_url);
            assertEquals(main, mainField.getText().toString());
            // The value is padded with spaces; the saved main address comes back trimmed.
            mainField.setText(" http://10.0.2.2:8080/ ");
            // An empty login address leaves the existing one in place.
            dialog.<EditText>findViewById(R.id.et_login_url).setText("");
            dialog.<EditText>findViewById(R.id.et_main_html).setText("http://10.0.2.2:8080/people/");
            dialog.findViewById(R.id.btn_main_secret).performClick();
            assertFalse(dialog.isShowing());
            assertEquals("http://10.0.2.2:8080/", UriHelper.getService_Uri());
            assertEquals(loginUrl, UriHelper.getLoginUri());
            assertEquals("http://10.0.2.2:8080/people/", UriHelper.baseHTML);
        } finally {
            // isDebug is static as well and would carry over into other tests if it were left
            // true.
            AppRunConfig.isDebug = false;
            UriHelper.baseUrl = main;
            UriHelper.baseLoginUrl = loginUrl;
            UriHelper.baseHTML = html;
        }
    }

    // ---------------------------------------------------------------- the older screens

    @Test
    public void oldRegistrationRegistersWithThePictureCode() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_register_name, "王五");
        type(reg, R.id.et_register_idcard, "110101199001011237");
        type(reg, R.id.userPhone, NEW_PHONE);
        click(reg, R.id.iv_valid_code);
        // The picture view turns clickable again once the new picture code has arrived.
        idleUntil(() -> reg.findViewById(R.id.iv_valid_code).isClickable());
        type(reg, R.id.et_register_image_code, backend.state().getJSONObject("imageCodes").getString(NEW_PHONE));
        // No SMS code is requested from the backend on this screen; a fixed value is typed
        // instead.
        type(reg, R.id.valiaCode, "1234");
        type(reg, R.id.password, "Pass1234");
        type(reg, R.id.confirmPassword, "Pass4321");
        click(reg, R.id.sign_in_button);
        // A mismatch shows as an inline error on the confirm field.
        assertEquals("两次输入密码必须相同", ((EditText) reg.findViewById(R.id.confirmPassword)).getError().toString());
        type(reg, R.id.confirmPassword, "Pass1234");
        click(reg, R.id.sign_in_button);
        // The agreement box is unticked here, so the first valid submit is refused with a toast.
        assertEquals("请同意相关条款及协议", toast());
        reg.<CheckBox>findViewById(R.id.cbAgress).setChecked(true);
        click(reg, R.id.sign_in_button);
        idleUntil(reg::isFinishing);
        assertEquals("注册成功", toast());
        JSONObject user = users().getJSONObject(users().size() - 1);
        assertEquals(NEW_PHONE, user.getString("user_name"));
        assertEquals("王五", user.getString("real_name"));
        assertEquals(md5("Pass1234"), user.getString("md5_pwd"));
    }

    @Test
    public void testScreenButtonsOpenChatDialerMapsDrugAssistantAndWebPage() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        EMClient.getInstance().logout(true); // as before any login: chat is not connected
        // While chat is logged out, the chat button must start no screen.
        click(test, R.id.tv_test_1);
        assertNull(shadowOf(test).getNextStartedActivity());
        // The login result is ignored; the chat button below only needs the client to be signed
        // in.
        EMClient.getInstance().login("u1001", "u1001", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        try {
            click(test, R.id.tv_test_3);
            Intent chat = shadowOf(test).getNextStartedActivity();
            assertEquals(CustomChatActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals("demo_chat_user", chat.getStringExtra("userId"));
            assertEquals(Arrays.asList(101, 102, 105, 103, 104, 106, 107),
                    chat.getIntegerArrayListExtra("menu_items"));
        } finally {
            EMClient.getInstance().logout(true);
        }
        click(test, R.id.tv_test_8);
        Intent dial = shadowOf(test).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        click(test, R.id.tv_test_5);
        // No map app is installed in the test environment, so the map button is expected to show
        // an alert saying so.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("还未安装地图应用"));
        click(test, R.id.tv_test_9);
        assertEquals("该医生暂未开启咨询服务", toast());
        click(test, R.id.tv_test);
        // The web button finishes the test screen and starts CommonActivity.
        assertTrue(test.isFinishing());
        CommonActivity common = follow(test);
        // One idle pass lets the WebView take its URL before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = common.findViewById(R.id.web_layout);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(UriHelper.testWebUrl + "hybrid_app/index.html"));
    }
}
