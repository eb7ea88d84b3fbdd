/*
 * Drives the logged-in web shell and the other web screens through the JavaScript bridge that each
 * WebView registers as "android". Each test sends a JSON envelope through call and reads the
 * answer in one of three ways. Answers sent back to the page are read from the last javascript:
 * URL the WebView loaded. Screens the shell starts for a result are run and answered through
 * finishStarted. Other effects are checked on toasts, dialogs, broadcasts and the static
 * CommonField user. Setup writes a fresh session token into both the backend's first user and the
 * static login state, and teardown restores the chat URL that setup overrides.
 */
package com.obtatro.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.frame.user.Login;
import com.obtatro.webapp.fastandroid.frame.user.User;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obtatro.webapp.fastandroid.CommonActivity;
import com.obtatro.webapp.fastandroid.webui.interaction.CommonJsInteraction;
import com.obtatro.webapp.health.home.familydoctor.activity.FamilyDoctorHomeActivity;
import com.obtatro.webapp.health.home.health_monitoring.Activity.HealthMonitoringActivity;
import com.obtatro.webapp.health.home.message.activity.CustomChatActivity;
import com.obtatro.webapp.health.owner.view.PersonalInfoEditActivity;
import com.obtatro.webapp.health.start.activity.LoginActivity;
import com.obtatro.webapp.health.unifiedpayment.ChoosePayWayActivity;
import com.obtatro.webapp.health.unifiedpayment.ChoosePayWayActivity2;
import com.obtatro.webapp.health.unifiedpayment.pojo.UnifiedPayRequestPojo;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppPayPlatformPojo;
import com.obtatro.webapp.health.weblayout.ui.PaymentActivity;
import com.obtatro.webapp.health.weblayout.ui.TestWebActivity;
import com.obtatro.webapp.health.weblayout.ui.WebOneActivity;
import com.obtatro.webapp.health.weblayout.ui.WebTwoActivity;
import com.obtatro.webapp.third.easemob.module.MyEMHelper;
import com.obtatro.webapp.third.easemob.ui.VideoCallActivity;
import com.obtatro.webapp.third.easemob.ui.VoiceCallActivity;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/** The web shell after login and the H5 modules that its page drives through the bridge. */
public class WebShellJobsTest extends AppTest {

    /**
     * Saved when the class loads so closeShell can put the static URL back after every test;
     * otherwise the override would carry into later test classes.
     */
    private static final String CHAT = UriHelper.baseWSUrl;
    /**
     * Set only by open(); tests that never call open leave it null, which closeShell checks.
     */
    private ActivityController<WebOneActivity> controller;
    private WebOneActivity shell;
    private WebView web;
    private CommonJsInteraction bridge;

    @Before
    public void loggedIn() throws Exception {
        // The chat server is not tested here: it is a closed port on this machine.
        UriHelper.baseWSUrl = "wss://127.0.0.1:9/chat";
        // Each test sets only the picture properties it needs, so clearing them stops a picture
        // from an earlier test from answering a camera or scan in this one.
        for (String p : new String[]{"camera.picture", "scan.picture", "imagepicker.camera", "imagepicker.gallery"}) {
            System.clearProperty(p);
        }
        // Every test begins signed out of chat; imOpensTheCallAndChatScreensWhenSignedIn relies on
        // this when it expects its first imChat to start nothing.
        EMClient.getInstance().logout(true);
        Application app = RuntimeEnvironment.getApplication();
        // Granting these in advance means the app's permission checks find them granted, so no
        // request prompt comes between a bridge call and its result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET);
        // As login leaves it: the login answer, the user's information with the session token.
        String token = "t-" + System.nanoTime();
        // A token made from nanoTime differs on every run, and it is written to the backend user
        // and to the Login object so both hold the same value.
        backend.state().getJSONArray("users").getJSONObject(0).put("token", token);
        CommonField.login = JSON.parseObject("{\"user_id\":\"u1001\",\"login_token\":\"" + token + "\"}", Login.class);
        // The user is parsed from the backend's first user, so its fields match the server copy;
        // baseUser is the same object, so an update through either reference shows in both.
        CommonField.sysUsr = JSON.parseObject(backend.state().getJSONArray("users").getJSONObject(0).toJSONString(), User.class);
        CommonField.baseUser = CommonField.sysUsr;
    }

    @After
    public void closeShell() {
        if (controller != null) {
            // Pause, stop and destroy run in that order, so the shell's lifecycle callbacks
            // complete before the next test builds a new one.
            controller.pause().stop().destroy();
        }
        UriHelper.baseWSUrl = CHAT;
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so the WebView and its
        // bridge exist once it returns.
        controller = Robolectric.buildActivity(WebOneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebOneActivity.class)).setup();
        shell = controller.get();
        web = shell.findViewById(R.id.web_layout);
        // The bridge is fetched under the name "android" because that is the name the page uses
        // for its calls.
        bridge = (CommonJsInteraction) shadowOf(web).getJavascriptInterface("android");
    }

    private void call(String module, String method, String data) {
        // The envelope is built by concatenation: data goes in raw and must already be JSON text,
        // and module and method are not escaped, so they must hold no quotes. For example,
        // call("photo","album","{\"number\":2}") sends
        // {"module":"photo","method":"album","data":{"number":2}}.
        bridge.jsInvokeOriFunc("{\"module\":\"" + module + "\",\"method\":\"" + method + "\",\"data\":" + data + "}");
    }

    /** The last reply the app sent to the page, in either of its two forms. */
    private JSONObject reply() throws Exception {
        // Only the last loaded URL is read, so any later load replaces the reply; callers must
        // read it before anything else loads.
        String url = shadowOf(web).getLastLoadedUrl();
        String prefix = "javascript:oriInvokeJsFunc(";
        assertTrue(url, url.startsWith(prefix));
        // The prefix and the closing parenthesis are cut off. If what is left starts with a quote,
        // the argument is a JSON string literal: JSONTokener unescapes it into the object text,
        // which is then parsed. Otherwise the argument is parsed as an object directly.
        String arg = url.substring(prefix.length(), url.length() - 1);
        return arg.startsWith("\"") ? new JSONObject((String) new JSONTokener(arg).nextValue()) : new JSONObject(arg);
    }

    @Test
    public void shellLoadsThePagePushesTheUserChecksTheVersionAndLogsInToChat() throws Exception {
        // With version_code 2 in the backend, the version check shows the update dialog that is
        // awaited below.
        backend.state().getJSONObject("appVersion").put("version_code", "2");
        open();
        assertEquals(UriHelper.baseHTML + "index.html?", shadowOf(web).getLastLoadedUrl());
        // Reporting full progress is what makes the shell push loginSuccess; the Robolectric
        // WebView never loads the page itself.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        JSONObject r = reply();
        assertEquals("loginSuccess", r.getString("method"));
        assertEquals("login", r.getString("module"));
        assertEquals("u1001", r.getJSONObject("data").getString("user_id"));
        // Checking for the update button matters because the latest dialog could be some other
        // dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_update_sure) != null);
        // The chat server does not answer: the shell stays.
        assertFalse(shell.isFinishing());
    }

    @Test
    public void backFollowsThePagesBackMode() throws Exception {
        open();
        // canGoBack is true here so that mode "0" has web history to go back through.
        shadowOf(web).setCanGoBack(true);
        // Each androidReturn value sets how back behaves. "0" steps back in web history, "2" hands
        // the press to the page as dealReturnByHtml, and "1" shows a toast on the first press and
        // finishes on the second.
        bridge.androidReturn("0");
        shell.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        bridge.androidReturn("2");
        shell.onBackPressed();
        assertEquals("dealReturnByHtml", reply().getString("method"));
        assertEquals("basic", reply().getString("module"));
        bridge.androidReturn("1");
        shell.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(shell.isFinishing());
        // The second press comes at once on the paused test clock, so it falls within the
        // double-press window.
        shell.onBackPressed();
        assertTrue(shell.isFinishing());
    }

    @Test
    public void otherWebScreensLoadTheirPages() {
        String html = UriHelper.baseHTML + "seeDoctor/buyAssistant.html";
        // WebTwoActivity takes its page from the "html" extra.
        WebTwoActivity two = Robolectric.buildActivity(WebTwoActivity.class,
                new Intent().putExtra("html", html)).setup().get();
        WebView twoWeb = two.findViewById(R.id.web_layout);
        assertEquals(html, shadowOf(twoWeb).getLastLoadedUrl());
        ((CommonJsInteraction) shadowOf(twoWeb).getJavascriptInterface("android")).androidReturn("0");
        assertTrue(two.isFinishing());

        TestWebActivity test = Robolectric.buildActivity(TestWebActivity.class).setup().get();
        WebView testWeb = test.findViewById(R.id.web_layout);
        // TestWebActivity adds an openId query parameter to the page it loads.
        assertTrue(shadowOf(testWeb).getLastLoadedUrl().startsWith(UriHelper.baseHTML + "index.html?openId="));
        assertNotNull(shadowOf(testWeb).getJavascriptInterface("android"));

        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        WebView payWeb = pay.findViewById(R.id.wb_information);
        assertEquals(UriHelper.baseHTML + "index.html?", shadowOf(payWeb).getLastLoadedUrl());
        // At full progress the payment screen calls alertMessage on the page instead of sending a
        // bridge reply.
        shadowOf(payWeb).getWebChromeClient().onProgressChanged(payWeb, 100);
        assertEquals("javascript:alertMessage()", shadowOf(payWeb).getLastLoadedUrl());

        // CommonField.init picks the fragment that CommonActivity shows, so it must run before
        // each build. The first form loads the "weburl" extra, and the second builds its own URL
        // from testWebUrl.
        CommonField.init("TestWebFragment", "测试", false);
        String page = UriHelper.baseHTML + "test.html";
        CommonActivity common = Robolectric.buildActivity(CommonActivity.class,
                new Intent().putExtra("weburl", page)).setup().get();
        assertEquals(page, shadowOf((WebView) common.findViewById(R.id.web_layout)).getLastLoadedUrl());
        CommonField.init("TestWeb1Fragment", "测试", false);
        common = Robolectric.buildActivity(CommonActivity.class).setup().get();
        WebView web1 = common.findViewById(R.id.web_layout);
        assertEquals(UriHelper.testWebUrl + "hybrid_app/index.html?openId=OPEN_ID_PLACEHOLDER", shadowOf(web1).getLastLoadedUrl());
        assertNotNull(shadowOf(web1).getJavascriptInterface("android"));
    }

    @Test
    public void paymentPagePassesThePatientFromItsIntent() {
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, new Intent().putExtra("hzxm", "张三")
                .putExtra("sfzh", "330102199202021111").putExtra("ydgw", "1")).setup().get();
        // The extras become query parameters in the order hzxm, sfzh, ydgw; only the name needs
        // encoding, since the other two values are plain digits.
        assertEquals(UriHelper.baseHTML + "index.html?hzxm=" + Uri.encode("张三") + "&sfzh=330102199202021111&ydgw=1",
                shadowOf((WebView) pay.findViewById(R.id.wb_information)).getLastLoadedUrl());
    }

    @Test
    public void fileInputWithoutARecordingIsAnsweredWithNoFile() {
        open();
        String html = UriHelper.baseHTML + "seeDoctor/buyAssistant.html";
        CommonField.init("TestWebFragment", "测试", false);
        Activity webFragmentScreen = Robolectric.buildActivity(CommonActivity.class, new Intent().putExtra("weburl", html)).setup().get();
        CommonField.init("TestWeb1Fragment", "测试", false);
        Activity web1FragmentScreen = Robolectric.buildActivity(CommonActivity.class).setup().get();
        // Covers the shell and each other web screen, so that every WebChromeClient answers the
        // file chooser the same way.
        Activity[] screens = {shell, Robolectric.buildActivity(WebTwoActivity.class, new Intent().putExtra("html", html)).setup().get(),
                Robolectric.buildActivity(TestWebActivity.class).setup().get(), webFragmentScreen, web1FragmentScreen};
        for (Activity a : screens) {
            WebView w = a.findViewById(R.id.web_layout);
            List<Uri[]> answers = new ArrayList<>();
            // The callback is collected in a list so the test can check that it is called exactly
            // once; the URL is the failure message and names the screen that failed.
            assertTrue(shadowOf(w).getWebChromeClient().onShowFileChooser(w, answers::add, null));
            assertEquals(String.valueOf(shadowOf(w).getLastLoadedUrl()), 1, answers.size());
            // A single null answer tells the page that no file was chosen, which releases the
            // chooser.
            assertNull(answers.get(0));
        }
    }

    @Test
    public void commonScreenForAPageItDoesNotHaveSaysSo() {
        CommonField.init("NoSuchFragment", "测试", false);
        CommonActivity common = Robolectric.buildActivity(CommonActivity.class).setup().get();
        // The toast is posted rather than shown during setup, so the main looper must run first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无此功能", ShadowToast.getTextOfLatestToast());
        assertFalse(common.isFinishing());
    }

    @Test
    public void photoRepliesThePickedPictures() throws Exception {
        // Both pictures go into the same gallery folder, which is why the gallery property points
        // at a's parent: the picker sees a and b there.
        File a = picture("a.png", false);
        File b = picture("b.png", true);
        System.setProperty("imagepicker.camera", a.getPath());
        System.setProperty("imagepicker.gallery", a.getParent());
        open();
        call("photo", "takePhoto", "{}");
        // The camera screen is created and answered without any user step, so the picture set in
        // the property becomes its result.
        finishStarted(null);
        JSONObject data = reply().getJSONObject("data");
        assertEquals("photoComplete", reply().getString("method"));
        assertEquals(1, data.getInt("number"));
        // takePhoto returns the PNG bytes unchanged, as Base64 without line breaks.
        assertEquals(Base64.encodeToString(Files.readAllBytes(a.toPath()), Base64.NO_WRAP),
                data.getJSONArray("picture").getString(0));

        call("photo", "album", "{\"number\":2}");
        // Places 1 and 2 are the first two gallery tiles after the camera tile.
        finishStarted(p -> pick(p, 1, 2));
        data = reply().getJSONObject("data");
        assertEquals(2, data.getInt("number"));
        byte[] jpeg = Base64.decode(data.getJSONArray("picture").getString(1), Base64.DEFAULT);
        // The second album picture must begin with the JPEG start marker FF D8; masking with 0xFF
        // turns the signed byte into 0 to 255 before comparing.
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);

        call("photo", "albumWithUrl", "{\"number\":1}");
        // albumWithUrl answers with the file path instead of the picture data; place 2 is expected
        // to be b.png.
        finishStarted(p -> pick(p, 2));
        data = reply().getJSONObject("data");
        assertEquals(b.getPath(), data.getJSONArray("picture").getString(0));
    }

    @Test
    public void faceMatchScoresTheTwoPicturesOnTheServer() throws Exception {
        File a = picture("a.png", false);
        String b64 = Base64.encodeToString(Files.readAllBytes(a.toPath()), Base64.NO_WRAP);
        open();
        System.setProperty("camera.picture", a.getPath());
        // The page sends picture a, and the camera returns a as well, so the two match and the
        // server scores them as qualified.
        call("face", "takeFaceMatch", "{\"flag\":1,\"picture\":\"" + b64 + "\"}");
        finishStarted(null);
        idleUntil(() -> shadowOf(web).getLastLoadedUrl().contains("faceComplete"));
        assertTrue(reply().getJSONObject("data").getBoolean("qualified"));

        // The negative chequer is sent against the same page picture, so this time the scores must
        // not qualify.
        System.setProperty("camera.picture", picture("b.png", true).getPath());
        // Reloading the page replaces the last URL, so the idleUntil below waits for a new
        // faceComplete instead of finding the first one again.
        web.loadUrl(UriHelper.baseHTML + "index.html?");
        call("face", "takeFaceMatch", "{\"flag\":1,\"picture\":\"" + b64 + "\"}");
        finishStarted(null);
        idleUntil(() -> shadowOf(web).getLastLoadedUrl().contains("faceComplete"));
        assertFalse(reply().getJSONObject("data").getBoolean("qualified"));
    }

    @Test
    public void audioRecordShowsTheBannerAndPlaysTheRecording() {
        open();
        View banner = shell.findViewById(R.id.tv_alert);
        call("audioRecord", "startRecord", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // tv_alert is visible only while recording runs.
        assertEquals(View.VISIBLE, banner.getVisibility());
        call("audioRecord", "stopRecord", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        Intent play = null;
        // Keeps the last matching broadcast, which belongs to the recording just stopped.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("obtatro.intent.action.playorpause".equals(i.getAction())) {
                play = i;
            }
        }
        assertNotNull(play);
        // The pause extra carries the recording's path, which should end in the .amr file name.
        assertTrue(play.getStringExtra("obtatro.intent.action.pause").endsWith("zhijieapprecord.amr"));
    }

    @Test
    public void imOpensTheCallAndChatScreensWhenSignedIn() {
        open();
        call("im", "imChat", "{\"imId\":\"d1\",\"imRealName\":\"李医生\"}");
        // The user is signed out of chat after setup, so imChat starts nothing until loginEaseMob
        // has run.
        assertNull(shadowOf(shell).getNextStartedActivity());
        MyEMHelper.getInstance().loginEaseMob();
        call("im", "imChat", "{\"imId\":\"d1\",\"imRealName\":\"李医生\"}");
        Intent chat = shadowOf(shell).getNextStartedActivity();
        assertEquals(CustomChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("d1", chat.getStringExtra("userId"));
        assertEquals("李医生", chat.getStringExtra("realname"));
        call("im", "imVideo", "{\"imId\":\"d1\"}");
        Intent video = shadowOf(shell).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("d1", video.getStringExtra("username"));
        call("im", "imAudio", "{\"imId\":\"d1\"}");
        assertEquals(VoiceCallActivity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qrScanRepliesTheDecodedText() throws Exception {
        File code = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        // A 240 by 240 QR code is drawn pixel by pixel: set matrix cells become black (0) and the
        // rest white (0xFFFFFF).
        BitMatrix m = new QRCodeWriter().encode("https://example.org/pay?o=7", BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ImageIO.write(img, "png", code);
        open();
        System.setProperty("scan.picture", code.getPath());
        call("qrCode", "qrStartScan", "{}");
        finishStarted(null);
        assertEquals("qrScanComplete", reply().getString("method"));
        // Flag 1 marks a decoded code, and result carries its text.
        assertEquals(1, reply().getJSONObject("data").getInt("flag"));
        assertEquals("https://example.org/pay?o=7", reply().getJSONObject("data").getString("result"));

        // The chequer picture holds no code, so the scan answers with flag 0.
        System.setProperty("scan.picture", picture("a.png", false).getPath());
        call("qrCode", "qrStartScan", "{}");
        finishStarted(null);
        assertEquals(0, reply().getJSONObject("data").getInt("flag"));
    }

    @Test
    public void cardScanRepliesWithoutDataWhenTheOcrServiceIsUnreachable() throws Exception {
        System.setProperty("camera.picture", picture("a.png", false).getPath());
        open();
        // Side 0 asks for the front of the card, which the camera intent names IDCardFront.
        call("cardScan", "cardStartScan", "{\"side\":0}");
        Intent camera = finishStarted(null);
        assertEquals("IDCardFront", camera.getStringExtra("contentType"));
        // The camera screen must have written the picture to outputFilePath before the OCR step.
        assertTrue(new File(camera.getStringExtra("outputFilePath")).isFile());
        JSONObject r = reply();
        assertEquals("scanComplete", r.getString("method"));
        assertEquals("cardScan", r.getString("module"));
        // When the OCR request fails, the reply keeps module and method but has no data field.
        assertFalse(r.has("data"));
    }

    @Test
    public void loginAginOpensLoginAndClosesTheShell() {
        open();
        call("login", "loginAgin", "{}");
        assertEquals(LoginActivity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shell.isFinishing());
    }

    @Test
    public void drugAssistantOpensTheChatAndRepliesTheChatsChoice() throws Exception {
        open();
        MyEMHelper.getInstance().loginEaseMob();
        // Prescription fields are placed in the chat intent: customMsg names the kind of message
        // and customMsgContent holds the order as JSON.
        call("drugAssistant", "getDrugList", "{\"patientEmUserName\":\"p1\",\"patientRealName\":\"王五\","
                + "\"totalPrice\":\"82.6\",\"code\":\"C1\",\"drugs\":[{\"drugName\":\"阿莫西林\",\"drugNum\":2}]}");
        ShadowActivity.IntentForResult chat = shadowOf(shell).getNextStartedActivityForResult();
        // Request code 107 is the code the shell uses when it starts this chat for a result.
        assertEquals(107, chat.requestCode);
        assertEquals(CustomChatActivity.class.getName(), chat.intent.getComponent().getClassName());
        assertEquals("drugs", chat.intent.getStringExtra("customMsg"));
        assertEquals("阿莫西林", new JSONObject(chat.intent.getStringExtra("customMsgContent"))
                .getJSONArray("drugs").getJSONObject(0).getString("drugName"));
        // The chat's result extras pagetype and code come back to the page as data.type and
        // data.code in openNextPage.
        shadowOf(shell).receiveResult(chat.intent, Activity.RESULT_OK,
                new Intent().putExtra("pagetype", "detail").putExtra("code", "C1"));
        JSONObject r = reply();
        assertEquals("openNextPage", r.getString("method"));
        assertEquals("C1", r.getJSONObject("data").getString("code"));
        assertEquals("detail", r.getJSONObject("data").getString("type"));

        call("drugAssistant", "getPersonalInfo", "{\"docEmUserName\":\"d1\",\"docName\":\"李医生\"}");
        chat = shadowOf(shell).getNextStartedActivityForResult();
        assertEquals("personal", chat.intent.getStringExtra("customMsg"));
        // getPersonalInfo opens the chat with the doctor's chat name as userId.
        assertEquals("d1", chat.intent.getStringExtra("userId"));
        shadowOf(shell).receiveResult(chat.intent, Activity.RESULT_OK, new Intent().putExtra("pagetype", "assistant"));
        assertEquals("assistant", reply().getJSONObject("data").getString("type"));
    }

    @Test
    public void addressGpsOffersTheMapAppsOrSaysThereAreNone() {
        open();
        call("addressGPS", "getAddressGPS", "{\"addressName\":\"\"}");
        // An empty address is refused with a toast before any map lookup is made.
        assertEquals("您要查询的地址为空", ShadowToast.getTextOfLatestToast());
        call("addressGPS", "getAddressGPS", "{\"addressName\":\"杭州西湖\"}");
        // With no map app installed, an alert dialog says so.
        assertTrue(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("还未安装地图应用"));

        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        // Installing the package under this name makes the map list offer it, so item 0 opens its
        // view intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        call("addressGPS", "getAddressGPS", "{\"addressName\":\"杭州西湖\"}");
        clickItem(ShadowDialog.getLatestDialog(), 0);
        Intent view = shadowOf(shell).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The intent uses that map app's own androidamap URI scheme.
        assertTrue(view.getDataString().startsWith("androidamap://"));
    }

    @Test
    public void shareToShowsTheBoardAndSharesTheLink() {
        open();
        call("shareTo", "shareToThird", "{\"shareType\":3,\"shareTitle\":\"健康\",\"shareText\":\"看看\","
                + "\"shareContent\":\"https://example.org/a\"}");
        // Clicking the first item of the share board shares the link, and success is shown as a
        // toast after the looper runs.
        clickItem(ShadowDialog.getLatestDialog(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payOpensThePaymentScreensWithTheOrder() throws Exception {
        open();
        call("pay", "callPay", "{\"orderNum\":\"O1\",\"orderType\":\"T\",\"orderTypeContent\":\"挂号\",\"totalPrice\":\"1.00\"}");
        // callPay opens ChoosePayWayActivity2 with the order held in a serialisable payParam.
        Intent two = shadowOf(shell).getNextStartedActivity();
        assertEquals(ChoosePayWayActivity2.class.getName(), two.getComponent().getClassName());
        assertEquals("O1", ((Js2AppPayPlatformPojo) two.getSerializableExtra("payParam")).getOrderNum());
        // phyCallPay uses order_cost and orderId from the page and labels the payment through the
        // mzjf extra.
        call("pay", "phyCallPay", "{\"orderId\":\"O2\",\"order_cost\":\"9.9\"}");
        Intent one = shadowOf(shell).getNextStartedActivity();
        assertEquals(ChoosePayWayActivity.class.getName(), one.getComponent().getClassName());
        assertEquals("O2", ((UnifiedPayRequestPojo) one.getSerializableExtra("request_pojo")).getOrderId());
        assertEquals("体检项目缴费", one.getStringExtra("mzjf"));
        // The second bridge entry point takes the data and the action separately, and it starts
        // the payment screen for a result.
        bridge.jsInvokeOriFunction("{\"orderId\":\"O3\"}", "outpatientPay");
        ShadowActivity.IntentForResult r = shadowOf(shell).getNextStartedActivityForResult();
        assertEquals(ChoosePayWayActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals("门诊缴费", r.intent.getStringExtra("mzjf"));
        assertEquals("O3", ((UnifiedPayRequestPojo) r.intent.getSerializableExtra("request_pojo")).getOrderId());
    }

    @Test
    public void basicOpensTheAppModulesAndUpdatesTheUser() {
        open();
        // Each pair links an appModuleName to the screen it should start; the message names the
        // module when a pair fails.
        String[][] modules = {{"HealthMonitoring", HealthMonitoringActivity.class.getName()},
                {"OnlineHelp", CustomChatActivity.class.getName()}, {"FamilyDoctor", FamilyDoctorHomeActivity.class.getName()},
                {"AppSet", CommonActivity.class.getName()}, {"AppPay", ChoosePayWayActivity.class.getName()},
                {"EditPerson", PersonalInfoEditActivity.class.getName()}};
        for (String[] m : modules) {
            call("basic", "openAppModule", "{\"appModuleName\":\"" + m[0] + "\"}");
            assertEquals(m[0], m[1], shadowOf(shell).getNextStartedActivity().getComponent().getClassName());
        }
        // Opening AppSet leaves OwnerSetsFragment in CommonField.obj, and no later module in the
        // list changes it.
        assertEquals("OwnerSetsFragment", CommonField.obj);
        // infoStr is itself a JSON string inside the JSON, so its quotes are escaped twice.
        // personName maps to real_name, personIDNo maps to id_card, and sex code "2" is read back
        // through getSex.
        call("basic", "updateUserInfo", "{\"infoStr\":\"{\\\"personIDNo\\\":\\\"330102199202021111\\\","
                + "\\\"personName\\\":\\\"李四\\\",\\\"isAuth\\\":1,\\\"sex\\\":\\\"2\\\"}\"}");
        assertEquals("李四", CommonField.sysUsr.real_name);
        assertEquals("330102199202021111", CommonField.sysUsr.id_card);
        assertEquals("女", CommonField.sysUsr.getSex());
    }

    @Test
    public void unknownModuleOrMethodChangesNothing() {
        open();
        String before = shadowOf(web).getLastLoadedUrl();
        // An unknown method on a known module, and methods sent to the other modules, must start
        // nothing, load no URL and leave the shell open.
        call("photo", "nothing", "{}");
        call("blueTooth", "takePhoto", "{}");
        call("dataBase", "takePhoto", "{}");
        assertNull(shadowOf(shell).getNextStartedActivity());
        assertEquals(before, shadowOf(web).getLastLoadedUrl());
        assertFalse(shell.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** A 64 x 64 picture: a black and white chequer, or its negative. */
    private static File picture(String name, boolean negative) throws Exception {
        // Every picture is written to the cache gallery folder, and a file of the same name is
        // overwritten.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery");
        dir.mkdirs();
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // Squares are 8 pixels wide: a square is white when x/8 + y/8 is even, and the !=
                // flips that for the negative. For example, (0,0) gives 0, which is white normally
                // and black in the negative, while (8,0) gives 1, which is black normally.
                int v = ((x / 8 + y / 8) % 2 == 0) != negative ? 255 : 0;
                // The same level is packed into red, green and blue, so each pixel is 0 or
                // 0xFFFFFF.
                img.setRGB(x, y, (v << 16) | (v << 8) | v);
            }
        }
        File f = new File(dir, name);
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Runs the screen the shell started for a result and hands its result back; returns its Intent. */
    private Intent finishStarted(Consumer<Activity> user) throws Exception {
        // Taking the next for-result intent also removes it, so a second call sees the screen
        // started after this one.
        ShadowActivity.IntentForResult r = shadowOf(shell).getNextStartedActivityForResult();
        assertNotNull("no screen started for a result", r);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(r.intent.getComponent().getClassName());
        // The class is looked up by the name in the intent's component. Only create runs, so the
        // result comes from whatever the screen sets during onCreate or during the user step.
        Activity a = Robolectric.buildActivity(type, r.intent).create().get();
        if (user != null) {
            user.accept(a);
        }
        // The result code and intent are fed back to the shell as if the screen had returned, so
        // onActivityResult runs with that data.
        shadowOf(shell).receiveResult(r.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        return r.intent;
    }

    /** Picks the gallery pictures at the given places (after the camera tile) and confirms. */
    private static void pick(Activity picker, int... places) {
        // This depends on the picker's layout: the content root's first child holds the grid at
        // index 0 and the confirm button at index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(0);
        for (int p : places) {
            // Position 0 is the camera tile, so gallery pictures start at 1.
            grid.performItemClick(null, p, p);
        }
        root.getChildAt(1).performClick();
    }

    private static void clickItem(Dialog dialog, int which) {
        // The share board and the map list may come from the framework AlertDialog or from the
        // support one, and both give a ListView whose item click stands in for a tap.
        ListView list = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView()
                : ((android.support.v7.app.AlertDialog) dialog).getListView();
        list.performItemClick(null, which, which);
    }
}
