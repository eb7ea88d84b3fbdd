/*
 * Wraps the socket client behind a process-wide singleton. It logs the user in over a WebSocket
 * URL and keeps the credentials so a later call can log in again. It forwards chat requests, text,
 * voice and image messages and heartbeats to SocketManager. Opening a chat screen or a video call
 * first runs a runtime permission check and then needs the socket to report a login; if either
 * fails, nothing opens and the caller gets no signal beyond the permission dialog.
 */
package com.obtatro.webapp.health.communication;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dds.skywebrtc.SkyEngineKit;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.health.communication.socket.SocketManager;
import com.obtatro.webapp.health.communication.voip.CallSingleActivity;
import com.obtatro.webapp.health.communication.voip.VoipEvent;
import com.obtatro.webapp.health.home.message.activity.CustomChatActivity;

public class CMHelper {

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * object.
     */
    private static CMHelper instance = null;
    /**
     * Credentials saved by loginCM and reused by reLoginCM; they stay null until the first connect
     * attempt.
     */
    private String user_id;
    private String userName;
    private String token;

    private String[] mPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * When true, loginCM reconnects even if the socket still reports a login; loginCM sets it back
     * to false once it has called connect.
     */
    public boolean disConnected = false;

    public static synchronized CMHelper getInstance() {
        if (instance == null) {
            instance = new CMHelper();
        }
        return instance;
    }

    public void loginCM(String userId, String userName, String token) {
        if (TextUtils.isEmpty(userId))
            return;
        // Connects only when not logged in or when flagged; a second call while logged in keeps
        // the old session and does not store the new credentials.
        if (!SocketManager.getInstance().isLogin() || disConnected) {
            this.user_id = userId;
            this.userName = userName;
            this.token = token;
            SocketManager.getInstance().connect(UriHelper.getWSURL(), userId, userName, token);
            disConnected = false;
        }
    }

    /**
     * Does nothing until loginCM has stored all three values; before that the fields are null,
     * which TextUtils.isEmpty treats as empty.
     */
    public void reLoginCM() {
        if (TextUtils.isEmpty(user_id) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(token))
            return;
        loginCM(user_id, userName, token);
    }

    public void sendChatApply(String friendID) {
        if (SocketManager.getInstance().isLogin()) {
            SocketManager.getInstance().sendChatApply(friendID);
        }
    }

    public void loginOut() {
        SocketManager.getInstance().cancelNotification();
        SocketManager.getInstance().unConnect();
    }

    /**
     * Nothing opens if any permission is missing (a request dialog is shown instead) or if the
     * socket is not logged in; the call engine is set up with a VoipEvent before the call screen
     * starts.
     */
    public void callVideo(Activity activity, String mUserID, String campany_id) {
        if (checkAudioPermission(activity))
            if (SocketManager.getInstance().isLogin()) {
                SkyEngineKit.init(new VoipEvent());
                CallSingleActivity.openActivity(activity, mUserID, campany_id, true, false);
            }

    }

    public void startChat(String friendID) {
        if (SocketManager.getInstance().isLogin()) {
            SocketManager.getInstance().sendChatApply(friendID);
        }
    }

    /**
     * Both openChat overloads start the chat screen for result with request code 107; this one
     * also passes the custom type and patient id under the custom-message keys.
     */
    public void openChat(Activity activity, String mUserID, String realName, String customType, String patientId) {
        if (checkAudioPermission(activity))
            if (SocketManager.getInstance().isLogin()) {
                Intent intent = new Intent(activity, CustomChatActivity.class);
                intent.putExtra(CMConstant.EXTRA_USER_ID, mUserID);
                intent.putExtra(CMConstant.EXTRA_USER_REALNAME, realName);
                intent.putExtra(CMConstant.MESSAGE_ATTR_KEY_CUSTOMMSG, customType);
                intent.putExtra(CMConstant.MESSAGE_ATTR_VALUE_CUSTOMMSG, patientId);
                activity.startActivityForResult(intent, 107);
            }
    }

    public void openChat(Activity activity, String mUserID, String realName) {
        if (checkAudioPermission(activity))
            if (SocketManager.getInstance().isLogin()) {
                Intent intent = new Intent(activity, CustomChatActivity.class);
                intent.putExtra(CMConstant.EXTRA_USER_ID, mUserID);
                intent.putExtra(CMConstant.EXTRA_USER_REALNAME, realName);
                activity.startActivityForResult(intent, 107);
            }
    }

    public void sendTXTATTRMSG(String toUserID, String entity, String comm_ext) {
        SocketManager.getInstance().sendChatMessage(toUserID, CMConstant.MsgType.TXT, entity, comm_ext);
    }

    public void sendTXTMSG(String toUserID, String entity) {
        SocketManager.getInstance().sendChatMessage(toUserID, CMConstant.MsgType.TXT, entity, "");
    }

    public void sendTxt(String toUserID, String entity, String comm_ext) {
        SocketManager.getInstance().sendChatMessage(toUserID, CMConstant.MsgType.TXT, entity, comm_ext);
    }

    public void sendVoice(String toUserID, String entity, String comm_ext) {
        SocketManager.getInstance().sendChatMessage(toUserID, CMConstant.MsgType.VOICE, entity, comm_ext);
    }

    public void sendImage(String toUserID, String entity, String comm_ext) {
        SocketManager.getInstance().sendChatMessage(toUserID, CMConstant.MsgType.IMAGE, entity, comm_ext);
    }

    public void sendHeartbeat() {
        SocketManager.getInstance().sendHeartbeat();
    }

    //判断有无权限
    public boolean checkAudioPermission(Activity context) {
        // Checks all four permissions in mPermissions, not only audio. Below API 23 permissions
        // are granted at install time, so the method returns true without checking.
        boolean isAllow = true;
        if (Build.VERSION.SDK_INT >= 23) {
            //先判断有没有权限
            for (int i = 0; i < mPermissions.length; i++) {
                if (ContextCompat.checkSelfPermission(context, mPermissions[i]) == PackageManager.PERMISSION_DENIED) {
                    isAllow = false;
                    // At the first denied permission it asks for the whole set with code 333 and
                    // returns false at once; the answer arrives later in the activity's permission
                    // result callback, so the caller has to try again after that.
                    ActivityCompat.requestPermissions(context, mPermissions, 333);
                    break;
                }
            }
        }
        return isAllow;
    }

    public void setMyHandler(Handler myhandler) {
        SocketManager.getInstance().setMyhandler(myhandler);
    }

}
