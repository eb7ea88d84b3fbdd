/*
 * Runs a one-to-one chat screen. init reads the peer's id and name and an optional custom message
 * type and content from the intent, lets a notification bundle override them, and falls back to a
 * system chat user. It then uses the type to show a personal-info card or an assistant link, logs
 * in through the CMHelper singleton and registers mhandler. Sends go out through CMHelper after
 * their kind and media are recorded in fields. mhandler turns each send result into an outgoing
 * bubble, pairing text results with the oldest queued text, and turns each incoming message into
 * an incoming bubble in the shared messages list.
 */
package com.obtatro.webapp.health.home.message.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.pojo.EaseChatPersonal;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.frame.util.FileUtil;
import com.obtatro.frame.util.JsonUtil;
import com.obtatro.imagepicker.SImagePicker;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityLeavingmessageBinding;
import com.obtatro.webapp.fastandroid.Util.ImageUtil;
import com.obtatro.webapp.fastandroid.Util.NotificationHelper;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.health.communication.CMHelper;
import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.request.MessageReq;
import com.obtatro.webapp.health.communication.socket.protocol.response.MessageResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.OfflineResp;
import com.obtatro.webapp.health.home.message.custom.CustomChatAdapter;
import com.obtatro.webapp.health.home.message.custom.CustomMsgConstant;
import com.obtatro.webapp.health.home.message.model.LeavingMessageModel;
import com.obtatro.webapp.health.home.message.tool.CommonDialog;
import com.obtatro.webapp.health.home.message.tool.MessageTools;
import com.obtatro.webapp.health.home.message.voice.AudioRecorderButton;
import com.obtatro.webapp.health.weblayout.ui.WebTwoActivity;

import java.util.ArrayList;
import java.util.LinkedList;

public class CustomChatActivity extends AbsActivity<ActivityLeavingmessageBinding> {
    ActivityLeavingmessageBinding Binding;
    /**
     * Static, so it is shared across instances: it is true from onResume until onStop, which
     * includes the time between onPause and onStop.
     */
    public static boolean isForeground = false;
    /**
     * The list handed to the adapter itself, so a bubble added here shows once
     * notifyDataSetChanged runs.
     */
    private ArrayList<LeavingMessageModel> messages = new ArrayList<LeavingMessageModel>();
    private MessageTools tool = new MessageTools();

    LinearLayout layoutPersonal;

    /**
     * Latest image sent, as a PNG data URI built in onActivityResult.
     */
    public String lytp = "";
    /**
     * Latest voice recording sent, as the Base64 text of its file.
     */
    public String lyyy = "";


    /**
     * CustomChatActivity_ViewBinding assigns these fields from the same ids; of them, only
     * mToolbar and ly_lv are read in this class.
     */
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

    public static final int REQUEST_CODE_AVATAR = 100;

    public static final String AVATAR_FILE_NAME = "yhjl.png";
    /**
     * second, bmp and path hold only the latest voice or image send; sendMessageSuccess reads them
     * when a send result arrives.
     */
    public int second;
    public Bitmap bmp;
    public String path = "";

    private String userName;
    private String userId;
    private String customMsgType, customMsgContent;

    private NotificationHelper mNotificationHelper;

    /**
     * True while the text box shows and false while the record button shows; the qhIv click flips
     * it.
     */
    private boolean voice = true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_leavingmessage;

    }

    /**
     * Order matters here: setViews must fill customMsgType and customMsgContent before the two
     * layout methods test them, and layoutPersonal must be set before setPersonIllnessLayout shows
     * it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Binding = getBinding();

        // Runs before setViews has read any user name, so the title it sets comes from a null
        // userName until setViews sets the title again.
        initHeader();

        setViews();

        layoutPersonal = Binding.personal;
        // A null type matches neither constant, since equals with a null argument returns false,
        // and then neither method changes any view.
        setPersonIllnessLayout(CustomMsgConstant.MESSAGE_ATTR_VALUE_PERSONAL.equals(customMsgType));
        setIWantLayout(CustomMsgConstant.MESSAGE_ATTR_VALUE_DRUGS.equals(customMsgType));

        initSocketClient();

        onClick();

        ly_lv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
    }

    /**
     * Reads the peer and custom message from intent extras and lets getNotificationBundle override
     * them. It then titles the header, and only after that applies the system-user fallback.
     */
    private void setViews() {
        Intent intent = getIntent();
        if (intent != null) {
            userName = intent.getStringExtra(CustomMsgConstant.EXTRA_USER_REALNAME);
            userId = intent.getStringExtra(CustomMsgConstant.EXTRA_USER_ID);
            customMsgType = intent.getStringExtra(CustomMsgConstant.MESSAGE_ATTR_KEY_CUSTOMMSG);
            customMsgContent = intent.getStringExtra(CustomMsgConstant.MESSAGE_ATTR_VALUE_CUSTOMMSG);
        }

        getNotificationBundle();

        mToolbar.setHeader(userName);

        // The fallback runs after the header was set, so it changes userId and userName for later
        // sends while the title keeps the name read above.
        if (TextUtils.isEmpty(userId)) {
            userId = CustomMsgConstant.SYSTEM_CHAT_USERID;
            userName = CustomMsgConstant.SYSTEM_CHAT_USERNAME;
        }
    }

    /**
     * When the helper finds a bundle, all four values are replaced from it; a key missing from the
     * bundle yields null rather than keeping the intent's value.
     */
    private void getNotificationBundle() {
        mNotificationHelper = new NotificationHelper();
        Bundle actBundle = mNotificationHelper.getActivityBundle(getIntent());
        if (actBundle != null) {
            userName = actBundle.getString(CustomMsgConstant.EXTRA_USER_REALNAME);
            userId = actBundle.getString(CustomMsgConstant.EXTRA_USER_ID);
            customMsgType = actBundle.getString(CustomMsgConstant.MESSAGE_ATTR_KEY_CUSTOMMSG);
            customMsgContent = actBundle.getString(CustomMsgConstant.MESSAGE_ATTR_VALUE_CUSTOMMSG);
        }
    }

    /**
     * Does nothing when visible is false; otherwise it shows hideLl and makes the assistant link
     * end this screen with page type "assistant".
     */
    private void setIWantLayout(boolean visible) {
        if (visible) {
            Binding.hideLl.setVisibility(View.VISIBLE);
            //设置药收小助手点击事件
            Binding.tvDrugAssistant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReturnOtherHtml("assistant");
                }
            });
        }
    }

    private void setPersonIllnessLayout(boolean visible) {
        if (visible) {
            Binding.hideLl.setVisibility(View.VISIBLE);

            EaseChatPersonal personal = JsonUtil.getPojo(EaseChatPersonal.class, customMsgContent);
            // hideLl stays visible even when the content does not parse into an EaseChatPersonal
            // or has no code; in that case the personal card is left untouched.
            if (personal == null || TextUtils.isEmpty(personal.getCode())) {
                return;
            }
            layoutPersonal.setVisibility(View.VISIBLE);
            // For name "A", gender "F" and age 30 the line reads "A  F  30岁", with two spaces
            // between parts.
            Binding.tvPersonalBasic.setText(personal.getName() + "  " + personal.getGender() + "  " + personal.getAge() + "岁");
            Binding.tvPersonalOther.setText(personal.getSymptom());
            Binding.btnPersonalSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm hides the card and sends the raw JSON with customMsgType as its
                    // attribute, through the same text queue as typed messages.
                    layoutPersonal.setVisibility(View.GONE);
                    //发送json信息
                    sendTextMessage(customMsgContent, customMsgType);
                }
            });

            Binding.btnPersonalCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel only hides the card; nothing is sent.
                    layoutPersonal.setVisibility(View.GONE);
                }
            });
        }
    }

    void initHeader() {
        mToolbar.setHeader(userName);
        mToolbar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finish();
                } catch (Exception e) {

                }
            }
        });
        mToolbar.headerRightBtn.setImageResource(R.mipmap.switch_side);
        // The cast requires the right button's parent to be a LinearLayout; the 60 by 60 size is
        // in pixels, as LayoutParams sizes are.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mToolbar.headerRightBtn.getLayoutParams();
        params.height = 60;
        params.width = 60;
        mToolbar.headerRightBtn.setLayoutParams(params);
        mToolbar.setOnRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right button sends a join request for the current userId, which is the
                // system user after the fallback.
                sendChatApply();
            }
        });
    }

    /**
     * 切换到不同HTML界面
     **/
    public void toReturnOtherHtml(String type) {
        Intent intent = new Intent();
        intent.putExtra("pagetype", type);
        // The caller reads "pagetype" to pick the page to switch to.
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    public void openNewHtml(String html) {
        Intent intent = new Intent(this, WebTwoActivity.class);
        intent.putExtra("html", html);
        startActivity(intent);
    }

    void existApp() {
        CommonDialog dialog = new CommonDialog(this, "温馨提示", "确定要结束帮助吗?", "exist");
        dialog.show(getSupportFragmentManager(), "温馨提示");
    }

    @Override
    protected void dataCallback(int result, Object data) {

    }

    private void onClick() {
        Binding.fsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so input of only spaces shows the toast; the box is cleared not
                // here but in sendMessageSuccess, once a successful result arrives.
                String text = Binding.queryKey.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    DialogUIUtils.showToast("请输入有效内容！");
                } else {
                    sendTextMessage(text, "");
                }
            }
        });

        Binding.tjIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cropFilePath = FileUtil.getBaseFile(CustomChatActivity.this, AVATAR_FILE_NAME).getAbsolutePath();
                SImagePicker
                        .from(CustomChatActivity.this)
                        .pickMode(2)
                        .showCamera(true)
                        .cropFilePath(cropFilePath)
                        .forResult(REQUEST_CODE_AVATAR);
            }
        });

        Binding.qhIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Path and length are stored before encoding, for the bubble built on the result;
                // if encoding throws, the trace is printed and nothing is sent.
                path = FilePath;
                second = seconds;
                try {
                    //转码成base64
                    lyyy = FileUtil.encodeBase64File(FilePath);
                    sendVoiceMessage(lyyy);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, and data must then carry the selected paths under
        // EXTRA_RESULT_SELECTION.
        if (resultCode == RESULT_OK) {
            pathList = null;
            // 选择返回图片
            pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) {
                // Every selected path goes to imgToString, while bmp below comes from the first
                // path alone.
                lytp = "data:image/png;base64," + tool.imgToString(pathList);
                try {
                    // The send sits after the bitmap calls inside the try, so if ImageUtil throws,
                    // no image is sent and the exception is dropped.
                    bmp = ImageUtil.toturn(ImageUtil.getBitmapFromFile(pathList.get(0)));
                    sendImageMessage(lytp);
                } catch (Exception e) {

                }
            }
        }
    }

    public ArrayList<String> pathList;

    /**
     * 发送文字信息
     */
    private void sendTextMessage(String msgContent, String attribute) {
        // type records the latest kind for the result handler, and the request is queued before
        // the send call so sentTexts stays in send order.
        type = CustomMsgConstant.MsgType.TXT;
        MessageReq sent = new MessageReq();
        sent.setMessage(msgContent);
        sent.setAttribute(attribute);
        sentTexts.add(sent);
        CMHelper.getInstance().sendTxt(userId, msgContent, attribute);
    }

    /**
     * 发送语音信息
     */
    private void sendVoiceMessage(String voiceStr) {
        type = CustomMsgConstant.MsgType.VOICE;
        CMHelper.getInstance().sendVoice(userId, voiceStr, "" + second);
    }

    /**
     * 发送图片信息
     */
    private void sendImageMessage(String content) {
        type = CustomMsgConstant.MsgType.IMAGE;
        CMHelper.getInstance().sendImage(userId, content, "");
    }


    /**
     * 发送加入请求
     */
    private void sendChatApply() {
        CMHelper.getInstance().sendChatApply(userId);
    }

    /** The text whose send result is being handled; null for the other kinds. */
    private MessageReq sendMessageReq;
    /** The texts sent whose results have not come yet, oldest first: the server answers in order. */
    private final LinkedList<MessageReq> sentTexts = new LinkedList<>();

    private void senJsonInit(String content, String attribute) {
        CMHelper.getInstance().sendTXTATTRMSG(userId, content, attribute);
    }

    private boolean success = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the helper null in place of mhandler, replacing the registration made in
        // initSocketClient.
        CMHelper.getInstance().setMyHandler(null);
    }

    private void closeConnect() {
    }

    /**
     * Kind of the latest send, a CustomMsgConstant.MsgType value; the result handler and
     * sendMessageSuccess read it.
     */
    public int type;

    /**
     * Builds the outgoing bubble when the result arrives: a text from the sent text that the result
     * answers, the other kinds from the activity's current state (type, bmp, second, path).
     */
    private void sendMessageSuccess() {
        LeavingMessageModel mode = new LeavingMessageModel();
        mode.setType(CustomMsgConstant.MESSAGE_SOURCE_SEND);
        // This method runs only on a successful result, so success is true here.
        mode.setSuccess(success);
        mode.setFstype("" + type);
        String attr = "";
        // sendMessageReq is null unless the result was for a text, so other kinds get an empty
        // attribute.
        if (sendMessageReq != null) {
            attr = sendMessageReq.getAttribute();
        }
        mode.setAttribute(attr);
        switch (type) {
            case CustomMsgConstant.MsgType.TXT:
                // The bubble shows the text that was sent; the input box is cleared if it still
                // holds that text, so a draft typed since stays.
                mode.setMsgContent(sendMessageReq.getMessage());
                if (sendMessageReq.getMessage().equals(Binding.queryKey.getText().toString().trim())) {
                    Binding.queryKey.setText("");
                }
                break;
            case CustomMsgConstant.MsgType.IMAGE:
                mode.setFstp(bmp);
                break;
            case CustomMsgConstant.MsgType.VOICE:
                mode.setAudioLength(second);
                mode.setFilePath(path);
                break;
        }
        messages.add(mode);
        refreshChatListView();
    }

    /**
     * A null response is ignored; otherwise the bubble stores the message type as text in jstype
     * and keeps the server's attribute.
     */
    private void receiveMessage(MessageResp messageResp) {
        if (messageResp != null) {
            LeavingMessageModel mode = new LeavingMessageModel();
            mode.setType(CustomMsgConstant.MESSAGE_SOURCE_RECEIVE);
            mode.setMsgContent(messageResp.getMessage());
            mode.setJstype(messageResp.getMessageType() + "");
            mode.setAttribute(messageResp.getAttribute());
            messages.add(mode);
            refreshChatListView();
        }
    }

    private CustomChatAdapter adapter;

    private void refreshChatListView() {
        // The adapter is made once, on the first bubble, around the same messages list, so later
        // calls only notify it.
        if (null == adapter) {
            adapter = new CustomChatAdapter(messages, this);
            ly_lv.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        // Both callers add a bubble first, so the list is never empty here and the last index is
        // at least 0.
        ly_lv.smoothScrollToPosition(messages.size() - 1);
    }

    private void initSocketClient() {
        Binding.qhIv.setImageResource(R.mipmap.yuyin);
        tool.checkAudioPermission(this);
        // Logs in with the current user's credentials, then registers mhandler so that send
        // results and incoming messages are delivered to this screen until onDestroy.
        CMHelper.getInstance().loginCM(CommonField.sysUsr.getUserId(), CommonField.sysUsr.getUserRealName(),
                CommonField.sysUsr.getAccessToken());
        CMHelper.getInstance().setMyHandler(mhandler);
    }

    public static final int STATUS = 999;
    public static final int STATUS_MESSAGE = 888;

    @SuppressLint("HandlerLeak")
    public Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 发送结果
                case Command.OFF_LINE_RESP:
                    OfflineResp mes = (OfflineResp) msg.obj;
                    // A result polls the oldest queued text only when the latest send was a text;
                    // otherwise sendMessageReq is null for this result.
                    sendMessageReq = type == CustomMsgConstant.MsgType.TXT ? sentTexts.poll() : null;
                    success = mes.isSuccess();
                    // On failure the reason is toasted and no bubble is added, although a text
                    // result has already left the queue through the poll above.
                    if (!success) {
                        String str = mes.getReason();
                        DialogUIUtils.showToast(str);
                    } else {
                        sendMessageSuccess();
                    }
                    break;
                // 收到消息
                case Command.MESSAGE_RESPONSE:
                    MessageResp mess = (MessageResp) msg.obj;
                    receiveMessage(mess);
                    break;
            }
        }
    };

    private void connect() {
        new Thread() {
            @Override
            public void run() {
            }
        }.start();
    }
}
