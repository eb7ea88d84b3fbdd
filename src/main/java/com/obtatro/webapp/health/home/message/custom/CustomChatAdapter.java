/*
 * Renders a list of LeavingMessageModel rows as a chat transcript, each row inflated from one
 * data-bound layout that holds every received and sent variant. For each row, convert picks the
 * receive or send side from the item's type and hides all variants of that side. The matching
 * set*MsgView then makes one variant visible and fills it, choosing by the numeric jstype or
 * fstype string: text, personal-info cards, images, voice clips or bundled emoji, with placeholder
 * text for anything else. One MediaPlayer and one AnimationDrawable are shared by all rows, so a
 * single clip plays and animates at a time.
 */
package com.obtatro.webapp.health.home.message.custom;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hyphenate.easeui.pojo.EaseChatPersonal;
import com.recycleview.abslistview.BaseQuickAdapter;
import com.obtatro.frame.util.AutoUtils;
import com.obtatro.frame.util.FileUtil;
import com.obtatro.frame.util.JsonUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ItemCustomChatBinding;
import com.obtatro.webapp.databinding.RowReceivedImageBinding;
import com.obtatro.webapp.databinding.RowReceivedPersonalBinding;
import com.obtatro.webapp.databinding.RowReceivedTxtBinding;
import com.obtatro.webapp.databinding.RowReceivedVoiceBinding;
import com.obtatro.webapp.databinding.RowSendImageBinding;
import com.obtatro.webapp.databinding.RowSendPersonalBinding;
import com.obtatro.webapp.databinding.RowSendTxtBinding;
import com.obtatro.webapp.databinding.RowSendVoiceBinding;
import com.obtatro.webapp.fastandroid.imgpicker.imageloader.GlideImageLoader;
import com.obtatro.webapp.fastandroid.view.MyViewHolder;
import com.obtatro.webapp.health.home.message.model.LeavingMessageModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class CustomChatAdapter extends BaseQuickAdapter<LeavingMessageModel, MyViewHolder>
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Binding of the row currently being converted. convert sets it before calling
     * setReceiveMsgView or setSendMsgView, which read their sub-bindings from it, so those two
     * must not run before it is set.
     */
    ItemCustomChatBinding mbinding;
    private List<View> itemViewList;
    private AnimationDrawable animationDrawable;
    private MediaPlayer mMediaPlayer;
    /**
     * Becomes true once a clip has been prepared and started and stays true afterwards; playVoice
     * checks it before stopping the animation left from an earlier click.
     */
    private boolean play = false;
    private Context mContext;
    private GlideImageLoader glideImageLoader;
    /**
     * Holds the result of the latest bq call: true when the emoji name matched a bundled image.
     */
    private Boolean emojiBound;
    private Bitmap decodedByte;
    private String djtype;


    /**
     * Creates one MediaPlayer on the music stream for the whole adapter and registers this adapter
     * as its prepared and completion listener, so starting playback and stopping the icon
     * animation happen in onPrepared and onCompletion.
     */
    public CustomChatAdapter(@Nullable List<LeavingMessageModel> data, Context mContext) {
        super(R.layout.item_custom_chat, data);
        this.mContext = mContext;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        glideImageLoader = GlideImageLoader.getIntance(mContext);
    }

    @Override
    protected void convert(MyViewHolder holder, final LeavingMessageModel item) {
        // getItemView stored the binding as a view tag under this id; pending bindings are
        // executed first so queued binding updates are applied before the cast and the visibility
        // changes below.
        ViewDataBinding bindingInflate = holder.getBinding(R.id.BaseQuickAdapter_databinding_support);
        bindingInflate.executePendingBindings();
        mbinding = (ItemCustomChatBinding) bindingInflate;
        // "ly" marks a received message and "fs" a sent one; any other type matches neither branch
        // and leaves the row's views untouched.
        if (CustomMsgConstant.MESSAGE_SOURCE_RECEIVE.equals(item.getType())) {     //收到
            showReceiveLayout(holder);
            setReceiveMsgView(item);
        } else if (CustomMsgConstant.MESSAGE_SOURCE_SEND.equals(item.getType())) { //发送
            showSendLayout(holder);
            setSendMsgView(item);
        }
    }


    /**
     * 设置接收到的消息类型布局
     *
     * @param item
     */
    private void setReceiveMsgView(final LeavingMessageModel item) {
        if (item != null) {
            int type;
            if (TextUtils.isEmpty(item.getJstype())) {
                // 无类型时走不支持的默认分支
                type = -1;
            } else {
                // A non-empty jstype must be an integer string; other text makes parseInt throw
                // NumberFormatException, which is not caught here.
                type = Integer.parseInt(item.getJstype());
            }
            switch (type) {
                case CustomMsgConstant.MsgType.TXT:
                    // A TXT message whose attribute is "personal" carries a JSON card instead of
                    // plain text and is shown in the personal layout rather than the text layout.
                    if (CustomMsgConstant.MESSAGE_ATTR_VALUE_PERSONAL.equals(item.getAttribute())) {
                        final RowReceivedPersonalBinding viewReceivedPerson = mbinding.viewReceivedPerson;
                        setViewVisible(viewReceivedPerson.layoutReceivedPerson);
                        EaseChatPersonal chatPersonal = JsonUtil.getPojo(EaseChatPersonal.class, item.getMsgContent());
                        // The card is filled only when the JSON parsed and has a non-empty code;
                        // otherwise the layout shows whatever text it already held. For name "A",
                        // gender "M", age 30 the first line reads "A  M  30岁", with two spaces
                        // between fields.
                        if (chatPersonal != null && !TextUtils.isEmpty(chatPersonal.getCode())) {
                            viewReceivedPerson.tvPersonalBasic.setText(chatPersonal.getName()
                                    + "  " + chatPersonal.getGender() + "  " + chatPersonal.getAge() + "岁");
                            viewReceivedPerson.tvPersonalOther.setText(chatPersonal.getSymptom());
                        }
                        break;
                    }
                    final RowReceivedTxtBinding viewReceivedTxt = mbinding.viewReceivedTxt;
                    setViewVisible(viewReceivedTxt.layoutReceivedTxt);
                    viewReceivedTxt.itemFriendContent.setText(item.getMsgContent());
                    break;

                case CustomMsgConstant.MsgType.IMAGE:
                    final RowReceivedImageBinding viewReceivedImage = mbinding.viewReceivedImage;
                    setViewVisible(viewReceivedImage.layoutReceivedImage);
                    viewReceivedImage.itemFriendImage.setVisibility(View.VISIBLE);
                    viewReceivedImage.itemFriendEmoji.setVisibility(View.GONE);
                    // Content may carry a header that ends in a comma, such as a data URI prefix;
                    // only the text after the first comma is decoded, so "header,payload" decodes
                    // "payload". With no comma indexOf returns -1 and substring(0) keeps the whole
                    // string.
                    int index = item.getMsgContent().indexOf(",");
                    // Base64.decode throws IllegalArgumentException on malformed input, and
                    // nothing here catches it.
                    byte[] decode = Base64.decode(item.getMsgContent().substring(index + 1), Base64.DEFAULT);
                    // BitmapFactory returns null when the bytes are not a supported image, so both
                    // the bound view and the full-screen preview may receive null. The final local
                    // lets the click listener capture this row's bitmap.
                    final Bitmap decodedByte = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    glideImageLoader.bindImage(viewReceivedImage.itemFriendImage, decodedByte);
                    viewReceivedImage.itemFriendImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onThumbnailClick(decodedByte);
                        }
                    });
                    break;
                case CustomMsgConstant.MsgType.VOICE:
                    final RowReceivedVoiceBinding viewReceivedVoice = mbinding.viewReceivedVoice;
                    setViewVisible(viewReceivedVoice.layoutReceivedVoice);
                    // For received voice, the attribute field holds the text shown as the clip
                    // length.
                    viewReceivedVoice.tvFriendVoiceNum.setText(item.getAttribute());
                    viewReceivedVoice.ivFriendVoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The Base64 content is written out as a file only when the icon
                                // is tapped, not when the row binds; any exception from decoding
                                // or playing is printed and goes no further.
                                File demoFile = FileUtil.decoderBase64File(mContext, item.getMsgContent());
                                String filepath = demoFile.getAbsolutePath();
                                playVoice(filepath, v);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    break;
                case CustomMsgConstant.MsgType.EMOJI:
                    // Emoji reuse the image layout: the photo view is hidden, the emoji view
                    // shown, and bq picks the bundled drawable by file name.
                    final RowReceivedImageBinding viewReceivedEmoji = mbinding.viewReceivedImage;
                    setViewVisible(viewReceivedEmoji.layoutReceivedImage);
                    viewReceivedEmoji.itemFriendImage.setVisibility(View.GONE);
                    viewReceivedEmoji.itemFriendEmoji.setVisibility(View.VISIBLE);
                    emojiBound = bq(viewReceivedEmoji.itemFriendEmoji, item);
                    break;

                default:
                    // Reached for an empty jstype (mapped to -1) and for numeric types with no
                    // case here, such as LOGIN and VIDEO; the text layout then shows fixed
                    // placeholder text.
                    final RowReceivedTxtBinding viewReceivedUnsupported = mbinding.viewReceivedTxt;
                    setViewVisible(viewReceivedUnsupported.layoutReceivedTxt);
                    viewReceivedUnsupported.itemFriendContent.setText("[ 暂不支持该消息类型 ]");
                    break;

            }
        }
    }


    /**
     * 设置发送消息的类型布局
     *
     * @param item
     */
    private void setSendMsgView(final LeavingMessageModel item) {
        if (item != null) {
            int type;
            if (TextUtils.isEmpty(item.getFstype())) {
                // 无类型时走不支持的默认分支
                type = -1;
            } else {
                // A non-empty fstype must be an integer string, as on the receive side, or
                // parseInt throws.
                type = Integer.parseInt(item.getFstype());
            }

            switch (type) {
                case CustomMsgConstant.MsgType.TXT:
                    // Same personal-card handling as the receive side, with the send-failure icon
                    // added.
                    if (CustomMsgConstant.MESSAGE_ATTR_VALUE_PERSONAL.equals(item.getAttribute())) {
                        final RowSendPersonalBinding rowSendPersonalBinding = mbinding.viewSendPersonal;
                        setViewVisible(rowSendPersonalBinding.layoutSendPerson);
                        EaseChatPersonal chatPersonal = JsonUtil.getPojo(EaseChatPersonal.class, item.getMsgContent());
                        if (chatPersonal != null && !TextUtils.isEmpty(chatPersonal.getCode())) {
                            rowSendPersonalBinding.tvPersonalBasic.setText(chatPersonal.getName()
                                    + "  " + chatPersonal.getGender() + "  " + chatPersonal.getAge() + "岁");
                            rowSendPersonalBinding.tvPersonalOther.setText(chatPersonal.getSymptom());
                        }
                        // Sent rows show a failure icon when the item is not marked successful;
                        // the default branch below sets no icon.
                        setSendFailIcon(item.isSuccess(), rowSendPersonalBinding.ivFailIcon);
                        break;
                    }
                    final RowSendTxtBinding rowSendTxtBinding = mbinding.viewSendTxt;
                    setViewVisible(rowSendTxtBinding.layoutSendTxt);
                    rowSendTxtBinding.itemMyContent.setText(item.getMsgContent());
                    setSendFailIcon(item.isSuccess(), rowSendTxtBinding.ivFailIcon);
                    break;

                case CustomMsgConstant.MsgType.IMAGE:
                    final RowSendImageBinding rowSendImageBinding = mbinding.viewSendImage;
                    setViewVisible(rowSendImageBinding.layoutSendImage);
                    rowSendImageBinding.itemMyImage.setVisibility(View.VISIBLE);
                    rowSendImageBinding.itemMyEmoji.setVisibility(View.GONE);
                    // Sent images come as a bitmap from getFstp rather than from Base64 content,
                    // and the same bitmap opens full screen on click.
                    glideImageLoader.bindImage(rowSendImageBinding.itemMyImage, item.getFstp());
                    rowSendImageBinding.itemMyImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onThumbnailClick(item.getFstp());
                        }
                    });
                    setSendFailIcon(item.isSuccess(), rowSendImageBinding.ivFailIcon);
                    break;
                case CustomMsgConstant.MsgType.VOICE:
                    final RowSendVoiceBinding rowSendVoiceBinding = mbinding.viewSendVoice;
                    setViewVisible(rowSendVoiceBinding.layoutSendVoice);
                    // The audio length is turned into text by concatenating an empty string, so a
                    // length of 5 displays as "5".
                    rowSendVoiceBinding.tvMyVoiceNum.setText(item.getAudioLength() + "");
                    rowSendVoiceBinding.ivMyVoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sent clips play straight from the local file path stored on the
                            // item.
                            playVoice(item.getFilePath(), v);
                        }
                    });
                    setSendFailIcon(item.isSuccess(), rowSendVoiceBinding.ivFailIcon);
                    break;

                case CustomMsgConstant.MsgType.EMOJI:
                    final RowSendImageBinding rowSendImageEmojiBinding = mbinding.viewSendImage;
                    setViewVisible(rowSendImageEmojiBinding.layoutSendImage);
                    rowSendImageEmojiBinding.itemMyImage.setVisibility(View.GONE);
                    rowSendImageEmojiBinding.itemMyEmoji.setVisibility(View.VISIBLE);
                    emojiBound = bq(rowSendImageEmojiBinding.itemMyEmoji, item);
                    setSendFailIcon(item.isSuccess(), rowSendImageEmojiBinding.ivFailIcon);
                    break;

                default:
                    final RowSendTxtBinding rowSendTxt = mbinding.viewSendTxt;
                    setViewVisible(rowSendTxt.layoutSendTxt);
                    rowSendTxt.itemMyContent.setText("[ 暂不支持该消息类型 ]");
                    break;
            }
        }
    }

    private void setViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * GONE on success so the icon takes no space in the row; VISIBLE on failure.
     */
    private void setSendFailIcon(boolean isSuccess, ImageView imageView) {
        if (isSuccess) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }


    private void playVoice(String filePath,View view) {
        // Reset puts the shared player back to idle so a new data source can be set even while
        // another clip is playing or has finished.
        mMediaPlayer.reset();
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            // The stream's file descriptor is handed to the player and prepare runs synchronously
            // on the calling thread; an IOException is only printed, and the animation below still
            // starts.
            mMediaPlayer.setDataSource(fis.getFD());
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The animation from the previous click is rewound to frame 0 and stopped so the old icon
        // returns to its idle look before the clicked icon's animation replaces it.
        if (play) {
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
        // The clicked icon's background must be an AnimationDrawable, or the cast throws
        // ClassCastException; it becomes the animation that onCompletion later stops.
        animationDrawable = (AnimationDrawable) view.getBackground();
        animationDrawable.start();
    }


    @Override
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        // Inflating through data binding keeps the binding object with the view; for a layout
        // without data binding DataBindingUtil returns null and the base adapter's inflation is
        // used instead, with no binding tag set.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view;
        if (binding == null) {
            view = super.getItemView(layoutResId, parent);
        } else {
            view = binding.getRoot();
            AutoUtils.auto(view);
            //加入databingding支持
            view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        }
        return view;
    }


    /**
     * 绑定所有emoji表情
     *
     * @param imageView
     * @param item
     * @return 是否绑定
     */
    public Boolean bq(ImageView imageView, LeavingMessageModel item) {
        // Compares the whole message content with each bundled emoji file name in turn and sets
        // the matching mipmap; content that matches none leaves the ImageView as it was and
        // returns false.
        Boolean isBound = false;
        if ("emoji_01.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_01);
        } else if ("emoji_02.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_02);
        } else if ("emoji_03.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_03);
        } else if ("emoji_04.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_04);
        } else if ("emoji_05.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_05);
        } else if ("emoji_06.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_06);
        } else if ("emoji_07.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_07);
        } else if ("emoji_08.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_08);
        } else if ("emoji_09.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_09);
        } else if ("emoji_010.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_10);
        } else if ("emoji_11.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_11);
        } else if ("emoji_12.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_12);
        } else if ("emoji_13.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_13);
        } else if ("emoji_14.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_14);
        } else if ("emoji_15.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_15);
        } else if ("emoji_16.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_16);
        } else if ("emoji_17.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_17);
        } else if ("emoji_18.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_18);
        } else if ("emoji_19.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_19);
        } else if ("emoji_20.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_20);
        } else if ("emoji_21.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_21);
        } else if ("emoji_22.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_22);
        } else if ("emoji_23.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_23);
        } else if ("emoji_24.png".equals(item.getMsgContent())) {
            isBound = true;
            imageView.setImageResource(R.mipmap.emoji_24);
        }
        return isBound;
    }


    public void onThumbnailClick(Bitmap decodeByte) {
        // Shows the bitmap in a full-screen dialog without a title bar; tapping the image
        // dismisses it. A null bitmap gives an empty screen.
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imgView = getView(decodeByte);
        dialog.setContentView(imgView);
        dialog.show();
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private ImageView getView(Bitmap decodeByte) {
        // A new ImageView sized to match its parent in both directions, so the image fills the
        // dialog.
        ImageView imgView = new ImageView(mContext);
        imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imgView.setImageBitmap(decodeByte);
        return imgView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Runs when a clip ends: rewinds the animation last set by playVoice to its first frame
        // and stops it.
        animationDrawable.selectDrawable(0);
        animationDrawable.stop();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts playback once the shared player reports it is prepared and records that a clip
        // has played, so the next playVoice stops this clip's animation first.
        mMediaPlayer.start();
        play = true;
    }

    /**
     * Shows the receive side and hides each received variant, so the set call that follows leaves
     * one visible; received emoji live in view_received_image and are covered too.
     */
    private void showReceiveLayout(MyViewHolder helper) {
        helper.setVisible(R.id.layout_send, false);
        helper.setVisible(R.id.layout_receive, true);
        helper.setVisible(R.id.view_received_image, false);
        helper.setVisible(R.id.view_received_person, false);
        helper.setVisible(R.id.view_received_txt, false);
        helper.setVisible(R.id.view_received_voice, false);
    }

    /**
     * Shows the send side and hides each sent variant; view_send_image holds both sent images and
     * sent emoji.
     */
    private void showSendLayout(MyViewHolder helper) {
        helper.setVisible(R.id.layout_receive, false);
        helper.setVisible(R.id.layout_send, true);
        helper.setVisible(R.id.view_send_image, false);
        helper.setVisible(R.id.view_send_txt, false);
        helper.setVisible(R.id.view_send_voice, false);
        helper.setVisible(R.id.view_send_personal, false);
    }
}
