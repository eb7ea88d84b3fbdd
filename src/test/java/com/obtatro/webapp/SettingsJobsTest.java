/*
 * Checks, under Robolectric, the settings screens and the profile screen that the page's "AppSet"
 * and "EditPerson" modules open. login stores a remembered name and password hash in shared
 * preferences and starts LoginActivity, so CommonField.sysUsr is filled the way a real start fills
 * it. Each test then opens a screen with openAppModule or a settings entry and drives it by clicks
 * and typed text. Results are read from toasts, view texts, data bindings and the backend state.
 * Some tests replace a backend endpoint through backend.api to force a failed or malformed answer.
 */
package com.obtatro.webapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.Request;
import com.obtatro.frame.util.HashKit;
import com.obtatro.frame.util.SharedPMananger;
import com.obtatro.webapp.databinding.FragmentAboutusBinding;
import com.obtatro.webapp.databinding.FragmentFeedbackBinding;
import com.obtatro.webapp.databinding.PersonalEditFragmentBinding;
import com.obtatro.webapp.fastandroid.CommonActivity;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.config.DBDataKey;
import com.obtatro.webapp.health.owner.set.module.FeedbackModule;
import com.obtatro.webapp.health.owner.view.PersonalInfoEditActivity;
import com.obtatro.webapp.health.start.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.ZipFile;

/** Settings and profile: the pages that the H5 page's "AppSet" and "EditPerson" open. */
public class SettingsJobsTest extends AppTest {

    // ---------------------------------------------------------------- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Logs in with the remembered name and password (kept as its md5), as the login screen does at
     * its start.
     */
    private static LoginActivity login(String name, String password) {
        // The password is stored as its md5, the form in which LoginActivity finds it at start.
        SharedPMananger.put(app(), DBDataKey.SHARED_KEY_LOGIN_USERNAME, name);
        SharedPMananger.put(app(), DBDataKey.SHARED_KEY_LOGIN_PASSWORD, HashKit.md5(password));
        // Clearing sysUsr keeps a user left over from an earlier login from making a failed login
        // look like a success.
        CommonField.sysUsr = null;
        // Cleared so the wait below sees only a toast from this login.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Stops on either outcome: a login that succeeds finishes the screen, and one that fails
        // toasts.
        idleUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        // Drains every start recorded on the application, so later checks of the queue see only
        // what starts afterwards.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the main screen that a login opens is not looked at here
        }
        return login;
    }

    /** Settings, then the entry with the given id: the page it opens. */
    private static CommonActivity openFromSettings(int entry) {
        // The entry's click starts a CommonActivity, which follow then builds and returns.
        CommonActivity sets = openAppModule("AppSet");
        sets.findViewById(entry).performClick();
        return follow(sets);
    }

    /** The data binding of the page that a CommonActivity shows. */
    @SuppressWarnings("unchecked")
    private static <B extends ViewDataBinding> B page(CommonActivity a) {
        // The binding is taken from the view of the fragment in commonContent. The cast is
        // unchecked, so B is whatever type the caller assigns the result to.
        return (B) DataBindingUtil.getBinding(a.getSupportFragmentManager().findFragmentById(R.id.commonContent).getView());
    }

    /** The question that a page shows in its CommonDialog. */
    private static DialogFragment asked(CommonActivity a) {
        // Found by its tag "温馨提示". Fragment transactions commit asynchronously, so the test waits
        // first for the fragment, then for its view.
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("温馨提示") != null);
        DialogFragment ask = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("温馨提示");
        idleUntil(() -> ask.getView() != null);
        return ask;
    }

    private static boolean shows(View root, String text) {
        // findViewsWithText matches any view whose text contains the given string, ignoring case,
        // so a partial text is enough.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    // ---------------------------------------------------------------- settings menu

    @Test
    public void settingsEntriesOpenTheirPagesAndExitReturnsToLogin() {
        login("13800000001", "Abc12345");
        CommonActivity sets = openAppModule("AppSet");
        assertTrue(texts(sets).containsAll(Arrays.asList("设置", "关于我们", "反馈", "密码管理", "版本更新")));
        // Parallel arrays: clicking entries[i] must open a CommonActivity whose CommonField.obj
        // names pages[i].
        int[] entries = {R.id.tv_sets_about_app, R.id.tv_sets_feedback, R.id.tv_sets_modify_paw, R.id.tv_sets_update};
        String[] pages = {"AboutUSFragment", "FeedbackFragment", "ModifyPswFragment", "UpdateFragment"};
        for (int i = 0; i < entries.length; i++) {
            sets.findViewById(entries[i]).performClick();
            // Each click leaves its start in the settings screen's queue. It is taken here, so the
            // next click is checked against its own start.
            Intent next = shadowOf(sets).getNextStartedActivity();
            assertEquals(CommonActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(pages[i], CommonField.obj);
        }
        sets.findViewById(R.id.tv_sets_change_phone).performClick();
        // The change-phone entry opens nothing and only toasts.
        assertEquals("暂未开放，敬请期待", toast());

        // A second settings screen, so the test can check that exit closes every open screen and
        // not only the current one.
        Activity other = openAppModule("AppSet");
        sets.findViewById(R.id.tv_sets_exit).performClick();
        DialogFragment ask = asked(sets);
        assertTrue(shows(ask.getView(), "确定要退出吗？"));
        // enter is the dialog's confirm button.
        ask.getView().findViewById(R.id.enter).performClick();
        // The default "x" is used, so an empty string proves the stored name was overwritten with
        // "" and not removed.
        assertEquals("", SharedPMananger.get(app(), DBDataKey.SHARED_KEY_LOGIN_USERNAME, "x"));
        assertEquals("", SharedPMananger.get(app(), DBDataKey.SHARED_KEY_LOGIN_PASSWORD, "x"));
        assertEquals(LoginActivity.class.getName(), shadowOf(sets).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sets.isFinishing());
        assertTrue(other.isFinishing());
    }

    // ---------------------------------------------------------------- about us

    @Test
    public void aboutShowsTheIntroductionAsFormattedText() {
        login("13800000001", "Abc12345");
        CommonActivity about = openFromSettings(R.id.tv_sets_about_app);
        TextView content = ((FragmentAboutusBinding) page(about)).tvAboutContent;
        // The introduction is loaded asynchronously, so the test waits until the text is
        // non-empty.
        idleUntil(() -> content.getText().length() > 0);
        assertTrue(content.getText().toString().contains("为您提供家庭医生签约"));
        Spanned formatted = (Spanned) content.getText();
        // The text carries StyleSpans, so the introduction is shown as formatted text and not as
        // raw markup.
        assertTrue(formatted.getSpans(0, formatted.length(), StyleSpan.class).length > 0);
        assertTrue(texts(about).contains("关于我们"));
    }

    @Test
    public void aboutWithoutAnIntroductionSaysSo() {
        // With "about" removed from the backend state, the page gets no introduction, toasts, and
        // leaves the text empty.
        backend.state().remove("about");
        login("13800000001", "Abc12345");
        CommonActivity about = openFromSettings(R.id.tv_sets_about_app);
        idleUntil(() -> "暂未获取到数据".equals(toast()));
        assertEquals("", ((FragmentAboutusBinding) page(about)).tvAboutContent.getText().toString());
    }

    // ---------------------------------------------------------------- feedback

    @Test
    public void feedbackCountsRefusesEmptyAndSends() {
        login("13800000001", "Abc12345");
        CommonActivity fb = openFromSettings(R.id.tv_sets_feedback);
        FragmentFeedbackBinding b = page(fb);
        // The input field is the first child of activityAppointment, and nothing else in the
        // binding reaches it.
        EditText input = (EditText) b.activityAppointment.getChildAt(0);
        assertEquals(fb.getString(R.string.hint_feedback), input.getHint().toString());
        // Submitting with nothing typed only toasts, and the page stays open.
        b.btnFbSubmit.performClick();
        assertEquals("反馈内容不能为空", toast());
        assertFalse(fb.isFinishing());
        input.setText("夜间模式太暗");
        // Idling lets the text watcher update the counter.
        shadowOf(Looper.getMainLooper()).idle();
        // The counter reads characters typed over the 256 limit: "夜间模式太暗" is 6 characters, hence
        // "6 / 256".
        assertEquals("6 / 256", b.txtNumber.getText().toString());
        b.btnFbSubmit.performClick();
        // A successful send closes the page. The backend stores the text under opinion_content.
        idleUntil(fb::isFinishing);
        assertEquals("反馈成功", toast());
        JSONArray opinions = backend.state().getJSONArray("opinions");
        assertEquals(1, opinions.size());
        assertEquals("夜间模式太暗", opinions.getJSONObject(0).getString("opinion_content"));
    }

    @Test
    public void feedbackBoundToANewModelCountsForItAlone() {
        login("13800000001", "Abc12345");
        CommonActivity fb = openFromSettings(R.id.tv_sets_feedback);
        FragmentFeedbackBinding b = page(fb);
        EditText input = (EditText) b.activityAppointment.getChildAt(0);
        FeedbackModule first = b.getViewModel();
        // Binding a new FeedbackModule moves the counter to it. The first model is kept, so the
        // test can check it no longer counts.
        b.setViewModel(new FeedbackModule(fb, b));
        shadowOf(Looper.getMainLooper()).idle();
        input.setText("字号太小");
        shadowOf(Looper.getMainLooper()).idle();
        // "字号太小" is 4 characters. The old model's counter stays at "0 / 256".
        assertEquals("4 / 256", b.txtNumber.getText().toString());
        assertEquals("0 / 256", first.mFeedbackModel.remainTxtStyle.get());
        // Unbound from any model, the field still takes typing.
        b.setViewModel(null);
        shadowOf(Looper.getMainLooper()).idle();
        input.setText("字号太小了");
        assertEquals("字号太小了", input.getText().toString());
    }

    // ---------------------------------------------------------------- modify password

    @Test
    public void modifyPasswordChecksTheRulesAndTheNewOneLogsIn() {
        login("13800000001", "Abc12345");
        CommonActivity m = openFromSettings(R.id.tv_sets_modify_paw);
        // The checks run in order: old password present, new password present, the password rule,
        // and only then the backend's check of the old password.
        m.findViewById(R.id.btn_modify_save).performClick();
        assertEquals("请输入原密码", toast());
        type(m, R.id.et_old_pwd, "Wrong123");
        m.findViewById(R.id.btn_modify_save).performClick();
        assertEquals("请输入新密码", toast());
        // "short1" breaks the password rule and is refused before any request is made. "Xyz98765"
        // passes it.
        type(m, R.id.et_new_pwd, "short1");
        m.findViewById(R.id.btn_modify_save).performClick();
        assertEquals(m.getString(R.string.password_error), toast());
        type(m, R.id.et_new_pwd, "Xyz98765");
        m.findViewById(R.id.btn_modify_save).performClick();
        // The backend refuses the wrong old password, and the page stays open for another try.
        idleUntil(() -> "原密码错误".equals(toast()));
        assertFalse(m.isFinishing());
        type(m, R.id.et_old_pwd, "Abc12345");
        m.findViewById(R.id.btn_modify_save).performClick();
        // With the right old password the change succeeds and the page closes.
        idleUntil(m::isFinishing);
        assertEquals("修改成功", toast());

        // After the change the old password is refused and the new one logs in as the same user.
        assertFalse(login("13800000001", "Abc12345").isFinishing());
        assertEquals("用户名或密码错误", toast());
        assertTrue(login("13800000001", "Xyz98765").isFinishing());
        assertEquals("u1001", CommonField.sysUsr.user_id);
    }

    // ---------------------------------------------------------------- version update

    @Test
    public void updateDownloadsTheNewerVersionAndInstallsIt() throws Exception {
        // The backend offers version 1.1, code 2, newer than the 1.0 that the page shows as
        // current.
        backend.state().getJSONObject("appVersion").fluentPut("version_name", "1.1").fluentPut("version_code", "2")
                .fluentPut("version_description", "修复登录问题").fluentPut("apk_name", "health-1.1.apk");
        // Storage permissions are granted so the download can be saved without a permission
        // prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("13800000001", "Abc12345");
        CommonActivity up = openFromSettings(R.id.tv_sets_update);
        assertEquals("1.0", text(up, R.id.tv_update_vision_name));
        // No right to install packages yet: the page asks, and confirming opens the system setting.
        asked(up).getView().findViewById(R.id.enter).performClick();
        // The confirmed question opens the system setting for installing unknown apps. Its intent
        // is kept so the result can be handed back below.
        Intent setting = shadowOf(up).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, setting.getAction());

        up.findViewById(R.id.tv_update_check).performClick();
        // The wait is for a support AlertDialog, the type of the update offer, so no other dialog
        // ends it early.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer.findViewById(R.id.tv_update_title));
        assertTrue(shows(offer.getWindow().getDecorView(), "修复登录问题"));
        // Accepting the offer starts the download.
        offer.findViewById(R.id.btn_dialog_update_sure).performClick();

        // The download is saved, and installing still waits for the right to install.
        File apk = new File(up.getExternalFilesDir(null), "health-1.1.apk");
        // The page asks again for the install right once the download is done, so this start also
        // marks the download as finished.
        idleUntil(() -> shadowOf(up).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(up).getNextStartedActivity().getAction());
        try (ZipFile zip = new ZipFile(apk)) {
            // The saved file is a zip whose "version" entry reads "1.1 (2)": the version name and
            // the code the backend offered.
            assertEquals("1.1 (2)", new String(zip.getInputStream(zip.getEntry("version")).readAllBytes(), "UTF-8"));
        }
        // The user grants it: the installer gets the file through the app's FileProvider.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        // Once the right is granted, the setting's OK result makes the page start the installer
        // straight away.
        shadowOf(up).receiveResult(setting, Activity.RESULT_OK, null);
        Intent install = shadowOf(up).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI from the app's FileProvider authority, not a file path.
        assertEquals("com.obtatro.webapp.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("health-1.1.apk"));
    }

    @Test
    public void updateOfTheSameVersionSaysItIsCurrent() {
        login("13800000001", "Abc12345");
        CommonActivity up = openFromSettings(R.id.tv_sets_update);
        up.findViewById(R.id.tv_update_check).performClick();
        // When the backend's version equals the app's, the check button's own text changes to
        // "已是最新版本" and no offer is shown.
        idleUntil(() -> "已是最新版本".equals(text(up, R.id.tv_update_check)));
    }

    // ---------------------------------------------------------------- personal info

    @Test
    public void personalInfoEditsAndAvatarAreSavedAndShownAgain() throws Exception {
        // A throwaway gallery holding one small file that begins with the PNG signature bytes. Its
        // path is set in the system property imagepicker.gallery before the picker opens.
        File gallery = Files.createTempDirectory("gallery").toFile();
        File picture = new File(gallery, "me.png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        System.setProperty("imagepicker.gallery", gallery.getPath());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        login("13800000001", "Abc12345");
        PersonalInfoEditActivity edit = openAppModule("EditPerson");
        // The profile screen's binding is taken from the first child of its content view.
        PersonalEditFragmentBinding b = DataBindingUtil.getBinding(
                ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0));
        // Idling lets the user's data reach the bound views.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张三", b.txtRealName.getText().toString());
        assertEquals("男", b.txtSex.getText().toString());
        assertEquals("13800000001", b.txtPhone.getText().toString());
        // The real name is shown but cannot be edited.
        assertFalse(b.txtRealName.isEnabled());

        // A new avatar from the picker is uploaded and becomes the user's.
        edit.findViewById(R.id.iv_personal_head).performClick();
        // The picker's intent is peeked and not taken, so follow can still build the picker from
        // it. The same intent is used below to hand back the picker's result.
        Intent pick = shadowOf(edit).peekNextStartedActivity();
        Activity picker = follow(edit);
        GridView grid = findGrid(picker);
        // Clicking position 0 picks the only picture in the gallery, and the picker sets its
        // result.
        grid.performItemClick(null, 0, 0);
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        JSONObject user = backend.state().getJSONArray("users").getJSONObject(0);
        // The upload and the user update run asynchronously, so the test polls until user_img is
        // set.
        idleUntil(() -> !user.getString("user_img").isEmpty());
        // The stored name is the part of the image URL after "imgName=". uploads maps that name to
        // the Base64 content, which must match the picked file byte for byte.
        String name = user.getString("user_img").replaceAll(".*imgName=", "");
        assertArrayEquals(Files.readAllBytes(picture.toPath()),
                Base64.getDecoder().decode(backend.state().getJSONObject("uploads").getString(name)));

        // Edits, one picked from its list, are saved.
        b.etLiveNow.setText("北京市朝阳区");
        b.etLiveDetail.setText("幸福路2号");
        b.etBlood.performClick();
        // Item 2 of the blood-type list is "AB型", the value the save must store.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        b.btnSaveInfo.performClick();
        idleUntil(edit::isFinishing);
        assertEquals("修改成功", toast());
        // The saved blood type is written to the same user object in the backend state.
        assertEquals("AB型", user.getString("blood_type"));

        // Logged in again, the screen shows what the stand-in keeps.
        login("13800000001", "Abc12345");
        PersonalInfoEditActivity again = openAppModule("EditPerson");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(again).containsAll(Arrays.asList("北京市朝阳区", "幸福路2号", "AB型")));
        // The new login brings back the uploaded avatar URL in CommonField.sysUsr.
        assertEquals(user.getString("user_img"), CommonField.sysUsr.user_img);
        ImageView head = again.findViewById(R.id.iv_personal_head);
        // Glide's request on the view is complete once the picture is set, as it is, squared or cross-faded in.
        idleUntil(() -> ((Request) head.getTag()).isComplete());
    }

    @Test
    public void personalInfoSavesTheChosenSexAndTheAddressAsLastEdited() throws Exception {
        JSONObject user = backend.state().getJSONArray("users").getJSONObject(0);
        // Removing sex leaves the user with no sex chosen, so the sex field is open for a choice.
        user.remove("sex");
        login("13800000001", "Abc12345");
        PersonalInfoEditActivity edit = openAppModule("EditPerson");
        PersonalEditFragmentBinding b = DataBindingUtil.getBinding(
                ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The original handler is kept, so the replacement can hand every later save on to it.
        Backend.Api save = backend.api("webAppuserfunctioninface/savePersonalInfo");
        int[] saves = {0};
        // A one-element array, since the lambda can only change a captured array, not a local int.
        // Call 1 gets fail(1, "保存失败，请重试"), and call 2 and later go to the original handler.
        backend.api("webAppuserfunctioninface/savePersonalInfo",
                p -> ++saves[0] == 1 ? Backend.fail(1, "保存失败，请重试") : save.answer(p));
        b.txtSex.performClick();
        // Item 0 is "男", which is saved as sex "1".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        b.etLiveNow.setText("北京市朝阳区");
        b.btnSaveInfo.performClick();
        idleUntil(() -> "保存失败，请重试".equals(toast()));
        // A failed save toasts the backend's message and keeps the page open with the edits in
        // place.
        assertFalse(edit.isFinishing());
        // The first save failed; the user corrects the address and saves again.
        b.etLiveNow.setText("上海市浦东新区");
        b.btnSaveInfo.performClick();
        idleUntil(edit::isFinishing);
        assertEquals("修改成功", toast());
        // the_latter holds the address as typed before the second save, not the one sent with the
        // failed save.
        assertEquals("上海市浦东新区", user.getString("the_latter"));
        assertEquals("1", user.getString("sex"));
        assertEquals("男", CommonField.sysUsr.getSex());

        // Once chosen, the sex is shown and can't be chosen again.
        PersonalInfoEditActivity again = openAppModule("EditPerson");
        PersonalEditFragmentBinding b2 = DataBindingUtil.getBinding(
                ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("男", b2.txtSex.getText().toString());
        b2.txtSex.performClick();
        // With a sex already saved, the field is disabled, and clicking it opens nothing.
        assertFalse(b2.txtSex.isEnabled());
    }

    @Test
    public void avatarUploadThatTheServerAnswersBadlyKeepsTheAvatar() throws Exception {
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(gallery, "me.png").toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        System.setProperty("imagepicker.gallery", gallery.getPath());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        login("13800000001", "Abc12345");
        PersonalInfoEditActivity edit = openAppModule("EditPerson");
        shadowOf(Looper.getMainLooper()).idle();
        // An answer that is no JSON, then one without data.
        Object[] answers = {"服务繁忙".getBytes("UTF-8"),
                new JSONObject().fluentPut("success", 1).fluentPut("msg", "上传失败")};
        for (Object answer : answers) {
            // The upload endpoint is replaced on each round, so every pick meets one bad answer.
            backend.api("commonality/uploadImg", p -> answer);
            // Cleared so each round waits for its own "头像上传失败" toast.
            ShadowToast.reset();
            edit.findViewById(R.id.iv_personal_head).performClick();
            Intent pick = shadowOf(edit).peekNextStartedActivity();
            Activity picker = follow(edit);
            findGrid(picker).performItemClick(null, 0, 0);
            shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            idleUntil(() -> "头像上传失败".equals(toast()));
            // A failed upload leaves the user's avatar empty as it was.
            assertEquals("", CommonField.sysUsr.user_img);
        }
    }

    private static GridView findGrid(Activity a) {
        // The picker's grid is the first child of its layout's root, so this lookup depends on
        // that layout.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        return (GridView) root.getChildAt(0);
    }
}
