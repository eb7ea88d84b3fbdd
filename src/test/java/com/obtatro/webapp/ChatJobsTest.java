/*
 * Drives the app's chat flows end to end against a local ChatServer that is started before each
 * test. It covers login over the WebSocket, the CustomChatActivity screen talking to a second
 * user, the leaving-message screen and its list adapters, and video call signalling. Each test
 * logs the app user in, either through CMHelper or by opening the chat screen. Where a counterpart
 * is needed, a Peer connects as the doctor with the app's own WebSocketClient and records every
 * IEvent callback it receives. Tests act on views, then wait on Peer.take for the matching
 * callback or on idleUntil for the effect on screen. UriHelper.baseWSUrl, CommonField.sysUsr and
 * the SocketManager singleton are shared across tests, which is why loggedIn sets them and logOut
 * undoes the login.
 */
package com.obtatro.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obtatro.imagepicker.PickerActivity;
import com.obtatro.webapp.databinding.ItemLeavingmessageBinding;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.frame.user.User;
import com.obtatro.webapp.fastandroid.view.MyViewHolder;
import com.obtatro.webapp.fastandroid.webui.interaction.CommonJsInteraction;
import com.obtatro.webapp.health.communication.CMHelper;
import com.obtatro.webapp.health.communication.socket.IEvent;
import com.obtatro.webapp.health.communication.socket.SocketManager;
import com.obtatro.webapp.health.communication.socket.WebSocketClient;
import com.obtatro.webapp.health.communication.voip.CallSingleActivity;
import com.obtatro.webapp.health.home.message.activity.CustomChatActivity;
import com.obtatro.webapp.health.home.message.activity.LeavingMessageActivity;
import com.obtatro.webapp.health.home.message.adapter.LeavingMessageAdapter;
import com.obtatro.webapp.health.home.message.adapter.MessageAdapter;
import com.obtatro.webapp.health.home.message.model.LeavingMessageModel;
import com.obtatro.webapp.health.home.message.voice.AudioRecorderButton;
import com.obtatro.webapp.health.weblayout.ui.WebOneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

import backend.ChatServer;

/** The chat: login on the chat server, the chat screen with another user, leaving messages, the video call. */
public class ChatJobsTest extends AppTest {

    /**
     * ME must be the userId of the first backend user, because the tests log in as that user and
     * then expect ME as sender and as online id; DOCTOR is the receiver named both in the chat
     * intent and in CARD.
     */
    private static final String ME = "u1001";
    private static final String DOCTOR = "u2002";
    /** The personal card that the drug assistant hands to the chat. */
    private static final String CARD = "{\"docEmUserName\":\"u2002\",\"docName\":\"李医生\",\"code\":\"P01\",\"name\":\"张三\","
            + "\"gender\":\"男\",\"age\":30,\"symptom\":\"头痛三天\"}";

    /**
     * A fresh server per test; its url() is where both the app and the Peer connect.
     */
    private ChatServer chat;
    /**
     * Set only by tests that need a counterpart and null otherwise, which logOut checks before
     * touching it.
     */
    private Peer doctor;

    @Before
    public void loggedIn() {
        // The server and the session user are set before any screen opens, because
        // CMHelper.loginCM and the chat screen read UriHelper.baseWSUrl and CommonField.sysUsr.
        chat = ChatServer.start();
        UriHelper.baseWSUrl = chat.url();
        CommonField.sysUsr = JSON.parseObject(backend.state().getJSONArray("users").getJSONObject(0).toJSONString(), User.class);
        // Granted up front so the picker, recorder and call screens find camera, microphone and
        // storage already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void logOut() {
        // Undoes what a test may have left behind: the app's chat login, the gallery property set
        // by the picture test, and the Peer client's network group.
        CMHelper.getInstance().loginOut();
        System.clearProperty("imagepicker.gallery");
        // Both checks are needed: doctor is null in tests without a peer, and the client's group
        // is checked for null before it is shut down.
        if (doctor != null && doctor.client.group != null) {
            doctor.client.group.shutdownGracefully();
        }
    }

    @Test
    public void chatLoginAndLogout() {
        // As WebOneActivity does at the main screen's start, and in its onDestroy.
        CMHelper.getInstance().loginCM(CommonField.sysUsr.getUserId(), CommonField.sysUsr.getUserRealName(),
                CommonField.sysUsr.getAccessToken());
        // Waits for both sides to agree: the client's own login flag and the server's view of who
        // is online.
        idleUntil(() -> SocketManager.getInstance().isLogin() && chat.isOnline(ME));
        CMHelper.getInstance().loginOut();
        // The client's flag is already false when loginOut returns, whereas the server sees the
        // closed connection only later, so that side is awaited.
        assertFalse(SocketManager.getInstance().isLogin());
        idleUntil(() -> !chat.isOnline(ME));
    }

    @Test
    public void textsSentAtOnceReachTheDoctorAndShowAsSentAndHisAnswerShows() {
        // The peer connects first so that both users are online before the chat screen sends
        // anything.
        doctor = new Peer(DOCTOR);
        // Logged in on the chat server as at the main screen's start; the chat screen keeps that connection.
        CMHelper.getInstance().loginCM(CommonField.sysUsr.getUserId(), CommonField.sysUsr.getUserRealName(),
                CommonField.sysUsr.getAccessToken());
        idleUntil(() -> SocketManager.getInstance().isLogin() && chat.isOnline(ME) && chat.isOnline(DOCTOR));
        CustomChatActivity a = Robolectric.buildActivity(CustomChatActivity.class, chatWith()).setup().get();
        assertTrue(SocketManager.getInstance().isLogin());
        // The realname extra from chatWith shows among the screen's visible texts.
        assertTrue(texts(a).contains("李医生"));
        EditText box = a.findViewById(R.id.query_key);
        // The surrounding spaces are trimmed before sending, as the peer's record below shows.
        box.setText(" 医生您好 ");
        a.findViewById(R.id.fs_tv).performClick();
        box.setText("头痛三天");
        // The second send follows the first without waiting for its result, so neither message may
        // be lost or merged.
        a.findViewById(R.id.fs_tv).performClick();
        // Each onMsgResponse record holds sender, content, an empty extra and the message type;
        // text is 1, and the tests below use 2 for a picture and 3 for a voice.
        assertEquals(Arrays.asList(ME, "医生您好", "", 1), doctor.take("onMsgResponse"));
        assertEquals(Arrays.asList(ME, "头痛三天", "", 1), doctor.take("onMsgResponse"));
        // The outgoing bubbles are awaited rather than asserted at once, then checked in sending
        // order.
        idleUntil(() -> shownTexts(a, R.id.item_my_content).size() == 2);
        assertEquals(Arrays.asList("医生您好", "头痛三天"), shownTexts(a, R.id.item_my_content));
        assertEquals("", box.getText().toString());
        // The doctor answers through the same client API; the arguments are receiver, type,
        // content and extra, where a voice uses the extra for its length.
        doctor.client.sendChatMessage(ME, 1, "请讲", "");
        idleUntil(() -> texts(a).contains("请讲"));
    }

    @Test
    public void emptyTextAndAnOfflineReceiverAreRefused() {
        // No Peer is created here, so DOCTOR stays offline on the server.
        CustomChatActivity a = openChat(chatWith());
        EditText box = a.findViewById(R.id.query_key);
        // Whitespace alone counts as empty; this check is local, so the toast is asserted at once.
        box.setText("  ");
        a.findViewById(R.id.fs_tv).performClick();
        assertEquals("请输入有效内容！", ShadowToast.getTextOfLatestToast());
        box.setText("在吗");
        a.findViewById(R.id.fs_tv).performClick();
        // The offline refusal depends on the server's answer, so it is awaited rather than
        // asserted.
        idleUntil(() -> "对方不在线".equals(ShadowToast.getTextOfLatestToast()));
        // A refused text stays in the box, and the list never gets an adapter because nothing was
        // shown.
        assertEquals("在吗", box.getText().toString());
        assertNull(((RecyclerView) a.findViewById(R.id.ly_lv)).getAdapter());
    }

    @Test
    public void pictureAndVoiceArriveAndAReceivedVoicePlays() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source reports 2000 ms and no preparation delay, so a shadow player can reach
        // STARTED; each created player is collected so the one that played can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        File png = picture();
        // Points the image picker at the folder holding the single PNG from picture(); logOut
        // clears the property again.
        System.setProperty("imagepicker.gallery", png.getParent());
        doctor = new Peer(DOCTOR);
        CustomChatActivity a = openChat(chatWith());
        idleUntil(() -> chat.isOnline(DOCTOR));

        // The button starts the picker; the started intent is kept so the picker's result can be
        // routed back through receiveResult.
        a.findViewById(R.id.tj_iv).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pick).setup().get();
        // The grid is reached by position, as the first child of the content view's first child.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        grid.performItemClick(null, 1, 1);
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A picture travels inline as a PNG data URI, base64 encoded, with type 2.
        String image = "data:image/png;base64," + Base64.getEncoder().encodeToString(Files.readAllBytes(png.toPath()));
        assertEquals(Arrays.asList(ME, image, "", 2), doctor.take("onMsgResponse"));
        idleUntil(() -> shown(a, R.id.item_my_image) != null);

        // qh_iv brings up the record button, as the next assertion checks.
        a.findViewById(R.id.qh_iv).performClick();
        AudioRecorderButton record = a.findViewById(R.id.Main_btnRecord);
        assertTrue(record.isShown());
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // filePath is private, so it is read by reflection after ACTION_DOWN, when the recording
        // has its path.
        Field path = AudioRecorderButton.class.getDeclaredField("filePath");
        path.setAccessible(true);
        byte[] voice = "#!AMR\nvoice".getBytes("UTF-8");
        Files.write(new File((String) path.get(record)).toPath(), voice); // what the microphone recorded
        // Holds the press for over a second of real time, so the length sent with the voice is at
        // least 1, as asserted below.
        Thread.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        List<Object> sent = doctor.take("onMsgResponse");
        // A voice is type 3 with the file bytes base64 encoded; index 2 is its length as a decimal
        // string, checked separately because it depends on timing.
        assertEquals(Arrays.asList(ME, Base64.getEncoder().encodeToString(voice), 3), Arrays.asList(sent.get(0), sent.get(1), sent.get(3)));
        assertTrue(Integer.parseInt((String) sent.get(2)) >= 1);
        // The own voice bubble shows the same length that was sent.
        idleUntil(() -> shown(a, R.id.tv_my_voice_num) != null
                && sent.get(2).equals(((TextView) shown(a, R.id.tv_my_voice_num)).getText().toString()));

        // A voice from the doctor whose extra gives its length as "2".
        doctor.client.sendChatMessage(ME, 3, Base64.getEncoder().encodeToString(voice), "2");
        idleUntil(() -> shown(a, R.id.tv_friend_voice_num) != null);
        assertEquals("2", ((TextView) shown(a, R.id.tv_friend_voice_num)).getText().toString());
        shown(a, R.id.iv_friend_voice).performClick();
        // Idling the main looper lets the click's prepare and start run; players.get(0) works
        // because this is the first player the test creates.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void personalCardFromTheDrugAssistantGoesToTheDoctor() {
        doctor = new Peer(DOCTOR);
        // The personal extras make the screen show the card panel before anything is sent.
        CustomChatActivity a = openChat(chatWith().putExtra("customMsg", "personal").putExtra("customMsgContent", CARD));
        View personal = a.findViewById(R.id.personal);
        assertTrue(personal.isShown());
        // The panel joins name, gender and age into one line with two spaces between the parts and
        // an age suffix, and shows the symptom on its own.
        assertTrue(texts(a).containsAll(Arrays.asList("张三  男  30岁", "头痛三天")));
        idleUntil(() -> chat.isOnline(DOCTOR));
        // The wait above ensures the receiver is online, so the card is not refused.
        a.findViewById(R.id.btn_personal_sure).performClick();
        assertFalse(personal.isShown());
        // The card JSON is sent unchanged as content, with extra "personal" and type 1.
        assertEquals(Arrays.asList(ME, CARD, "personal", 1), doctor.take("onMsgResponse"));
        // The sent card shows as its own send_personal view, not as a text bubble, so no
        // item_my_content shows.
        idleUntil(() -> shown(a, R.id.view_send_personal) != null);
        assertTrue(texts(a).containsAll(Arrays.asList("张三  男  30岁", "头痛三天")));
        assertTrue(shownTexts(a, R.id.item_my_content).isEmpty());
    }

    @Test
    public void drugListChatOffersTheAssistantAndReturnsToThePage() {
        // A drugs message whose patient is DOCTOR; with it the screen shows hide_ll and no card
        // panel.
        CustomChatActivity a = openChat(chatWith().putExtra("customMsg", "drugs")
                .putExtra("customMsgContent", "{\"patientEmUserName\":\"u2002\",\"drugs\":[{\"drugName\":\"阿莫西林\"}]}"));
        assertTrue(a.findViewById(R.id.hide_ll).isShown());
        assertFalse(a.findViewById(R.id.personal).isShown());
        // The assistant button ends the chat with RESULT_OK and a pagetype extra of "assistant".
        a.findViewById(R.id.tv_drug_assistant).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("assistant", shadowOf(a).getResultIntent().getStringExtra("pagetype"));
    }

    @Test
    public void leavingMessageScreenAsksBeforeEndingTheHelp() {
        // Opened without extras and without a chat login.
        LeavingMessageActivity a = Robolectric.buildActivity(LeavingMessageActivity.class).setup().get();
        assertTrue(texts(a).contains("在线帮助"));
        a.findViewById(R.id.fs_tv).performClick();
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        // Back is delivered straight to onKeyDown, and idling lets the confirm dialog show.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定要结束帮助吗?"));
        // Back alone only asks; the screen finishes only after enter is tapped in the dialog.
        assertFalse(a.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void videoCallInvitesTheDoctorOverTheSignalling() {
        doctor = new Peer(DOCTOR);
        CustomChatActivity a = openChat(chatWith());
        idleUntil(() -> chat.isOnline(DOCTOR));
        // Starts a video call to DOCTOR, passing "c1"; follow then builds the CallSingleActivity
        // that this started.
        CMHelper.getInstance().callVideo(a, DOCTOR, "c1");
        CallSingleActivity call = follow(a);
        List<Object> invite = doctor.take("onInvite");
        // In the onInvite arguments, index 0 is the room that sendJoin uses below, index 1 is
        // false, index 2 is the caller and index 4 the callee; index 3 is not checked.
        assertEquals(Arrays.asList(false, ME, DOCTOR), Arrays.asList(invite.get(1), invite.get(2), invite.get(4)));
        // The ring moves the call screen to its ringing text; the join then makes the server send
        // onPeers with the doctor first and the caller second.
        doctor.client.sendRing(DOCTOR, ME);
        idleUntil(() -> texts(call).contains("对方已响铃，等待接听…"));
        doctor.client.sendJoin((String) invite.get(0), DOCTOR);
        assertEquals(Arrays.asList(DOCTOR, ME), doctor.take("onPeers"));
        idleUntil(() -> texts(call).contains("通话中"));
        // The hang-up control is found by its text and clicked wherever it sits in the tree.
        for (View v : views(call.getWindow().getDecorView())) {
            if (v instanceof TextView && "挂断".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        // Hanging up sends onLeave with the caller's id and finishes the call screen.
        assertEquals(Arrays.asList(ME), doctor.take("onLeave"));
        assertTrue(call.isFinishing());
    }

    @Test
    public void chatLogsInOnceItsServerCanBeReached() throws Exception {
        int port;
        // Reserves a free loopback port and releases it at once, so nothing listens there when the
        // app first connects.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        UriHelper.baseWSUrl = "wss://127.0.0.1:" + port + "/chat";
        CMHelper.getInstance().loginCM(CommonField.sysUsr.getUserId(), CommonField.sysUsr.getUserRealName(),
                CommonField.sysUsr.getAccessToken());
        // Real time is used because the refused attempt happens on the client's own thread, not on
        // the main looper.
        Thread.sleep(1000); // the first connection is refused: nothing listens yet
        // Forwarding to the real server starts only now, so the login can succeed only if the
        // client tries again after the refusal; try-with-resources stops the listener afterwards.
        try (ServerSocket server = forward(port, URI.create(chat.url()).getPort())) {
            idleUntil(() -> SocketManager.getInstance().isLogin() && chat.isOnline(ME));
        }
    }

    @Test
    public void chatServerWhoseCertificateNamesAnotherHostIsRefused() {
        // The same server reached under the name localhost, which its certificate does not cover.
        UriHelper.baseWSUrl = chat.url().replace("127.0.0.1", "localhost");
        CMHelper.getInstance().loginCM(CommonField.sysUsr.getUserId(), CommonField.sysUsr.getUserRealName(),
                CommonField.sysUsr.getAccessToken());
        // Waits until the client has set its ch field, then checks that the connection did not
        // open and that no login followed.
        idleUntil(() -> SocketManager.getInstance().getClient().ch != null);
        assertFalse(SocketManager.getInstance().getClient().isOpen());
        assertFalse(SocketManager.getInstance().isLogin());
    }

    @Test
    public void aDraftTypedBeforeTheSendResultStaysInTheBox() {
        doctor = new Peer(DOCTOR);
        // The card panel is used because sending the card clicks a different button than the text
        // send.
        CustomChatActivity a = openChat(chatWith().putExtra("customMsg", "personal").putExtra("customMsgContent", CARD));
        idleUntil(() -> chat.isOnline(DOCTOR));
        EditText box = a.findViewById(R.id.query_key);
        // A draft is in the box when the card is sent; sending the card must neither clear it nor
        // send it.
        box.setText("还有一件事");
        a.findViewById(R.id.btn_personal_sure).performClick();
        doctor.take("onMsgResponse");
        idleUntil(() -> shown(a, R.id.view_send_personal) != null);
        assertEquals("还有一件事", box.getText().toString());
        // The draft is sent, and a new text is typed right after the click, before the send result
        // arrives.
        a.findViewById(R.id.fs_tv).performClick();
        box.setText("吃过药了");
        assertEquals(Arrays.asList(ME, "还有一件事", "", 1), doctor.take("onMsgResponse"));
        idleUntil(() -> shownTexts(a, R.id.item_my_content).contains("还有一件事"));
        // The send result clears only what was sent, so the text typed afterwards survives.
        assertEquals("吃过药了", box.getText().toString());
    }

    @Test
    public void aClosedChatScreenGetsNoMoreMessages() throws Exception {
        doctor = new Peer(DOCTOR);
        // Kept as a controller so the screen can be driven through pause, stop and destroy.
        ActivityController<CustomChatActivity> screen = Robolectric.buildActivity(CustomChatActivity.class, chatWith()).setup();
        idleUntil(() -> SocketManager.getInstance().isLogin() && chat.isOnline(ME) && chat.isOnline(DOCTOR));
        // The screen is destroyed after the login is confirmed, so messages can still arrive over
        // the connection.
        screen.pause().stop().destroy();
        doctor.client.sendChatMessage(ME, 1, "还在吗", "");
        // onMsgSended confirms that the server took the doctor's message while the screen was
        // gone.
        doctor.take("onMsgSended");
        // Half a second and a looper pass give any late delivery time to run; the destroyed
        // screen's list must still have no adapter.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((RecyclerView) screen.get().findViewById(R.id.ly_lv)).getAdapter());
    }

    @Test
    public void endingTheHelpTellsTheHelpAccountAtOnce() {
        // The help account that the leaving-message screen notifies when help ends.
        doctor = new Peer("kf00000001");
        CMHelper.getInstance().loginCM(CommonField.sysUsr.getUserId(), CommonField.sysUsr.getUserRealName(),
                CommonField.sysUsr.getAccessToken());
        idleUntil(() -> SocketManager.getInstance().isLogin() && chat.isOnline(ME) && chat.isOnline("kf00000001"));
        LeavingMessageActivity a = Robolectric.buildActivity(LeavingMessageActivity.class).setup().get();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // Times the confirm click: it must return within 2000 ms, finish the screen and send
        // onCancel with the user's id to the help account.
        long start = System.currentTimeMillis();
        ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick();
        assertTrue(System.currentTimeMillis() - start < 2000);
        assertTrue(a.isFinishing());
        assertEquals(Arrays.asList(ME), doctor.take("onCancel"));
    }

    @Test
    public void recordingsPlayerStopsListeningWhenTheShellCloses() {
        UriHelper.baseWSUrl = "wss://127.0.0.1:9/chat"; // the shell's own chat login is not this test's
        ActivityController<WebOneActivity> shell = Robolectric.buildActivity(WebOneActivity.class).setup();
        WebView web = shell.get().findViewById(R.id.web_layout);
        ((CommonJsInteraction) shadowOf(web).getJavascriptInterface("android"))
                .jsInvokeOriFunc("{\"module\":\"audioRecord\",\"method\":\"stopRecord\",\"data\":{}}");
        // The stopRecord call through the JavaScript interface makes the shell register a receiver
        // for the playing action; destroying the shell must unregister it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent playing = new Intent("obtatro.intent.action.playing");
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(playing).isEmpty());
        shell.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(playing).isEmpty());
    }

    @Test
    public void reusedMessageRowsShowWhatTheirItemHolds() throws Exception {
        LeavingMessageActivity a = Robolectric.buildActivity(LeavingMessageActivity.class).setup().get();
        // Items in order: a failed send with kind 3, a successful text send, a received text and a
        // received picture.
        List<LeavingMessageModel> items = Arrays.asList(
                sent("", "3", false), sent("你好", "1", true),
                received("在的", "1"), received(pictureContent(8, 6), "2"));
        MessageAdapter adapter = new MessageAdapter(items, a);
        RecyclerView list = a.findViewById(R.id.ly_lv);
        // Passing the previous binding reuses its root view, as RecyclerView does on scroll, so
        // whatever the earlier item turned on must be turned off again.
        ItemLeavingmessageBinding sentRow = bind(adapter, list, 0, null);
        // ztIv shows for the failed send and must hide again when the row is rebound to a
        // successful one.
        assertEquals(View.VISIBLE, sentRow.ztIv.getVisibility());
        bind(adapter, list, 1, sentRow);
        assertEquals(View.GONE, sentRow.ztIv.getVisibility());
        assertEquals(View.VISIBLE, sentRow.fsTv.getVisibility());
        assertEquals("你好", sentRow.fsTv.getText().toString());
        assertEquals(View.GONE, sentRow.yycdTv.getVisibility());
        assertEquals(View.GONE, sentRow.yytpIv.getVisibility());
        ItemLeavingmessageBinding receivedRow = bind(adapter, list, 2, null);
        // The received row goes from text to picture and back to text; the text view must show
        // again after the picture row hid it.
        bind(adapter, list, 3, receivedRow);
        assertEquals(View.VISIBLE, receivedRow.lytpIv.getVisibility());
        bind(adapter, list, 2, receivedRow);
        assertEquals(View.VISIBLE, receivedRow.lyTv.getVisibility());
    }

    @Test
    public void aTappedReceivedPictureOpensItself() throws Exception {
        LeavingMessageActivity a = Robolectric.buildActivity(LeavingMessageActivity.class).setup().get();
        List<LeavingMessageModel> items = Arrays.asList(received(pictureContent(8, 6), "2"),
                received(pictureContent(4, 4), "2"), received("emoji_01.png", "5"));
        MessageAdapter adapter = new MessageAdapter(items, a);
        RecyclerView list = a.findViewById(R.id.ly_lv);
        // A second row is bound before the first is tapped, so a tap must open the first row's own
        // picture, the 8-pixel-wide one, and not the one bound last.
        ItemLeavingmessageBinding first = bind(adapter, list, 0, null);
        bind(adapter, list, 1, null);
        first.lytpIv.performClick();
        Dialog opened = ShadowDialog.getLatestDialog();
        ImageView shownPicture = (ImageView) ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(8, ((BitmapDrawable) shownPicture.getDrawable()).getBitmap().getWidth());
        // Taps the opened picture, then binds a new row for a kind 5 item; the first row must
        // still open a new dialog that is showing.
        shownPicture.performClick();
        bind(adapter, list, 2, null);
        first.lytpIv.performClick();
        assertTrue(ShadowDialog.getLatestDialog() != opened && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reusedLeavingMessageRowShowsTextAndPicture() throws Exception {
        LeavingMessageActivity a = Robolectric.buildActivity(LeavingMessageActivity.class).setup().get();
        LeavingMessageModel withPicture = sent("你好", "1", true);
        withPicture.setFstp(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        // An empty text row comes first so that reusing its view for the second item must show the
        // text and picture views again.
        LeavingMessageAdapter adapter = new LeavingMessageAdapter(a, Arrays.asList(sent("", "1", true), withPicture));
        ViewGroup parent = a.findViewById(R.id.lybj_ll);
        // The row from item 0 is passed back into getView for item 1, as a ListView does when it
        // recycles.
        View row = adapter.getView(0, null, parent);
        assertEquals(View.GONE, row.findViewById(R.id.fs_tv).getVisibility());
        adapter.getView(1, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.fs_tv).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.fstp_iv).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** Listens on the port and passes each connection on to the other port, both ways. */
    private static ServerSocket forward(int port, int to) throws Exception {
        // Bound to loopback with a backlog of 50; closing the returned socket makes accept throw,
        // which ends the loop and the thread.
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket in = server.accept();
                    // Each accepted connection gets its own connection to the target, and one pump
                    // per direction copies bytes between them.
                    Socket out = new Socket("127.0.0.1", to);
                    pump(in, out);
                    pump(out, in);
                }
            } catch (Exception closed) {
                // the test is over
            }
        });
        // A daemon thread, so a blocked accept never keeps the JVM alive after the tests.
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    private static void pump(Socket from, Socket to) {
        Thread t = new Thread(() -> {
            try {
                // transferTo blocks until the source reaches end of stream and does not close the
                // target, so each direction ends independently.
                from.getInputStream().transferTo(to.getOutputStream());
            } catch (Exception closed) {
                // either side closed
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** An outgoing message row as the chat screens build it. */
    private static LeavingMessageModel sent(String content, String kind, boolean success) {
        LeavingMessageModel m = new LeavingMessageModel();
        // "fs" marks an outgoing row; success drives the failed-state view, and every row gets an
        // audio length of 2 so voice rows have one to show.
        m.setType("fs");
        m.setMsgContent(content);
        m.setFstype(kind);
        m.setSuccess(success);
        m.setAudioLength(2);
        return m;
    }

    /** An incoming message row as the chat screens build it. */
    private static LeavingMessageModel received(String content, String kind) {
        LeavingMessageModel m = new LeavingMessageModel();
        // "ly" marks an incoming row; its kind goes to jstype, not fstype.
        m.setType("ly");
        m.setMsgContent(content);
        m.setJstype(kind);
        return m;
    }

    /**
     * Encodes a blank RGB image of the given size as a PNG data URI, the form in which pictures
     * travel in content; the width lets a test tell two pictures apart.
     */
    private static String pictureContent(int width, int height) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** Binds the item at the position to the row, as the list does when it reuses a row; a new row when null. */
    private static ItemLeavingmessageBinding bind(MessageAdapter adapter, RecyclerView list, int position,
                                                  ItemLeavingmessageBinding row) {
        // Every new row is created with viewType 0, and the binding is read back from the holder
        // under the BaseQuickAdapter_databinding_support id.
        MyViewHolder holder = row == null ? adapter.onCreateViewHolder(list, 0) : new MyViewHolder(row.getRoot());
        adapter.onBindViewHolder(holder, position);
        return (ItemLeavingmessageBinding) holder.getBinding(R.id.BaseQuickAdapter_databinding_support);
    }

    /** The chat screen's extras as the online help, the drug assistant and CMHelper.openChat set them. */
    private static Intent chatWith() {
        return new Intent(RuntimeEnvironment.getApplication(), CustomChatActivity.class)
                .putExtra("userId", DOCTOR).putExtra("realname", "李医生");
    }

    /** Opens the chat screen and waits until it has logged the user in on the chat server. */
    private CustomChatActivity openChat(Intent intent) {
        CustomChatActivity a = Robolectric.buildActivity(CustomChatActivity.class, intent).setup().get();
        idleUntil(() -> SocketManager.getInstance().isLogin() && chat.isOnline(ME));
        return a;
    }

    private static File picture() throws Exception {
        // A new temporary folder per call, holding only a.png, an 8 by 6 image with one coloured
        // pixel, so the picker lists one picture.
        File dir = Files.createTempDirectory("gallery").toFile();
        BufferedImage img = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        img.setRGB(1, 1, 0xFF0000);
        File f = new File(dir, "a.png");
        ImageIO.write(img, "png", f);
        return f;
    }

    /** The first view with the id that shows, in any row. */
    private static View shown(Activity a, int id) {
        // Walks the whole window depth-first, so the first match is the first in tree order;
        // isShown skips hidden and off-screen views.
        for (View v : views(a.getWindow().getDecorView())) {
            if (v.getId() == id && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** The texts of the views with the id that show, in any row, in order. */
    private static List<String> shownTexts(Activity a, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(a.getWindow().getDecorView())) {
            if (v.getId() == id && v.isShown()) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /**
     * Every shown TextView under the root, in depth-first order.
     */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown()) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /**
     * Includes the root itself and recurses into every ViewGroup, hidden children too; callers
     * filter by isShown.
     */
    private static List<View> views(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The other user on the chat server, through the app's own socket client: it records what arrives. */
    private final class Peer {
        /**
         * Each callback is stored as its method name followed by its arguments; the list is locked
         * on itself because callbacks arrive on the client's thread while take runs on the test
         * thread.
         */
        final List<List<Object>> events = new ArrayList<>();
        final WebSocketClient client;

        Peer(String userId) {
            // A one-element array, so the handler, created before the client exists, can reach the
            // client once onOpen fires.
            WebSocketClient[] self = new WebSocketClient[1];
            IEvent event = (IEvent) Proxy.newProxyInstance(IEvent.class.getClassLoader(), new Class<?>[]{IEvent.class},
                    (proxy, m, args) -> {
                        // Object methods are answered here, so equals, hashCode and toString are
                        // never recorded as events.
                        if (m.getDeclaringClass() == Object.class) {
                            return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : "peer";
                        }
                        // Logs in as soon as the connection opens, with a token made from the user
                        // id; onOpen is still recorded below.
                        if (m.getName().equals("onOpen")) {
                            self[0].Login(userId, "李医生", "t-" + userId);
                        }
                        synchronized (events) {
                            List<Object> e = new ArrayList<>();
                            e.add(m.getName());
                            e.addAll(args == null ? new ArrayList<>() : Arrays.asList(args));
                            events.add(e);
                        }
                        return null;
                    });
            // self[0] is set before the connect thread starts, so onOpen always finds the client.
            client = self[0] = new WebSocketClient(chat.url(), event);
            // Connecting runs on a daemon thread, so a connection that never completes cannot
            // block the test.
            Thread t = new Thread(client::connectToServer);
            t.setDaemon(true);
            t.start();
        }

        /** The arguments of the first unread call of the given IEvent method, waiting for it. */
        List<Object> take(String method) {
            List<List<Object>> found = new ArrayList<>();
            // The matched record is removed, so repeated calls return successive events of one
            // kind in arrival order and leave other kinds queued.
            idleUntil(() -> {
                synchronized (events) {
                    for (Iterator<List<Object>> i = events.iterator(); i.hasNext(); ) {
                        List<Object> e = i.next();
                        if (e.get(0).equals(method)) {
                            i.remove();
                            found.add(e.subList(1, e.size()));
                            return true;
                        }
                    }
                    return false;
                }
            });
            // The condition stores its match in found before returning true, so element 0 is that
            // event's arguments without the method name.
            return found.get(0);
        }
    }
}
