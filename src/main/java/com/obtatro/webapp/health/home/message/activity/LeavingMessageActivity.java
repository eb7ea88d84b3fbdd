/*
 * Runs a chat screen with the help account where the user can type text, pick an image or record
 * voice, and ends the session only after a confirmation dialog. Each input sets the shared type
 * field and passes its content, as text or Base64, to senJsonInit, which builds a MessageReq
 * addressed to the help user. The visible list is driven by mhandler: STATUS carries an
 * OfflineResp that records whether the help account is online and adds the outgoing bubble for the
 * current type, while STATUS_MESSAGE adds a received MessageResp. The outgoing bubble reads type,
 * bmp, path and second only when STATUS arrives, so those fields must still describe the send
 * being reported.
 */
package com.obtatro.webapp.health.home.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONException;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.imagepicker.SImagePicker;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityLeavingmessageBinding;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.health.communication.socket.SocketManager;
import com.obtatro.webapp.health.communication.socket.WebSocketClient;
import com.obtatro.webapp.health.communication.socket.protocol.request.CancelTalkReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.MessageReq;
import com.obtatro.webapp.health.communication.socket.protocol.response.MessageResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.OfflineResp;
import com.obtatro.webapp.health.home.message.adapter.MessageAdapter;
import com.obtatro.webapp.health.home.message.custom.CustomMsgConstant;
import com.obtatro.webapp.health.home.message.model.LeavingMessageModel;
import com.obtatro.webapp.health.home.message.tool.CommonDialog;
import com.obtatro.webapp.health.home.message.tool.MessageTools;
import com.obtatro.webapp.health.home.message.voice.AudioRecorderButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Chat screen for the help session. Outgoing and incoming entries are appended to messages, and
 * the list is re-bound after each append.
 */
public class LeavingMessageActivity extends AbsActivity<ActivityLeavingmessageBinding> {

    /**
     * Name of the crop output file kept in the message cache directory; every pick writes to this
     * same file.
     */
    public static final String AVATAR_FILE_NAME = "yhjl.png";
    /**
     * Passed to the picker, but onActivityResult never compares requestCode, so any RESULT_OK
     * result is read as an image pick.
     */
    public static final int REQUEST_CODE_AVATAR = 100;
    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;
    @BindView(R.id.ly_lv)
    RecyclerView ly_lv;
    @BindView(R.id.query_key)
    EditText query_key;
    @BindView(R.id.fs_tv)
    TextView fs_tv;
    @BindView(R.id.hd_sv)
    ScrollView hd_sv;
    @BindView(R.id.lybj_ll)
    LinearLayout lybj_ll;
    /**
     * Replaced by a new MessageAdapter on every setListSent call.
     */
    private MessageAdapter adapter;
    public ArrayList<String> pathList;
    /**
     * Every bubble shown, in the order it was added; nothing in this class removes entries, so it
     * grows for the activity's lifetime.
     */
    private ArrayList<LeavingMessageModel> messages = new ArrayList<>();
    private MessageTools tool = new MessageTools();

    /**
     * Last picked image as a PNG data URL, set in onActivityResult.
     */
    public String lytp = "";
    /**
     * Last recorded voice clip as Base64, set when recording finishes.
     */
    public String lyyy = "";
    /**
     * MsgType of the most recent send; mhandler and setListSent read it later, so a new send
     * before STATUS arrives changes how the earlier one is drawn.
     */
    public int type;
    /**
     * The two what codes mhandler handles: STATUS with an OfflineResp and STATUS_MESSAGE with a
     * MessageResp.
     */
    public static final int STATUS = 999;
    public static final int STATUS_MESSAGE = 888;

    /**
     * Bitmap of the first picked image, shown in the outgoing image bubble.
     */
    public Bitmap bmp;
    ActivityLeavingmessageBinding Binding;
    /**
     * File and length of the last voice recording, copied into outgoing bubbles.
     */
    public String path = "";
    public int second;

    /**
     * Last online state from an OfflineResp; starts true, so the first text is built at once
     * without the delay.
     */
    private boolean success = true;
    /**
     * True while the text field is shown and false while the record button is shown.
     */
    private boolean voice = true;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initHeader();
        // Binding has to be set before onClick, which registers every listener through it.
        Binding = getBinding();
        initSocketClient();
        onClick();
        ly_lv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_leavingmessage;
    }

    void initHeader() {
        // The title shows the help account name, and the back arrow opens the confirm dialog
        // instead of finishing.
        mToolbar.setHeader(CustomMsgConstant.SYSTEM_CHAT_USERNAME);
        mToolbar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    existApp();
                } catch (Exception e) {
                }
            }
        });
        mToolbar.headerRightBtn.setImageResource(R.mipmap.switch_side);

        // Shrinks the right header button to 60 by 60 pixels; the cast expects its parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mToolbar.headerRightBtn.getLayoutParams();
        params.height = 60;
        params.width = 60;
        mToolbar.headerRightBtn.setLayoutParams(params);
        mToolbar.setOnRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    void existApp() {
        // Only shows the dialog; the session ends later in dataCallback when result 165 comes
        // back.
        CommonDialog dialog = new CommonDialog(LeavingMessageActivity.this,
                "温馨提示", "确定要结束帮助吗?", "exist");
        dialog.show(getSupportFragmentManager(), "温馨提示");
    }

    @Override
    protected void dataCallback(int result, Object data) {
        switch (result) {
            // 165 is the only result acted on; any other code is ignored.
            case 165:
                close();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the help account the cancel request, then closes the connection. finish() runs even
     * when a JSONException is caught.
     */
    public void close() {
        try {
            // The request object only carries the two ids; sendCancel is skipped when
            // SocketManager has no client, and closeConnect still runs.
            CancelTalkReq req = new CancelTalkReq();
            req.setToUserId(CustomMsgConstant.SYSTEM_CHAT_USERID);
            req.setUserId(CommonField.sysUsr.user_id);
            WebSocketClient client = SocketManager.getInstance().getClient();
            if (client != null) {
                client.sendCancel(req.getUserId(), req.getToUserId());
            }
            closeConnect();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();
    }

    private void onClick() {
        Binding.fsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty after trimming, such as three spaces, shows a toast and
                // builds nothing.
                if ("".equals(Binding.queryKey.getText().toString().trim())) {
                    DialogUIUtils.showToast("请输入内容！");
                } else {
                    type = CustomMsgConstant.MsgType.TXT;
                    // When the last reported state was offline, the text is sent after a 2000 ms
                    // pause, without holding up the UI thread.
                    if (success) {
                        senJsonInit(Binding.queryKey.getText().toString().trim());
                    } else {
                        // The text is captured now, so edits made during the two-second wait do
                        // not change what is built.
                        final String text = Binding.queryKey.getText().toString().trim();
                        mhandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                senJsonInit(text);
                            }
                        }, 2000);
                    }
                }
            }
        });
        Binding.tjIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The crop path is rebuilt on each tap; tool creates the cache directory if it is
                // missing.
                String path = tool.getCacheDirCreateIfNotExist().getAbsolutePath() + File.separator + AVATAR_FILE_NAME;
                SImagePicker.from(LeavingMessageActivity.this)
                        .pickMode(2)
                        .showCamera(true)
                        .cropFilePath(path)
                        .forResult(REQUEST_CODE_AVATAR);
            }
        });
        Binding.qhIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between voice input, with the record button visible, and text input,
                // changing the icon each time.
                if (voice) {
                    Binding.qhIv.setImageResource(R.mipmap.qiehuan);
                    Binding.MainBtnRecord.setVisibility(View.VISIBLE);
                    Binding.queryKey.setVisibility(View.GONE);
                    voice = false;
                } else {
                    Binding.qhIv.setImageResource(R.mipmap.yuyin);
                    Binding.MainBtnRecord.setVisibility(View.GONE);
                    Binding.queryKey.setVisibility(View.VISIBLE);
                    voice = true;
                }
            }
        });
        Binding.MainBtnRecord.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(int seconds, String FilePath) {
                // Path and length are stored before the send because the voice bubble reads them
                // only when STATUS is handled.
                path = FilePath;
                second = seconds;
                lyyy = MessageTools.file2Base64(FilePath, false);
                type = CustomMsgConstant.MsgType.VOICE;
                senJsonInit(lyyy);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only the first selected path is decoded into bmp, while imgToString receives the
            // whole list.
            pathList = null;
            pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) {
                lytp = "data:image/png;base64," + tool.imgToString(pathList);
                // If the bitmap cannot be read, the exception is ignored and nothing is built,
                // though lytp has already been replaced.
                try {
                    bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(pathList.get(0))));
                    type = CustomMsgConstant.MsgType.IMAGE;
                    senJsonInit(lytp);
                } catch (FileNotFoundException ef) {
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * Packs the current type, the content, the help account as receiver and the current time into
     * a MessageReq.
     */
    private void senJsonInit(String content) {
        try {
            MessageReq req = new MessageReq();
            req.setReceiver(CustomMsgConstant.SYSTEM_CHAT_USERID);
            req.setMessageType(type);
            req.setMessage(content);
            req.setDateTime(MessageTools.getTime(new Date()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeConnect();
    }

    private void closeConnect() {
    }

    /**
     * Adds one bubble by source. A received bubble keeps the sender's message type in jstype, and
     * a sent bubble takes bmp, success, type, second and path from the activity. Any other source
     * adds nothing but still triggers a redraw.
     */
    public void setListSent(Bitmap bmp, String send, String jstype, String type) {
        if (CustomMsgConstant.MESSAGE_SOURCE_RECEIVE.equals(type)) {
            LeavingMessageModel mode = new LeavingMessageModel();
            mode.setType(CustomMsgConstant.MESSAGE_SOURCE_RECEIVE);
            mode.setMsgContent(send);
            mode.setJstype(jstype);
            messages.add(mode);
        } else if (CustomMsgConstant.MESSAGE_SOURCE_SEND.equals(type)) {
            LeavingMessageModel mode = new LeavingMessageModel();
            mode.setType(CustomMsgConstant.MESSAGE_SOURCE_SEND);
            mode.setMsgContent(send);
            mode.setFstp(bmp);
            // The bubble keeps the online state reported with this STATUS.
            mode.setSuccess(success);
            mode.setFstype(this.type + "");
            mode.setAudioLength(second);
            mode.setFilePath(path);
            messages.add(mode);
        }
        // The adapter is rebuilt and reattached on each call, so the whole list is bound again,
        // not just the new row.
        adapter = new MessageAdapter(messages, this);
        ly_lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Built without a Looper while the activity is created, so handleMessage runs on that thread
     * and can update views.
     */
    public Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STATUS:
                    OfflineResp mes = (OfflineResp) msg.obj;
                    success = mes.isSuccess();
                    if (!success) {
                        DialogUIUtils.showToast("客服不在线，请稍后重连！");
                    }
                    // Picks the bubble by type. Text reads the field again and then clears it, so
                    // an empty field adds no bubble; image uses bmp; voice uses path and second.
                    if (type == CustomMsgConstant.MsgType.TXT) {
                        if (!"".equals(Binding.queryKey.getText().toString().trim())) {
                            setListSent(null, Binding.queryKey.getText().toString().trim(), "", CustomMsgConstant.MESSAGE_SOURCE_SEND);
                        }
                        Binding.queryKey.setText("");
                    } else if (type == CustomMsgConstant.MsgType.IMAGE) {
                        setListSent(bmp, "", "", CustomMsgConstant.MESSAGE_SOURCE_SEND);
                    } else if (type == CustomMsgConstant.MsgType.VOICE) {
                        setListSent(null, "", "", CustomMsgConstant.MESSAGE_SOURCE_SEND);
                    }
                    break;
                case STATUS_MESSAGE:
                    MessageResp mess = (MessageResp) msg.obj;
                    // The numeric message type is turned into a string, for example 2 becomes "2",
                    // before it is stored in jstype.
                    setListSent(null, mess.getMessage(), mess.getMessageType() + "", CustomMsgConstant.MESSAGE_SOURCE_RECEIVE);
                    break;
            }
        }
    };

    private void initSocketClient() {
        // Sets the starting icon to match voice being true, then asks tool to check audio
        // permission.
        Binding.qhIv.setImageResource(R.mipmap.yuyin);
        tool.checkAudioPermission(LeavingMessageActivity.this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens the same dialog as the header arrow; returning false without calling super
        // keeps the activity open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            existApp();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
