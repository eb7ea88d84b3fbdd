/*
 * Starts voice calls, video calls and text chats from the web page, using the id given in its
 * parameters. Each public method first checks or requests runtime permissions, then parses the
 * parameters into a Js2AppBasicPojo and, when imId is not empty, calls a private starter. Each
 * starter opens its screen only when the EMClient instance reports a connection; otherwise it only
 * logs.
 */
package com.obtatro.webapp.fastandroid.webui.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.obtatro.frame.util.JsonUtil;
import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.fastandroid.Util.PermissionsUtil;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebModule;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppBasicPojo;
import com.obtatro.webapp.health.home.message.activity.CustomChatActivity;
import com.obtatro.webapp.third.easemob.ui.VideoCallActivity;
import com.obtatro.webapp.third.easemob.ui.VoiceCallActivity;

/**
 * 音视频&聊天
 */
public class EaseMediaModule extends BaseWebModule{
    /* 当前的Activity Context */
    private Activity activity;
    /**
     * Video calls need both the microphone and the camera. imChat also checks this set of
     * permissions.
     */
    private String[] mPermissions_video = {
            Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA};
    /**
     * Voice calls need only the microphone.
     */
    private String[] mPermissions_voice = {
            Manifest.permission.RECORD_AUDIO};
    public EaseMediaModule(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void imAudio() {
        super.imAudio();
        // The call goes on only when the check returns true; otherwise nothing is started and no
        // retry is made here.
        if (PermissionsUtil.checkOrRequestPermissions(activity, mPermissions_voice)) {
            if(getParamPojo() != null){
                Js2AppBasicPojo pojo = JsonUtil.getPojo(Js2AppBasicPojo.class, getParamPojo());
                String id = pojo.imId;
                // A null or empty imId ends the call silently, without a toast.
                if(!TextUtils.isEmpty(id)) startVoiceCall(id);
            }
        }
    }

    @Override
    public void imVideo() {
        super.imVideo();
        if (PermissionsUtil.checkOrRequestPermissions(activity, mPermissions_video)) {
            if(getParamPojo() != null){
                Js2AppBasicPojo pojo = JsonUtil.getPojo(Js2AppBasicPojo.class, getParamPojo());
                String id = pojo.imId;
                if(!TextUtils.isEmpty(id)) startVideoCall(id);
            }
        }
    }

    @Override
    public void imChat() {
        super.imChat();
        if (PermissionsUtil.checkOrRequestPermissions(activity, mPermissions_video)) {
            if(getParamPojo() != null){
                Js2AppBasicPojo pojo = JsonUtil.getPojo(Js2AppBasicPojo.class, getParamPojo());
                String id = pojo.imId;
                String name = pojo.imRealName;
                // Only imId is checked, so imRealName may be null or empty when the chat opens.
                if(!TextUtils.isEmpty(id)) startChatCall(id, name);
            }
        }
    }

    private void startVideoCall(String toChatUsername) {
        if (!EMClient.getInstance().isConnected())
            L.e("环信异常：发起视频失败，服务没有连接");
        else {
            // The target is sent as username and isComingCall is false; startVoiceCall sends the
            // same two extras to VoiceCallActivity.
            activity.startActivity(new Intent(activity, VideoCallActivity.class).putExtra("username", toChatUsername)
                    .putExtra("isComingCall", false));
        }
    }

    private void startVoiceCall(String toChatUsername) {
        if (!EMClient.getInstance().isConnected())
            L.e("环信异常：发起语音失败，服务没有连接");
        else {
            activity.startActivity(new Intent(activity, VoiceCallActivity.class).putExtra("username", toChatUsername)
                    .putExtra("isComingCall", false));
        }
    }

    private void startChatCall(String toChatUsername, String realname) {
        if (!EMClient.getInstance().isConnected())
            L.e("环信异常：发起聊天失败，服务没有连接");
        else{
            Intent intent = new Intent(activity, CustomChatActivity.class);
            intent.putExtra("userId", toChatUsername);
            intent.putExtra("realname", realname);
            intent.putExtra("chatType", 1);
            // Unlike getDrugList in DrugAssistantModule, this chat starts with startActivity, so
            // no result comes back, and no customMsgContent or menu items are sent.
            intent.putExtra("customMsg", "drugs");
            activity.startActivity(intent);
        }
    }

}
