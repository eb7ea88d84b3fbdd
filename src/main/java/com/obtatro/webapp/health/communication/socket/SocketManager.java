/*
 * Process-wide entry point for the chat and call-signalling connection. connect stores the
 * credentials, creates a WebSocketClient with this object as its event sink, and opens it on a new
 * thread. The client then calls back through IEvent: onOpen triggers login, and loginSuccess and
 * logout update isLogin. Chat results, push notifications and call signals are handed to the
 * registered Handlers, the notification manager or the call activity. Send methods are no-ops
 * while no client exists.
 */
package com.obtatro.webapp.health.communication.socket;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.dds.skywebrtc.SkyEngineKit;
import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.R;
import com.obtatro.webapp.fastandroid.application.CommonApplication;
import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.response.MessageResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.OfflineResp;
import com.obtatro.webapp.health.communication.voip.CallSingleActivity;
import com.obtatro.webapp.health.communication.voip.VoipEvent;

/**
 * 聊天连接的单例。连接打开后登录；收到的消息以 what=4（MessageResp）、发送结果以
 * what=29（OfflineResp）交给 setMyhandler 设置的 Handler；通话信令交给 setCallHandler 设置的
 * Handler，what 为对应的 Command。
 */
public class SocketManager implements IEvent {

    private static final String TAG = "dds_SocketManager";
    private static final String CHANNEL_ID = "socket_push";
    private static final int NOTIFICATION_ID = 1001;

    /**
     * Created lazily under the class lock in getInstance, so only one instance exists.
     */
    private static SocketManager instance;

    /**
     * Replaced by each connect and cleared by unConnect; readers copy it to a local before use.
     */
    private WebSocketClient client;
    private String url;
    private String userId;
    private String userName;
    private String token;
    /**
     * Volatile so values set on one thread are seen by the threads that run the callbacks and send
     * methods.
     */
    private volatile boolean isLogin;
    private volatile Handler myhandler;
    private volatile Handler callHandler;

    private SocketManager() {
    }

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public String getUserId() {
        return userId;
    }

    public WebSocketClient getClient() {
        return client;
    }

    /**
     * 关闭已有连接后在后台线程连接服务器，连接打开后（onOpen）登录。
     */
    public synchronized void connect(String url, String userId, String userName, String token) {
        // Tears down any previous client first, so at most one connection and event-loop group is
        // live at a time.
        unConnect();
        this.url = url;
        this.userId = userId;
        this.userName = userName;
        this.token = token;
        // Assigned to the field before the thread starts, so onOpen finds this client. The final
        // local makes the thread connect this exact client even if the field is replaced
        // meanwhile.
        final WebSocketClient webSocketClient = new WebSocketClient(url, this);
        client = webSocketClient;
        new Thread() {
            @Override
            public void run() {
                try {
                    webSocketClient.connectToServer();
                } catch (Exception e) {
                    L.e(TAG, "connect failed: " + e);
                }
            }
        }.start();
    }

    /**
     * Sets isLogin false, closes the channel, then shuts the event-loop group down. Nulling client
     * makes later sends and onOpen do nothing.
     */
    public synchronized void unConnect() {
        isLogin = false;
        if (client != null) {
            if (client.ch != null) {
                client.ch.close();
            }
            if (client.group != null) {
                client.group.shutdownGracefully();
            }
            client = null;
        }
    }

    public void sendChatApply(String friendId) {
        // The field is read once into a local, so a concurrent unConnect cannot null it between
        // the check and the call.
        WebSocketClient c = client;
        if (c != null) {
            // The sender is the userId stored by the last connect, not a parameter.
            c.sendChatApply(userId, friendId);
        }
    }

    public void sendChatMessage(String targetId, int msgType, String msgContent, String msgAttribute) {
        WebSocketClient c = client;
        if (c != null) {
            c.sendChatMessage(targetId, msgType, msgContent, msgAttribute);
        }
    }

    public void sendHeartbeat() {
        WebSocketClient c = client;
        if (c != null) {
            c.sendHeartbeat();
        }
    }

    public void setMyhandler(Handler myhandler) {
        this.myhandler = myhandler;
    }

    public void setCallHandler(Handler callHandler) {
        this.callHandler = callHandler;
    }

    public void cancelNotification() {
        notificationManager().cancel(NOTIFICATION_ID);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) CommonApplication.getIntanceContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A null handler means the event is silently dropped, for example before setMyhandler or
     * setCallHandler is called.
     */
    private static void post(Handler handler, int what, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

    @Override
    public void onOpen() {
        WebSocketClient c = client;
        if (c != null) {
            // Logs in with the credentials stored by the connect that created this client.
            c.Login(userId, userName, token);
        }
    }

    @Override
    public void logout(String errorMsg) {
        isLogin = false;
    }

    @Override
    public void reConnect() {
        // Reuses the last stored url and credentials. Going through connect also closes the old
        // client before a new one is made.
        connect(url, userId, userName, token);
    }

    @Override
    public void loginSuccess(String userId, boolean isSuccess) {
        // Mirrors the server's login result; a failed login leaves isLogin false.
        isLogin = isSuccess;
    }

    @Override
    public void onMsgResponse(String sender, String message, String attribute, int messageType) {
        MessageResp resp = new MessageResp();
        resp.setSender(sender);
        resp.setMessage(message);
        resp.setAttribute(attribute);
        resp.setMessageType(messageType);
        // The reply is rebuilt as a MessageResp so the Handler receives one object carrying all
        // four fields.
        post(myhandler, Command.MESSAGE_RESPONSE, resp);
    }

    @Override
    public void onReceivePushMsg(String title, String message) {
        Context context = CommonApplication.getIntanceContext();
        NotificationManager manager = notificationManager();
        // Channels are required from API 26. Creating an existing channel again leaves it as it
        // was, so calling this for every push is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Every push uses the same NOTIFICATION_ID, so a new push replaces the previous one;
        // cancelNotification removes it.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .build());
    }

    @Override
    public void onMsgSended(String userId, String reason, boolean isSuccess) {
        OfflineResp resp = new OfflineResp();
        resp.setUserId(userId);
        resp.setReason(reason);
        resp.setSuccess(isSuccess);
        post(myhandler, Command.OFF_LINE_RESP, resp);
    }

    /**
     * 被邀请通话：以邀请的房间打开来电界面
     */
    @Override
    public void onInvite(final String room, final boolean audioOnly, final String inviteId, String inviteName, String userList) {
        // Hops to the main looper, so engine setup and the activity launch run on the UI thread
        // whatever thread delivered the invite.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The engine is initialized with a VoipEvent for the invited room before the call
                // screen opens.
                SkyEngineKit.init(new VoipEvent(room));
                CallSingleActivity.openActivity(CommonApplication.getIntanceContext(), inviteId, null, false, audioOnly);
            }
        });
    }

    @Override
    public void onRing(String userId) {
        post(callHandler, Command.CREATE_RING, userId);
    }

    @Override
    public void onCancel(String inviteId) {
        post(callHandler, Command.CANCEL_TALK_REQ, inviteId);
    }

    @Override
    public void onReject(String userId) {
        post(callHandler, Command.CREATE_REJECT, userId);
    }

    @Override
    public void onPeers(String userId, String connections) {
        // Only userId reaches the handler; the connections string is not passed on.
        post(callHandler, Command.CREATE_PEERS, userId);
    }

    @Override
    public void onNewPeer(String userId) {
        post(callHandler, Command.NEW_PEER, userId);
    }

    @Override
    public void onLeave(String userId) {
        post(callHandler, Command.CREATE_LEAVE, userId);
    }

    // 媒体协商（offer/answer/ICE/转语音）由 WebRTC 引擎处理，这里没有媒体引擎。
    @Override
    public void onOffer(String userId, String sdp) {
    }

    @Override
    public void onAnswer(String userId, String sdp) {
    }

    @Override
    public void onIceCandidate(String userId, String id, int label, String candidate) {
    }

    @Override
    public void onTransAudio(String userId) {
    }
}
