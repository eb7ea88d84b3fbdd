/*
 * A call screen built in code from a status text, an answer button and a hang-up button. onCreate
 * reads the call parameters from the intent, takes the current VoipEvent from SkyEngineKit and
 * registers callHandler with SocketManager. It then either creates a two-person room and sends an
 * invite, or sends a ring-back for an incoming call. Replies from the other side arrive on
 * callHandler, which marks the call connected or closes the screen. connected and isOutgoing
 * together decide which signal hangUp sends, and onDestroy removes the handler again.
 */
package com.obtatro.webapp.health.communication.voip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dds.skywebrtc.SkyEngineKit;
import com.obtatro.webapp.health.communication.socket.SocketManager;
import com.obtatro.webapp.health.communication.socket.protocol.Command;

/**
 * 单人音视频通话界面：呼出时建房间并邀请对方，来电时可接听或拒绝。信令走 SkyEngineKit 中的
 * VoipEvent，对方的响铃、加入、拒绝、取消、离开由 SocketManager 交给本界面的 Handler。
 */
public class CallSingleActivity extends Activity {

    /**
     * Extra keys shared by openActivity, which writes them, and onCreate, which reads them.
     */
    private static final String EXTRA_TARGET_ID = "targetId";
    private static final String EXTRA_COMPANY_ID = "companyId";
    private static final String EXTRA_OUTGOING = "isOutgoing";
    private static final String EXTRA_AUDIO_ONLY = "isAudioOnly";

    /**
     * Cast from SkyEngineKit's current event, so the engine must already hold a VoipEvent for this
     * call, or onCreate fails with ClassCastException.
     */
    private VoipEvent event;
    private String targetId;
    private boolean isOutgoing;
    /**
     * Becomes true only when a CREATE_PEERS or NEW_PEER message arrives. After that, hangUp sends
     * leave instead of cancel or refuse.
     */
    private boolean connected;
    private TextView tvState;
    private Button btnAccept;

    /**
     * Packs the call parameters into extras. A context that is not an Activity, such as a service
     * or the application, has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added for it.
     */
    public static void openActivity(Context context, String targetId, String companyId, boolean isOutgoing, boolean isAudioOnly) {
        Intent intent = new Intent(context, CallSingleActivity.class);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        intent.putExtra(EXTRA_COMPANY_ID, companyId);
        intent.putExtra(EXTRA_OUTGOING, isOutgoing);
        intent.putExtra(EXTRA_AUDIO_ONLY, isAudioOnly);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        targetId = intent.getStringExtra(EXTRA_TARGET_ID);
        // A missing extra defaults to an outgoing video call.
        isOutgoing = intent.getBooleanExtra(EXTRA_OUTGOING, true);
        boolean audioOnly = intent.getBooleanExtra(EXTRA_AUDIO_ONLY, false);
        event = (VoipEvent) SkyEngineKit.Instance().getEvent();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvState = new TextView(this);
        root.addView(tvState);
        btnAccept = new Button(this);
        btnAccept.setText("接听");
        // Answering hides the button so it cannot be pressed twice, then sends join for the
        // event's room. connected changes only when the peer message comes back, not here.
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAccept.setVisibility(View.GONE);
                tvState.setText("正在连接…");
                event.sendJoin();
            }
        });
        root.addView(btnAccept);
        Button btnHangup = new Button(this);
        btnHangup.setText("挂断");
        btnHangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        root.addView(btnHangup);
        setContentView(root);

        // Registered before any signal is sent, so replies to the room creation, invite or
        // ring-back reach this screen.
        SocketManager.getInstance().setCallHandler(callHandler);
        if (isOutgoing) {
            btnAccept.setVisibility(View.GONE);
            tvState.setText("正在呼叫 " + targetId + "…");
            // Room size 2 for a one-to-one call. The room is created before the invite that names
            // it is sent.
            event.createRoom(2);
            event.sendInvite(targetId, audioOnly);
        } else {
            // For an incoming call the answer button stays visible, and only a ring-back goes out
            // until the user answers.
            tvState.setText(targetId + (audioOnly ? " 邀请您语音通话" : " 邀请您视频通话"));
            event.sendRingBack(targetId);
        }
    }

    /**
     * Chooses the signal from the call state. Once connected it sends leave. An unanswered
     * outgoing call sends cancel to targetId, and an unanswered incoming call sends refuse with
     * type 2. For example, pressing hang-up while an outgoing call is still ringing sends cancel.
     * finish runs in every case.
     */
    private void hangUp() {
        if (connected) {
            event.sendLeave();
        } else if (isOutgoing) {
            event.sendCancel(targetId);
        } else {
            event.sendRefuse(targetId, 2);
        }
        finish();
    }

    /**
     * Back goes through hangUp, so leaving this way also sends the matching signal before closing.
     */
    @Override
    public void onBackPressed() {
        hangUp();
    }

    @Override
    protected void onDestroy() {
        // Clears the handler so later socket messages are not delivered to a destroyed screen.
        SocketManager.getInstance().setCallHandler(null);
        super.onDestroy();
    }

    /**
     * Built during field initialisation on the main thread, so messages are handled on the main
     * looper and may update views directly.
     */
    @SuppressLint("HandlerLeak")
    private final Handler callHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Ringing only changes the text, and the call is not yet marked connected.
                case Command.CREATE_RING:
                    tvState.setText("对方已响铃，等待接听…");
                    break;
                // Either message marks the call as connected.
                case Command.CREATE_PEERS:
                case Command.NEW_PEER:
                    connected = true;
                    tvState.setText("通话中");
                    break;
                // A reject, cancel or leave from the other side closes the screen without sending
                // anything back. Codes not listed here are ignored.
                case Command.CREATE_REJECT:
                case Command.CANCEL_TALK_REQ:
                case Command.CREATE_LEAVE:
                    tvState.setText("通话已结束");
                    finish();
                    break;
            }
        }
    };
}
